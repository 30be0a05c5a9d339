package app.home;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;

/**
 * Counts down to the same-day delivery cut-off on the home page: the time left is shown as
 * HH:MM:SS in the fragment's timerText, and the same-day layout is hidden when it runs out.
 */
public class SameDayCountdownTimer extends CountDownTimer {
    public final HomeFragment fragment;

    public SameDayCountdownTimer(HomeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        fragment.timerText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        fragment.sameDayDeliveryLayout.setVisibility(View.GONE);
    }
}
