/*
 * Handles a tap on a home-screen category tile: it checks for a live network, logs an analytics
 * event, then opens a screen chosen by the tile's categoryId. It reads everything through the
 * adapter's public fields, using the position captured when the row was bound. With no connection
 * it opens the no-network screen and returns, so no event is logged. Ids not in the fixed list go
 * to the generic product listing page.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import analytics.AnalyticsTracker;
import app.home.HomeFragment;
import app.navigation.EncryptedPrefs;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RakhiScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter2 adapter;
    public final int position;
    /**
     * Created by the adapter on each bind; used only after the network check passes.
     */
    public final AnalyticsTracker tracker;

    public CategoryClickListener(CategoryAdapter2 adapter, int position, 
                         AnalyticsTracker tracker) {
        this.adapter = adapter;
        this.position = position;
        this.tracker = tracker;
    }

    @Override
    public final void onClick(View v) {
        CategoryAdapter2 outer = adapter;
        int position = this.position;
        AnalyticsTracker tracker = this.tracker;

        ConnectivityManager connMgr = (ConnectivityManager) 
                outer.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports both available and connected. A null
        // ConnectivityManager or no active network counts as offline.
        boolean isWifiConn = connMgr != null && 
                connMgr.getActiveNetworkInfo() != null && 
                connMgr.getActiveNetworkInfo().isAvailable() && 
                connMgr.getActiveNetworkInfo().isConnected();

        if (!isWifiConn) {
            Intent networkActivityIntent = new Intent(
                    outer.context, NoNetworkActivity.class);
            // If the no-network screen is already in the task, CLEAR_TOP closes the activities
            // above it rather than stacking another copy.
            networkActivityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.context.startActivity(networkActivityIntent);
            return;
        }

        // Example: a tile named Cakes at position 3 gives the action "home page|na|Cakes|widget
        // click|3|featured category" and the category "home page|Cakes".
        String gaActionString = "home page|na|" + outer.items.get(position).name 
                + "|widget click|" + position + "|featured category";
        String gaCategoryString = "home page|" + outer.items.get(position).name;
        Context currentContext = outer.context;

        EncryptedPrefs.getDecryptedString(outer.context, "currentPage");
        // The tile name itself is passed as the event's label, ahead of the category and action
        // strings built above.
        tracker.trackEvent(currentContext,
                outer.items.get(position).name, gaCategoryString, gaActionString);

        Intent intent;

        // Ids are matched as strings ignoring case, and the first match wins. Id 12 opens the
        // flower page with no extras, while the occasion ids below go through openCategoryScreen
        // with the id and empty price bounds. Ids 0 and 1 open no screen; they are passed to
        // handleSectionClick on the adapter's listener, which therefore has to be a HomeFragment.
        if (outer.items.get(position).categoryId.equalsIgnoreCase("12")) {
            intent = new Intent(outer.context, FlowerGenericPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            outer.context.startActivity(intent);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("236")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    MothersDayScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("243")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    FathersDayScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("166")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    AnniversaryScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("50")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    BirthdayGiftScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("89")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    RakhiScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("140")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    TeachersDayScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("148")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    KarvaChauthScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("149")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    DiwaliScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("153")) {
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    BhaiDoojScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("4")
                || outer.items.get(position).categoryId.equalsIgnoreCase("432")) {
            // Two ids, 4 and 432, share this destination.
            outer.openCategoryScreen(
                    outer.items.get(position).categoryId, 
                    BirthdayFlowerCakeScreen.class);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("0")) {
            ((HomeFragment) outer.listener).handleSectionClick(
                    outer.items.get(position).categoryId);
        } else if (outer.items.get(position).categoryId.equalsIgnoreCase("1")) {
            ((HomeFragment) outer.listener).handleSectionClick(
                    outer.items.get(position).categoryId);
        } else {
            // Fallback for every id not listed above. The listing page gets the id as cateId and
            // empty minPrice and maxPrice, matching openCategoryScreen.
            intent = new Intent(outer.context, ProductListingPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cateId", outer.items.get(position).categoryId);
            intent.putExtra("minPrice", "");
            intent.putExtra("maxPrice", "");
            outer.context.startActivity(intent);
        }
    }
}
