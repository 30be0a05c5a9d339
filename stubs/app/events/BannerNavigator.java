// Stand-in for the app-events SDK's holder of a finished request as its completion task reads it:
// the target, its data and the state; LAYOUT_ID is the layout it shows in.
package app.events;

public final class BannerNavigator {
    public static final int LAYOUT_ID = 0;
    public final Object target;
    public final Object data;
    public final Object state;

    public BannerNavigator(Object target, Object data, Object state) {
        this.target = target;
        this.data = data;
        this.state = state;
    }
}
