/*
 * Runs on a background thread to build the pipe-separated device record from the owning
 * DeviceInfoActivity's fields plus the values passed in. It caps the record at 256 characters,
 * RSA-encrypts and Base64-encodes it into verifyContent, and posts sendVerification to the UI
 * thread. State is shared by writing deviceId, deviceInfo and verifyContent straight into the
 * activity, so those fields are only complete once sendVerification runs.
 */
package app.device;

import android.os.Build;

import app.navigation.AdvertisingIdHelper;
import app.navigation.CryptoUtils;

import java.util.Base64;

public final class DeviceInfoTask implements Runnable {
    public final DeviceInfoActivity activity;
    public final String language;
    public final String timeZone;
    public final String country;
    public final String token;

    public DeviceInfoTask(DeviceInfoActivity deviceInfoActivity, int version, String platform, String language, String timeZone, String country, String token) {
        activity = deviceInfoActivity;
        this.language = language;
        this.timeZone = timeZone;
        this.country = country;
        this.token = token;
    }

    @Override
    public final void run() {
        DeviceInfoActivity deviceInfoActivity = activity;
        try {
            // Without an advertising id (no such service) the record is sent with that field empty.
            try {
                deviceInfoActivity.deviceId = AdvertisingIdHelper.getAdvertisingIdInfo(deviceInfoActivity.context).id;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Field order is 10, android, advertising id, sdkVersion, buildVersion, manufacturer,
            // language, time zone, country, Android id, MD5 of the FCM token, model, carrier, an
            // empty field from the doubled '|', then the package name.
            StringBuilder sb = new StringBuilder("10|android|");
            sb.append(deviceInfoActivity.deviceId);
            sb.append("|");
            sb.append(deviceInfoActivity.sdkVersion);
            sb.append("|");
            sb.append(deviceInfoActivity.buildVersion);
            sb.append("|");
            sb.append(deviceInfoActivity.manufacturer);
            sb.append("|");
            sb.append(language);
            sb.append("|");
            sb.append(timeZone);
            sb.append("|");
            sb.append(country);
            sb.append("|");
            sb.append(token);
            sb.append("|");
            sb.append(CryptoUtils.md5(deviceInfoActivity.fcmToken));
            sb.append("|");
            sb.append(deviceInfoActivity.model);
            sb.append("|");
            sb.append(deviceInfoActivity.carrier);
            sb.append("||");
            sb.append(deviceInfoActivity.getPackageName());
            deviceInfoActivity.deviceInfo = sb.toString();
            // Keeps the first 256 characters: a 300-character record gives substring(0, 300 - 44),
            // which is 256 characters.
            if (deviceInfoActivity.deviceInfo.length() > 256) {
                String info = deviceInfoActivity.deviceInfo;
                deviceInfoActivity.deviceInfo = info.substring(0, info.length() - (deviceInfoActivity.deviceInfo.length() - 256));
            }
            String deviceInfo = deviceInfoActivity.deviceInfo;
            // Both branches give unwrapped standard Base64 of the same ciphertext:
            // java.util.Base64 from API 26, else android.util.Base64 with flag 2 (NO_WRAP), so no
            // line breaks are added.
            if (Build.VERSION.SDK_INT >= 26) {
                deviceInfoActivity.verifyContent = Base64.getEncoder().encodeToString(CryptoUtils.rsaEncrypt(deviceInfo, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1Wc6f2TMQI3ckHzc7jBlX9lEjUp0BWbwmJbxfhIHvyIuomGrsf08sfcCQ0OghXNiG7O5wdpSQ58S3FJzfRr36aqE7CYg3j+3Dz7/bvsb0OLJL0CSVTs5UHoAXxR4JHSC3SvOVSnihCYCcWRkkNPP6hRbBTO+XbASoTNYy1AqD7caGsvMtq1RDfB6xIPQxtS5Zoyth2eXb2dUvQnyNzeAzIo5GBItFznH2gK64Po9uQfJAE3ioq+o1W772vsjVczlEKu71AigrU32gf/vLSTWA4+5B1VUI4SrgG6X0LQX9PdXPpgQiZOtKa8lcpJ85xgxUg4t6ui96MEK9PFjpOWFHwIDAQAB"));
            } else {
                deviceInfoActivity.verifyContent = android.util.Base64.encodeToString(CryptoUtils.rsaEncrypt(deviceInfo, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1Wc6f2TMQI3ckHzc7jBlX9lEjUp0BWbwmJbxfhIHvyIuomGrsf08sfcCQ0OghXNiG7O5wdpSQ58S3FJzfRr36aqE7CYg3j+3Dz7/bvsb0OLJL0CSVTs5UHoAXxR4JHSC3SvOVSnihCYCcWRkkNPP6hRbBTO+XbASoTNYy1AqD7caGsvMtq1RDfB6xIPQxtS5Zoyth2eXb2dUvQnyNzeAzIo5GBItFznH2gK64Po9uQfJAE3ioq+o1W772vsjVczlEKu71AigrU32gf/vLSTWA4+5B1VUI4SrgG6X0LQX9PdXPpgQiZOtKa8lcpJ85xgxUg4t6ui96MEK9PFjpOWFHwIDAQAB"), 2);
            }
            // sendVerification enqueues the request and may show dialogs, so it is posted to the
            // main thread. An exception anywhere above skips this, and nothing is sent.
            deviceInfoActivity.runOnUiThread(deviceInfoActivity::sendVerification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
