/*
 * Handles taps by switching on a type code. Types 0 to 3 cast the target to a specific adapter,
 * read the row position from the tapped view's tag, and pass it to that adapter's callback. Any
 * other type opens the occasion dialog on an InternationalCategoryFragment with "birthday". Unlike
 * ActionClickListener, these types read the position at click time from the view tag, so the tag
 * must hold an Integer.
 */
package app.adapter;

import android.view.View;

import adapter.PhotoSlotAdapter;
import app.home.InternationalCategoryFragment;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import listener.ItemClickListener;

import java.util.Objects;

public final class TagClickListener implements View.OnClickListener{
    public final   int  type;
    public final Object target;
    public TagClickListener(Object target, int type) {
        this.type = type;
        this.target = target;

    }


    @Override
    public final void onClick(View v) {
        switch (type){
            default: {
                InternationalCategoryFragment fragment = (InternationalCategoryFragment) target;
                int defaultTab = InternationalCategoryFragment.DEFAULT_TAB;
                fragment.showOccasionDialog("birthday");

                return;
            }
            case 3: {
                PhotoSlotAdapter adapter = (PhotoSlotAdapter) target;
                Objects.requireNonNull(adapter);
                // The tag is unboxed to int, so a missing tag throws NullPointerException and a
                // non-Integer tag throws ClassCastException.
                int position = (int) v.getTag();
                PhotoSlotAdapter.PhotoSlotListener callback = adapter.listener;
                if (callback != null) {
                    ((ProductDetailPage) callback).onPhotoRemoved( 9,position);
                }

                return;
            }
            case 2: {
                ReminderListAdapter adapter = (ReminderListAdapter) target;
                Objects.requireNonNull(adapter);
                int position = (int) v.getTag();
                adapter.callback.onItemClick( 56,position);
                return;
            }
            case 1: {
                ProductListAdapter adapter = (ProductListAdapter) target;
                Objects.requireNonNull(adapter);
                int position = (int) v.getTag();
                ItemClickListener handler = adapter.handler;
                if (handler != null) {
                    handler.onItemClick(1, position);
                }
                return;
            }
            case 0: {
                CountryAdapter     adapter = (CountryAdapter) target;
                Objects.requireNonNull(adapter);
                int position = (int) v.getTag();
                ItemClickListener handler = adapter.handler;
                if (handler != null) {
                    // The first argument is the adapter's own position field, not a fixed code;
                    // the tapped row's position comes second.
                    handler.onItemClick(adapter.position, position);
                }
                return;
            }
        }
    }
}
