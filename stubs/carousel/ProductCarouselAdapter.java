// Stand-in for the holder of that per-thread state.
package carousel;

public final class ProductCarouselAdapter {
    public static final ThreadLocal<DispatchState> threadLocal = ThreadLocal.withInitial(DispatchState::new);

    private ProductCarouselAdapter() {}
}
