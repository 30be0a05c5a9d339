// Stand-in for Firebase's inject Provider as the component sets name it; hands on to the served interface.
package inject;

public interface ValueProvider<T> extends com.google.firebase.inject.Provider<T> {
}
