package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import backend.ShopBackend;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A06: the first screen sends the encrypted device record with the push token; a refusal is alerted. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerificationTest {

    private static boolean verified(ShopBackend backend, String token) {
        for (JsonObject d : Jobs.devices(backend)) {
            if (d.has("content") && d.get("frId").getAsString().equals(token)
                    && d.get("content").getAsString().length() > 100) return true;
        }
        return false;
    }

    @Test
    public void welcomeSendsDeviceRecordWithPushToken() {
        ShopBackend backend = Jobs.host();
        Jobs.pushToken("fcm-device-token-6");
        Activity first = AppStart.launch();
        assertEquals(WelcomeActivity.class, first.getClass());
        assertTrue(AppStart.await(() -> verified(backend, "fcm-device-token-6"), Duration.ofSeconds(20)));
    }

    @Test
    public void refusedVerificationShowsInvalidRequest() {
        Jobs.host();
        // No push token yet: the backend refuses the record.
        Activity first = AppStart.launch();
        assertEquals(WelcomeActivity.class, first.getClass());
        assertTrue(AppStart.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_alert_message) != null
                    && "Invalid request".equals(((TextView) d.findViewById(R.id.tv_alert_message)).getText().toString());
        }, Duration.ofSeconds(20)));
    }
}
