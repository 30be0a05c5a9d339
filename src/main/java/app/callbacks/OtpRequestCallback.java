/*
 * Retrofit callback for a request that sends an OTP from ForgetPasswordOtp. On success it stores
 * the new requestUuid and identifierType, swaps the resend link for the countdown message and
 * starts the countdown. A rejected request shows a toast.
 */
package app.callbacks;

import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;

import org.json.JSONObject;

public class OtpRequestCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final ForgetPasswordOtp otp;

    public OtpRequestCallback(ForgetPasswordOtp otp) {
        this.otp = otp;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Loading is hidden first, so it goes away even if parsing below throws.
            otp.hideLoading();
            // Non-200 codes do nothing beyond hiding the loading view.
            if ((response.code()) == 200) {
                JSONObject json = new JSONObject(response.body().toString());

                JSONObject result = json.getJSONObject("result");
                if (result.getBoolean("success")) {
                    otp.showToast(otp.getResources().getString(R.string.otp_sent_successfully_text));
                    otp.requestUuid = result.getString("requestUuid");
                    otp.identifierType = result.getString("identifierType");
                    otp.resendOtpView.setVisibility(View.GONE);
                    otp.resendMessageView.setVisibility(View.VISIBLE);

                    // Update resend timeout based on the server's response if 'leftTime' is available
                    if (result.has("leftTime")) {
                        // leftTime is in seconds and is converted to milliseconds; for example,
                        // "30" gives 30000. Without it, the previous resendTimeoutMillis is kept.
                        // A non-numeric value throws NumberFormatException, which is caught below,
                        // and the countdown is then not started.
                        otp.resendTimeoutMillis = (Integer.parseInt(result.getString("leftTime"))) * 1000;
                    }

                    otp.startResendCountdown();
                } else {
                    if (result.has("message")) {
                        String failureMessage = result.getString("message");
                        otp.showToast(failureMessage);
                    } else {
                        otp.showToast(otp.getResources().getString(R.string.request_failed_text));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        otp.hideLoading();
        otp.showToast(otp.getResources().getString(R.string.request_failed_text));
    }
}
