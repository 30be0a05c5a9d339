/*
 * Handles taps on another set of kids cake tiles on the same KidsCakeScreen. The fixed index
 * chooses a category id to open and, in all but one branch, a promotion event reported under the
 * screen's categorySlug. Indexes 0 to 10 have their own branch, and any other index, negatives
 * included, takes the default Barbie doll cake tile.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.KidsCakeScreen;

public final class KidsCakeCategoryClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction, so each listener always opens the same category.
     */
    public final int index;
    public final KidsCakeScreen screen;

    public KidsCakeCategoryClickListener(KidsCakeScreen kidscakescreen, int i)
    {
        index = i;
        // The screen must be non-null; every branch calls through it.
        screen = kidscakescreen;
    }

    public final void onClick(View view)
    {
        switch(index){
            // Written first but only reached when no case matches; it opens category "311".
            default:
                screen.openCategory("311");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Barbie Doll Cake", "product listing|na|barbie doll cake|widget click|2|kids girl category");
                return;

            case 0:
                // Index 0 is the only branch that opens a category without reporting any event.
                screen.openCategory("222");
                return;

            case 1:
                screen.openCategory("1189");
                // Navigation starts before the event is sent, in every tracked branch of this
                // switch.
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Girl Photo Cake", "product listing|na|girls photo cake|widget click|5|kids girl category");
                return;

            case 2:
                // Category "962" is the same one the banner listener's index 10 opens, reported
                // under a different label and path.
                screen.openCategory("962");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Alphabet Cake", "product listing|na|alphabet cake|widget click|8|kids girl category");
                return;

            case 3:
                screen.openCategory("732");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Car Cakes", "product listing|na|car cakes|widget click|2|kids boy category");
                return;

            case 4:
                screen.openCategory("727");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Superhero Cakes", "product listing|na|superhero cakes|widget click|4|kids boy category");
                return;

            case 5:
                screen.openCategory("314");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Cartoon Cakes", "product listing|na|cartoon cakes|widget click|7|kids boy category");
                return;

            case 6:
                screen.openCategory("316");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Spiderman Cakes", "product listing|na|spider-man|widget click|1|superhero category");
                return;

            case 7:
                screen.openCategory("702");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Bat man Cakes", "product listing|na|bat man|widget click|4|superhero category");
                return;

            case 8:
                screen.openCategory("952");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Moto Patlu", "product listing|na|moto patlu|widget click|2|cartoon category");
                return;

            case 9:
                // Category "1193" is shared with the banner listener's index 5, again with a
                // different label and path.
                screen.openCategory("1193");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Tier Cakes", "product listing|na|tier cake|widget click|2|category cards");
                return;

            case 10:
                screen.openCategory("963");
                screen.apiClient.trackPromotionClick(screen, screen.categorySlug, "Numbers Cakes", "product listing|na|numbers cake|widget click|5|category cards");
                return;
        }
    }
}
