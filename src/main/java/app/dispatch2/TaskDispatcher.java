/*
 * A two-argument Runnable in the same style as the three-argument dispatcher: kind, fixed at
 * construction, picks one of twenty-two branches in run(), and first and second are cast to the
 * types that branch expects, so a wrong pairing fails with ClassCastException when the task runs,
 * not when it is built. Most branches perform one action, such as notifying listeners or
 * observers, completing a future or task, persisting or sending analytics events, scheduling a
 * timer, applying thread settings, sending cached events or starting method-trace profiling.
 * Several analytics branches first ask CrashGuard whether their class is disabled and hand any
 * Throwable to CrashGuard.handle instead of letting it escape.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Debug;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import androidx.room.d_2$a;
import workers.ConstraintTrackingWorker;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import lists.GeometryUtils;

import in.taldanex.app.activity.dashboardModule.MainActivity;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.events.RequestBatch;
import app.events.Response;
import app.events.Request;

import analytics.EventList;

import checks.ObjectUtils;

import tracing.CachedEventSender;
import tracing.Flusher;
import tracing.LogLevel;
import tracing.BaseOptions;
import tracing.TransactionTiming;

import app.help.ExpandableListFragment;

public final class TaskDispatcher implements Runnable {
    // Selects which of the deferred tasks run() performs
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(Object obj, Object obj2, int i) {
        kind = i;
        first = obj;
        second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Declared outside the switch: listenerId stays null unless the profiling branch registers
        // a frame listener, and index drives the library-detection loop.
        String listenerId = null;
        int index = 0;
        switch (kind) {
            case 0:
                androidx.room.d_2 client = (androidx.room.d_2) first;
                String[] tables = (String[]) second;
                ObjectUtils.checkParameter(client, "this$0");
                ObjectUtils.checkParameter(tables, "$tables");
                androidx.room.c_2 tracker = client.b;
                // The loop and each wrapper work on this copy, not on the caller's array.
                String[] tableCopy = Arrays.copyOf(tables, tables.length);
                Objects.requireNonNull(tracker);
                ObjectUtils.checkParameter(tableCopy, "tables");
                // The loop holds the lock on the map it iterates, so code that locks the same
                // object can't add or remove entries mid-loop; keys that are d_2$a instances are
                // skipped, and every other entry's value gets the copied table names.
                synchronized (tracker.j) {
                    for (Map.Entry<androidx.room.c_2.b_2, androidx.room.c_2.c_3> entry : tracker.j) {
                        ObjectUtils.checkValue(entry, "(observer, wrapper)");
                        androidx.room.c_2.b_2 key = entry.getKey();
                        androidx.room.c_2.c_3 value = entry.getValue();
                        Objects.requireNonNull(key);
                        if (!(key instanceof d_2$a)) {
                            value.b(tableCopy);
                        }
                    }
                }
                return;
            case 1:
                List listenerList = (List) first;
                tracking.StateTracker stateTracker = (tracking.StateTracker) second;
                ObjectUtils.checkParameter(listenerList, "$listenersList");
                ObjectUtils.checkParameter(stateTracker, "this$0");
                Iterator listenerIterator = listenerList.iterator();
                // currentState is read again for each listener, and listeners are called in list
                // order.
                while (listenerIterator.hasNext()) {
                    ((listeners.StateListener) listenerIterator.next()).onStateChanged(stateTracker.currentState);
                }
                return;
            case 2:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) first;
                futures.PendingResult innerFuture = (futures.PendingResult) second;
                ObjectUtils.checkParameter(constraintTrackingWorker, "this$0");
                ObjectUtils.checkParameter(innerFuture, "$innerFuture");
                // The flag check and the future update happen under the worker's lock, so they
                // can't interleave with other code that locks the same object. When the flag is
                // set, the future completes with a newly built result; otherwise it takes its
                // outcome from innerFuture.
                synchronized (constraintTrackingWorker.n) {
                    if (constraintTrackingWorker.o) {
                        results.SettableResult<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                        ObjectUtils.checkValue(future, "future");
                        String workerTag = workers.WorkerLog.TAG;
                        future.set(new androidx.work.c_2.a_2.b_2());
                    } else {
                        constraintTrackingWorker.p.setFrom(innerFuture);
                    }
                }
                return;
            case 3:
                app.events.StateManager stateManager = (app.events.StateManager) first;
                app.events.Token.Update update = (app.events.Token.Update) second;
                ObjectUtils.checkParameter(stateManager, "this$0");
                stateManager.handleUpdate(update);
                return;
            case 4:
                ArrayList callbacks = (ArrayList) first;
                RequestBatch batch = (RequestBatch) second;
                ObjectUtils.checkParameter(callbacks, "$callbacks");
                ObjectUtils.checkParameter(batch, "$requests");
                // Per-request callbacks run first, each with the response paired with it, and only
                // after all of them does each batch-level callback receive the whole batch.
                Iterator callbackIterator = callbacks.iterator();
                while (callbackIterator.hasNext()) {
                    Pair pair = (Pair) callbackIterator.next();
                    Request.Callback requestCallback = (Request.Callback) pair.first;
                    Object response = pair.second;
                    ObjectUtils.checkValue(response, "pair.second");
                    requestCallback.onCompleted((Response) response);
                }
                List<RequestBatch.Callback> batchCallbacks = batch.callbacks;
                Iterator batchIterator = batchCallbacks.iterator();
                while (batchIterator.hasNext()) {
                    ((RequestBatch.Callback) batchIterator.next()).onBatchDone(batch);
                }
                return;
            case 5:
                analytics.AppKey appKey = (analytics.AppKey) first;
                EventList appEvents = (EventList) second;
                analytics.EventQueue eventQueue = analytics.EventQueue.INSTANCE;
                // When CrashGuard reports this class disabled the events are dropped; otherwise
                // any Throwable from persisting goes to CrashGuard.handle rather than up the
                // stack.
                if (safety.CrashGuard.isDisabled(analytics.EventQueue.class)) {
                    return;
                }
                try {
                    ObjectUtils.checkParameter(appKey, "$accessTokenAppId");
                    ObjectUtils.checkParameter(appEvents, "$appEvents");
                    analytics.EventStore.persist(appKey, appEvents);
                    return;
                } catch (Throwable t) {
                    safety.CrashGuard.handle(t, analytics.EventQueue.class);
                    return;
                }
            case 6:
                Context context = (Context) first;
                analytics.EventLogger eventLogger = (analytics.EventLogger) second;
                ObjectUtils.checkParameter(context, "$context");
                ObjectUtils.checkParameter(eventLogger, "$logger");
                Bundle bundle = new Bundle();
                // The two arrays are parallel: the class name at an index decides whether the flag
                // key at the same index is set to 1 in the bundle and whether bit index is set in
                // mask. Both must hold eleven entries to match the loop bound of 10.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] flagKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int mask = 0;
                do {
                    int next = index + 1;
                    String className = classNames[index];
                    String flagKey = flagKeys[index];
                    try {
                        // A class that loads counts as present; ClassNotFoundException just leaves
                        // its flag and bit unset. Example: if only the first and the tenth names
                        // load, the bundle gets those two flag keys and mask is 1 | 512 = 513.
                        Class.forName(className);
                        bundle.putInt(flagKey, 1);
                        mask |= 1 << index;
                    } catch (ClassNotFoundException ignored) {
                    }
                    index = next;
                } while (index <= 10);
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0, so a run that finds none of the classes logs nothing, and an
                // unchanged set is not logged again.
                if (sharedPreferences.getInt("kitsBitmask", 0) != mask) {
                    sharedPreferences.edit().putInt("kitsBitmask", mask).apply();
                    eventLogger.logEvent("fb_sdk_initialize", null, bundle);
                    return;
                }
                return;
            case 7:
                indexing.ViewIndexer indexer = (indexing.ViewIndexer) first;
                final TimerTask timerTask = (TimerTask) second;
                indexing.ViewIndexer.Companion companion = indexing.ViewIndexer.COMPANION;
                if (safety.CrashGuard.isDisabled(indexing.ViewIndexer.class)) {
                    return;
                }
                try {
                    ObjectUtils.checkParameter(indexer, "this$0");
                    ObjectUtils.checkParameter(timerTask, "$indexingTask");
                    try {
                        // A cancelled Timer can't take new tasks, so a fresh Timer replaces it,
                        // running the task at once and then every 1000 ms. A TimerTask can be
                        // scheduled only once, so passing one already scheduled throws
                        // IllegalStateException, which is logged here and not rethrown.
                        Timer timer = indexer.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        indexer.previousRequest = null;
                        Timer timer2 = new Timer();
                        timer2.scheduleAtFixedRate(timerTask, 0L, 1000L);
                        indexer.timer = timer2;
                        return;
                    } catch (Exception e) {
                        Log.e(indexing.ViewIndexer.TAG, "Error scheduling indexing job", e);
                        return;
                    }
                } catch (Throwable t) {
                    safety.CrashGuard.handle(t, indexing.ViewIndexer.class);
                    return;
                }
            case 8:
                String applicationId = (String) first;
                final analytics.AppEvent appEvent = (analytics.AppEvent) second;
                reporting.EventReporter reporter = reporting.EventReporter.INSTANCE;
                if (safety.CrashGuard.isDisabled(reporting.EventReporter.class)) {
                    return;
                }
                // Two guard layers: a Throwable from sending is handled against the sender class,
                // and one from the outer checks against the reporter class.
                try {
                    ObjectUtils.checkParameter(applicationId, "$applicationId");
                    ObjectUtils.checkParameter(appEvent, "$event");
                    reporting.EventSender sender = reporting.EventSender.INSTANCE;
                    List events = GeometryUtils.listOf(appEvent);
                    if (safety.CrashGuard.isDisabled(reporting.EventSender.class)) {
                        return;
                    }
                    try {
                        sender.send(reporting.EventSender.Channel.CUSTOM_APP_EVENTS, applicationId, events);
                        return;
                    } catch (Throwable t) {
                        safety.CrashGuard.handle(t, reporting.EventSender.class);
                        return;
                    }
                } catch (Throwable t) {
                    safety.CrashGuard.handle(t, reporting.EventReporter.class);
                    return;
                }
            case 9:
                loading.Loader.Listener loadListener = (loading.Loader.Listener) first;
                loading.LoadResult loadResult = (loading.LoadResult) second;
                loading.Loader loader = loading.Loader.INSTANCE;
                loadListener.onLoaded(loadResult);
                return;
            case 10:
                Map.Entry subscriberEntry = (Map.Entry) first;
                eventbus.Event busEvent = (eventbus.Event) second;
                ((eventbus.Subscriber) subscriberEntry.getKey()).handle(busEvent);
                return;
            case 11:
                threading.ThreadConfig threadConfig = (threading.ThreadConfig) first;
                Runnable runnable = (Runnable) second;
                // Both settings apply to the current thread and stay in force after runnable
                // returns, so a reused thread keeps them for later work; a null policy leaves the
                // existing one in place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 12:
                Objects.requireNonNull((scheduling.Scheduler.Job) first);
                throw null;
            case 13:
                intents.IntentHandler intentHandler = (intents.IntentHandler) first;
                Intent intent = (Intent) second;
                intentHandler.handle(intent);
                return;
            // The task source completes with the messaging token, or with the exception fetching it throws.
            case 14:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Tasks.await blocks this thread until the token task finishes, and throws
                    // IllegalStateException if called on the main thread; that exception also ends
                    // up on the source.
                    taskCompletionSource.setResult(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 15:
                prefs.PrefsHolder prefsHolder = (prefs.PrefsHolder) first;
                Context appContext = (Context) second;
                // The preferences are opened at most once: a holder that already has them, or a
                // null context, leaves the field untouched.
                if (prefsHolder.preferences == null && appContext != null) {
                    prefsHolder.preferences = appContext.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
                return;
            case 16:
                app.memory.MemoryMetricsCollector memoryMetricsCollector = (app.memory.MemoryMetricsCollector) first;
                snapshots.MemorySnapshot memorySnapshot = (snapshots.MemorySnapshot) second;
                logging.Logger logger = app.memory.MemoryMetricsCollector.logger;
                perfmodel.MemorySample buildSample = memoryMetricsCollector.buildSample(memorySnapshot);
                // A null result from buildSample is dropped, so samples only receives built
                // samples.
                if (buildSample != null) {
                    memoryMetricsCollector.samples.add(buildSample);
                    return;
                }
                return;
            case 17:
                MainActivity mainActivity = (MainActivity) first;
                InstallReferrerClient installReferrerClient = (InstallReferrerClient) second;
                int defaultCode = MainActivity.DEFAULT_CODE;
                Objects.requireNonNull(mainActivity);
                // startConnection returns at once; the outcome arrives later on the listener built
                // with the activity and the client.
                installReferrerClient.startConnection(new ExpandableListFragment(mainActivity, installReferrerClient));
                return;
            case 18:
                ((Flusher) first).flush(((BaseOptions) second).getFlushTimeoutMillis());
                return;
            case 19:
                io.sentry.android.core.d_2 integration = (io.sentry.android.core.d_2) first;
                tracing.TimedOperation operation = (tracing.TimedOperation) second;
                Objects.requireNonNull(integration);
                // A null or already finished operation is left alone.
                if (operation != null && !operation.isFinished()) {
                    operation.finish();
                    return;
                }
                return;
            case 20:
                io.sentry.android.core.k_2 profiler = (io.sentry.android.core.k_2) first;
                tracing.TracedTransaction transaction = (tracing.TracedTransaction) second;
                Objects.requireNonNull(profiler.p);
                // The options are read only on this profiler's first run: disabled profiling, a
                // missing traces directory or a rate of zero or less each logs the reason and
                // skips assigning the directory and interval.
                if (!profiler.s) {
                    profiler.s = true;
                    String tracesDirPath = profiler.n.getProfilingTracesDirPath();
                    if (!profiler.n.isProfilingEnabled()) {
                        profiler.n.getLogger().log(LogLevel.INFO, "Profiling is disabled in options.");
                    } else if (tracesDirPath == null) {
                        profiler.n.getLogger().log(LogLevel.WARNING, "Disabling profiling because no profiling traces dir path is defined in options.");
                    } else {
                        int profilingTracesHz = profiler.n.getProfilingTracesHz();
                        if (profilingTracesHz <= 0) {
                            profiler.n.getLogger().log(LogLevel.WARNING, "Disabling profiling because trace rate is set to %d", Integer.valueOf(profilingTracesHz));
                        } else {
                            // The sampling interval in microseconds is one second divided by the
                            // rate, in integer division: 100 Hz gives 1,000,000 / 100 = 10,000 and
                            // 3 Hz gives 333,333. A rate above 1,000,000 gives 0, which the check
                            // below treats as not configured.
                            profiler.i = (int) TimeUnit.SECONDS.toMicros(1L);
                            profiler.i /= profilingTracesHz;
                            profiler.k = new File(tracesDirPath);
                        }
                    }
                }
                File file = profiler.k;
                // Without a directory, a non-zero interval and a writable directory, the
                // transaction is not tracked at all.
                if (!(file != null && profiler.i != 0 && file.canWrite())) {
                    return;
                }
                // The counter holds the number of transactions being profiled; only the
                // transaction that raises it from 0 to 1 starts a trace.
                profiler.t++;
                if (profiler.t == 1) {
                    // Each trace gets a new randomly named file, and the collections are cleared
                    // so nothing from an earlier trace carries over.
                    profiler.j = new File(profiler.k, UUID.randomUUID() + ".trace");
                    profiler.A.clear();
                    profiler.x.clear();
                    profiler.y.clear();
                    profiler.z.clear();
                    io.sentry.android.core.internal.util.h_2 frameMetrics = profiler.v;
                    io.sentry.android.core.j_2 frameListener = new io.sentry.android.core.j_2(profiler);
                    // The frame listener is registered under a random id only when frameMetrics.o
                    // is set; otherwise the stored id stays null.
                    if (frameMetrics.o) {
                        listenerId = UUID.randomUUID().toString();
                        frameMetrics.n.put(listenerId, frameListener);
                        frameMetrics.b();
                    }
                    profiler.u = listenerId;
                    // A follow-up task with this transaction is scheduled 30,000 ms later, and the
                    // start clock and CPU times are taken just before tracing begins.
                    profiler.l = profiler.n.getExecutorService().schedule(new dispatch1.PairDispatcher(profiler, transaction, 18), 30000L);
                    profiler.q = SystemClock.elapsedRealtimeNanos();
                    profiler.r = android.os.Process.getElapsedCpuTime();
                    profiler.w.put(transaction.getEventId().toString(), new TransactionTiming(transaction, Long.valueOf(profiler.q), Long.valueOf(profiler.r)));
                    // Samples go to the trace file through a 3,000,000-byte buffer at the computed
                    // interval in microseconds.
                    Debug.startMethodTracingSampling(profiler.j.getPath(), 3000000, profiler.i);
                } else {
                    // Later transactions share the running trace and only record their own start
                    // times, keyed by event id.
                    profiler.w.put(transaction.getEventId().toString(), new TransactionTiming(transaction, Long.valueOf(SystemClock.elapsedRealtimeNanos()), Long.valueOf(android.os.Process.getElapsedCpuTime())));
                }
                profiler.n.getLogger().log(LogLevel.DEBUG, "Transaction %s (%s) started. Transactions being profiled: %d", transaction.getName(), transaction.getContext().traceId.toString(), Integer.valueOf(profiler.t));
                return;
            default:
                CachedEventSender cachedEventSender = (CachedEventSender) first;
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) second;
                // A failure to send cached events is logged at ERROR and not rethrown.
                try {
                    cachedEventSender.send();
                    return;
                } catch (Throwable t) {
                    sentryAndroidOptions.getLogger().log(io.sentry.SentryLevel.ERROR, "Failed trying to send cached events.", t);
                    return;
                }
        }
    }
}
