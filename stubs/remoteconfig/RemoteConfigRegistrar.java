// Stand-in for Firebase Remote Config's component registrar factory step as the decompiled code calls it
// (app.callback.CallbackDispatcher): gives the Remote Config component, which the served Firebase Remote
// Config library builds and the component container holds.
package remoteconfig;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import components.DependencyResolver;
import components.QualifiedKey;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {}

    /** The component; key names the blocking executor the served library takes from the container itself. */
    public static RemoteConfigComponent a(QualifiedKey key, DependencyResolver resolver) {
        return resolver.get(RemoteConfigComponent.class);
    }
}
