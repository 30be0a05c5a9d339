// Stand-in for an ads SDK's loader as its callbacks see it: Callback is told of ad events, and
// run() once an impression was stored.
package app.ads;

public final class AdsLoader {
    public interface Callback {
        void onAdEvent(AdsEvent event);

        void run();
    }

    private AdsLoader() {}
}
