/*
 * Maps a selector, fixed when the listener is built, to one navigation action on
 * CountryHomeFragment. Fixed-category cases set owner.categoryId, log a CTA event with
 * trackCtaClick and then call openProductListing, which takes no argument. The other cases call a
 * dedicated open method on the owner.
 */
package app.home;

import android.view.View;

// Click handler shared by several views; the index picks the action.
public final class CategoryClickListener2 implements View.OnClickListener {

   /**
    * selector picks the action. 0–2 and 4 delegate to owner handlers, and 3, 5 and 6 open a fixed
    * category. Any other value, including negatives, opens all cakes (483).
    */
   public final int selector;
    public final CountryHomeFragment owner;


    public CategoryClickListener2(CountryHomeFragment owner,int selector) {
        this.selector=selector;
        this.owner=owner;
    }

    @Override
   public final void onClick(android.view.View view) {
       // Each case returns at once, so exactly one action runs per click.
       switch (selector) {
           case 0:
               owner.openBirthdayCakes();
               return;
           case 1:
               owner.openAnniversaryCakes();
               return;

               case 2:
               owner.openCakes();
               return;

               case 3:
               // categoryId is shared state on the owner. Each fixed-category case overwrites it
               // before openProductListing runs, and it keeps the last clicked id until another
               // click changes it.
               owner.categoryId = "1402";
               owner.trackCtaClick("best seller flowers - shop now", "home|best seller flowers|na|banner click|1|flower cards");
               owner.openProductListing();
               return;

               case 4:
               owner.openAnniversaryFlowers();
               return;

               case 5:
               owner.categoryId = "485";
               owner.trackCtaClick("combos", "home|na|combos|widget click|3|featured category");
               owner.openProductListing();
               return;

               case 6:
               owner.categoryId = "1075";
               owner.trackCtaClick("chocolates", "home|na|chocolates|widget click|6|featured category");
               owner.openProductListing();
               return;

               // Example: a listener built with selector 7 or -1 comes here and logs the all-cakes
               // banner event before opening the listing.
               default:
               owner.categoryId = "483";
               owner.trackCtaClick("all cakes", "home|all cakes|na|banner click|2|cake cards");
               owner.openProductListing();
               return;
       }
   }
}
