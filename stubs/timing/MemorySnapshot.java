// Stand-in for Firebase Performance's Timer: a wall-clock time plus a monotonic reading.
package timing;

public class MemorySnapshot {
    /** Wall-clock time in microseconds when taken. */
    public final long micros;
    /** The same start time, as a trace's start. */
    public final long startMicros;
    /** Monotonic time in microseconds. */
    public final long elapsedMicros;

    public MemorySnapshot() {
        micros = System.currentTimeMillis() * 1000L;
        startMicros = micros;
        elapsedMicros = System.nanoTime() / 1000L;
    }

    /** Microseconds from this snapshot to the later one. */
    public long durationUntil(MemorySnapshot end) {
        return end.elapsedMicros - elapsedMicros;
    }
}
