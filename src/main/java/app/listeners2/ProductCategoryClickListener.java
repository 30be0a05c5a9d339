/*
 * Turns an index fixed at construction into one navigation call on a BirthdayFlowerCakeScreen plus
 * one event through its analyticsTracker. Indexes 0 to 28 each pair a category id string with a
 * label, and most of them also pass a six-field pipe-separated tag. Any other index falls to the
 * default, which opens 1085. Several ids recur under different indexes, so the index, not the id,
 * decides which label and tag are logged. The listener keeps only the screen and the index, so
 * each tile gets its own instance.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;

// Handles the click of one banner or category tile, chosen by caseIndex.
public final class ProductCategoryClickListener implements View.OnClickListener {
    /**
     * Meaningful values are 0 to 28; 29 and above, and negatives, all take the default branch.
     */
    public final int caseIndex;
    /**
     * Provides the context, pageName and analyticsTracker used by every branch, and the
     * openCategory and openProductListing targets.
     */
    public final BirthdayFlowerCakeScreen screen;
    public ProductCategoryClickListener(BirthdayFlowerCakeScreen screen, int caseIndex) {
        this.caseIndex = caseIndex;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Most branches open first and log second, but cases 5, 9 and 20 log before opening. Any
        // effect one screen call has on the other therefore differs by case.
        switch (caseIndex) {
            case 0: {
                screen.openCategory("394");
                // Here the name sits in the second field and "na" in the third, as in most
                // banner-click tags; featured-category tags such as case 1 swap those two fields.
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Chocolate Combos","product listing|chocolate combos|na|banner click|2|featured banner");
                break;
            }
            case 1: {
                screen.openCategory("710");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Personalised Chocolates","product listing|na|personalised chocolates|widget click|1|featured category");
                break;
            }
            case 2: {
                screen.openCategory("458");
                // Case 2, like case 11, calls logListing with only a label and sends no pipe tag.
                screen.analyticsTracker.logListing(screen.context,screen.pageName,"Cakes & Chocolates");
                break;
            }
            case 3: {
                screen.openCategory("582");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Express Flowers","product listing|express flowers|na|banner click|3|featured banner");
                break;
            }
            case 4: {
                screen.openCategory("463");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Flower Combos","product listing|flower combos|na|banner click|2|featured banner");
                break;
            }
            case 5: {
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"personalised gifts","product listing|na|personalised gifts|widget click|1|featured category");
                // This case and case 19 call openProductListing rather than openCategory.
                screen.openProductListing("698");
                break;
            }
            case 6: {
                screen.openCategory("199");
                // A widget-click tag at position 3 of "featured category", the same layout as case
                // 1 with a different position.
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Orchids","product listing|na|orchids|widget click|3|featured category");
                break;
            }
            case 7: {
                screen.openCategory("66");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Chocolate Bouquets","product listing|na|chocolate bouquets|widget click|6|featured category");
                break;
            }
            case 8: {
                screen.openCategory("415");
                // Cases 8 and 12 run identical code: the same id 415, label and tag, so either
                // index gives the same result.
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Best Seller Cakes","product listing|best seller cakes|na|banner click|3|featured banner");
                break;
            }
            case 9: {
                screen.analyticsTracker.logListingClick(screen.context, screen.pageName, "chocolates combos",
                        "product listing|na|chocolates combos|widget click|2|featured category");
                // Opens the same id 394 as case 0 but logs a widget-click tag labelled "chocolates
                // combos" instead of case 0's banner tag.
                screen.openCategory("394");
                break;
            }
            case 10: {
                screen.openCategory("434");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Vanilla","product listing|na|vanilla|widget click|3|featured category");
                break;
            }
            case 11: {
                screen.openCategory("435");
                // Like case 2, this sends no tag, only the label "Fruit Cake".
                screen.analyticsTracker.logListing(screen.context,screen.pageName,"Fruit Cake");
                break;
            }
            case 12: {
                screen.openCategory("415");
                // Duplicate of case 8; changing one without the other makes the two tiles diverge.
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Best Seller Cakes","product listing|best seller cakes|na|banner click|3|featured banner");
                break;
            }
            case 13: {
                screen.openCategory("303");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Chocolate Cakes","product listing|na|chocolate cakes|widget click|1|featured category");
                break;
            }
            case 14: {
                screen.openCategory("1101");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Pinata Cakes","product listing|na|pinata cakes|widget click|4|featured category");
                break;
            }
            case 15: {
                screen.openCategory("707");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Heart Shaped Roses","product listing|heart shaped roses|na|banner click|1|featured banner");
                break;
            }
            case 16: {
                // Id 66 is also opened by case 7; here it is logged as a banner click at position
                // 4 instead of a widget click at position 6.
                screen.openCategory("66");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Chocolate Bouquets","product listing|chocolate bouquets|na|banner click|4|featured banner");
                break;
            }
            case 17: {
                screen.openCategory("133");
                // Tagged as a widget click but with the banner layout (name in the second field)
                // and the "featured banner" section; case 18 follows the same pattern.
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Exotic Flowers","product listing|exotic flowers|na|widget click|2|featured banner");
                break;
            }
            case 18: {
                screen.openCategory("198");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"lilies","product listing|lilies|na|widget click|5|featured banner");
                break;
            }
            case 19: {
                // Unlike case 5, which logs first, case 19 opens the listing before logging.
                screen.openProductListing("416");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Combos","product listing|combos|na|banner click|2|featured banner");
                break;
            }
            case 20: {
                screen.analyticsTracker.logListingClick(screen.context, screen.pageName, "chocolate bouquet",
                        "product listing|na|chocolate bouquet|widget click|5|featured category");
                // Logs before opening; the id 673 differs from the 66 used by the two "Chocolate
                // Bouquets" entries.
                screen.openCategory("673");
                break;
            }
            case 21: {
                screen.openCategory("311");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Barbie Doll Cakes","product listing|barbie doll cakes|na|banner click|1|featured banner");
                break;
            }
            case 22: {
                screen.openCategory("309");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Wedding Cakes","product listing|wedding cakes|na|banner click|4|featured banner");
                break;
            }
            case 23: {
                // Id 884 is the same one KidsCategoryClickListener opens for its "Photo Cakes"
                // tile; the labels and tags differ.
                screen.openCategory("884");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Kids Photo Cakes","product listing|kids photo cakes|na|banner click|1|featured banner");
                break;
            }
            case 24: {
                screen.openCategory("951");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Poster Photo Cakes","product listing|poster photo cakes|na|banner click|3|featured banner");
                break;
            }
            case 25: {
                screen.openCategory("727");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"Superhero Cakes","product listing|superhero cakes|na|banner click|6|featured banner");
                break;
            }
            case 26: {
                screen.openCategory("1834");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"digital painting","product listing|na|digital painting|widget click|3|featured category");
                break;
            }
            case 27: {
                screen.openCategory("395");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"jewellery","product listing|na|jewellery|widget click|1|featured category");
                break;
            }
            case 28: {
                screen.openCategory("1083");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"necklace","product listing|na|necklace|widget click|3|featured category");
                break;
            }
            default: {
                // Index 29 and any out-of-range value land here, so an index typo silently opens
                // this category.
                screen.openCategory("1085");
                screen.analyticsTracker.logListingClick(screen.context,screen.pageName,"pendants","product listing|na|pendants|widget click|3|featured category");
                break;
            }
            }
        }
}
