// Stand-in for androidx.activity's ActivityResultCallerKt launcher helpers (their default state).
package launcher;

public final class ResultLauncher {
    public static final int DEFAULT_STATE = 0;

    private ResultLauncher() {}
}
