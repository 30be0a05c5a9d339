// Stand-in for Firebase Performance's AndroidMemoryReading proto.
package perfmodel;

/**
 * Set by a plain constructor here; the proto uses a builder.
 */
public class MemorySample {
    public final long clientTimeMicros;
    public final int usedAppJavaHeapMemoryKb;

    public MemorySample(long clientTimeMicros, int usedAppJavaHeapMemoryKb) {
        this.clientTimeMicros = clientTimeMicros;
        this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
    }
}
