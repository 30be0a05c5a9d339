// Stand-in for Lottie's logger as its tasks call it; hands on to Lottie's Logger.
package logs;

import com.airbnb.lottie.utils.Logger;

public final class AnimationLogger {
    private AnimationLogger() {}

    public static void warning(String message, Throwable error) { Logger.warning(message, error); }
}
