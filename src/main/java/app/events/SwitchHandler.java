/*
 * One class serves as many single-method callback types. Each static instance carries a fixed
 * mode, and each interface method either switches on that mode to pick a body or ignores it. A
 * mode with no case in a method falls to that method's default branch. The transport-context query
 * in mode 5 hands its cursor to the mode 7 instance, cacheCallback, which turns the rows into
 * DeliveryContext objects. Callers must pass the instance whose mode matches the interface it is
 * used through; otherwise that interface's default body runs.
 */
package app.events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.AnalyticsHelper;
import app.components.RegistrarProcessor;
import app.content.ContentItem;
import app.crashdata.ReportFile;
import app.delivery.PayloadTransformer;
import app.errors.ErrorReport;
import app.errors.ReportComparator;
import app.errors.ReportUploadCallback;
import app.filters.ReportFileFilters;
import app.functional.ValueConsumer;
import app.functional.ValueMapper;
import app.functional.ValuePredicate;
import app.indexing.IndexingManager;
import app.instrument.ReportFiles;
import app.logging.Logging;
import app.monitoring.MonitoringOptions;
import app.monitoring.MonitoringSdk;
import app.persistence.EventStore;
import app.priority.PriorityMapping;
import app.reports.ReportJsonParser;
import app.safety.CrashGuard;
import app.settings.AppSettingsManager;
import app.settings.FeatureGate;
import app.settings.SdkUtils;
import app.setup.SettingsLoadedCallback;
import app.setup.SetupManager;
import app.setup.SetupTasks;
import app.suggestions.SuggestionManager;
import app.tasks.TaskQueue;
import app.transport.DeliveryContext;
import app.transport.DeliveryContextImpl;
import app.values.ValueHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public final class SwitchHandler
        implements FeatureGate.Callback, EventStore.Mapper, TaskQueue.Handler,
        RegistrarProcessor, ReportJsonParser.ObjectParser, ValueMapper, ValuePredicate,
        Continuation, PayloadTransformer, OnFailureListener, ActivityResultCallback,
        io.sentry.util.b_2.a_2, MonitoringSdk.OptionsConfigurator {

    /**
     * Modes 0 to 3 pick their own onToggle branches; mode 4 and every mode not listed there fall
     * to the error-report upload branch.
     */
    public static final SwitchHandler sdkInitCallback = new SwitchHandler(0);

    public static final SwitchHandler appFlagCallback = new SwitchHandler(1);

    public static final SwitchHandler executorCallback = new SwitchHandler(2);

    public static final SwitchHandler sessionCallback = new SwitchHandler(3);

    public static final SwitchHandler flushCallback = new SwitchHandler(4);

    /**
     * Mode 5 runs the transport-context query in transform; modes 6, 7 and 8 are the cursor
     * readers for transform.
     */
    public static final SwitchHandler databaseCallback = new SwitchHandler(5);

    public static final SwitchHandler rateLimitCallback = new SwitchHandler(6);

    public static final SwitchHandler cacheCallback = new SwitchHandler(7);

    public static final SwitchHandler reportCallback = new SwitchHandler(8);

    public static final SwitchHandler uploadCallback = new SwitchHandler(9);

    public static final SwitchHandler contextCallback = new SwitchHandler(10);

    public static final SwitchHandler fileCallback = new SwitchHandler(11);

    /**
     * Modes 12 and 13 choose the readJson branches; all other modes parse with readElement.
     */
    public static final SwitchHandler cursorCallback = new SwitchHandler(12);

    public static final SwitchHandler jsonCallback = new SwitchHandler(13);

    public static final SwitchHandler componentCallback = new SwitchHandler(14);

    /**
     * In run, mode 15 logs the rate-limiter message, and every other mode logs the cache-write
     * message.
     */
    public static final SwitchHandler hintCallback = new SwitchHandler(15);

    public static final SwitchHandler resultCallback = new SwitchHandler(16);

    public static final SwitchHandler errorCallback = new SwitchHandler(17);

    public static final SwitchHandler optionsCallback = new SwitchHandler(18);

    public static final SwitchHandler deviceCallback = new SwitchHandler(19);

    public static final SwitchHandler mappingCallback = new SwitchHandler(20);

    /**
     * In onFailure, mode 21 logs under the "update exception" tag, and every other mode logs under
     * "phone".
     */
    public static final SwitchHandler stateCallback = new SwitchHandler(21);

    public static final SwitchHandler resetCallback = new SwitchHandler(22);

    public static final SwitchHandler taskCallback = new SwitchHandler(23);

    public static final SwitchHandler startCallback = new SwitchHandler(24);

    public static final SwitchHandler scopeCallback = new SwitchHandler(26);

    // Selects which callback body the shared methods run
    public final int mode;

    /**
     * The mode never changes after construction, so an instance always takes the same branch of
     * each method.
     */
    public SwitchHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object transform(Object value) {
        switch (mode) {
            case 5:
                {
                    SQLiteDatabase database = (SQLiteDatabase) value;
                    // The join returns only contexts that have at least one stored event, and
                    // DISTINCT removes duplicates. cacheCallback reads columns 1 to 3 by position,
                    // so this SELECT order must stay as it is.
                    return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), cacheCallback);
                }
            case 6:
                {
                    Cursor cursor = (Cursor) value;
                    // Reads the first column of the first row as a long; an empty result yields 0.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                }
            case 7:
                {
                    Cursor cursor = (Cursor) value;
                    ArrayList list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        DeliveryContext.Builder builder = DeliveryContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // A null extras column stays null; otherwise it is Base64-decoded with the
                        // default flags (0).
                        byte[] extrasBytes = extras == null ? null : Base64.decode(extras, 0);
                        // The extras are set on the implementation builder after the cast, which
                        // works only while DeliveryContext.builder() returns a
                        // DeliveryContextImpl.Builder.
                        DeliveryContextImpl.Builder implBuilder = (DeliveryContextImpl.Builder) builder;
                        implBuilder.extras = extrasBytes;
                        list.add(implBuilder.build());
                    }
                    return list;
                }
            // Advances the cursor and returns whether a row was there.
            case 8:
                return ((Cursor) value).moveToNext();
            case 16:
                return ((ContentItem) value).getContent();
            // Any mode not listed above unwraps a ValueHolder.
            default:
                return ((ValueHolder) value).getValue();
        }
    }

    @Override
    public void c(Object value) {
        switch (mode) {
            // Modes 25 and 27 make their own hint calls; every other mode calls e(true) on the
            // value.
            case 25:
                ((io.sentry.hints.e) value).reset();
                return;
            case 27:
                ((io.sentry.hints.i_2) value).b(false);
                return;
            default:
                ((io.sentry.hints.f_2) value).e(true);
                return;
        }
    }

    @Override
    public boolean test(Object value) {
        // Negates the Boolean in every mode; a null value throws on unboxing.
        return !((Boolean) value).booleanValue();
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        switch (mode) {
            case 12:
                return ReportJsonParser.readEntry(jsonReader);
            // Parses one file object: filename and contents are required and any other key is
            // skipped.
            case 13:
                {
                    byte[] contents = null;
                    String name = null;
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String key = jsonReader.nextName();
                        Objects.requireNonNull(key);
                        if (key.equals("filename")) {
                            name = jsonReader.nextString();
                            Objects.requireNonNull(name, "Null filename");
                        } else if (key.equals("contents")) {
                            // Flag 2 is Base64.NO_WRAP, so the contents are decoded as a single
                            // unbroken string.
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            Objects.requireNonNull(contents, "Null contents");
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Records each required field that never appeared, so one exception can name
                    // both when both are absent.
                    String missing = "";
                    if (name == null) {
                        missing = " filename";
                    }
                    if (contents == null) {
                        missing = AnalyticsHelper.join(missing, " contents");
                    }
                    // A ReportFile is built only when both the filename and the contents were
                    // read.
                    if (missing.isEmpty()) {
                        return new ReportFile(name, contents, null);
                    } else {
                        throw new IllegalStateException(AnalyticsHelper.join("Missing required properties:", missing));
                    }
                }
            default:
                return ReportJsonParser.readElement(jsonReader);
        }
    }

    @Override
    public String apply(Object context) {
        Context ctx = (Context) context;
        // The checks run in order: tv, watch, automotive (API 23 and up), embedded (API 26 and
        // up), and the first match wins. A device reporting both watch and automotive returns
        // "watch", and one matching none returns an empty string.
        int apiLevel = Build.VERSION.SDK_INT;
        return ctx.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                    : apiLevel >= 23 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : apiLevel >= 26 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                            : "";
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int resultCode = activityResult.getResultCode();
    }

    @Override
    public void onToggle(boolean enabled) {
        switch (mode) {
            case 0:
                // The receiver is queued in pendingCallbacks before loadAsync starts, so the load
                // can find it. Failures are routed to CrashGuard under SetupManager.
                if (enabled && !CrashGuard.isCrashing(SetupManager.class)) {
                    try {
                        SettingsLoadedCallback receiver = new SettingsLoadedCallback();
                        AppSettingsManager.pendingCallbacks.add(receiver);
                        AppSettingsManager.loadAsync();
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(t, SetupManager.class);
                    }
                }
                return;
            case 1:
                // Only switches the flag on; a false toggle leaves it unchanged.
                if (enabled) {
                    AppState.featureEnabled = true;
                }
                return;
            case 2:
                if (enabled) {
                    if (!CrashGuard.isCrashing(IndexingManager.class)) {
                        try {
                            // The inner catch logs a failure to submit the load task and goes no
                            // further. Any other throwable reaches CrashGuard for IndexingManager.
                            try {
                                AppState.getExecutor().execute(SetupTasks.loadTask);
                            } catch (Exception e) {
                                SdkUtils.logDebug("o4.a", e);
                            }
                        } catch (Throwable t) {
                            CrashGuard.handleThrowable(t, IndexingManager.class);
                        }
                    }
                }
                return;
            case 3:
                if (enabled) {
                    SuggestionManager manager = SuggestionManager.INSTANCE;
                    if (!CrashGuard.isCrashing(SuggestionManager.class)) {
                        try {
                            // The enabled flag is set before start() is called on the manager.
                            SuggestionManager.enabled = true;
                            manager.start();
                        } catch (Throwable t) {
                            CrashGuard.handleThrowable(t, SuggestionManager.class);
                        }
                    }
                }
                return;
            default:
                // Runs only for an enabled toggle when error reporting is on and processing is not
                // restricted.
                if (enabled && (AppState.isErrorReportingEnabled() && !SdkUtils.isProcessingRestricted())) {
                    File errorReportDir = ReportFiles.getReportDir();
                    // A null report directory is treated as holding no files.
                    File[] reportFiles = (errorReportDir == null) ? new File[0] : errorReportDir.listFiles(ReportFileFilters.ERROR_REPORTS);
                    ArrayList reports = new ArrayList();
                    int fileCount = reportFiles.length;
                    for (int i = 0; i < fileCount; i++) {
                        File reportFile = reportFiles[i];
                        ErrorReport errorReport = new ErrorReport(reportFile);
                        // Reports that lack a cause or a timestamp are left out of both the upload
                        // and the list given to the callback.
                        if (errorReport.cause != null && errorReport.timestamp != null) {
                            reports.add(errorReport);
                        }
                    }
                    ReportComparator comparator = ReportComparator.INSTANCE;
                    // Sorts with ReportComparator when there are at least two reports.
                    if (reports.size() > 1) {
                        Collections.sort(reports, comparator);
                    }
                    JSONArray validReports = new JSONArray();
                    // Sends at most the first 1000 sorted reports, while the callback receives the
                    // full list; with 1200 valid reports, 1000 are sent and 1200 are handed over.
                    for (int j = 0; j < reports.size() && j < 1000; j++) {
                        validReports.put(reports.get(j));
                    }
                    ReportFiles.sendReports("error_reports", validReports, new ReportUploadCallback(reports, 0));
                }
                return;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (mode) {
            case 21:
                // String.valueOf turns a null localized message into the text "null" before
                // logging.
                Log.e("update exception", String.valueOf(exception.getLocalizedMessage()));
                return;
            default:
                Log.e("phone", android.support.v4.media.StringHelpers.newBuilder("Error : ").append(exception.getMessage()).toString());
                return;
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 15:
                Logging.logd("Rate limiter client write success");
                return;
            default:
                Logging.logd("Wrote to cache");
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and returns the boxed Integer 403 in every mode.
        return 403;
    }

    @Override
    public List registerComponents(ComponentRegistrar registrar) {
        // Hands back the registrar's own component list, whatever the mode.
        return registrar.getComponents();
    }

    @Override
    public void configureOptions(MonitoringOptions options) {
    }

}
