// Stand-in for Google datatransport's Transport; DEFAULT drops events (datatransport's no-op transport).
package app.transport;

public interface Transport extends TransportSender {
    Transport DEFAULT = (event, callback) -> callback.onSchedule(null);
}
