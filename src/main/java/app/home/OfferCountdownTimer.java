/*
 * Drives the same-day delivery countdown on HomeFragment. Each tick writes the remaining time to
 * owner.timerText as HH:MM:SS, and when it finishes the same-day layout is hidden.
 */
package app.home;

import android.os.CountDownTimer;
import android.view.View;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class OfferCountdownTimer extends CountDownTimer {

    public final HomeFragment owner;

    public OfferCountdownTimer(HomeFragment homeFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = homeFragment;
    }

    @Override
    public void onFinish() {
        owner.sameDayDeliveryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NumberFormat f = new DecimalFormat("00");
        // Hours wrap at 24, so 3,725,000 ms shows "01:02:05" and 90,000,000 ms shows "01:00:00".
        long hour = millisUntilFinished / 3600000 % 24;
        long min = millisUntilFinished / 60000 % 60;
        long sec = millisUntilFinished / 1000 % 60;
        String localTime = f.format(hour) + ":" + f.format(min) + ":" + f.format(sec);
        owner.timerText.setText(localTime);
    }
}
