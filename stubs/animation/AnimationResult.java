// Stand-in for Lottie's LottieResult: a value or the exception instead.
package animation;

public final class AnimationResult<V> {
    public final V value;
    public final Throwable exception;

    public AnimationResult(V value) { this.value = value; this.exception = null; }

    public AnimationResult(Throwable exception) { this.value = null; this.exception = exception; }
}
