// Stand-in for Retrofit's default call adapter relay (the callback inside ExecutorCallbackCall):
// the wrapped call's outcome is passed to the caller's callback on the callback executor, with
// the forwarding call (this$0) as the call; a cancelled call fails with "Canceled".
package http;

import java.io.IOException;
import java.util.concurrent.Executor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallAdapter$ForwardingCall$Relay<T> implements Callback<T> {
    public final Call<T> this$0;
    public final Executor callbackExecutor;
    public final Callback<T> callback;

    public CallAdapter$ForwardingCall$Relay(Call<T> forwardingCall, Executor callbackExecutor, Callback<T> callback) {
        this.this$0 = forwardingCall;
        this.callbackExecutor = callbackExecutor;
        this.callback = callback;
    }

    @Override public void onResponse(Call<T> call, Response<T> response) {
        callbackExecutor.execute(() -> {
            if (this$0.isCanceled()) callback.onFailure(this$0, new IOException("Canceled"));
            else callback.onResponse(this$0, response);
        });
    }

    @Override public void onFailure(Call<T> call, Throwable t) {
        callbackExecutor.execute(() -> callback.onFailure(this$0, t));
    }
}
