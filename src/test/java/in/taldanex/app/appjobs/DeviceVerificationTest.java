package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import backend.ShopBackend;


import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first screen sends the encrypted device record with the push token; a refusal is alerted. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerificationTest {

    /** The device records the backend accepted with this push token. */
    private static long verified(ShopBackend backend, String token) {
        return Jobs.devices(backend).stream().filter(d -> d.has("content") && d.get("frId").getAsString().equals(token)
                && d.get("content").getAsString().length() > 100).count();
    }

    @Test
    public void welcomeSendsDeviceRecordWithPushToken() {
        ShopBackend backend = Jobs.host();
        long before = verified(backend, AppStart.PUSH_TOKEN);
        // The start hands the device its token as Firebase does.
        Activity first = AppStart.launch();
        assertEquals(WelcomeActivity.class, first.getClass());
        assertTrue(AppStart.await(() -> verified(backend, AppStart.PUSH_TOKEN) > before, Duration.ofSeconds(20)));
    }

    @Test
    public void refusedVerificationShowsInvalidRequest() {
        Jobs.host();
        // No push token yet: the backend refuses the record.
        Activity first = AppStart.launch(null);
        assertEquals(WelcomeActivity.class, first.getClass());
        assertTrue(AppStart.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_alert_message) != null
                    && "Invalid request".equals(((TextView) d.findViewById(R.id.tv_alert_message)).getText().toString());
        }, Duration.ofSeconds(20)));
    }
}
