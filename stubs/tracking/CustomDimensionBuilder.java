// Stand-in for Google Analytics v4 (play-services-analytics) HitBuilders.ScreenViewBuilder.
package tracking;

public class CustomDimensionBuilder extends HitBuilder {
    public CustomDimensionBuilder() {
        super("screenview");
    }
}
