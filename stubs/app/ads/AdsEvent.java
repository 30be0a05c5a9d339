// Stand-in for an ads SDK's event: its type name.
package app.ads;

public final class AdsEvent {
    public final String type;

    public AdsEvent(String type) { this.type = type; }
}
