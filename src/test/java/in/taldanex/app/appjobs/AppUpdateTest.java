/*
 * Checks the in-app update flow on the home screen using Play's FakeAppUpdateManager. home()
 * prepares the device and launches to MainActivity. offer() swaps in the fake manager and feeds
 * its update info to a CallbackAdapter, as resume does, then lets the main looper run. The tests
 * cover a flexible update shown once per day, installing after the download completes, and the
 * immediate flow when only an immediate update is offered.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.navigation.EncryptedPrefs;
import app.sync.CallbackAdapter;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.dashboardModule.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The store's update info, as home's resume receives it, starts the update flow (Play's fake manager);
 * a flexible update, once downloaded, is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * With the host prepared and the "threeimages" preference set, the launch is expected to land
     * on MainActivity, which is asserted here.
     */
    private static MainActivity home() {
        Jobs.host();
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "threeimages", "threeimages");
        Activity a = AppStart.launch();
        assertEquals(MainActivity.class, a.getClass());
        return (MainActivity) a;
    }

    private static void offer(MainActivity main, FakeAppUpdateManager store) {
        // The fake manager must be set on the activity before the callback runs, since the update
        // flow is started through it.
        main.appUpdateManager = store;
        // The fake store's info is delivered through CallbackAdapter's onSuccess. Idling the main
        // looper then runs the UI work it queued.
        new CallbackAdapter(main, 18).onSuccess(store.getAppUpdateInfo().getResult());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flexibleUpdateIsOfferedOnceADay() {
        MainActivity main = home();
        FakeAppUpdateManager store = new FakeAppUpdateManager(main);
        // Version 99999 is offered as the available version, and only the flexible type is
        // allowed.
        store.setUpdateAvailable(99999, AppUpdateType.FLEXIBLE);
        offer(main, store);
        assertTrue(store.isConfirmationDialogVisible());
        // Offering records today's date under "day" in dd-MMM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()), Jobs.pref("day"));

        store.userRejectsUpdate();
        // A second offer on the same day, after the user declined, must not show the dialog again.
        offer(main, store);
        assertFalse(store.isConfirmationDialogVisible());
    }

    @Test
    public void downloadedFlexibleUpdateIsInstalled() {
        MainActivity main = home();
        FakeAppUpdateManager store = new FakeAppUpdateManager(main);
        store.setUpdateAvailable(99999, AppUpdateType.FLEXIBLE);
        offer(main, store);
        store.userAcceptsUpdate();
        store.downloadStarts();
        assertFalse(store.isInstallSplashScreenVisible());
        // Only a completed download brings up the install splash, which is how an accepted
        // flexible update gets installed.
        store.downloadCompletes();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void updateWithoutFlexibleOptionStartsImmediateFlow() {
        MainActivity main = home();
        FakeAppUpdateManager store = new FakeAppUpdateManager(main);
        store.setUpdateAvailable(99999, AppUpdateType.IMMEDIATE);
        offer(main, store);
        // When only an immediate update is offered, the full-screen immediate flow starts instead
        // of the flexible dialog.
        assertTrue(store.isImmediateFlowVisible());
    }
}
