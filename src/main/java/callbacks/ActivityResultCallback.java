package callbacks;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import in.taldanex.app.activity.productModule.BirthdayGiftScreen;

/**
 * The birthday gift grid's scroll: reaching the bottom while scrolling down loads the next page,
 * as long as the last page was full (its load-more row is shown).
 */
public final class ActivityResultCallback implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final BirthdayGiftScreen screen;

    public ActivityResultCallback(BirthdayGiftScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = view.getChildAt(view.getChildCount() - 1);
        if (content != null && scrollY >= content.getMeasuredHeight() - view.getMeasuredHeight() && scrollY > oldScrollY
                && !screen.isLastPage && screen.loadMoreLayout.getVisibility() == View.VISIBLE) {
            screen.loadProducts(screen.loadMoreCount);
        }
    }
}
