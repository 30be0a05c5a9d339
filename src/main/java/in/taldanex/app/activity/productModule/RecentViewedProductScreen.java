/*
 * Shows the products the user viewed recently. When the network is up and countryId is empty or
 * "91", onCreate reads every product row stored in the local database and joins their productIds
 * in reverse order into one comma-separated string. It then requests the first page for that list
 * and city, and a RecentViewedCallback built with this activity handles the reply. The options
 * menu shows cart and search icons, and the support icon is hidden.
 */
package in.taldanex.app.activity.productModule;

import app.listeners2.RecentViewedCallback;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import clicks.BackClickListener;

import com.google.android.material.datepicker.AppClickListener;

import app.listeners.ClickDispatcher;

import app.data.Product;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import model.ProductItem;

import app.navigation.EncryptedPrefs;

import app.util.TimeUtils;

public class RecentViewedProductScreen extends BaseActivity {
    public Toolbar toolbar;
    public RecyclerView recentlyViewedList;
    public TextView recentlyViewedTitle;

    public ArrayList<ProductItem> recentItems = new ArrayList<ProductItem>();
    public static final int ZERO = 0;
    /**
     * Number of product rows found in the database when the screen loaded. It bounds the loop that
     * builds the id string.
     */
    public int productCount;
    /**
     * Rows copied from the product DAO, used only to collect their productIds.
     */
    public List<Product> products = new ArrayList<>();
    public TextView cartBadge;
    public AnalyticsTracker progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_viewed_product);

        EncryptedPrefs.getDecryptedString(context,"currentPage");
        // The tracker is created by TimeUtils under the "currentPage" key with this screen's
        // label.
        progressHelper = TimeUtils.createTracker(context, "currentPage", "recently viewed products");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView toolbarImageView = (ImageView) findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarImageView);

        recentlyViewedList = (RecyclerView) findViewById(R.id.rv_recently_viewed);
        recentlyViewedTitle = (TextView) findViewById(R.id.tv_recently_viewed);

        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        // With no network, NoNetworkActivity opens, the loader is never shown and no request is
        // made.
        if(!isNetworkAvailable()) {
            startActivity(new Intent(this, NoNetworkActivity.class));
        }else{
            String countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
            // only loaded when no country is set or the country is India
            if(countryId.isEmpty() || countryId.equalsIgnoreCase("91")){
                showLoading();

                // The count comes from one getAll call, and the loop indexes products filled from
                // a second getAll call.
                productCount = database.getProductDao().getAll().size();
                products.clear();
                products.addAll(database.getProductDao().getAll());
                String producdId="";
                // The loop runs from the last row to the first, so the ids are listed in reverse
                // of the DAO order. For example, rows with ids 5, 8 and 9 give "9,8,5,", and
                // removing the trailing comma leaves "9,8,5".
                for(int i = productCount-1; i >= 0; i--) {
                    producdId+=products.get(i).productId+",";
                }

                // With an empty list the string stays "" and there is no trailing comma to
                // remove.
                if(!producdId.isEmpty()) producdId = producdId.substring(0,producdId.length()-1);

                String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
                // Only page "1" is requested, after showLoading has run.
                apiService.getRecentlyViewedList(producdId, "1", cityId).enqueue(new RecentViewedCallback(this));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        // Uses a different menu resource from the question screen, and this one includes a support
        // icon.
        getMenuInflater().inflate(R.menu.menu_main_cart, menu);

        MenuItem cartItem = menu.findItem(R.id.action_cart_menu);
        RelativeLayout cartItemLayout = (RelativeLayout) cartItem.getActionView();

        ImageView cartImageView = (ImageView) cartItemLayout.findViewById(R.id.iv_cart_item);
        ImageView searchImageView = (ImageView) cartItemLayout.findViewById(R.id.iv_search_item);
        ImageView supportImageView = (ImageView) cartItemLayout.findViewById(R.id.iv_support_item);
        cartBadge = (TextView)cartItemLayout.findViewById(R.id.tv_cart_badge);
        // The support icon is hidden, though a click listener is still attached to it below.
        supportImageView.setVisibility(View.GONE);

        // The integer passed to each listener picks which action that listener class runs.
        cartImageView.setOnClickListener(new BackClickListener(this,18));
        searchImageView.setOnClickListener(new AppClickListener(this,16));
        supportImageView.setOnClickListener(new ClickDispatcher(this,17));
        // Runs on every menu preparation, so the badge shows the count at the time the menu is
        // built.
        updateCartBadge(cartBadge);
        return super.onPrepareOptionsMenu(menu);
    }
}
