/*
 * A Runnable that carries three untyped arguments and an integer kind; run() casts the arguments
 * as the kind requires and makes one call with them, so one class serves for several small
 * deferred tasks. Kinds 0 and 1 report a SQL string with its arguments to a query callback, 2 and
 * 3 run an auth handler's prepare step and then report success or failure, 4 processes an intent
 * and completes a task, and 5 to 7 forward performance data. Every other kind reports a failure to
 * a Retrofit callback. The constructor takes the kind last, and the types of first, second and
 * third depend entirely on it, so a mismatch fails with ClassCastException only when run()
 * executes.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import sessions.SessionManager;
import gauges.GaugeManager;

import java.util.List;
import java.util.Objects;

import auth.NativeAuthHandler;

import checks.ObjectUtils;

import retrofit2.Callback;
import http.CallAdapter$ForwardingCall$Relay;

public final class QueryDispatcher implements Runnable {
    // Selects which of the deferred tasks run() performs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public QueryDispatcher(Object obj, Object obj2, Object obj3, int i) {
        kind = i;
        first = obj;
        second = obj2;
        third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                CategoryListAdapter subcategoryDetailFragment = (CategoryListAdapter) first;
                sqlite.SqlQuery query = (sqlite.SqlQuery) second;
                OccasionScreen subcategoryDetailFragment2 = (OccasionScreen) third;
                ObjectUtils.checkParameter(subcategoryDetailFragment, "this$0");
                ObjectUtils.checkParameter(query, "$query");
                ObjectUtils.checkParameter(subcategoryDetailFragment2, "$queryInterceptorProgram");
                // The SQL comes from the query object, but the bind arguments come from the third
                // object's bindArgs field, not from the query.
                subcategoryDetailFragment.queryCallback.onQuery(query.getSql(), (List) subcategoryDetailFragment2.bindArgs);
                return;
            case 1:
                CategoryListAdapter subcategoryDetailFragment3 = (CategoryListAdapter) first;
                String sql = (String) second;
                List<Object> list = (List) third;
                ObjectUtils.checkParameter(subcategoryDetailFragment3, "this$0");
                ObjectUtils.checkParameter(sql, "$sql");
                ObjectUtils.checkParameter(list, "$inputArguments");
                subcategoryDetailFragment3.queryCallback.onQuery(sql, list);
                return;
            case 2:
                auth.WebAuthHandler webAuthHandler = (auth.WebAuthHandler) first;
                final auth.AuthClient.Request webRequest = (auth.AuthClient.Request) second;
                final Bundle bundle = (Bundle) third;
                ObjectUtils.checkParameter(webAuthHandler, "this$0");
                ObjectUtils.checkParameter(webRequest, "$request");
                ObjectUtils.checkParameter(bundle, "$values");
                // Both calls sit in one try, so an SdkException thrown by the success call to
                // complete is also caught, and complete then runs a second time with a null bundle
                // and the exception.
                try {
                    webAuthHandler.prepare(webRequest, bundle);
                    webAuthHandler.complete(webRequest, bundle, null);
                    return;
                } catch (app.events.SdkException e) {
                    webAuthHandler.complete(webRequest, null, e);
                    return;
                }
            case 3:
                NativeAuthHandler nativeAuthHandler = (NativeAuthHandler) first;
                auth.AuthClient.Request nativeRequest = (auth.AuthClient.Request) second;
                Bundle extras = (Bundle) third;
                ObjectUtils.checkParameter(nativeAuthHandler, "this$0");
                ObjectUtils.checkParameter(nativeRequest, "$request");
                ObjectUtils.checkParameter(extras, "$extras");
                // onSuccess sits inside the try as well, so an exception it throws is also turned
                // into an onFailure call for the same request.
                try {
                    nativeAuthHandler.prepare(nativeRequest, extras);
                    nativeAuthHandler.onSuccess(nativeRequest, extras);
                    return;
                } catch (app.events.ServiceException e) {
                    app.events.RequestError requestError = e.error;
                    nativeAuthHandler.onFailure(nativeRequest, requestError.type, requestError.message(), String.valueOf(requestError.code));
                    return;
                } catch (app.events.SdkException e) {
                    nativeAuthHandler.onFailure(nativeRequest, null, e.getMessage(), null);
                    return;
                }
            case 4:
                intents.IntentProcessor intentProcessor = (intents.IntentProcessor) first;
                Intent intent = (Intent) second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                int processorCount = intents.IntentProcessor.counter;
                Objects.requireNonNull(intentProcessor);
                // setResult sits in finally, so the task completes with null whether or not
                // process throws; an exception from process still propagates out of run().
                try {
                    intentProcessor.process(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
            case 5:
                SessionManager.a((SessionManager) first, (Context) second, (sessions.SessionInfo) third);
                return;
            case 6:
                GaugeManager.d((GaugeManager) first, (String) second, (perfmodel.ProcessState) third);
                return;
            case 7:
                final upload.UploadManager uploadManager = (upload.UploadManager) first;
                final perfmodel.TraceData traceData = (perfmodel.TraceData) second;
                final perfmodel.ProcessState processState = (perfmodel.ProcessState) third;
                logging.Logger logger = upload.UploadManager.logger;
                Objects.requireNonNull(uploadManager);
                perfmodel.PerfRecord.Builder builder = perfmodel.PerfRecord.newBuilder();
                builder.prepareWrite();
                perfmodel.PerfRecord.setTrace(builder.instance, traceData);
                uploadManager.enqueue(builder, processState);
                return;
            // Any kind outside 0 to 7 lands here. The relay's outer call object is passed as the
            // call argument of Retrofit's onFailure, together with the throwable.
            default:
                CallAdapter$ForwardingCall$Relay relay = (CallAdapter$ForwardingCall$Relay) first;
                final Callback callback = (Callback) second;
                final Throwable throwable = (Throwable) third;
                callback.onFailure(relay.this$0, throwable);
                return;
        }
    }
}
