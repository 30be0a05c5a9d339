// Stand-in for Firebase Performance's AndroidMemoryReading, as the runnable-side collectors name it.
package samples;

public class MemorySample extends perfmodel.MemorySample {
    public MemorySample(long clientTimeMicros, int usedAppJavaHeapMemoryKb) {
        super(clientTimeMicros, usedAppJavaHeapMemoryKb);
    }
}
