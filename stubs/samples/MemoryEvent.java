// Stand-in for a Firebase Performance gauge reading (memory in use at a moment).
package samples;

public class MemoryEvent {
    public final long clientTimeMicros;
    public final long usedBytes;

    public MemoryEvent(long clientTimeMicros, long usedBytes) {
        this.clientTimeMicros = clientTimeMicros;
        this.usedBytes = usedBytes;
    }
}
