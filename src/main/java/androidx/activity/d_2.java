package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Saves the state of the activity's result registry into a bundle.
 */
public final class d_2 implements androidx.savedstate.a_2.b_2 {
    public final ComponentActivity a;

    public d_2(ComponentActivity a) {
        this.a = a;
    }

    @Override
    public final Bundle a() {
        ComponentActivity activity = this.a;
        Objects.requireNonNull(activity);
        Bundle bundle = new Bundle();
        ActivityResultRegistry registry = activity.s;
        Objects.requireNonNull(registry);
        // Ids and keys are read from the same map one after the other, so entry n of each list
        // belongs to the same registration.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(registry.b.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registry.b.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.d));
        // Saves a clone, so later changes to the live pending-result bundle do not alter this
        // saved copy.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return bundle;
    }
}
