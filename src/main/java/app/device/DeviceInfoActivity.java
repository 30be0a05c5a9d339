/*
 * Collects device details, has them built into an encrypted record, and posts that record to
 * register the device or refresh its token. collectDeviceInfo fills model, manufacturer, carrier
 * and fcmToken, then starts a DeviceInfoTask thread. That thread writes deviceId, deviceInfo and
 * verifyContent back into this activity and posts sendVerification to the UI thread.
 * sendVerification sends the record and handles the reply, with reportError logging rejections to
 * Sentry.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import io.sentry.protocol.Message;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import in.taldanex.app.utility.BaseActivity;

import org.json.JSONObject;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;

import com.google.gson.JsonObject;

import retrofit2.Response;

public class DeviceInfoActivity extends BaseActivity {
    public String deviceInfo = "";
    public String verifyContent = "";
    public String fcmToken = "";

    public String deviceId = "";

    public String model = "";
    public String manufacturer = "";

    public String carrier = "";

    /**
     * Selects the endpoint in sendVerification: 1 calls registerDevice, and any other value calls
     * updateDeviceToken with the id decrypted from preferences under dtuid.
     */
    public int requestMode = 1;

    public static final int DEFAULT_MODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void sendVerification() {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("vrfyDvcCntnt", verifyContent);
        requestBody.put("frId", fcmToken);

        retrofit2.Call<JsonObject> api;

        if (requestMode == 1) {
            api = apiService.registerDevice(requestBody);
        } else {
            String cstId = EncryptedPrefs.getDecryptedString(context, "dtuid");
            api = apiService.updateDeviceToken(cstId, requestBody);
        }

        api.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> apiCall, Response<JsonObject> apiResponse) {
                try {
                    int code = apiResponse.code();

                    // Only status 200 is parsed; other 2xx and 3xx codes fall through with no
                    // action. A missing body or a missing vrDcScs key throws and ends in the catch
                    // below.
                    if (code == 200) {
                        JSONObject responseJson = new JSONObject(apiResponse.body().toString());

                        // A false vrDcScs is logged as error 1 and shown as an alert, which is
                        // skipped once the activity is finishing so no dialog is attached to a
                        // closing window.
                        if (!responseJson.getBoolean("vrDcScs")) {
                            reportError(1);

                            if (!isFinishing())
                                AppDialogs.showAlertForActivity(
                                        "Invalid request", DeviceInfoActivity.this
                                );

                            return;
                        }


                    } else if (code >= 400 && code < 500) {
                        // error from the user side
                        AppDialogs.showServerNotResponding(context);
                    } else if (code >= 500) {
                        // error from the server side
                        AppDialogs.showServerNotResponding(context);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> apiCall, Throwable th) {
                apiCall.cancel();
                handleNetworkError(th);
            }
        });
    }

    /**
     * Ids 0 to 4 map to fixed messages, and any other id sends the event with a Message that has
     * no text. The current deviceInfo is attached as an extra, so for id 1 it carries the record
     * just rejected.
     */
    public void reportError(int errorId) {
        hideLoading();

        SentryEvent event = new SentryEvent();
        Message exception = new Message();

        if (errorId == 1) {
            exception.setMessage("Add Device - Invalid request");
        } else if (errorId == 2) {
            exception.setMessage("Add Device - Network Issue");
        } else if (errorId == 3) {
            exception.setMessage("Verify Device - Invalid request");
        } else if (errorId == 4) {
            exception.setMessage("Verify Device - Network Issue");
        } else if (errorId == 0) {
            exception.setMessage("Add Device - SafetyNet token error");
        }

        event.setMessage(exception);
        event.setExtra("Device Info", deviceInfo);
        event.setLevel(SentryLevel.WARNING);
        Sentry.captureEvent(event);
    }

    public void collectDeviceInfo() {
        // Any exception here is printed and the task thread is never started, so nothing is sent.
        try {
            model = Build.MODEL;

            // Fields are later joined with '|', so each value keeps only its text before the first
            // '|', trimmed: "Pixel 7 | X" becomes "Pixel 7". A value of just "|" splits to an
            // empty array, which the length check guards.
            if (!model.isEmpty()) {
                String[] sp = model.split("\\|");
                if (sp.length > 0) {
                    model = sp[0].trim();
                }
            }

            manufacturer = Build.MANUFACTURER;

            if (!manufacturer.isEmpty()) {
                String[] sp = manufacturer.split("\\|");
                if (sp.length > 0) {
                    manufacturer = sp[0].trim();
                }
            }

            // The daylight flag is false, so this is the short standard-time name, e.g. "PST" even
            // in summer. Language comes from the default locale, but country comes from the
            // resource configuration's locale.
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            String language = Locale.getDefault().getLanguage();
            String country = getResources().getConfiguration().locale.getCountry();

            // The Android id goes to the task as token, while the stored FCM token stays on this
            // activity for the request body and the record's hash.
            String token = getAndroidId();
            fcmToken = EncryptedPrefs.getDecryptedString(context, "fcmToken");

            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            carrier = manager.getNetworkOperatorName();

            if (!carrier.isEmpty()) {
                String[] sp = carrier.split("\\|");
                if (sp.length > 0) {
                    carrier = sp[0].trim();
                }
            }

            Thread t = new Thread(new DeviceInfoTask(this, 10, "android", language, timeZone, country, token));

            t.start();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
