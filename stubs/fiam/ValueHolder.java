// Stand-in for a Firebase In-App Messaging holder of a component provided later.
package fiam;

public final class ValueHolder {
    public volatile Object value;
}
