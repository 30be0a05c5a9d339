/*
 * Routes a tap on one of the birthday, flower and gift views of a BirthdayFlowerCakeScreen to the
 * matching listing, and records an analytics event for that tap. Each listener is bound to one
 * screen and one fixed index when it is built, and onClick uses that index to pick a branch. The
 * screen supplies the navigation methods as well as the analyticsTracker, context and pageName
 * that each event needs. The listener keeps no state beyond its two final fields, so one screen
 * can hold many listeners, one for each view.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;

/**
 * It holds no mutable state, so repeated taps on the same view run the same branch each time.
 */
public final class BirthdayCakeClickListener4 implements View.OnClickListener {
    /**
     * Whoever creates the listener chooses this value. Values 0 to 28 select their own case, and
     * every other value, negative ones included, runs the default branch that opens "1086".
     */
    public final int index;
    /**
     * Every branch acts on this screen. Each one reads analyticsTracker, context and pageName from
     * it after calling a navigation method, except cases 1, 16 and 27, which read them before.
     */
    public final BirthdayFlowerCakeScreen screen;

    public BirthdayCakeClickListener4(BirthdayFlowerCakeScreen birthdayFlowerCakeScreen, int i) {
        this.index = i;
        this.screen = birthdayFlowerCakeScreen;
    }

    @Override
    public final void onClick(View view) {

        // Each branch makes one navigation call and one analytics call, so one target is opened
        // per tap. The fifth trackEvent argument is a pipe-separated string with six fields; for
        // example, case 0 sends "product listing|best seller chocolates|na|banner click|3|featured
        // banner".
        switch (this.index) {

            case 0: {
                BirthdayFlowerCakeScreen screen1 = this.screen;
                // The listing is opened first and the event is logged second, so if
                // openProductListing throws, no event is recorded for this tap.
                screen1.openProductListing("1197");
                screen1.analyticsTracker.trackEvent(screen1.context, screen1.pageName, "Best Seller Chocolates", "product listing|best seller chocolates|na|banner click|3|featured banner");
            }
            return;

            case 1: {
                BirthdayFlowerCakeScreen screen = this.screen;
                // Case 1 logs the event before it opens "383", the reverse of most branches. The
                // event is therefore recorded even if the navigation call that follows fails.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cakes", "product listing|na|cakes|widget click|6|featured category");
                screen.openProductListing("383");
            }
            return;

            case 2: {
                BirthdayFlowerCakeScreen screen = this.screen;
                // Cases 14 and 19 also open listing "581". Only the label and the pipe string
                // differ between the three, and those are what separate these taps in analytics.
                screen.openProductListing("581");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Express Cakes", "product listing|express cakes|na|banner click|1|featured banner");
                return;
            }

            case 3: {
                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("583");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Express Combos", "product listing|express combos|na|banner click|4|featured banner");
                return;
            }

            case 4: {

                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("416");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Best Seller Flowers", "product listing|birthday best seller|na|banner click|3|featured banner");
            }
            return;

            case 5: {
                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("200");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Mixed Flowers", "product listing|na|mixed flowers|widget click|1|featured category");
            }
            return;

            case 6: {
                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("198");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Lilies", "product listing|na|lilies|widget click|4|featured category");
            }
            return;

            case 7: {
                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("164");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Premium Cakes", "product listing|premium cakes|na|banner click|1|featured banner");
            }
            return;

            case 8: {

                BirthdayFlowerCakeScreen screen = this.screen;

                // This is the only branch that calls openCategoryScreen. It passes
                // KidsCakeScreen.class, so the screen opened is chosen by that class and not by
                // openProductListing.
                screen.openCategoryScreen("222", KidsCakeScreen.class);
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Kids Cakes", "product listing|kids cakes|na|banner click|4|featured banner");
            }
            return;

            case 9: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("303");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Chocolates", "product listing|na|chocolates|widget click|1|featured category");
            }
            return;

            case 10: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("304");
                // Case 10 logs through trackClick with only the label "Red Velvet". Case 11 opens
                // the same listing "304" but sends a full trackEvent with a pipe string.
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "Red Velvet");
            }
            return;

            case 11: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("304");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Red Velvet Cakes", "product listing|red velvet cakes|na|banner click|1|featured banner");
            }
            return;

            case 12: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("720");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Anniversary Combos", "product listing|anniversary combos|na|banner click|4|featured banner");
            }
            return;

            case 13: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("305");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Black Forest Cakes", "product listing|na|black forest cakes|widget click|2|featured category");
            }
            return;

            case 14: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("581");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Express Cakes", "product listing|na|express cakes|widget click|5|featured category");
            }
            return;

            case 15: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("226");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Anniversary Flowers", "product listing|anniversary flowers|na|banner click|2|featured banner");
            }
            return;

            case 16: {

                BirthdayFlowerCakeScreen screen = this.screen;
                // The event is logged before navigating, as in cases 1 and 27.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "premium roses", "product listing|na|premium roses|widget click|4|featured category");
                screen.openProductListing("706");
            }
            return;

            case 17: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("200");
                // Case 5 opens the same listing "200" with the same label "Mixed Flowers" but a
                // different pipe string, so only that string tells the two taps apart.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Mixed Flowers", "product listing|mixed flowers|na|widget click|3|featured banner");
            }
            return;

            case 18: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("695");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Basket Arrangement", "product listing|basket arrangement|na|widget click|6|featured banner");
            }
            return;

            case 19: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("581");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Express Cakes", "product listing|express cakes|na|banner click|3|featured banner");
            }
            return;

            case 20: {
                BirthdayFlowerCakeScreen screen = this.screen;
                // Opens "116" as a category page (openCategory), not as a product listing.
                screen.openCategory("116");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Photo Cakes", "product listing|photo cakes|na|banner click|5|featured banner");
            }
            return;

            case 21: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("727");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Superhero Cakes", "product listing|superhero cakes|na|banner click|2|featured banner");
            }
            return;

            case 22: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("963");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Number Cakes", "product listing|number cakes|na|banner click|5|featured banner");
            }
            return;

            case 23: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("870");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Character Cakes", "product listing|character cakes|na|banner click|2|featured banner");
            }
            return;

            case 24: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("447");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "First Birthday Cakes", "product listing|first birthday cakes|na|banner click|4|featured banner");
            }
            return;

            case 25: {

                BirthdayFlowerCakeScreen screen = this.screen;

                screen.openProductListing("1838");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "oil painting", "product listing|na|oil painting|widget click|1|featured category");
            }
            return;

            case 26: {
                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("1835");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "pencil art", "product listing|na|pencil art|widget click|4|featured category");
            }
            return;

            case 27: {
                BirthdayFlowerCakeScreen screen = this.screen;
                // The event is logged before "594" is opened, as in cases 1 and 16.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cadbury chocolates", "product listing|na|cadbury chocolates|widget click|1|featured category");
                screen.openProductListing("594");
            }
            return;

            case 28: {
                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("455");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "personalized jewellery", "product listing|na|personalized jewellery|widget click|1|featured category");
            }
            return;

            // The default runs for index 29 and for any value outside 0 to 28. It has no return of
            // its own, so the method simply ends after this block.
            default: {
                BirthdayFlowerCakeScreen screen = this.screen;
                screen.openProductListing("1086");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "bangles", "product listing|na|bangles|widget click|4|featured category");
            }
        }
    }
}
