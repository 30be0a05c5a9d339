/*
 * Handles taps on the birthday gift screen's tiles: the listener's fixed index picks a category id
 * to open and a promotion event that is sent right after the open call. The screen itself is
 * passed as the tracking context, and its pageType as the page name.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayGiftScreen;

public final class BirthdayGiftClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction; indexes 0 to 7 have their own branch.
     */
    public final int index;
    public final BirthdayGiftScreen screen;

    public BirthdayGiftClickListener(BirthdayGiftScreen birthdaygiftscreen, int i)
    {
        index = i;
        // Must be non-null; every branch reads its fields.
        screen = birthdaygiftscreen;
    }

    public final void onClick(View view)
    {
        // Each branch returns, so nothing runs after the switch.
        switch(index)
        {
        // Listed first but still only reached when no case matches, that is any index other than 0
        // to 7, including negatives; it opens the gift basket category "429".
        default:
            screen.openCategory("429");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "Gift Basket", "product listing|na|gift basket|widget click|6|category cards");
            return;

        case 0:
            screen.openCategory("706");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "Premium Flowers", "product listing|na|premium flowers|widget click|1|premium cards");
            return;

        case 1:
            screen.openCategory("196");
            // The second field of the path is "na" for tile widgets; index 4, a banner, puts its
            // label there instead.
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "carnations", "product listing|na|carnations|widget click|2|flower by type");
            return;

        case 2:
            screen.openCategory("199");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "orchids", "product listing|na|orchids|widget click|5|flower by type");
            return;

        case 3:
            screen.openCategory("198");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "lilies", "product listing|na|lilies|widget click|7|flower by type");
            return;

        case 4:
            screen.openCategory("722");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "Digital Gifts - Shop Now", "product listing|digital gifts|na|banner click|2|category strip");
            return;

        case 5:
            screen.openCategory("438");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "accessories", "product listing|na|accessories|widget click|3|more gifts");
            return;

        case 6:
            screen.openCategory("439");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "cushion", "product listing|na|cushion|widget click|6|more gifts");
            return;

        case 7:
            // Index 7 is the only branch that uses openProductListing.
            screen.openProductListing("432");
            screen.wishlistApi.trackPromotionClick(screen, screen.pageType, "Personalized", "product listing|na|personalized|widget click|3|category cards");
            return;
        }
    }
}
