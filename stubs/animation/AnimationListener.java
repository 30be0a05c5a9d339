// Stand-in for Lottie's LottieListener: told a task's result (or its error).
package animation;

public interface AnimationListener<T> {
    void onResult(T result);
}
