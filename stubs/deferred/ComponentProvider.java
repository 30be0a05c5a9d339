// Stand-in for Firebase's inject Provider; hands on to the served interface.
package deferred;

public interface ComponentProvider<T> extends com.google.firebase.inject.Provider<T> {
}
