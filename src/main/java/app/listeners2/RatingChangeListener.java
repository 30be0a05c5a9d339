package app.listeners2;

import android.widget.RatingBar;

import in.taldanex.app.activity.productModule.AddReviewsScreen;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final AddReviewsScreen screen;

    public RatingChangeListener(AddReviewsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Stores every change, whether made by the user or set in code.
        screen.rating = rating;
    }
}
