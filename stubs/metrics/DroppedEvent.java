// Stand-in for Google datatransport's LogEventDropped (how many events of a log source were dropped, and why).
package metrics;

public final class DroppedEvent {
    public enum Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }

    public final long count;
    public final Reason reason;

    public DroppedEvent(long count, Reason reason) {
        this.count = count;
        this.reason = reason;
    }
}
