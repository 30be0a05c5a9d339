// Stand-in for Firebase In-App Messaging's TestDeviceHelper: fresh-install and test-device flags.
package app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

public final class HomeNavigator {
    public boolean freshInstall;
    public boolean testDevice;

    public HomeNavigator(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE);
        freshInstall = prefs.getBoolean("fresh_install", true);
        testDevice = prefs.getBoolean("test_device", false);
        // only the first launch counts as a fresh install
        if (freshInstall) prefs.edit().putBoolean("fresh_install", false).apply();
    }
}
