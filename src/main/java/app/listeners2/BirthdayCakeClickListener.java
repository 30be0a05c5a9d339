/*
 * Turns a click on one of the birthday screen's banners or category widgets into navigation plus
 * an analytics event. The integer fixed at construction picks a switch branch. Each branch passes
 * an id string to openProductListing, openCategory or openCategoryScreen on the screen. It also
 * records a label through the screen's analyticsTracker, using the screen's context and pageName.
 * Each instance is bound to one id, so distinct items need distinct instances.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;

public final class BirthdayCakeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own case, and every other value,
     * negatives included, takes the default.
     */
    public final int actionId;
    /**
     * Receives every navigation and analytics call; onClick reads it through a local alias.
     */
    public final BirthdayFlowerCakeScreen screen;

    /**
     * The screen comes first and the action id second, the reverse of the field order.
     */
    public BirthdayCakeClickListener(BirthdayFlowerCakeScreen birthdayFlowerCakeScreen, int i) {
        this.actionId = i;
        this.screen = birthdayFlowerCakeScreen;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is never read, so the listener behaves the same whichever view it is
        // set on.
        BirthdayFlowerCakeScreen birthdayFlowerCakeScreen = this.screen;
        switch (this.actionId) {
            case 0:
                birthdayFlowerCakeScreen.openProductListing("460");
                // The last argument of logClickEvent has six pipe-separated fields;
                // featured-banner strings put the item name in the second field with na in the
                // third, while featured-category strings swap them.
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Flowers & Chocolates", "product listing|flowers & chocolates|na|banner click|4|featured banner");
                return;
            case 1:
                birthdayFlowerCakeScreen.openProductListing("594");
                // logCategoryClick takes only the label, with no pipe-separated detail string;
                // case 10 does the same.
                birthdayFlowerCakeScreen.analyticsTracker.logCategoryClick(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Cadbury Chocolates");
                return;
            case 2:
                birthdayFlowerCakeScreen.openProductListing("1054");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Express Gifts", "product listing|express gifts|na|banner click|2|featured banner");
                return;
            case 3:
                birthdayFlowerCakeScreen.openProductListing("133");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Exotic Flowers", "product listing|exotic flowers|na|banner click|1|featured banner");
                return;
            case 4:
                birthdayFlowerCakeScreen.openProductListing("582");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Express Flowers", "product listing|express delivery|na|banner click|4|featured banner");
                return;
            case 5:
                birthdayFlowerCakeScreen.openProductListing("195");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Roses", "product listing|na|roses|widget click|2|featured category");
                return;
            case 6:
                birthdayFlowerCakeScreen.openProductListing("196");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Carnations", "product listing|na|carnations|widget click|5|featured category");
                return;
            case 7:
                birthdayFlowerCakeScreen.openProductListing("462");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Cake Combos", "product listing|cake combos|na|banner click|2|featured banner");
                return;
            case 8:
                // This case logs before navigating, as cases 12 and 23 also do, while the rest
                // navigate first; if the navigation call throws, only these three have already
                // recorded the click.
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "proposal flowers", "product listing|na|proposal flowers|widget click|2|featured category");
                birthdayFlowerCakeScreen.openProductListing("410");
                return;
            case 9:
                // Cases 9 and 13 open the same listing id and differ only in the logged label and
                // in the position field, 2 against 3.
                birthdayFlowerCakeScreen.openProductListing("307");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Butterscotch", "product listing|na|butterscotch|widget click|2|featured category");
                return;
            case 10:
                // Cases 10, 14, 18 and 23 use openCategory rather than openProductListing.
                birthdayFlowerCakeScreen.openCategory("116");
                birthdayFlowerCakeScreen.analyticsTracker.logCategoryClick(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Photo Cakes");
                return;
            case 11:
                birthdayFlowerCakeScreen.openProductListing("131");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Heart Shape Cakes", "product listing|heart shape cakes|na|banner click|2|featured banner");
                return;
            case 12:
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "combos", "product listing|na|combos|widget click|3|featured category");
                birthdayFlowerCakeScreen.openProductListing("697");
                return;
            case 13:
                birthdayFlowerCakeScreen.openProductListing("307");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "butterscotch cakes", "product listing|na|butterscotch cakes|widget click|3|featured category");
                return;
            case 14:
                // Opens through openCategory like case 10, but logs with logClickEvent and a full
                // detail string instead of logCategoryClick.
                birthdayFlowerCakeScreen.openCategory("226");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Flowers", "product listing|na|flowers|widget click|6|featured category");
                return;
            case 15:
                birthdayFlowerCakeScreen.openProductListing("416");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Best Seller Flowers", "product listing|best seller flowers|na|banner click|3|featured banner");
                return;
            case 16:
                birthdayFlowerCakeScreen.openProductListing("720");
                // Its detail string says widget click yet ends in featured banner, and the name
                // sits in the second field as in the banner format.
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Combos", "product listing|combos|na|widget click|1|featured banner");
                return;
            case 17:
                // Same listing id as case 6; the two differ in analytics only by their detail
                // strings, which put the name in different fields and use positions 5 and 4.
                birthdayFlowerCakeScreen.openProductListing("196");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Carnations", "product listing|carnations|na|widget click|4|featured banner");
                return;
            case 18:
                birthdayFlowerCakeScreen.openCategory("218");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Birthday Cakes", "product listing|birthday cakes|na|banner click|1|featured banner");
                return;
            case 19:
                birthdayFlowerCakeScreen.openProductListing("303");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Chocolate Cakes", "product listing|chocolate cakes|na|banner click|4|featured banner");
                return;
            case 20:
                // The only branch that names a target class, passing KidsCakeScreen to
                // openCategoryScreen together with the category id.
                birthdayFlowerCakeScreen.openCategoryScreen("222", KidsCakeScreen.class);
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Kids Cakes", "product listing|kids cakes|na|banner click|6|featured banner");
                return;
            case 21:
                birthdayFlowerCakeScreen.openProductListing("962");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Alphabet Cakes", "product listing|alphabet cakes|na|banner click|3|featured banner");
                return;
            case 22:
                birthdayFlowerCakeScreen.openProductListing("388");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Tier Cakes", "product listing|tier cakes|na|banner click|6|featured banner");
                return;
            case 23:
                // Logs first, then opens through openCategory.
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "chocolates", "product listing|na|chocolates|widget click|6|featured category");
                birthdayFlowerCakeScreen.openCategory("654");
                return;
            case 24:
                birthdayFlowerCakeScreen.openProductListing("445");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "Fondant Cakes", "product listing|fondant cakes|na|banner click|5|featured banner");
                return;
            case 25:
                // Cases 25 to 28 and the default all log featured-category strings in the
                // widget-click format.
                birthdayFlowerCakeScreen.openProductListing("1837");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "caricature art", "product listing|na|caricature art|widget click|2|featured category");
                return;
            case 26:
                birthdayFlowerCakeScreen.openProductListing("1836");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "colored pencil art", "product listing|na|colored pencil art|widget click|5|featured category");
                return;
            case 27:
                birthdayFlowerCakeScreen.openProductListing("1082");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "earrings", "product listing|na|earrings|widget click|2|featured category");
                return;
            case 28:
                birthdayFlowerCakeScreen.openProductListing("1084");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "rings", "product listing|na|rings|widget click|2|featured category");
                return;
            // Catches every id not matched above, so an unexpected id still opens a listing
            // instead of doing nothing.
            default:
                birthdayFlowerCakeScreen.openProductListing("1087");
                birthdayFlowerCakeScreen.analyticsTracker.logClickEvent(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "jhumki", "product listing|na|jhumki|widget click|5|featured category");
                return;
        }
    }
}
