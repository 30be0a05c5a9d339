// Stand-in for the Yellow.ai chat SDK's bot event: a name (code), its data text and whether the
// SDK raised it itself. payload is the data as the fragment keeps it.
package event;

public class BotEvent {
    public final String name;
    public final String data;
    public final String payload;
    public final boolean internal;

    public BotEvent(String name, String data, boolean internal) {
        this.name = name;
        this.data = data;
        this.payload = data;
        this.internal = internal;
    }
}
