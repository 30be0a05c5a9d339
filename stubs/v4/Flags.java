// Stand-in for the app-events SDK's emulator check: true when the device looks like an emulator.
package v4;

import android.os.Build;

public final class Flags {
    private Flags() {}

    public static boolean isEnabled() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || String.valueOf(Build.MODEL).contains("Emulator") || String.valueOf(Build.MODEL).contains("Android SDK built for")
                || String.valueOf(Build.HARDWARE).contains("goldfish") || String.valueOf(Build.HARDWARE).contains("ranchu");
    }
}
