// Stand-in for RxJava 2's Exceptions helper (throwIfFatal).
package u8;

public final class e {
    private e() {}

    /** Rethrows errors no code should swallow; anything else returns normally. */
    public static void m0(Throwable error) {
        if (error instanceof VirtualMachineError) throw (VirtualMachineError) error;
        if (error instanceof ThreadDeath) throw (ThreadDeath) error;
        if (error instanceof LinkageError) throw (LinkageError) error;
    }
}
