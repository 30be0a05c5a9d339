/*
 * Dispatches view clicks for several adapters through one listener class: the action code picks a
 * branch, and source, position and data are cast to whatever that branch expects. Branches 0 and 2
 * run the same single-choice weight selection for two adapter types, store the chosen weight on
 * ProductDetailPage and ask it to fetch prices. Branch 1 logs a home banner click and then opens
 * either a web page or a category screen. Any other code treats source as the cart screen, records
 * a cancel for the position and dismisses the dialog passed as data.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.TeachersDayScreen;
import app.model.Banner;
import listener.CartActionListener;
import analytics.AnalyticsTracker;

/**
 * The casts in onClick throw ClassCastException if a caller pairs an action code with the wrong
 * source or data types, so each constructor call must match the branch it selects.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int action;
    /**
     * Owner of the clicked view: an adapter for actions 0 to 2, otherwise a CartActionListener
     * that must also be a CartScreen.
     */
    public final Object source;
    public final int position;
    /**
     * Extra payload: a view holder for actions 0 and 2, a Banner for action 1, and a Dialog for
     * every other code.
     */
    public final Object data;

    /**
     * The action code is the last argument here; the banner constructor at the end fixes it at 1
     * instead.
     */
    public ActionClickListener2(Object source, int position, Object data, int action) {
        this.action = action;
        this.source = source;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WeightOptionAdapter adapter = (WeightOptionAdapter) this.source;
                int weightPosition = this.position;
                WeightOptionAdapter.WeightViewHolder viewHolder = (WeightOptionAdapter.WeightViewHolder) this.data;
                // Unchecks the previously selected button only when a different row is clicked, so
                // re-clicking the same row leaves it checked; selectedButton is null before the
                // first selection, and the null check keeps that first click from failing.
                int previousWeightPosition = adapter.selectedPosition;
                if (previousWeightPosition != weightPosition && adapter.selectedButton != null) {
                    RadioButton radioButton = adapter.selectedButton;
                    radioButton.setChecked(false);
                }
                viewHolder.radioButton.setBackgroundResource(R.drawable.radioselector);
                adapter.selectedPosition = weightPosition;
                // The clicked view itself becomes the remembered button, so the listener must be
                // attached to the RadioButton, not to its row.
                adapter.selectedButton = (RadioButton) view;
                WeightOptionAdapter.ProductDetailCallback callback = adapter.listener;
                String weight = adapter.items.get(weightPosition).name;
                // The adapter's listener is cast to ProductDetailPage, and the weight is written
                // to it before fetchPriceDetails is called, so that call can read the new
                // selection.
                ProductDetailPage productDetailPage = (ProductDetailPage) callback;
                productDetailPage.selectedWeight = weight;
                productDetailPage.fetchPriceDetails();
                return;
            case 1:
                HomeBannerAdapter2 bannerAdapter = (HomeBannerAdapter2) this.source;
                Banner banner = (Banner) this.data;
                int bannerPosition = this.position;
                // The tag is pipe-separated: page, banner id, "na", event name, position and slot;
                // e.g. id "B7" at position 2 gives "home page|B7|na|banner click|2|hero banner".
                // It is stored on the adapter, so it holds the value from the latest click.
                bannerAdapter.trackingTag = "home page|" + banner.bannerId + "|na|banner click|" + bannerPosition + "|hero banner";
                String bannerId = banner.bannerId;
                StringBuilder labelBuilder = new StringBuilder();
                labelBuilder.append("home page|");
                labelBuilder.append(banner.bannerId);
                // The event receives the banner id, a shorter "home page|<id>" label and the full
                // tag.
                new AnalyticsTracker().trackEvent(bannerAdapter.context, bannerId, labelBuilder.toString(), bannerAdapter.trackingTag);
                // A non-empty bannerUrl takes precedence over redirectId: the relative url is
                // appended to the site host and opened in PrivacyScreen under the "url" extra.
                if (!banner.bannerUrl.isEmpty()) {
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append("https://www.giftshop.example");
                    urlBuilder.append(banner.bannerUrl);
                    String url = urlBuilder.toString();
                    bannerAdapter.context.startActivity(new Intent(bannerAdapter.context, PrivacyScreen.class).putExtra("url", url));
                    return;
                } else if (!banner.redirectId.isEmpty()) {
                    // Each listed redirect id opens its own screen class; comparison ignores case,
                    // and ids "4" and "432" share BirthdayFlowerCakeScreen.
                    if (banner.redirectId.equalsIgnoreCase("166")) {
                        bannerAdapter.openCategory(banner.redirectId, AnniversaryScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("50")) {
                        bannerAdapter.openCategory(banner.redirectId, BirthdayGiftScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("12")) {
                        bannerAdapter.openCategory(banner.redirectId, FlowerGenericPage.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("236")) {
                        bannerAdapter.openCategory(banner.redirectId, MothersDayScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("243")) {
                        bannerAdapter.openCategory(banner.redirectId, FathersDayScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("140")) {
                        bannerAdapter.openCategory(banner.redirectId, TeachersDayScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("148")) {
                        bannerAdapter.openCategory(banner.redirectId, KarvaChauthScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("149")) {
                        bannerAdapter.openCategory(banner.redirectId, DiwaliScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("153")) {
                        bannerAdapter.openCategory(banner.redirectId, BhaiDoojScreen.class);
                        return;
                    } else if (banner.redirectId.equalsIgnoreCase("4") || banner.redirectId.equalsIgnoreCase("432")) {
                        bannerAdapter.openCategory(banner.redirectId, BirthdayFlowerCakeScreen.class);
                        return;
                    } else {
                        // Any id not listed above falls back to ProductListingPage with the same
                        // extras.
                        bannerAdapter.openCategory(banner.redirectId, ProductListingPage.class);
                        return;
                    }
                } else {
                    // Banners whose bannerUrl and redirectId are both empty only record the
                    // analytics event.
                    return;
                }
            // Same selection flow as action 0, but for WeightRadioAdapter, whose holder exposes
            // weightButton instead of radioButton.
            case 2:
                WeightRadioAdapter adapter2 = (WeightRadioAdapter) this.source;
                int radioPosition = this.position;
                WeightRadioAdapter.WeightViewHolder viewHolder2 = (WeightRadioAdapter.WeightViewHolder) this.data;
                int previousRadioPosition = adapter2.selectedPosition;
                if (previousRadioPosition != radioPosition && adapter2.selectedButton != null) {
                    RadioButton radioButton2 = adapter2.selectedButton;
                    radioButton2.setChecked(false);
                }
                viewHolder2.weightButton.setBackgroundResource(R.drawable.radioselector);
                adapter2.selectedPosition = radioPosition;
                adapter2.selectedButton = (RadioButton) view;
                WeightRadioAdapter.WeightSelectionListener weightSelectionListener = adapter2.listener;
                String radioWeight = adapter2.items.get(radioPosition).name;
                ProductDetailPage productDetailPage2 = (ProductDetailPage) weightSelectionListener;
                productDetailPage2.selectedWeight = radioWeight;
                productDetailPage2.fetchPriceDetails();
                return;
            // Every code other than 0, 1 and 2 lands here.
            default:
                CartActionListener cartActionListener = (CartActionListener) this.source;
                int cartPosition = this.position;
                Dialog dialog = (Dialog) this.data;
                CartScreen cartScreen = (CartScreen) cartActionListener;
                // The remove event is tracked with "cancel" before the dialog is closed.
                cartScreen.trackRemoveEvent(cartPosition, "cancel");
                dialog.dismiss();
                return;
        }
    }

    /**
     * Banner constructor used by HomeBannerAdapter2; it fixes action at 1 and takes data before
     * position.
     */
    public ActionClickListener2(HomeBannerAdapter2 source, Banner data, int position) {
        this.action = 1;
        this.source = source;
        this.data = data;
        this.position = position;
    }
}
