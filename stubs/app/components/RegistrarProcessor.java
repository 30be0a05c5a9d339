// Stand-in for Firebase components' ComponentRegistrarProcessor.
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List registerComponents(ComponentRegistrar registrar);
}
