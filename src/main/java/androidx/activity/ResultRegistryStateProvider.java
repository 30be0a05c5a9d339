package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Saves the state of the activity's result registry into a bundle.
 */
public final class ResultRegistryStateProvider implements androidx.savedstate.a_2.b_2 {
    public final ComponentActivity activity;

    public ResultRegistryStateProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle a() {
        Objects.requireNonNull(activity);
        Bundle bundle = new Bundle();
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        Objects.requireNonNull(registry);
        // The registry writes its registered ids and keys, launched keys and a copy of the
        // pending results into the bundle.
        registry.onSaveInstanceState(bundle);
        return bundle;
    }
}
