package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;

import app.navigation.AppDialogs;

public final class ProductListingNavListener implements View.OnClickListener {

    public final ProductListingPage page;
    public final int type;


    public ProductListingNavListener(ProductListingPage page, int type) {
        this.type = type;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {


        switch (type) {
            case 1:

                // Offline, only a no-internet toast is shown, and bottomSheet is left unchanged.
                if (!page.isNetworkAvailable()) {
                    page.showToast(page.getString(R.string.noInternet));
                } else {
                    page.bottomSheet =
                            AppDialogs.showSortFilterSheet
                                    (page.context, 53, page.isIndia, page.minPrice, page.maxPrice, page.sortBy, page);

                }
                break;


            default:
                page.context.startActivity(
                        new Intent(page.context, SelectCountry.class));
                // finishAffinity closes this activity and those below it sharing its affinity, so
                // leaving country selection does not return to this listing.
                page.finishAffinity();
                break;


            case 3:
                page.openCategory(page.cakeCategoryId);
                break;


            case 2:
                page.openCategory("960");
                break;


            case 0:
                page.startActivity(new Intent(page.context, CartScreen.class));
                break;
        }


    }
}
