// Stand-in for Firebase Performance's Timer, as the memory gauge task names it.
package snapshots;

public class MemorySnapshot extends timing.MemorySnapshot {
}
