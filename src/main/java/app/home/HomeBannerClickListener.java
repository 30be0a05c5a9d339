package app.home;

import android.view.View;

// Click handler shared by several views; the index picks the action.
public final class HomeBannerClickListener implements View.OnClickListener {

      /**
       * build picks the action. Indexes 0 and 5 both call handleCardClick, and 1 and 3 both call
       * handleStripClick. Any value outside 0–6 opens best-seller cakes (1401).
       */
      public final int build;
      public final CountryHomeFragment owner;


   public HomeBannerClickListener(CountryHomeFragment v,int i){
      this.build=i;
      this.owner=v;
   }

   @Override
   public final void onClick(View it) {
      switch (build) {
         case 0:
            owner.handleCardClick();
            return;
         case 1:
            owner.handleStripClick();
            return;
         case 2:
            owner.handleTileClick();
            return;
         case 3:
            owner.handleStripClick();
            return;
         case 4:
            owner.handleWidgetClick();
            return;
         case 5:
            owner.handleCardClick();
            return;
         case 6:
            // The category is handed over through the owner's field, so it is set before
            // openCategoryListing runs.
            owner.categoryId = "1079";
            owner.logAnalyticsEvent("gift hamper", "home|na|gift hamper|widget click|5|featured category");
            owner.openCategoryListing();
            return;
         default:
            owner.categoryId = "1401";
            owner.logAnalyticsEvent("best seller cakes -  shop now ", "home|best seller cakes|na|banner click|1|cake cards");
            owner.openCategoryListing();
      }
   }
}
