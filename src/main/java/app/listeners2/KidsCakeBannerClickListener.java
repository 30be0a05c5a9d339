/*
 * Handles taps on the kids cake screen's search header and its cake banners and tiles. The fixed
 * index picks a category id and the analytics event to send, both through the shared
 * KidsCakeScreen. Indexes 0 to 10 have their own branch; any other index falls to the default
 * first-birthday tile.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.KidsCakeScreen;

public final class KidsCakeBannerClickListener implements android.view.View.OnClickListener {

    /**
     * Set once by the creator; selects the branch in onClick.
     */
    public final int index;
    public final KidsCakeScreen screen;

    public KidsCakeBannerClickListener(KidsCakeScreen kidscakescreen, int i)
    {
        index = i;
        screen = kidscakescreen;
    }

    public final void onClick(View view)
    {
// Every branch returns, so exactly one action runs per tap.
switch(index)
        {
        // Reached for indexes outside 0 to 10; it opens the same category "447" as index 3 but
        // reports it under the girl section with a singular label.
        default:
            screen.openCategory("447");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "First Birthday Cake", "product listing|na|ist birthday cake|widget click|1|kids girl category");
            return;

        case 0:
            // Header clicks pass screen.context and four "NA" placeholders, while the promotion
            // branches pass the screen object itself as context.
            screen.apiClient.trackHeaderClick(screen.context, "NA", "NA", "NA", "NA");
            screen.openSearch();
            return;

        case 1:
            // Each promotion branch opens its category before reporting, and the reported page
            // name is the screen's categorySlug.
            screen.openCategory("313");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Girl Designer Cake", "product listing|na|girl designer cake|widget click|4|kids girl category");
            return;

        case 2:
            screen.openCategory("1184");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Unicorn Cake", "product listing|na|unicorn cake|widget click|7|kids girl category");
            return;

        case 3:
            screen.openCategory("447");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "First Birthday Cakes", "product listing|na|ist birthday cakes|widget click|1|kids boy category");
            return;

        case 4:
            screen.openCategory("222");
            // Banner branches put the label in the second path field and "na" in the third; tile
            // branches do the reverse.
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Cake For Kids - Send Now", "product listing|cake for kids|na|banner click|1|category banner");
            return;

        case 5:
            screen.openCategory("1193");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Tier Cakes", "product listing|na|tier cakes|widget click|6|kids boy category");
            return;

        case 6:
            screen.openCategory("736");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "PUBG Cakes - Send Now", "product listing|pubg cakes|na|banner click|1|category strip 2");
            return;

        case 7:
            screen.openCategory("1181");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Iron man Cakes", "product listing|na|iron man|widget click|3|superhero category");
            return;

        case 8:
            screen.openCategory("315");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Minions Cakes", "product listing|na|minion cake|widget click|1|cartoon category");
            return;

        case 9:
            screen.openCategory("317");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Mickey Mouse Cake", "product listing|na|mickey mouse cake|widget click|4|cartoon category");
            return;

        case 10:
            screen.openCategory("962");
            screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Alphabets Cakes", "product listing|na|alphabets cake|widget click|4|category cards");
            return;
        }
    }
}
