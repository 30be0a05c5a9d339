package app.home;

import android.view.View;

// Click handler shared by several views; the index picks the action.
public final class ShopClickListener implements View.OnClickListener {

   /**
    * build picks the action. 0–3 and 5 delegate, and 4, 6 and 7 open a fixed category. Every other
    * value calls handleBannerClick rather than opening a listing.
    */
   public final int build;

   public final CountryHomeFragment owner;

   public ShopClickListener(CountryHomeFragment v,int i){
      this.build=i;
      this.owner=v;
   }

   @Override
   public final void onClick(View it) {
      switch (build) {
         case 0:
            owner.handleCollectionClick();
            return;

         case 1:
            owner.handleWidgetClick();
            return;

         case 2:
            owner.handleShortcutClick();
            return;

         case 3:
            owner.handleOfferClick();
            return;

         case 4:
            // The category is set on the owner first, because openCategoryListing takes no id
            // argument.
            owner.categoryId = "479";
            owner.logAnalyticsEvent("flowers", "home|flowers|na|banner click|2|flower cards");
            owner.openCategoryListing();
            return;

         case 5:
            owner.handleTileClick();
            return;

         case 6:
            owner.categoryId = "1326";
            owner.logAnalyticsEvent("gift basket", "home|na|gift basket|widget click|4|featured category");
            owner.openCategoryListing();
            return;

         case 7:
            owner.categoryId = "1080";
            owner.logAnalyticsEvent("plant gifts - shop now", "home|plant gifts|na|banner click|1|premium strip");
            owner.openCategoryListing();
            return;

         default:
            owner.handleBannerClick();
            return;
      }
   }
}
