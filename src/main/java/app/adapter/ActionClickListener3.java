/*
 * Handles clicks for several screens through one listener class, choosing its action from the type
 * code it was built with. onClick casts the stored target to the class that code expects and runs
 * one action on it. Cases 0 to 5 open a screen, forward a tagged row position to a listener, track
 * and open the country picker, or refresh. Any other code calls onAction(29) on the target as an
 * ActionListener. If the type and the target's class don't match, the ClassCastException happens
 * at click time, not at construction.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.home.CityFragment;
import app.home.InternationalCategoryFragment;
import listener.ActionListener;
import app.ui.ChipAdapter;
import adapter.PhotoSlotAdapter;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.UploadedPhoto;
import in.taldanex.app.utility.BaseActivity;

public final class ActionClickListener3 implements View.OnClickListener {

   /**
    * Fixed for the listener's life; it alone picks the switch branch, so it must match the class
    * of target.
    */
   public final int type;

   public final Object target;

   public ActionClickListener3(Object target,int type) {
      this.type = type;
      this.target = target;
   }

   public final void onClick(View view) {
      switch(type) {

         case 0:
            // Opens the photo screen with the adapter's whole URL list rather than only the
            // clicked image; ReviewImageAdapter2 builds this listener with type 0.
            ReviewImageAdapter2 adapter = (ReviewImageAdapter2)target;
            adapter.context.startActivity(new Intent(adapter.context, UploadedPhoto.class).putExtra("reviewImages", adapter.imageUrls));
            break;

         case 1:
           PhotoSlotAdapter adapter1 = (PhotoSlotAdapter)target;
           // The clicked view must carry an Integer tag set when it was bound; a missing tag makes
           // the unboxing throw NullPointerException.
           int position = (int) view.getTag();
           // The listener is cast to ProductDetailPage, so any other listener type throws here; a
           // null listener makes the click do nothing.
           if (adapter1.listener != null) {
              ((ProductDetailPage) adapter1.listener).onPhotoRemoved(8, position);
           }
            break;

         case 2:
            ((InternationalCategoryFragment)target).openCategoryListing("anniversary");
            break;

         case 3:
            CityFragment fragment = (CityFragment)target;
            // The worldwide tracking call runs before the country picker activity starts.
            fragment.mTracker.trackWorldWide(fragment.context);
            fragment.startActivity(new Intent(fragment.context, SelectCountry.class));
            break;

         case 4:
           ChipAdapter adapter2 = (ChipAdapter)target;
           int position1 = (int)view.getTag();
           // A null listener turns the click into a no-op; otherwise 21 and the tagged position
           // are passed on.
           if (adapter2.listener != null) {
              adapter2.listener.onItemClick(21, position1);
           }
            break;

         case 5:
            ((BaseActivity)target).refreshScreen();
            break;

         default:
            ((ActionListener)target).onAction(29);
            break;
      }
   }

}
