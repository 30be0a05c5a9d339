/*
 * Turns an index fixed at construction into one action on a KidsCakeScreen. Index 0 starts
 * CartScreen. Every other index passes a category id string to openCategory and then reports a
 * listing click through the screen's apiClient. The listener holds nothing but the screen and the
 * index, so one instance is made for each view, and its index must match the tile it is attached
 * to.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;

// Handles the click of one cart button or kids category tile, chosen by caseIndex.
public final class KidsCategoryClickListener implements View.OnClickListener {
    /**
     * Values 1 to 10 each pick one category and 0 picks the cart. Any other value, including a
     * negative one, reaches the default branch, which opens id 314.
     */
    public final int caseIndex;
    /**
     * Supplies the context, apiClient and categorySlug that the branches read, and the listener
     * keeps a strong reference to it for as long as the view holds the listener.
     */
    public final KidsCakeScreen screen;
    public KidsCategoryClickListener(KidsCakeScreen screen, int caseIndex) {
        this.caseIndex = caseIndex;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // The switch reads a final field, so a given instance performs the same action on every
        // click and ignores the clicked view v.
        switch (caseIndex) {
            case 0: {
                // The intent is built from the screen's stored context rather than v.getContext(),
                // and this branch logs nothing.
                Intent in = new Intent(screen.context, CartScreen.class);
                screen.startActivity(in);
                break;
            }
            case 1: {
                // Each category branch calls openCategory before logging, so categorySlug is read
                // after openCategory returns and reflects any change that call makes to it.
                screen.openCategory("1178");
                // The last argument is a six-field pipe-separated tag: "product listing", then two
                // name slots with one left as "na", the click kind, a position number (3 here) and
                // the section label.
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Hello Kitty Cake",
                        "product listing|na|hello kitty cake|widget click|3|kids girl category");
                break;
            }
            case 2: {
                screen.openCategory("1193");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Tier Cake",
                        "product listing|na|tier cake|widget click|6|kids girl category");
                break;
            }
            case 3: {
                // Unlike its neighbours, case 3 is tagged as a banner click in "category strip 1",
                // with the name in the second field and "na" in the third.
                screen.openCategory("881");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Baby Shower Cakes - Send Now",
                        "product listing|baby shower cake|na|banner click|1|category strip 1");
                break;
            }
            case 4: {
                screen.openCategory("1180");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Bike  Cakes",
                        "product listing|na|bike cakes|widget click|3|kids boy category");
                break;
            }
            case 5: {
                screen.openCategory("1190");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Boys Photo Cakes",
                        "product listing|na|boys photo cakes|widget click|5|kids boy category");
                break;
            }
            case 6: {
                screen.openCategory("963");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Numbers Cakes",
                        "product listing|na|numbers cakes|widget click|8|kids boy category");
                break;
            }
            case 7: {
                screen.openCategory("1182");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Super man Cakes",
                        "product listing|na|super man|widget click|2|superhero category");
                break;
            }
            case 8: {
                screen.openCategory("884");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Photo Cakes",
                        "product listing|na|photo cake|widget click|1|category cards");
                break;
            }
            case 9: {
                screen.openCategory("870");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Character Cakes",
                        "product listing|na|character cake|widget click|3|cartoon category");
                break;
            }
            case 10: {
                screen.openCategory("447");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "First Birthday Cakes",
                        "product listing|na|first birthday cake|widget click|3|category cards");
                break;
            }
            default: {
                // Reached for 11 and above and for negative indexes, so the cart is only ever
                // opened by index 0.
                screen.openCategory("314");
                screen.apiClient.logListingClick(screen,screen.categorySlug, "Cartoon Cakes",
                        "product listing|na|cartoon cake|widget click|6|category cards");
                break;
            }
            }
        }
}
