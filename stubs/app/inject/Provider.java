// Stand-in for javax.inject's Provider as the datatransport factories name it; hands on to javax.inject.Provider.
package app.inject;

public interface Provider<T> extends javax.inject.Provider<T> {
}
