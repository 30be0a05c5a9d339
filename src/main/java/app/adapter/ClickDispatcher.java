/*
 * Shared click handler that branches on a numeric kind to run the action for the adapter or
 * fragment stored as target. Kinds 0 to 2 read the row position from the clicked view's Integer
 * tag, so those adapters must set that tag when binding. Kinds 3 and 4 open a listing from a
 * fragment. Any other kind treats target as an ActionListener and sends it action code 29.
 */
package app.adapter;

import android.view.View;

import app.home.CourierCountryFragment;
import app.home.InternationalCategoryFragment;
import listener.ActionListener;
import app.listener.ZoomImageListener;
import in.taldanex.app.activity.productModule.ZoomImage;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the real type of target, since each case casts
     * it without checking.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CitySearchAdapter adapter = (CitySearchAdapter) target;
                Objects.requireNonNull(adapter);
                int position = (Integer) v.getTag();
                if (adapter.listener != null) {
                    // City taps are reported with the fixed code 2 and the tapped position.
                    adapter.listener.onItemClick(2, position);
                }
                break;
            case 1:
                ReminderListAdapter adapter2 = (ReminderListAdapter) target;
                Objects.requireNonNull(adapter2);
                int position2 = (Integer) v.getTag();
                // Reminder taps are reported with code 55 and the row position.
                adapter2.callback.onItemClick(55, position2);
                break;
            case 2:
                ZoomImageAdapter zoomAdapter = (ZoomImageAdapter) target;
                Objects.requireNonNull(zoomAdapter);
                int pos = (Integer) v.getTag();
                ZoomImageListener zoomImageListener = zoomAdapter.listener;
                if (zoomImageListener != null) {
                    // Show the tapped thumbnail's image and move the selection to it
                    ZoomImage activity = (ZoomImage) zoomImageListener;
                    activity.imagePager.setCurrentItem(pos);
                    // Order matters here: the old selection at initialPosition is cleared before
                    // the new one is set. Tapping the already-selected thumbnail, where pos equals
                    // initialPosition, therefore leaves it selected. Storing pos afterwards makes
                    // it the entry cleared on the next tap.
                    activity.imageItems.get(activity.initialPosition).selected = false;
                    activity.imageItems.get(pos).selected = true;
                    activity.initialPosition = pos;
                    // A full refresh redraws both the old and the new thumbnail with their changed
                    // flags.
                    activity.thumbnailAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                InternationalCategoryFragment fragment = (InternationalCategoryFragment) target;
                int i = InternationalCategoryFragment.DEFAULT_TAB;
                // Always opens the listing with the fixed label "Same Day".
                fragment.openCategoryListing("Same Day");
                break;
            case 4:
                CourierCountryFragment fragment2 = (CourierCountryFragment) target;
                int i2 = CourierCountryFragment.DEFAULT_INDEX;
                fragment2.openProductListing();
                break;
            // Any kind other than 0 to 4, including negative values, ends up here.
            default:
                ((ActionListener) target).onAction(29);
                break;
        }
    }
}
