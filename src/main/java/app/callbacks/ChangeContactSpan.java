/*
 * A clickable text span for the OTP screen. Tapping it closes the screen with RESULT_OK and passes
 * back goToScreen and actionType 42. Its text is drawn in a red colour resource with no underline.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.OtpScreen;

import java.util.Objects;

public class ChangeContactSpan extends ClickableSpan {
    public final OtpScreen screen;

    public ChangeContactSpan(OtpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View widget) {
        OtpScreen otpScreen = screen;
        int defaultValue = OtpScreen.defaultValue;
        Objects.requireNonNull(otpScreen);
        // LoginResultListener.onActivityResult checks for actionType 42 before showing the
        // password fields, so the number here and the one there must match.
        otpScreen.setResult(Activity.RESULT_OK, new Intent().putExtra("goToScreen", otpScreen.goToScreen).putExtra("actionType", 42));
        otpScreen.finish();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // Remove underline
        ds.setColor(ContextCompat.getColor(screen.context,R.color.red_placeholder_product_price)); // Set text color
    }
}
