// Stand-in for AndroidX MultiDex's installer (androidx.multidex.MultiDex), under the name the app uses. The VMs
// this app runs on load every dex file of the APK themselves, so there is nothing to install.
package dexloader;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SecondaryDexInstaller {
    /** APKs whose secondary dex files were handled. */
    public static final Set<File> installedApks = Collections.synchronizedSet(new HashSet<File>());
    /** True on VMs (ART, version 2.1 and up, and the JVM) that load secondary dex files on their own. */
    public static final boolean isVmMultidexCapable = isCapable(System.getProperty("java.vm.version"));

    private SecondaryDexInstaller() {
    }

    private static boolean isCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Nothing is extracted: the APK is only noted as handled. */
    public static void installSecondaryDexes(Context context, File sourceApk, File dataDir, String secondaryFolderName,
            String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        installedApks.add(sourceApk);
    }
}
