// Stand-in for the app-events SDK's result listener type; its implementers take results through
// their other callback interfaces, so it declares nothing of its own.
package app.listeners;

public interface ResultListener {
}
