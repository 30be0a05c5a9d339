/*
 * Turns a click on one of the cake screen's banners or widgets into a navigation call on that
 * screen, followed by an analytics event. Each listener is built with the screen and a fixed
 * index, and onClick switches on that index. Every case first navigates, mostly through
 * openProductListing with an id string. Case 1 instead calls openCategoryScreen with
 * KidsCakeScreen, and case 5 calls openCategory. Every case then calls the screen's
 * analyticsTracker with the screen's context and pageName, a label and a pipe-separated
 * descriptor.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;

/**
 * Both fields are final and set only in the constructor, so the action a view triggers is fixed
 * once this listener is attached to it.
 */
public final class BirthdayFlowerCakeClickListener3 implements View.OnClickListener {
    /**
     * The screen supplies the navigation methods and the analyticsTracker, context and pageName
     * read by every case.
     */
    public final BirthdayFlowerCakeScreen screen;
    /**
     * Values 0 to 18 pick a case; any other value, negative ones included, takes the default
     * branch.
     */
    public final int index;

    public BirthdayFlowerCakeClickListener3(BirthdayFlowerCakeScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    // index selects which banner or widget of the screen was clicked
    @Override
    public final void onClick(View view) {
        BirthdayFlowerCakeScreen selectedTabProductId;
        // Each case ends in return, so no case falls through into the next. For example, index 3
        // opens listing "315", logs "minion cakes" and stops; index 19 or -1 reaches default,
        // opens listing "9" and logs "chocolates".
        switch (this.index) {
            case 0:
                selectedTabProductId = this.screen;
                // Navigation runs before tracking, so an exception from the navigation call stops
                // the method and the event is never logged.
                selectedTabProductId.openProductListing("116");
                // The descriptor has six pipe-separated fields. Banner clicks put the name in the
                // second field and "na" in the third, as here. Widget clicks reverse that, as in
                // case 2's "na|cartoon cakes|widget click". The fifth field is a number that
                // differs between cases.
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "photo cakes", "product listing|photo cake|na|banner click|1|featured banner");
                return;
            case 1:
                selectedTabProductId = this.screen;
                // Unlike the listing cases, this one passes a target screen class along with the
                // id, so the KidsCakeScreen import is needed only here.
                selectedTabProductId.openCategoryScreen("222", KidsCakeScreen.class);
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "kids cake", "product listing|kids cake|na|banner click|1|kids banner");
                return;
            case 2:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("314");
                // The label and the name inside the descriptor need not match word for word. Here
                // the label is "cartoon cake" and the descriptor says "cartoon cakes".
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "cartoon cake", "product listing|na|cartoon cakes|widget click|5|kids category");
                return;
            case 3:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("315");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "minion cakes", "product listing|na|minion cakes|widget click|2|kids category");
                return;
            case 4:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("458");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "Cakes & Chocolates", "product listing|na|cakes & chocolates|widget click|2|combo category");
                return;
            case 5:
                selectedTabProductId = this.screen;
                // This is the only case that uses openCategory rather than openProductListing or
                // openCategoryScreen.
                selectedTabProductId.openCategory("112");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "valentine's day gifts", "product listing|na|valentine's day gifts|widget click|1|category cards");
                return;
            case 6:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("956");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "Succulents Plants", "product listing|na|succulents plants|widget click|7|featured category");
                return;
            case 7:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("1194");
                // Case 7 is a banner click, so the name sits in the second descriptor field, the
                // same as cases 0, 1 and 10.
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "lucky bamboo plants", "product listing|lucky bamboo plants|na|banner click|2|featured banner");
                return;
            case 8:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("953");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "Indoor Plants", "product listing|na|indoor plants|widget click|1|featured category");
                return;
            case 9:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("954");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "AirPurifier Plants", "product listing|na|airPurifier Plants|widget click|4|featured category");
                return;
            case 10:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("643");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "photo frame", "product listing|photo frame|na|banner click|1|category banner");
                return;
            case 11:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("452");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "key chain", "product listing|na|key chain|widget click|2|featured category");
                return;
            case 12:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("1841");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "personalized combos", "product listing|na|personalized combos|widget click|5|featured category");
                return;
            case 13:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("711");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "clocks", "product listing|na|clocks|widget click|8|featured category");
                return;
            case 14:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("260");
                // Cases 14 to 16 all log the "by relations cards" section and differ only in id,
                // label and the fifth field.
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "Wife", "product listing|na|wife|widget click|1|by relations cards");
                return;
            case 15:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("251");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "boyfriend", "product listing|na|boyfriend|widget click|4|by relations cards");
                return;
            case 16:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("262");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "mother", "product listing|na|mother|widget click|7|by relations cards");
                return;
            case 17:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("431");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "mugs", "product listing|na|mugs|widget click|2|category cards");
                return;
            case 18:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("451");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "t-shirt", "product listing|na|t-shirt|widget click|5|category cards");
                return;
                 // The default also serves any index the view setup may pass beyond 18. It behaves
                 // as a twentieth widget case rather than as an error path.
                 default:
                selectedTabProductId = this.screen;
                selectedTabProductId.openProductListing("9");
                selectedTabProductId.analyticsTracker.trackEvent(selectedTabProductId.context, selectedTabProductId.pageName, "chocolates", "product listing|na|chocolates|widget click|8|category cards");
                return;
        }
    }
}
