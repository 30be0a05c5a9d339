/*
 * Turns a tap on one of the birthday cake screen's widgets into an action chosen by a fixed index.
 * Index 0 opens the cart, and index 1 opens a sort and filter sheet when the device is online. The
 * other indexes navigate through the screen's own openCategory, openProductListing or
 * openCategoryScreen helpers and log the tap through screen.analyticsTracker. The listener keeps
 * no state of its own: context, pageName, the price range and sortFilterSheet all live on the
 * screen passed in.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import app.navigation.AppDialogs;

/**
 * The clicked View is never read, so each widget needs its own listener instance, and the branch
 * depends only on the index given at construction.
 */
public final class BirthdayCakeClickListener3 implements View.OnClickListener {

    public final BirthdayFlowerCakeScreen screen;
    /**
     * Indexes 0 to 28 have their own branches; any other value, negative ones included, takes the
     * default branch.
     */
    public final int clickIndex;

    public BirthdayCakeClickListener3(BirthdayFlowerCakeScreen screen, int clickIndex) {
        this.clickIndex = clickIndex;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Every branch ends in return, so exactly one action runs per tap and no case falls
        // through into the next.
        switch (clickIndex) {
            case 0:
                // Only this branch and the next one send no analytics event.
                screen.startActivity(new Intent(screen.context, CartScreen.class));
                return;
            case 1:
                // When the network check fails, only a toast is shown and sortFilterSheet keeps
                // whatever it held before. Otherwise the sheet is built from the screen's current
                // minPrice, maxPrice, sortOrder and country flag, and the returned object replaces
                // sortFilterSheet.
                if (!screen.isNetworkAvailable())
                    screen.showToast(screen.getString(R.string.noInternet));
                else
                    screen.sortFilterSheet = AppDialogs.showSortFilterSheet(screen.context, 54, screen.isIndiaCountry, screen.minPrice, screen.maxPrice, screen.sortOrder, screen);
                return;
            case 2:
                screen.openCategoryScreen("", FlowerGenericPage.class);
                // The last argument of trackEvent is a pipe-separated label of six fields; here
                // the fifth field is 3 and the sixth names the section, category cards.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "flowers", "product listing|na|flowers|widget click|3|category cards");
                return;
            case 3:
                // Both this case and case 2 use openCategoryScreen, which takes the target screen
                // class explicitly: case 2 passes an empty id with FlowerGenericPage, and this
                // case passes id 166 with AnniversaryScreen.
                screen.openCategoryScreen("166", AnniversaryScreen.class);
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "anniversary gifts", "product listing|na|anniversary gifts|widget click|6|category cards");
                return;
            case 4:
                // From here on most branches open a listing by id string and then send the event;
                // cases 5, 16 and 27 send the event first.
                screen.openCategory("99");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Cakes & Flowers", "product listing|cake & flowers|na|banner click|1|featured banner");
                return;
            case 5:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "photo cake", "product listing|na|photo cake|widget click|5|featured category");
                screen.openCategory("1913");
                return;
            case 6:
                screen.openCategory("458");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Cakes & Chocolate", "product listing|na|cakes & chocolate|widget click|2|featured category");
                return;
            case 7:
                screen.openCategory("338");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Room Full Of Teddy", "product listing|na|room full of teddy|widget click|5|featured category");
                return;
            case 8:
                screen.openCategory("878");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Anniversary Photo Cakes", "product listing|anniversary photo cakes|na|banner click|2|featured banner");
                return;
            case 9:
                screen.openCategory("884");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Kids Photo Cakes", "product listing |kids photo cakes|na|banner click|4|featured banner");
                return;
            case 10:
                screen.openCategory("1190");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "boys photo cakes", "product listing|na|boys photo cakes|widget click|3|featured category");
                return;
            case 11:
                screen.openCategory("879");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Heart Shape Photo Cakes", "product listing|na|heart shape|widget click|6|featured category");
                return;
            case 12:
                // Uses openProductListing rather than openCategory, as do cases 18, 20 and 26.
                screen.openProductListing("260");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Gifts For Wife", "product listing|na|for wife|banner click|3|featured banner");
                return;
            case 13:
                screen.openCategory("261");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Gifts For Sister", "product listing|na|for sister|banner click|5|featured banner");
                return;
            case 14:
                screen.openCategory("426");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Home Decors", "product listing|home decors|na|widget click|2|featured category");
                return;
            case 15:
                screen.openCategory("66");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Chocolate Bouquets", "product listing|chocolate bouquets|na|widget click|6|featured category");
                return;
            case 16:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "handpicked roses", "product listing|na|handpicked roses|widget click|2|featured category");
                screen.openCategory("384");
                return;
            case 17:
                screen.openCategory("455");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Jewellery", "product listing|na|jewellery|banner click|4|featured banner");
                return;
            case 18:
                screen.openProductListing("457");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Plants", "product listing|plants|na|widget click|1|featured category");
                return;
            case 19:
                screen.openCategory("453");
                // Cases 19 and 20 log through trackClick with only a display label, not through
                // trackEvent with a pipe-separated label; case 28 opens the same id 453 but logs a
                // full trackEvent.
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "Electric Diffusers");
                return;
            case 20:
                screen.openProductListing("9");
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "Chocolate");
                return;
            case 21:
                screen.openCategory("249");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Gifts For Male Friend", "product listing|na|For Male Friend|banner click|3|featured banner");
                return;
            case 22:
                screen.openCategory("256");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Gifts For Son", "product listing|na|for son|banner click|6|featured banner");
                return;
            case 23:
                screen.openCategory("586");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Smoking Fountains", "product listing|smoking fountains|na|widget click|3|featured category");
                return;
            case 24:
                // Case 24 repeats case 15 exactly, with the same id 66 and the same event label,
                // so the two indexes look alike in the analytics data.
                screen.openCategory("66");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Chocolate Bouquets", "product listing|chocolate bouquets|na|widget click|6|featured category");
                return;
            case 25:
                screen.openCategory("439");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Cushions ", "product listing|cushions|na|banner click|2|featured banner");
                return;
            case 26:
                screen.openProductListing("9");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Chocolates ", "product listing|chocolates|na|banner click|5|featured banner");
                return;
            case 27:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "premium roses", "product listing|na|premium roses|widget click|5|featured category");
                screen.openCategory("706");
                return;
            case 28:
                screen.openCategory("453");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Electric Diffusers", "product listing|na|electric diffusers|widget click|4|featured category");
                return;
            default:
                // The default branch also opens id 66, as cases 15 and 24 do, but logs it as a
                // featured banner at position 1 rather than a featured category at position 6; for
                // example, an index of 29 or -1 ends up here.
                screen.openCategory("66");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "Chocolate Bouquets", "product listing|chocolate bouquets|na|banner click|1|featured banner");
                return;
        }
    }
}
