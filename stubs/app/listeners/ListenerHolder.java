// Stand-in for the app-events SDK's FeatureManager callback holder: features and their callbacks,
// told whether the feature is enabled.
package app.listeners;

public final class ListenerHolder {
    public interface Callback {
        void setEnabled(boolean enabled);
    }

    private ListenerHolder() {}
}
