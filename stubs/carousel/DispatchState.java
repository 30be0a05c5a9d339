// Stand-in for a per-thread state of a library's file clean-up: how many files this thread deleted.
package carousel;

public final class DispatchState {
    public int deleted;
}
