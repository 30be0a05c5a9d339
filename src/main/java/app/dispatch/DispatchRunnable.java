/*
 * Packs one of many small deferred actions into a single Runnable, chosen by an integer case id
 * and fed by two untyped slots, so that a receiver and one argument can be handed to an executor
 * or handler and acted on later. The constructor only stores the three values. run casts the
 * receiver and argument to the types its case expects and performs that action, so a caller must
 * pair each id with objects of matching types or the cast throws ClassCastException. The cases
 * range from chaining an ordered executor and relaying cancellation between futures to queuing
 * analytics events, forcing a crash-report upload, collecting memory samples, finishing a sign-in
 * and loading a checkout page.
 */
package app.dispatch;

import android.accounts.Account;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import async.PendingCall;

import worker.WorkerRunner;

import in.taldanex.app.activity.productModule.CheckoutScreen;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.events.BannerNavigator;

import analytics.EventBuffer;

import foreground.ForegroundTask;

import com.google.android.gms.auth.GoogleAuthUtil;
import event.BotEvent;
import app.chat.ChatFragment;
import clock.MemorySnapshot;
import components.LazyValueSet;
import crashreport.ReportSender;
import credentials.IdCredential;
import dispatch.DefaultChannel;
import dispatch.DispatchRuntime;
import executor.OrderedExecutor;
import gauges.MemoryCollector;
import app.memory.MemoryMetricsCollector;
import inject.ValueProvider;
import app.callback.CallbackDispatcher;
import app.callbacks.GoogleLoginScreen;
import perflog.Logger;
import report.CrashReport;
import samples.MemoryEvent;
import samples.MemorySample;
import transport.EventChannel;
import transport.Urgency;

/**
 * Holds no state beyond the three constructor values, so one instance can be run more than once
 * and repeats the same action each time.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 16 pick a specific case, and any other value, negative ones
     * included, falls to the default branch.
     */
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    /**
     * The argument order is receiver, argument, then case id, which differs from the field order.
     */
    public DispatchRunnable(Object obj, Object obj2, int i10) {
        this.caseId = i10;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                OrderedExecutor orderedExecutor = (OrderedExecutor) this.receiver;
                Runnable runnable = (Runnable) this.argument;
                // getClass is called only so that a null executor throws NullPointerException
                // before the task runs.
                orderedExecutor.getClass();
                // The finally makes runNext fire even when the task throws, so a failing task
                // cannot stall the tasks queued behind it; the task's exception still propagates
                // out of run.
                try {
                    runnable.run();
                    return;
                } finally {
                    orderedExecutor.runNext();
                }
            case 1:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.receiver).onFontRetrieved((Typeface) this.argument);
                return;
            case 2:
                database.LoggingDatabase loggingDatabase = (database.LoggingDatabase) this.receiver;
                String query = (String) this.argument;
                // The parameter checks fail fast on null; the query is then reported with an empty
                // argument list.
                checks.NullChecks.checkParameter(loggingDatabase, "this$0");
                checks.NullChecks.checkParameter(query, "$query");
                loggingDatabase.queryCallback.onQuery(query, collections.EmptyItems.INSTANCE);
                return;
            case 3:
                WorkerRunner workerRunner = (WorkerRunner) this.receiver;
                Future pendingResult = (futures.ObservableFuture) this.argument;
                // Relays cancellation: if the runner's result future holds a Cancelled marker, the
                // pending future is cancelled with interruption allowed; otherwise this case does
                // nothing.
                if (workerRunner.resultFuture.value instanceof concurrent.BaseFuture.Cancelled) {
                    pendingResult.cancel(true);
                    return;
                }
                return;
            case 4:
                ForegroundTask foregroundTask = (ForegroundTask) this.receiver;
                concurrent.CompletableValue completableValue = (concurrent.CompletableValue) this.argument;
                // Uses the same cancellation test as case 3, but when the task is not cancelled,
                // the completable value is set from the worker's foregroundInfo result instead of
                // being left alone.
                if (foregroundTask.future.value instanceof concurrent.BaseFuture.Cancelled) {
                    completableValue.cancel(true);
                    return;
                } else {
                    completableValue.setFrom(foregroundTask.worker.foregroundInfo());
                    return;
                }
            case 5:
                app.events.RequestCall.Callback callback = (app.events.RequestCall.Callback) this.receiver;
                BannerNavigator bannerNavigator = (BannerNavigator) this.argument;
                int layoutId = BannerNavigator.LAYOUT_ID;
                // The callback must actually be a ResultCallback, because it is cast to one below;
                // any other Callback type fails that cast.
                checks.NullChecks.checkParameter(callback, "$callback");
                checks.NullChecks.checkParameter(bannerNavigator, "this$0");
                ((app.events.RequestCall.ResultCallback) callback).onComplete(bannerNavigator.target, bannerNavigator.data, bannerNavigator.state);
                return;
            case 6:
                analytics.AppTokenKey appTokenKey = (analytics.AppTokenKey) this.receiver;
                analytics.LoggedEvent loggedEvent = (analytics.LoggedEvent) this.argument;
                analytics.EventQueue queue = analytics.EventQueue.INSTANCE;
                // Does nothing while the guard has EventQueue disabled, and any throwable inside
                // is reported to the guard rather than escaping the runnable.
                if (!safety.ErrorGuard.isDisabled(analytics.EventQueue.class)) {
                    try {
                        checks.NullChecks.checkParameter(appTokenKey, "$accessTokenAppId");
                        checks.NullChecks.checkParameter(loggedEvent, "$appEvent");
                        storage.EventStore eventStore = analytics.EventQueue.store;
                        // Locking the store makes the buffer lookup and the add one step for other
                        // code that locks the same store; a key with no buffer drops the event.
                        synchronized (eventStore) {
                            EventBuffer eventBuffer = eventStore.bufferFor(appTokenKey);
                            if (eventBuffer != null) {
                                eventBuffer.add(loggedEvent);
                            }
                        }
                        // Flushes at once when more than 100 events are stored and the flush mode
                        // is not explicit-only, so the 101st event triggers an EVENT_THRESHOLD
                        // flush. Otherwise one flush is scheduled 15 seconds out, and the null
                        // check stops a second schedule while one is pending.
                        if (analytics.EventLogger.defaults.flushMode() != analytics.LoggingOptions.FlushMode.EXPLICIT_ONLY && analytics.EventQueue.store.eventCount() > 100) {
                            analytics.EventQueue.flush(analytics.FlushReason.EVENT_THRESHOLD);
                            return;
                        } else {
                            if (analytics.EventQueue.scheduledFlush == null) {
                                analytics.EventQueue.scheduledFlush = analytics.EventQueue.executor.schedule(analytics.EventQueue.flushTask, 15L, TimeUnit.SECONDS);
                                return;
                            }
                            return;
                        }
                    } catch (Throwable queueError) {
                        safety.ErrorGuard.report(queueError, analytics.EventQueue.class);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                String eventName = (String) this.receiver;
                Bundle parameters = (Bundle) this.argument;
                // Follows the same guard pattern as case 6 and builds a fresh EventLogger on the
                // application context for every event it logs.
                if (!safety.ErrorGuard.isDisabled(autolog.AutoEventLogger.class)) {
                    try {
                        checks.NullChecks.checkParameter(eventName, "$eventName");
                        checks.NullChecks.checkParameter(parameters, "$parameters");
                        app.events.AppState environment = app.events.AppState.INSTANCE;
                        Context context = app.events.AppState.getApplicationContext();
                        new analytics.EventLogger(context, null, null).logEvent(eventName, parameters);
                        return;
                    } catch (Throwable logError) {
                        safety.ErrorGuard.report(logError, autolog.AutoEventLogger.class);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                LazyValueSet lazyValueSet = (LazyValueSet) this.receiver;
                ValueProvider valueProvider = (ValueProvider) this.argument;
                // Under the set's lock, providers that arrive before values exists are parked in
                // pendingProviders; once values is non-null, the provider is resolved immediately
                // and its result is added.
                synchronized (lazyValueSet) {
                    if (lazyValueSet.values == null) {
                        lazyValueSet.pendingProviders.add(valueProvider);
                    } else {
                        lazyValueSet.values.add(valueProvider.get());
                    }
                }
                return;
            case 9:
                Callable callable = (Callable) this.receiver;
                PendingCall.Completer completer = (PendingCall.Completer) this.argument;
                // The call's result completes the owner; any Exception from call goes to fail,
                // while an Error is not caught and leaves run.
                try {
                    ((PendingCall.BoundCompleter) completer).owner.complete(callable.call());
                    return;
                } catch (Exception callError) {
                    ((PendingCall.BoundCompleter) completer).fail(callError);
                    return;
                }
            case 10:
                ReportSender reportSender = (ReportSender) this.receiver;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                reportSender.getClass();
                // Forces an upload of pending reports at HIGHEST urgency when the channel is a
                // DefaultChannel; any other channel type only logs a warning. A caught
                // SQLException still reaches countDown, so a thread waiting on the latch is
                // released.
                try {
                    EventChannel<CrashReport> channel = reportSender.channel;
                    Urgency urgency = Urgency.HIGHEST;
                    if (channel instanceof DefaultChannel) {
                        DispatchRuntime.getInstance().uploader.upload(((DefaultChannel) channel).destination.withUrgency(urgency), 1);
                    } else {
                        logging.Logs.warn("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", channel);
                    }
                } catch (SQLException sqlException) {
                    // a failed forced send is dropped
                }
                countDownLatch.countDown();
                return;
            case 11:
                MemoryCollector memoryCollector = (MemoryCollector) this.receiver;
                MemorySnapshot memorySnapshot = (MemorySnapshot) this.argument;
                Logger collectorLogger = MemoryCollector.logger;
                // buildEvent may return null, in which case the snapshot is dropped rather than
                // recorded.
                MemoryEvent memoryEvent = memoryCollector.buildEvent(memorySnapshot);
                if (memoryEvent != null) {
                    memoryCollector.events.add(memoryEvent);
                    return;
                }
                return;
            case 12:
                MemoryMetricsCollector memoryMetricsCollector = (MemoryMetricsCollector) this.receiver;
                MemorySnapshot metricsSnapshot = (MemorySnapshot) this.argument;
                Logger metricsLogger = MemoryMetricsCollector.logger;
                // Mirrors case 11: a null sample from buildSample means nothing is added.
                MemorySample buildSample = memoryMetricsCollector.buildSample(metricsSnapshot);
                if (buildSample != null) {
                    memoryMetricsCollector.samples.add(buildSample);
                    return;
                }
                return;
            case 13:
                ChatFragment chatFragment = (ChatFragment) this.receiver;
                BotEvent botEvent = (BotEvent) this.argument;
                int viewId = ChatFragment.VIEW_ID;
                checks.NullChecks.checkParameter(chatFragment, "this$0");
                checks.NullChecks.checkParameter(botEvent, "$botEvent");
                // Only stores the event payload on the fragment; nothing is shown or sent at this
                // point.
                chatFragment.pendingPayload = botEvent.payload;
                return;
            case 14:
                GoogleLoginScreen googleLoginScreen = (GoogleLoginScreen) this.receiver;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) this.argument;
                int requestId = GoogleLoginScreen.INIT_FLAG;
                googleLoginScreen.getClass();
                // GoogleAuthUtil.getToken blocks on the network and must not run on the main
                // thread. The token fetched for the account's email is stored in screenTitle, and
                // a null email passes a null Account.
                try {
                    Context applicationContext = googleLoginScreen.getApplicationContext();
                    String email = googleSignInAccount.getEmail();
                    googleLoginScreen.screenTitle = GoogleAuthUtil.getToken(applicationContext, email == null ? null : new Account(email, "com.google"), "oauth2:email profile", new Bundle());
                    String idToken = googleSignInAccount.getIdToken();
                    // Signs in with the ID token and routes completion, on the screen's lifecycle,
                    // to a CallbackDispatcher bound to this screen.
                    googleLoginScreen.firebaseAuth.signInWithCredential(new IdCredential(idToken, null)).addOnCompleteListener(googleLoginScreen, new CallbackDispatcher(googleLoginScreen, 1));
                    return;
                } catch (Exception signInError) {
                    // Handles failures from fetching the token or starting the sign-in by showing
                    // the fetch error; failures of the sign-in task itself arrive later through
                    // the listener.
                    googleLoginScreen.showGoogleFetchError();
                    signInError.printStackTrace();
                    return;
                }
            case 15:
                CheckoutScreen checkoutScreen = (CheckoutScreen) this.receiver;
                // The map becomes the additional HTTP request headers for the WebView load.
                Map headers = (Map) this.argument;
                // The parts are joined as they stand, giving L?Q&currency=C&couponCode=K. So
                // queryString must not start with "?", and no value is URL-encoded here.
                checkoutScreen.webView.loadUrl(checkoutScreen.loginUrl + "?" + checkoutScreen.queryString + "&currency=" + checkoutScreen.currencyCode + "&couponCode=" + checkoutScreen.couponCode, headers);
                return;
            case 16:
                ((io.sentry.android.core.k_2) this.receiver).c((monitor.EventHub) this.argument, false);
                return;
            // Any case id outside 0 to 16 lands here.
            default:
                ((io.sentry.android.core.o) this.receiver).e((monitor.EventClient) this.argument);
                return;
        }
    }
}
