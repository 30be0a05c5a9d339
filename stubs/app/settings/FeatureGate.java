// Stand-in for the app-events SDK's FeatureManager: a feature check's callback, told whether the
// feature is enabled.
package app.settings;

public final class FeatureGate {
    public interface Callback {
        void onToggle(boolean enabled);
    }

    private FeatureGate() {}
}
