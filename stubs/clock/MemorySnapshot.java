// Stand-in for Firebase Performance's Timer, as the gauge runnables name it.
package clock;

public class MemorySnapshot extends timing.MemorySnapshot {
}
