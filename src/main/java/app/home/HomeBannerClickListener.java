package app.home;

import android.view.View;

// Click handler shared by several views; the index picks the action.
public final class HomeBannerClickListener implements View.OnClickListener {

      /**
       * selector picks the action. Indexes 0 and 5 both call openFlowers, and 1 and 3 both call
       * openSendLove. Any value outside 0–6 opens best-seller cakes (1401).
       */
      public final int selector;
      public final CountryHomeFragment owner;


   public HomeBannerClickListener(CountryHomeFragment owner,int selector){
      this.selector=selector;
      this.owner=owner;
   }

   @Override
   public final void onClick(View it) {
      switch (selector) {
         case 0:
            owner.openFlowers();
            return;
         case 1:
            owner.openSendLove();
            return;
         case 2:
            owner.openPersonalisedGifts();
            return;
         case 3:
            owner.openSendLove();
            return;
         case 4:
            owner.openBirthdayFlowers();
            return;
         case 5:
            owner.openFlowers();
            return;
         case 6:
            // The category is handed over through the owner's field, so it is set before
            // openCategoryListing runs.
            owner.categoryId = "1079";
            owner.trackCtaClick("gift hamper", "home|na|gift hamper|widget click|5|featured category");
            owner.openProductListing();
            return;
         default:
            owner.categoryId = "1401";
            owner.trackCtaClick("best seller cakes -  shop now ", "home|best seller cakes|na|banner click|1|cake cards");
            owner.openProductListing();
      }
   }
}
