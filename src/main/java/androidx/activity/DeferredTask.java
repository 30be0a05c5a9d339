/*
 * Runs one of many unrelated deferred actions, chosen by the kind number fixed at construction and
 * applied to the target object. Each branch of run() first casts target to the type that kind
 * expects, so a mismatched pair is only caught at run time, as a ClassCastException. The branches
 * include rebuilding an options menu, recreating an activity with a reflective relaunch on older
 * API levels, dropping an observer's per-table counts, deciding a constraint-tracked worker's
 * outcome, handing animation results to listeners and recording a start-up subtrace. The instance
 * shares no state between runs beyond its two final fields, so running it again repeats the same
 * action.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import workers.ConstraintTrackingWorker;

import animation.AnimationListener;
import animation.AnimationResult;
import animation.AnimationTask;

import app.callback.CallbackDispatcher;

import com.google.firebase.messaging.FirebaseMessaging;
import metrics.AppStartTrace;

import compat.RecreateHelper;
import compat.TokenCheckRunnable;
import compat.UnregisterCallbacksRunnable;

import completion.CompleteCallback;

import concurrent.ListenableResult;

import constraints.ConstraintChecker;

import delegation.DelegateSupport;

import dispatch.DeferredCall;

import display.ViewController;

import events.EventScheduler;

import app.home.CityFragment;

import futures.BaseFuture;
import futures.ResultFuture;

import geometry.GeometryUtils;

import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.productModule.OrderPlacedScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import listeners.ListenerRegistry;

import logging.WorkLog;

import logs.AnimationLogger;

import metrics.TraceRecord;

import proto.ProtoMessage;

import safety.CrashGuard;

import app.sync.CallbackAdapter;
import app.sync.ServiceComponents;

import sessions.SessionCollectors;
import sessions.SessionController;

import specs.WorkSpecRecord;
import specs.WorkSpecStore;

import timing.MemorySnapshot;

import tracking.TrackerSet;

import utils.ObjectUtils;

import workmanager.WorkManagerAccess;

/**
 * Runnable that performs one of several deferred tasks, selected by the kind given at construction.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(); kinds 0 and 2 to 18 have their own cases, and any other value
     * goes to the default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch; its runtime type has to match what the chosen kind
     * expects.
     */
    public final Object target;

    /**
     * Neither argument is validated here, so a wrong pairing of target and kind only fails later,
     * in run().
     */
    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Used only by the counting loop in case 3.
        int index = 0;
        switch (this.kind) {
            // Kind 0 asks the framework to rebuild the options menu of the target
            // ComponentActivity.
            case 0:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            // Kind 2 does nothing if the activity is already finishing; otherwise it recreates it
            // exactly once along one of the paths below.
            case 2: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Class<?> threadClass = RecreateHelper.activityThreadClass;
                    // Falls back to a plain recreate() whenever the reflective relaunch is unavailable or fails.
                    boolean handled = true;
                    // On API 28 and above the plain recreate() is used directly, and handled stays
                    // true so the fallback at the end does not recreate a second time.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if (!(RecreateHelper.needsRelaunchCall() && RecreateHelper.relaunchMethod == null)
                            && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                        // Reached only when either no relaunch call is needed or the relaunch
                        // method was found, and when at least one stop method was found.
                        try {
                            // A null token from the reflected field makes the code fall back to a
                            // plain recreate().
                            Object token = RecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                // A null main-thread object also falls back to a plain recreate().
                                Object activityThread = RecreateHelper.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // The watcher is registered before the relaunch so that
                                    // lifecycle callbacks fired during the relaunch reach it; a
                                    // TokenCheckRunnable holding the same watcher and token is
                                    // posted to the main handler first.
                                    RecreateHelper.ResumeWatcher callbacks = new RecreateHelper.ResumeWatcher(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new TokenCheckRunnable(callbacks, token));
                                    try {
                                        if (RecreateHelper.needsRelaunchCall()) {
                                            // The nine arguments are passed by position (token,
                                            // nulls, 0 and false flags), so their count and order
                                            // have to match the reflected method's parameters, or
                                            // invoke throws.
                                            RecreateHelper.relaunchMethod.invoke(activityThread, new Object[]{token, null, null, Integer.valueOf(0), Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false)});
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable error) {
                                        // On failure the unregistration is still posted, and the
                                        // error is rethrown; the outer catch then turns it into
                                        // handled = false, so recreate() still runs.
                                        RecreateHelper.mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        throw error;
                                    }
                                    // Unregistration is posted to the same handler rather than
                                    // done at once, so it runs after the token check posted
                                    // earlier.
                                    handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                } else {
                                    handled = false;
                                }
                            } else {
                                handled = false;
                            }
                        } catch (Throwable error) {
                            // Any reflective failure, including one rethrown from the inner catch,
                            // falls back to a plain recreate().
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                    // Every path that did not recreate the activity ends here, so it is recreated
                    // once in all cases.
                    if (!handled) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 3: {
                androidx.room.d_2 client = (androidx.room.d_2) this.target;
                ObjectUtils.checkParameter(client, "this$0");
                androidx.room.c_2 tracker = client.b;
                androidx.room.c_2.b_2 observer = client.e;
                // The throw null after throwUninitialized guarantees this branch stops even if
                // that call returns normally.
                if (observer == null) {
                    ObjectUtils.throwUninitialized("observer");
                    throw null;
                }
                Objects.requireNonNull(tracker);
                androidx.room.c_2.c_3 wrapper;
                // The lookup on tracker.j is done while holding j's monitor; a null wrapper leaves
                // every count unchanged.
                synchronized (tracker.j) {
                    wrapper = tracker.j.m(observer);
                }
                if (wrapper != null) {
                    androidx.room.c_2.a_2 tableTracker = tracker.i;
                    int[] tableIds = wrapper.b;
                    // The loop below works on a copy of wrapper.b rather than the array held by
                    // the wrapper.
                    tableIds = Arrays.copyOf(tableIds, tableIds.length);
                    Objects.requireNonNull(tableTracker);
                    ObjectUtils.checkParameter(tableIds, "tableIds");
                    boolean needsSync;
                    // Under the table tracker's lock each listed id's counter in a is decremented,
                    // and a counter that was 1 before sets flag d and requests a sync. Example:
                    // ids {0, 1} with counts {2, 1} become {1, 0}, and needsSync is true.
                    synchronized (tableTracker) {
                        int length = tableIds.length;
                        needsSync = false;
                        while (index < length) {
                            int tableId = tableIds[index];
                            long[] observerCounts = tableTracker.a;
                            long count = observerCounts[tableId];
                            observerCounts[tableId] = count - 1;
                            if (count == 1) {
                                tableTracker.d = true;
                                needsSync = true;
                            }
                            index++;
                        }
                    }
                    // f() is called outside the lock and at most once, however many counters
                    // reached zero.
                    if (needsSync) {
                        tracker.f();
                    }
                }
                return;
            }
            case 4: {
                // Kind 4 passes the call's stored source and payload to its own handler.
                DeferredCall call = (DeferredCall) this.target;
                ObjectUtils.checkParameter(call, "this$0");
                call.handler.handle(call.source, call.payload);
                return;
            }
            case 5:
                // Kind 5 hands the target to a static method of its own class.
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 6: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                ObjectUtils.checkParameter(constraintTrackingWorker, "this$0");
                // If future p already holds a Cancelled value, nothing is done and the method
                // returns.
                if (!(constraintTrackingWorker.p.value instanceof BaseFuture.Cancelled)) {
                    // A value under this key that is not a String is treated the same as a missing
                    // class name.
                    Object argument = constraintTrackingWorker.j.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    String className = argument instanceof String ? (String) argument : null;
                    WorkLog logger = WorkLog.get();
                    ObjectUtils.checkExpression(logger, "get()");
                    boolean hasClassName = true;
                    // A null or empty class name skips to the error path near the end, which marks
                    // the future as failed.
                    if (className == null || className.length() == 0) {
                        hasClassName = false;
                    }
                    if (hasClassName) {
                        // A null result here means no delegate could be created, so the future is
                        // marked as failed.
                        constraintTrackingWorker.q = constraintTrackingWorker.j.d.a(constraintTrackingWorker.i, className, constraintTrackingWorker.m);
                        if (constraintTrackingWorker.q == null) {
                            logger.debug(DelegateSupport.TAG, "No worker to delegate to.");
                            ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                            ObjectUtils.checkExpression(future, "future");
                            DelegateSupport.setFailed(future);
                            return;
                        }
                        WorkManagerAccess workManager = WorkManagerAccess.getInstance(constraintTrackingWorker.i);
                        ObjectUtils.checkExpression(workManager, "getInstance(applicationContext)");
                        WorkSpecStore specStore = workManager.database.specStore();
                        String uuid = constraintTrackingWorker.j.a.toString();
                        ObjectUtils.checkExpression(uuid, "id.toString()");
                        // The work spec is looked up by this worker's id; if none is found, the
                        // future is marked as failed.
                        WorkSpecRecord spec = specStore.getSpec(uuid);
                        if (spec == null) {
                            ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                            ObjectUtils.checkExpression(future, "future");
                            DelegateSupport.setFailed(future);
                            return;
                        }
                        TrackerSet trackers = workManager.trackers;
                        ObjectUtils.checkExpression(trackers, "workManagerImpl.trackers");
                        // The checker is given a list holding only this worker's spec before it is
                        // asked about that id.
                        ConstraintChecker checker = new ConstraintChecker(trackers, constraintTrackingWorker);
                        checker.replace(GeometryUtils.listOf(spec));
                        String uuid2 = constraintTrackingWorker.j.a.toString();
                        ObjectUtils.checkExpression(uuid2, "id.toString()");
                        // When constraints are met, the delegate's startWork result is forwarded
                        // by a TaskDispatcher listener on executor j.c.
                        if (checker.areAllMet(uuid2)) {
                            logger.debug(DelegateSupport.TAG, "Constraints met for delegate " + className);
                            try {
                                androidx.work.c_2 delegate = constraintTrackingWorker.q;
                                ObjectUtils.checkNotNull(delegate);
                                ListenableResult<androidx.work.c_2.a_2> result = delegate.d();
                                ObjectUtils.checkExpression(result, "delegate!!.startWork()");
                                result.addListener(new app.dispatch2.TaskDispatcher(constraintTrackingWorker, result, 2), constraintTrackingWorker.j.c);
                                return;
                            } catch (Throwable error) {
                                String tag = DelegateSupport.TAG;
                                logger.debugFailure(tag, "Delegated worker " + className + " threw exception in startWork.", error);
                                Object lock = constraintTrackingWorker.n;
                                synchronized (lock) {
                                    if (constraintTrackingWorker.o) {
                                        logger.debug(tag, "Constraints were unmet, Retrying.");
                                        ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                                        ObjectUtils.checkExpression(future, "future");
                                        future.set(new androidx.work.c_2.a_2.b_2());
                                    } else {
                                        ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                                        ObjectUtils.checkExpression(future, "future");
                                        DelegateSupport.setFailed(future);
                                    }
                                }
                                return;
                            }
                        }
                        // Constraints were not met, so the future is completed with a new a_2.b_2
                        // instead of a failure.
                        logger.debug(DelegateSupport.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                        ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                        ObjectUtils.checkExpression(future, "future");
                        future.set(new androidx.work.c_2.a_2.b_2());
                        return;
                    }
                    // Reached only when the class name was missing or empty.
                    logger.error(DelegateSupport.TAG, "No worker to delegate to.");
                    ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.p;
                    ObjectUtils.checkExpression(future, "future");
                    DelegateSupport.setFailed(future);
                    return;
                }
                return;
            }
            case 7:
                deliverResult();
                return;
            case 8: {
                EventScheduler scheduler = (EventScheduler) this.target;
                EventScheduler.Companion companion = EventScheduler.COMPANION;
                // When CrashGuard blocks this class the work is skipped; otherwise any Throwable
                // from process() goes to CrashGuard.handle and does not leave run().
                if (!CrashGuard.isBlocked(EventScheduler.class)) {
                    try {
                        ObjectUtils.checkParameter(scheduler, "this$0");
                        scheduler.process();
                        return;
                    } catch (Throwable error) {
                        CrashGuard.handle(error, EventScheduler.class);
                        return;
                    }
                }
                return;
            }
            case 9: {
                ListenerRegistry.Entry entry = (ListenerRegistry.Entry) this.target;
                ListenerRegistry registry = ListenerRegistry.INSTANCE;
                entry.execute();
                return;
            }
            case 10: {
                ServiceComponents serviceComponents = (ServiceComponents) this.target;
                // Kind 10 hands a CallbackAdapter of kind 3 to the client's execute method.
                serviceComponents.client.execute(new CallbackAdapter(serviceComponents, 3));
                return;
            }
            case 11:
                ((ViewController) this.target).refresh(true);
                return;
            case 12:
                // A token is requested only while auto-init is enabled; the task that getToken
                // returns is not kept.
                if (((FirebaseMessaging) this.target).isAutoInitEnabled()) {
                    ((FirebaseMessaging) this.target).getToken();
                    return;
                }
                return;
            case 13: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The snapshot is taken only on the first run; once x is set, later runs do
                // nothing.
                if (appStartTrace.x == null) {
                    Objects.requireNonNull(appStartTrace.k);
                    appStartTrace.x = new MemorySnapshot();
                    ProtoMessage.Builder traceBuilder = appStartTrace.m;
                    TraceRecord.Builder builder = TraceRecord.newBuilder();
                    builder.prepare();
                    TraceRecord.setName(builder.instance, "_experiment_preDrawFoQ");
                    builder.setStartTime(appStartTrace.c().startMicros);
                    // The subtrace spans from the start measurement returned by c() to snapshot x.
                    // It is then added to trace builder m, which is passed to e.
                    builder.setDuration(appStartTrace.c().durationUntil(appStartTrace.x));
                    TraceRecord subtrace = builder.build();
                    traceBuilder.prepare();
                    TraceRecord.addSubtrace((TraceRecord) traceBuilder.instance, subtrace);
                    appStartTrace.e(appStartTrace.m);
                    return;
                }
                return;
            }
            case 14: {
                SessionController controller = (SessionController) this.target;
                SessionCollectors collectors = controller.collectors;
                // Both collectors are given the same enabled flag, read once from the controller.
                boolean enabled = controller.enabled;
                collectors.primary.setEnabled(enabled);
                collectors.secondary.setEnabled(enabled);
                return;
            }
            case 15:
                ((InternationalHomePage) this.target).backPressedOnce = false;
                return;
            case 16: {
                OrderPlacedScreen orderPlacedScreen = (OrderPlacedScreen) this.target;
                // Requests a review flow and attaches a CompleteCallback of kind 1 to the returned
                // task.
                orderPlacedScreen.orderRepository.requestReviewFlow().addOnCompleteListener(new CompleteCallback(orderPlacedScreen, 1));
                return;
            }
            // Kind 17 runs the target Runnable on the calling thread, inside this run().
            case 17:
                ((Runnable) this.target).run();
                return;
            case 18: {
                SingleOrderDetail singleOrderDetail = (SingleOrderDetail) this.target;
                // Same pattern as kind 16, but the listener is a CallbackDispatcher of kind 2.
                singleOrderDetail.networkHelper.requestReviewFlow().addOnCompleteListener(new CallbackDispatcher(singleOrderDetail, 2));
                return;
            }
            default: {
                // Reached for kind 1 and any unmatched kind, so target must be a CityFragment here.
                CityFragment cityFragment = (CityFragment) this.target;
                // Logs a fixed set of event strings together with the fragment's previousPage.
                cityFragment.mTracker.logEvent(cityFragment.context, "select city page", "city selection", "city selection", "select city page", cityFragment.previousPage, "city selection", "");
                return;
            }
        }
    }

    /**
     * Delivers the task's result, or its error, to the registered listeners.
     */
    private final void deliverResult() {
        AnimationTask task = (AnimationTask) this.target;
        // A null result means nothing has been produced yet, so no listener is called.
        AnimationResult result = task.result;
        if (result != null) {
            Object value = result.value;
            // A non-null value goes only to the success listeners, and any exception is ignored.
            if (value != null) {
                synchronized (task) {
                    // Listeners are copied before the loop, so a callback that changes
                    // successListeners on this thread cannot break the iteration; the task's lock
                    // is held throughout.
                    for (AnimationListener listener : new ArrayList<AnimationListener>(task.successListeners)) {
                        listener.onResult(value);
                    }
                }
                return;
            }
            // With no value, the result's exception is sent to the failure listeners.
            Throwable error = result.exception;
            synchronized (task) {
                ArrayList arrayList = new ArrayList(task.failureListeners);
                // With no failure listener registered, the error is only logged as a warning.
                if (arrayList.isEmpty()) {
                    AnimationLogger.warning("Lottie encountered an error but no failure listener was added:", error);
                } else {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((AnimationListener) it.next()).onResult(error);
                    }
                }
            }
        }
    }
}
