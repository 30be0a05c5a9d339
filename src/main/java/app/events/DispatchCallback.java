/*
 * Serves as a single callback object for many unrelated library and app interfaces, with the int
 * kind fixed at construction choosing which branch runs in the methods that switch on it. The
 * shared instances TASK_0 to TASK_21 and INSTANCE are created once in static initialization and
 * handed out wherever one of these interfaces is expected. Methods that do not switch on kind
 * behave the same for every instance. The JSON read path builds BinaryImage and ThreadInfo objects
 * and rejects any object that lacks a required field, and the setEnabled path switches app
 * subsystems on behind SafeGuard.
 */
package app.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.JsonReader;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import in.taldanex.app.utility.TaldanexApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.ads.AdsEvent;
import app.ads.AdsLoader;
import app.billing.BillingManager;
import event.BotEvent;
import app.chat.BotEventListener;
import app.collect.Collector;
import app.config.DataConfig;
import app.crash.BinaryImage;
import app.crash.FrameList;
import app.crash.ThreadInfo;
import app.encoding.Writer;
import app.functional.ValueConsumer;
import app.functional.ValueMapper;
import app.functional.ValuePredicate;
import app.identity.SessionInfo;
import app.json.JsonParser;
import app.listeners.ListenerHolder;
import app.logging.Logger;
import app.media.MediaLoader;
import app.messages.Message;
import app.metrics.Metrics;
import app.records.Record;
import app.reporting.Reporter;
import app.safety.SafeGuard;
import app.sampling.Poller;
import app.sampling.Sampler;
import app.schema.JsonSchema;
import app.session.Lifecycle;
import app.session.Session;
import app.storage.CursorQuery;
import app.sync.SyncListener;
import app.sync.SyncState;
import app.transport.Codecs;
import app.transport.Transport;
import app.util.AnalyticsHelper;

public final class DispatchCallback
  implements ListenerHolder.Callback,
    CursorQuery.Callback,
    MediaLoader.Callback,
    AdsLoader.Callback,
    JsonParser.Callback,
    ValueMapper,
    ValuePredicate,
    SyncListener,
    com.google.android.gms.tasks.Continuation,
    com.google.android.gms.tasks.SuccessContinuation,
    BotEventListener,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    AdobeCallback,
    Session.Listener,
    Lifecycle.Callback,
    io.sentry.util.b_2.a_2 {
  /**
   * Shared instances, one per kind from 0 to 21; a caller picks the instance whose kind selects
   * the branch it needs.
   */
  public static final DispatchCallback TASK_0;

  public static final DispatchCallback TASK_1;

  public static final DispatchCallback TASK_2;

  public static final DispatchCallback TASK_3;

  public static final DispatchCallback TASK_4;

  public static final DispatchCallback TASK_5;

  public static final DispatchCallback TASK_6;

  public static final DispatchCallback TASK_7;

  public static final DispatchCallback TASK_8;

  public static final DispatchCallback TASK_9;

  public static final DispatchCallback TASK_10;

  public static final DispatchCallback TASK_11;

  public static final DispatchCallback TASK_12;

  public static final DispatchCallback TASK_13;

  public static final DispatchCallback TASK_14;

  public static final DispatchCallback TASK_15;

  public static final DispatchCallback TASK_16;

  public static final DispatchCallback TASK_17;

  public static final DispatchCallback TASK_18;

  public static final DispatchCallback TASK_19;

  public static final DispatchCallback TASK_20;

  public static final DispatchCallback TASK_21;

  /** The installation-id check of the in-app messaging fetch (test() does not depend on kind). */
  public static final DispatchCallback INSTANCE = new DispatchCallback(0);

  /**
   * Chooses the branch in apply, c, read, toText and setEnabled; call, test, run, both then
   * methods and the event handlers ignore it.
   */
  public final int kind;

  static {
    // INSTANCE is a separate object that also has kind 0, so it behaves like TASK_0 but is not the
    // same reference.
    TASK_0 = new DispatchCallback(0);
    TASK_1 = new DispatchCallback(1);
    TASK_2 = new DispatchCallback(2);
    TASK_3 = new DispatchCallback(3);
    TASK_4 = new DispatchCallback(4);
    TASK_5 = new DispatchCallback(5);
    TASK_6 = new DispatchCallback(6);
    TASK_7 = new DispatchCallback(7);
    TASK_8 = new DispatchCallback(8);
    TASK_9 = new DispatchCallback(9);
    TASK_10 = new DispatchCallback(10);
    TASK_11 = new DispatchCallback(11);
    TASK_12 = new DispatchCallback(12);
    TASK_13 = new DispatchCallback(13);
    TASK_14 = new DispatchCallback(14);
    TASK_15 = new DispatchCallback(15);
    TASK_16 = new DispatchCallback(16);
    TASK_17 = new DispatchCallback(17);
    TASK_18 = new DispatchCallback(18);
    TASK_19 = new DispatchCallback(19);
    TASK_20 = new DispatchCallback(20);
    TASK_21 = new DispatchCallback(21);
  }

  public DispatchCallback(int kind) {
    this.kind = kind;
  }

  /**
   * Configures the Adobe Mobile SDK with an app ID on every call, whatever the kind; the item is
   * never read.
   */
  @Override
  public final void call(Object item) {
    int config = TaldanexApplication.NONE;
    MobileCore.configureWithAppID("YOUR_ADOBE_APP_ID");
  }

  @Override
  public final Object apply(Object item) {
    // The default branch serializes a Message with the shared Codecs.WRITER; kinds 13, 5 and 15
    // convert the item differently.
    switch(kind) {
      default:
        Message message = (Message) item;
        Objects.requireNonNull(message);
        Writer writer = Codecs.WRITER;
        Objects.requireNonNull(writer);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An IOException from the writer is swallowed, so the result holds only the bytes written
        // before the failure, possibly none.
        try {
          writer.write(message, bytes);
        } catch(IOException err) {
          /* ignore */
        }
        return bytes.toByteArray();

      case 13:
        return ((Record) item).snapshot();

      // Reads column 0 of the cursor's next row as a Long and returns null when no row is left;
      // the cursor stays advanced by one row.
      case 5:
        Long value = null;
        Cursor cursor = (Cursor) item;
        SyncState state = CursorQuery.state;
        if (cursor.moveToNext()) {
            value = cursor.getLong(0);
        }
        return value;

      case 15:
        // Identity pass-through; any item that is not a byte[] throws ClassCastException here.
        return (byte[]) item;
    }
  }

  @Override
  public final void c(Object hint) {
    // Only kind 24 acts, calling b(false) on the hint; every other kind returns without touching
    // it.
    switch(kind) {
      case 24:
        ((io.sentry.hints.i_2) hint).b(false);
        break;
      default:
        break;
    }
  }

  @Override
  public final boolean test(Object item) {
    SessionInfo info = (SessionInfo) item;
    return !(TextUtils.isEmpty(info.getId()) || TextUtils.isEmpty(info.getUser().getName()));
  }

  @Override
  public final Object read(JsonReader reader) throws IOException {
    String str;
    // Kind 9 reads one BinaryImage object and kind 10 one ThreadInfo object; every other kind
    // defers to JsonParser.parse.
    switch (kind) {
      case 9:
        // Collects the names of missing required properties, each prefixed with a space, for the
        // exception message.
        str = "";
        JsonSchema schema = JsonParser.DEFAULT;
        reader.beginObject();
        String _arch_ = null;
        String _libraryName_ = null;
        String _buildId_ = null;
        while (reader.hasNext()) {
          String key = reader.nextName();
          Objects.requireNonNull(key);
          // 65535 matches no case below, so a key that does not match falls through to skipValue.
          char field = 65535;
          // The hash only narrows the choice; equals confirms the key, because different strings
          // can share a hash code.
          switch (key.hashCode()) {
            case -609862170:
              if (key.equals("libraryName")) {
                field = 0;
              }
              break;
            case 3002454:
              if (key.equals("arch")) {
                field = 1;
              }
              break;
            case 230943785:
              if (key.equals("buildId")) {
                field = 2;
              }
              break;
            default:
              break;
          }
          switch (field) {
            case 0:
              _libraryName_ = reader.nextString();
              Objects.requireNonNull(_libraryName_, "Null libraryName");
              break;
            case 1:
              _arch_ = reader.nextString();
              Objects.requireNonNull(_arch_, "Null arch");
              break;
            case 2:
              _buildId_ = reader.nextString();
              Objects.requireNonNull(_buildId_, "Null buildId");
              break;
            default:
              // Unknown keys are skipped so that extra fields in the input do not break parsing.
              reader.skipValue();
              break;
          }
        }
        reader.endObject();
        // All three fields are checked only after the whole object is consumed; for example, an
        // object holding only arch puts libraryName and buildId into the message.
        if (_arch_ == null) {
           str = str.concat(" arch");
        }
        if (_libraryName_ == null) {
           str = AnalyticsHelper.join(str, " libraryName");
        }
        if (_buildId_ == null) {
           str = AnalyticsHelper.join(str, " buildId");
        }
        if (str.isEmpty()) {
            // Built only when str is still empty, that is, when every required field was present.
            return new BinaryImage(_arch_, _libraryName_, _buildId_, null);
        }
        throw new IllegalStateException(AnalyticsHelper.join("Missing required properties:", str));

      case 10:
        str = "";
        JsonSchema schema2 = JsonParser.DEFAULT;
        reader.beginObject();
        String threadName = null;
        Integer threadImportance = null;
        FrameList threadFrames = null;
        while (reader.hasNext()) {
          String threadKey = reader.nextName();
          Objects.requireNonNull(threadKey);
          char threadField = 65535;
          switch (threadKey.hashCode()) {
            case -1266514778:
              if (threadKey.equals("frames")) {
                threadField = 0;
              }
              break;
            case 3373707:
              if (threadKey.equals("name")) {
                threadField = 1;
              }
              break;
            case 2125650548:
              if (threadKey.equals("importance")) {
                threadField = 2;
              }
              break;
            default:
              break;
          }
          if (threadField == 0) {
            // Each frame is parsed with TASK_11, whose kind 11 sends its read to the default
            // JsonParser.parse branch.
            threadFrames = JsonParser.parseFrames(reader, TASK_11);
          } else if (threadField == 1) {
            threadName = reader.nextString();
            Objects.requireNonNull(threadName, "Null name");
          } else if (threadField == 2) {
            // nextInt throws if the value cannot be read as an int; the boxed Integer keeps an
            // absent field apart from an explicit 0.
            threadImportance = reader.nextInt();
          } else {
            reader.skipValue();
          }
        }
        reader.endObject();
        if (threadName == null) {
          str = str.concat(" name");
        }
        if (threadImportance == null) {
          str = AnalyticsHelper.join(str, " importance");
        }
        if (threadFrames == null) {
          str = AnalyticsHelper.join(str, " frames");
        }
        if (str.isEmpty()) {
          // Reached only when name, importance and frames were all present; otherwise the
          // exception below lists the missing ones.
          return new ThreadInfo(threadName, threadImportance, threadFrames, null);
        }
        throw new IllegalStateException(AnalyticsHelper.join("Missing required properties:", str));
      default:
        return JsonParser.parse(reader);
    }
  }

  @Override
  public final String toText(Object node) {
    // Kind 6 returns the target SDK version as text, or an empty string when the context has no
    // ApplicationInfo.
    switch (kind) {
      case 6:
        ApplicationInfo info = ((Context) node).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
      default:
        String text = "";
        PackageManager manager = ((Context) node).getPackageManager();
        Context context = (Context) node;
        // A null installer, as when no installer is recorded, gives an empty string; otherwise
        // spaces and slashes become underscores, so a name like "a b/c" is returned as "a_b_c".
        String text_ = manager.getInstallerPackageName(context.getPackageName());
        if (text_ != null) {
           text = text_.replace(' ', '_').replace('/', '_');
        }
        return text;
    }
  }

  @Override
  public final void setEnabled(boolean enabled) {
    // Kinds 0 to 3 each handle one subsystem and return; any other kind reaches the Sampler block
    // after the switch.
    switch(kind) {
      case 0: {
        AppState appState = AppState.INSTANCE;
        // Only true has an effect here; false leaves the flag as it was.
        if (enabled) {
          AppState.featureEnabled = true;
        }
        return;
      }

      case 1:
        if (enabled) {
          Collector collector = Collector.INSTANCE;
          // Failures are passed to SafeGuard.handle and go no further, so the caller never sees an
          // exception from starting the collector.
          if (!SafeGuard.isDisabled(Collector.class)) {
            try {
              Collector.enabled = true;
              collector.start();
            } catch (Throwable err) {
              SafeGuard.handle(err, Collector.class);
            }
          }
        }
        return;

      case 2:
        if (enabled) {
          BillingManager billingManager = BillingManager.INSTANCE;
          if (!SafeGuard.isDisabled(BillingManager.class)) {
            try {
              BillingManager.enabled.set(true);
              BillingManager.start();
            } catch (Throwable err) {
              SafeGuard.handle(err, BillingManager.class);
            }
          }
        }
        return;

      case 3: {
        Metrics metrics = Metrics.INSTANCE;
        Reporter reporter = Reporter.INSTANCE;
        if (!SafeGuard.isDisabled(Reporter.class)) {
          try {
            // Unlike kinds 0 to 2, this writes the value either way, so kind 3 can also disable
            // the reporter.
            Reporter.enabled.set(enabled);
          } catch (Throwable err) {
            SafeGuard.handle(err, Reporter.class);
          }
        }
        return;
      }
    }
    if (enabled) {
      Sampler sampler = Sampler.INSTANCE;
      // Locking on the class together with getAndSet means that concurrent enabling calls enter
      // the start-up body only once.
      synchronized (Sampler.class) {
        if (!SafeGuard.isDisabled(Sampler.class)) {
          try {
            // only the first enabling call starts sampling and polling
            if (!Sampler.started.getAndSet(true)) {
              AppState appState = AppState.INSTANCE;
              // Because started is already set, a later enabling call does not retry
              // Sampler.start, even if AppState becomes enabled afterwards.
              if (AppState.isEnabled()) {
                Sampler.start();
              }
              Poller poller = Poller.INSTANCE;
              if (!SafeGuard.isDisabled(Poller.class)) {
                try {
                  // Runs the poll task at once and then every 500 ms on Poller's executor, whether
                  // or not sampling started.
                  Poller.executor.scheduleAtFixedRate(Poller.task, 0L, 500, TimeUnit.MILLISECONDS);
                } catch (Throwable err) {
                  SafeGuard.handle(err, Poller.class);
                }
              }
            }
          } catch (Throwable err) {
            SafeGuard.handle(err, Sampler.class);
          }
        }
      }
    }
  }

  @Override
  public final void run() {
    // Only logs; the outcome of the store write is not checked here.
    Logger.info("Impression store write success");
  }

  @Override
  public Object then(Task task) {
    Object transport = Transport.DEFAULT;
    return -1;
  }

  @Override
  public final Task then(Object item) {
    return Tasks.forResult(null);
  }

  @Override
  public final void onEvent(BotEvent event) {
  }

  @Override
  public final void onAdEvent(AdsEvent event) {
    int const_ = DataConfig.version;
  }

  /** The orders screen's tabs (TASK_20): current, all and cancelled orders, in page order. */
  @Override
  public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
    // Any position other than 0 and 1, including 3 or higher, is labelled Cancelled.
    tab.setText(position == 0 ? "Current" : position == 1 ? "All Orders" : "Cancelled");
  }
}
