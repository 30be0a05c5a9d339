// Stand-in for Firebase components' ComponentContainer; hands on to the served interface.
package components;

import com.google.firebase.components.ComponentContainer;

public interface DependencyResolver extends ComponentContainer {
}
