package app.home;

import android.view.View;

// Click handler shared by several views; the index picks the action.
public final class ShopClickListener implements View.OnClickListener {

   /**
    * selector picks the action. 0–3 and 5 delegate, and 4, 6 and 7 open a fixed category. Every other
    * value calls openBirthdayCakes rather than opening a listing.
    */
   public final int selector;

   public final CountryHomeFragment owner;

   public ShopClickListener(CountryHomeFragment owner,int selector){
      this.selector=selector;
      this.owner=owner;
   }

   @Override
   public final void onClick(View it) {
      switch (selector) {
         case 0:
            owner.openCakes();
            return;

         case 1:
            owner.openBirthdayFlowers();
            return;

         case 2:
            owner.openAnniversaryFlowers();
            return;

         case 3:
            owner.openAnniversaryCakes();
            return;

         case 4:
            // The category is set on the owner first, because openCategoryListing takes no id
            // argument.
            owner.categoryId = "479";
            owner.trackCtaClick("flowers", "home|flowers|na|banner click|2|flower cards");
            owner.openProductListing();
            return;

         case 5:
            owner.openPersonalisedGifts();
            return;

         case 6:
            owner.categoryId = "1326";
            owner.trackCtaClick("gift basket", "home|na|gift basket|widget click|4|featured category");
            owner.openProductListing();
            return;

         case 7:
            owner.categoryId = "1080";
            owner.trackCtaClick("plant gifts - shop now", "home|plant gifts|na|banner click|1|premium strip");
            owner.openProductListing();
            return;

         default:
            owner.openBirthdayCakes();
            return;
      }
   }
}
