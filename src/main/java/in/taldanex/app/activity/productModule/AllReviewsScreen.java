/*
 * Shows a product's reviews a page at a time and lets the user mark a review as helpful or go on
 * to write one. onCreate reads the product extras, keeps the previous page name before replacing
 * it, binds the rating chart, paging and list views, and requests page 1 through loadReviewsPage,
 * whose response goes to AllReviewsCallback. A helpful click stores the row in selectedReviewIndex
 * and posts it through markReviewHelpful. A 401 there is handed to OrdersPageLoader, and
 * onHelpfulResult then either retries the post or logs the user out and opens LoginScreen.
 * openAddReview forwards the product extras to AddReviewsScreen.
 */
package in.taldanex.app.activity.productModule;

import app.sync.CallbackAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;

import reviews.ReviewItem;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.events.SwitchHandler;

import com.google.gson.JsonObject;

import listener.ItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners2.AllReviewsCallback;

import app.adapter.ReviewAdapter;

import clicks.BackClickListener;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import analytics.AnalyticsTracker;

public class AllReviewsScreen extends BaseActivity implements ItemClickListener, ApiStatusListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both launchers are registered as field initializers, which meets the activity-result rule
     * that registration happens before the activity is started.
     */
    public ActivityResultLauncher<Intent> reviewLauncher = registerForActivityResult(new StartActivityForResult(),
            new CallbackAdapter(this, 21));
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new StartActivityForResult(),
            SwitchHandler.taskCallback);

    public Toolbar toolbar;
    public TextView cartBadgeView;
    public LinearLayout ratingChartLayout;
    public TextView ratingTextView;
    public ProgressBar fiveStarBar;
    public ProgressBar fourStarBar;
    public ProgressBar threeStarBar;
    public ProgressBar twoStarBar;
    public ProgressBar oneStarBar;
    public TextView fiveStarValue;
    public TextView fourStarValue;
    public TextView threeStarValue;
    public TextView twoStarValue;
    public TextView oneStarValue;
    public TextView reviewsProgressText;
    public ArrayList<ReviewItem> reviews = new ArrayList<>();
    public String productDetail = "";
    public String totalPrice = "";
    public RecyclerView reviewsList;
    public NestedScrollView scrollLayout;
    public LinearLayout pagingLayout;

    public TextView nextButton;
    public TextView previousButton;
    public LinearLayout reviewsSection;
    public ReviewAdapter reviewsAdapter;

    public String productCategoryId = "";

    public int currentPageIndex = 1;
    public String productId = "";
    public String productName = "";
    public String productImage = "";
    public String currentPage;
    public String reviewSortOrder;
    public String reviewFilter;
    public String reviewSearch;
    /**
     * Count passed to OrdersPageLoader on each 401 from the helpful request; it goes up after each
     * use and is never reset in this class.
     */
    public int helpfulRetryCount = 1;
    public AnalyticsTracker eventTracker;
    /**
     * Row in reviews that the helpful request refers to. markReviewHelpful reads it both when
     * building the request and again when the response arrives.
     */
    public int selectedReviewIndex;
    public Long startTimeSeconds;

    @Override
    public void onHelpfulResult(String code, String action) {

        if (code.equalsIgnoreCase("200")) {
            if (action.equalsIgnoreCase("reviewHelpful")) {
                markReviewHelpful();
            }
        } else if (code.equalsIgnoreCase("401")) {
            logoutUser(this);
            String goToScreen;
            if (action.equalsIgnoreCase("reviewHelpful")) {
                goToScreen = "reviewHelpful";
            } else {
                goToScreen = "";
            }

            loginLauncher.launch(new Intent(context, LoginScreen.class)
                            .putExtra("goToScreen", goToScreen).putExtra("isSessionExpired", true),
                    null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_reviews_screen);

        Intent reviewIntent = getIntent();
        productId = reviewIntent.getStringExtra("productId");
        productName = reviewIntent.getStringExtra("productName");
        productImage = reviewIntent.getStringExtra("productImage");
        productDetail = reviewIntent.getStringExtra("productDetail");
        totalPrice = reviewIntent.getStringExtra("totalPrice");
        productCategoryId = reviewIntent.getStringExtra("pCategoryId");
        eventTracker = new AnalyticsTracker();

        // The old page name is read before "review" is written over it.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "review");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        // Start of the visit in whole seconds; onResume resets it and onPause reports the elapsed
        // time in milliseconds.
        startTimeSeconds = System.currentTimeMillis() / 1000;

        trackScreen("AllReviewsScreen");

        toolbar = findViewById(R.id.toolbar);
        ImageView imageView = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, imageView);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        TextView productNameTextView = findViewById(R.id.reviewsProductName);
        productNameTextView.setText(productName);

        reviewsList = findViewById(R.id.reviewsitemList);
        scrollLayout = findViewById(R.id.nestedScrollLayoutReviews);
        pagingLayout = findViewById(R.id.previousNext);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);
        reviewsSection = findViewById(R.id.reviewsSection);
        ratingChartLayout = findViewById(R.id.ratingChartReviews);

        fiveStarBar = findViewById(R.id.horizontal_progress_bar_5);
        fourStarBar = findViewById(R.id.horizontal_progress_bar_4);
        threeStarBar = findViewById(R.id.horizontal_progress_bar_3);
        twoStarBar = findViewById(R.id.horizontal_progress_bar_2);
        oneStarBar = findViewById(R.id.horizontal_progress_bar_1);

        oneStarValue = findViewById(R.id.rating_1_value);
        twoStarValue = findViewById(R.id.rating_2_value);
        threeStarValue = findViewById(R.id.rating_3_value);
        fourStarValue = findViewById(R.id.rating_4_value);
        fiveStarValue = findViewById(R.id.rating_5_value);
        ratingTextView = findViewById(R.id.ratingTextProgressBar);
        reviewsProgressText = findViewById(R.id.reviews_progress);
        RelativeLayout addReviewButton = findViewById(R.id.write_review);
        addReviewButton.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this,13));

        // The first page is requested at once; currentPageIndex starts at 1.
        loadReviewsPage(currentPageIndex);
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
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        RelativeLayout cartLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();

        ImageView cartIcon = cartLayout.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartLayout.findViewById(R.id.iv_search_item);
        cartBadgeView =  cartLayout.findViewById(R.id.tv_cart_badge);

        // The cart and search listeners are bound again because the menu is cleared and
        // re-inflated on every prepare.
        cartIcon.setOnClickListener(new ClickDispatcher(this, 11));
        searchIcon.setOnClickListener(new BackClickListener(this,13));

        updateCartBadge(cartBadgeView);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimeSeconds = System.currentTimeMillis() / 1000;
        updateCartBadge(cartBadgeView);
    }

    @Override
    public void onPause() {
        super.onPause();
        trackScreenDuration("AllReviewsScreen", (System.currentTimeMillis() / 1000L - startTimeSeconds) * 1000L);
    }

    @Override
    public void onHelpfulClick(int action, int position) {
        // A userTypeId of "2" sends the user to LoginScreen with goToScreen "helpful" instead of
        // posting.
        if (EncryptedPrefs.getDecryptedString(context, "userTypeId").equals("2")) {
            loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen", "helpful"),
                    null);
            return;
        }

        if (!isNetworkAvailable()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        // The index must be stored before markReviewHelpful runs, since that method looks up the
        // review id through it.
        selectedReviewIndex = position;
        markReviewHelpful();
    }


    /**
     * When offline, page 1 opens NoNetworkActivity with FLAG_ACTIVITY_CLEAR_TOP because there is
     * nothing to show yet, while later pages only show a toast and keep the current list. When
     * online, the loader is shown and the page number is sent as a string along with buildVersion.
     */
    public final void loadReviewsPage(int page) {
        if (!isNetworkAvailable()) {
            if (page == 1){
                startActivity(new Intent(context,
                        NoNetworkActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                showToast(getString(R.string.noInternet));
            }
        } else {
            showLoading();
            apiService.getProductReviews(productId,page+"",buildVersion).enqueue(new AllReviewsCallback(this));
        }
    }


    /**
     * Passes the same six extras that AddReviewsScreen reads. That screen backs out at once if
     * productId, productName or productImage is empty.
     */
    public final void openAddReview() {
        Intent intent = new Intent(context, AddReviewsScreen.class);
        intent.putExtra("productName", productName);
        intent.putExtra("productId", productId);
        intent.putExtra("productImage", productImage);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("productDetail", productDetail);
        intent.putExtra("pCategoryId", productCategoryId);

        this.startActivity(intent);
    }

    public final void markReviewHelpful() {
        showLoading();
        // The request carries the city id, product id, the selected review's id and the guid as
        // cstmrUid, and it is authorized with the stored token as a Bearer header.
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("cityId", EncryptedPrefs.getDecryptedString(this.context, "cityId"));
        reqMap.put("productId", productId);
        reqMap.put("reviewId", reviews.get(selectedReviewIndex).id);
        reqMap.put("cstmrUid", EncryptedPrefs.getDecryptedString(this.context, "guid"));
        apiService.checkProductReviewHelpful(reqMap,"Bearer "+EncryptedPrefs.getDecryptedString(context,"Token"))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            int respCode = response.code();

                                // On 200 only the selected row is marked feedbackGiven and
                                // redrawn, and the redraw is skipped if no adapter has been set.
                                if (respCode == 200) {
                                    reviews.get(selectedReviewIndex).feedbackGiven = true;
                                    if (reviewsAdapter != null) {
                                        reviewsAdapter.notifyItemChanged(selectedReviewIndex);
                                    }
                                } else if (respCode == 401) {
                                    // On a 401 the current retry count goes to OrdersPageLoader
                                    // along with this activity as listener, and the count is
                                    // raised afterwards.
                                    new OrdersPageLoader(context, "reviewHelpful", helpfulRetryCount, AllReviewsScreen.this);
                                    helpfulRetryCount = helpfulRetryCount + 1;
                                }
                                // The loader is hidden on every path: after any response code, in
                                // the catch block, and in onFailure.
                                hideLoading();
                        } catch (Exception e){
                            e.printStackTrace();hideLoading();}
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        call.cancel();
                        hideLoading();
                    }
                });
    }


}
