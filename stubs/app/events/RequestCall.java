// Stand-in for the app-events SDK's request-completion callbacks: ResultCallback receives the
// target, its data and the resulting state.
package app.events;

public final class RequestCall {
    public interface Callback {
    }

    public interface ResultCallback extends Callback {
        void onComplete(Object target, Object data, Object state);
    }

    private RequestCall() {}
}
