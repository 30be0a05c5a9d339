/*
 * Shows the user's orders in three swipeable tabs, one fragment each, under a toolbar with cart
 * and search actions. onCreate builds the header card, fills a FragmentListAdapter with
 * CurrentOrdersFragment, OrdersFragment and CancelledOrdersFragment in that order, and links the
 * pager to the tab strip. The cart badge is refreshed from EncryptedPrefs when the menu is
 * prepared and on every resume.
 */
package in.taldanex.app.activity.profileModule;

import app.home.CancelledOrdersFragment;
import app.home.CurrentOrdersFragment;
import app.home.OrdersFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.ClickDispatcher;

import com.google.android.material.datepicker.AppClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import app.events.DispatchCallback;

import listener.ItemClickListener;

import analytics.AnalyticsTracker;

import app.adapter.FragmentListAdapter;

import clicks.BackClickListener;

public class MyOrdersActivity extends BaseActivity implements ItemClickListener {

    public TextView cartBadgeView;
    public static final int DEFAULT_VALUE = 0;

    public AnalyticsTracker ordersState;

    public Toolbar toolbar;
    public ImageView accountToggleIcon, downArrowIcon;
    public CardView myAccountCard;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ordersState = new AnalyticsTracker();
        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView iconImage = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, iconImage);

        myAccountCard = findViewById(R.id.my_taldanex);
        accountToggleIcon = findViewById(R.id.iv_icon);
        downArrowIcon = findViewById(R.id.iv_down_arrow);
        TextView headingText = findViewById(R.id.tv_profile_heading);
        headingText.setText(getString(R.string.my_orders_txt));
        ImageLoader.loadImage(context, "https://assets.store.example/groot/2023/08/28/my-store/mobile/order-toggle.png", accountToggleIcon);
        ImageLoader.loadImage(context, "https://assets.store.example/groot/2023/08/28/my-store/mobile/down-arrow.png", downArrowIcon);
        myAccountCard.setOnClickListener(new AppClickListener(this, 22));

        // tab layout
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        FragmentListAdapter viewPagerAdapter = new FragmentListAdapter(this);

        // The order of adding fixes the tab positions 0, 1 and 2 that the mediator labels.
        CurrentOrdersFragment tab1Fragment = new CurrentOrdersFragment();
        viewPagerAdapter.fragments.add(tab1Fragment);

        OrdersFragment tab2Fragment = new OrdersFragment();
        viewPagerAdapter.fragments.add(tab2Fragment);

        CancelledOrdersFragment tab3Fragment = new CancelledOrdersFragment();
        viewPagerAdapter.fragments.add(tab3Fragment);

        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves keeping off-screen pages
        // to RecyclerView's own caching.
        viewPager.setOffscreenPageLimit(-1);
        viewPager.setAdapter(viewPagerAdapter);

        // Tab setup comes from DispatchCallback.TASK_20; attach must follow setAdapter, since
        // TabLayoutMediator throws when the pager has no adapter.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,DispatchCallback.TASK_20);
        tabLayoutMediator.attach();
        registerLoginLauncher();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflates only when the cart item is absent, so repeated prepare calls do not add the
        // menu twice.
        if (menu.findItem(R.id.action_cart) == null) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        MenuItem cart = menu.findItem(R.id.action_cart);
        RelativeLayout rootView = (RelativeLayout) cart.getActionView();
        ImageView cartview = rootView.findViewById(R.id.iv_cart_item);
        ImageView searchview = rootView.findViewById(R.id.iv_search_item);
        cartBadgeView = rootView.findViewById(R.id.tv_cart_badge);
        cartview.setOnClickListener(new ClickDispatcher(this, 22));
        searchview.setOnClickListener(new BackClickListener(this, 22));
        // The badge view exists only once the menu is prepared, so the count is set here as well
        // as on resume.
        updateCartBadge();

        String countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        // Search is hidden when countryId is set to anything other than "91", and shown when it is
        // empty or "91".
        if (!countryId.equals("") && !countryId.equals("91")) {
            searchview.setVisibility(View.GONE);
        } else {
            searchview.setVisibility(View.VISIBLE);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The badge shows "0" when the key is missing, empty or "0"; the null check covers onResume
     * running before the menu has created the badge.
     */
    public final void updateCartBadge() {
        String cartCount = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            cartCount = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (cartCount.isEmpty() || cartCount.equals("0")) {
                cartCount = "0";
            }
        }

        if (cartBadgeView != null) {
            cartBadgeView.setText(cartCount);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count so a cart changed on another screen shows on return.
        updateCartBadge();
    }
    @Override
    public void onDialogResult(int what, int which) {
        // Only code 57 is handled: any open progress dialog is closed and which is passed to
        // onAccountItemClicked.
        if (what == 57) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            onAccountItemClicked(which);
        }
    }

}
