/*
 * Launches home with a push token set and clears the activities the launch itself started. It then
 * taps the support icon and checks the chat screen's URL for this device's id, its push token and
 * a fixed platform payload.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.navigation.EncryptedPrefs;

import com.yellowmessenger.ymchat.YellowBotWebViewActivity;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Home's support icon opens the chat bot's screen for this device and its push token. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    @Test
    public void supportIconOpensBotChatForThisDevice() {
        Jobs.host();
        Jobs.pushToken("fcm-device-token-12");
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "threeimages", "threeimages");
        Activity main = AppStart.launch();
        assertEquals(MainActivity.class, main.getClass());
        // getNextStartedActivity() removes each intent it returns, so the empty loop drains the
        // queue until it yields null; the next intent read is then the chat's.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // screens the home start opened on its own
        }

        main.findViewById(R.id.iv_support_chat).performClick();
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(YellowBotWebViewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives its address as a string extra; the query parameters checked
        // below come from that address.
        Uri address = Uri.parse(chat.getStringExtra(YellowBotWebViewActivity.EXTRA_URL));
        assertEquals(Jobs.ANDROID_ID, address.getQueryParameter("userId"));
        assertEquals("fcm-device-token-12", address.getQueryParameter("deviceToken"));
        // getQueryParameter decodes the value, so the payload is compared as plain JSON text.
        assertEquals("{\"Platform\":\"Android-App\"}", address.getQueryParameter("payload"));
    }
}
