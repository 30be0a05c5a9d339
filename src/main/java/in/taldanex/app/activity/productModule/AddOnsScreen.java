/*
 * Lets the user pick gift add-ons for a product before buying. onCreate reads the category,
 * product, detail text and base price from the intent, and leaves at once for a blank or "null"
 * category. Otherwise it shows a price summary with zero add-ons and requests the add-on groups
 * for the category and stored city. The AddOnsCallback receives this activity, so it can fill
 * addonItems and addonAdapter. Taps reach onItemAction, which flips the selection flag of one
 * add-on group and redraws that row. updateSummary renders the add-on count, the add-on price and
 * the total as formatted text.
 */
package in.taldanex.app.activity.productModule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AddOnGroup;
import model.AddOnProduct;
import model.ProductItem;

import com.google.android.material.datepicker.AppClickListener;

import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import listener.ItemClickListener;

import app.adapter.AddOnsAdapter;

import app.listeners2.AddOnsCallback;

import clicks.BackClickListener;

import analytics.AnalyticsTracker;

import androidx.activity.result.UiHelpers;

// AddOnsScreen.java (in.taldanex.app.activity.productModule package)

public class AddOnsScreen extends BaseActivity implements AddOnsAdapter.AddOnsHost, ItemClickListener {

    /**
     * Only categoryId gets an initial value here; the other strings in this declaration start
     * null.
     */
    public String productDetail, userId, userTypeId, currencyCode, categoryId = "";
    public String itemPrice = "";
    public String totalPrice = "";
    public String addOnName, addOnValue;

    public ArrayList<AddOnGroup> addonItems = new ArrayList<>();
    public ArrayList<AddOnProduct> selectedAddons = new ArrayList<>();

    public RelativeLayout cancelLayout, buyingLayout;
    public RecyclerView addonRecycler;
    public AddOnsAdapter addonAdapter;
    public LinearLayoutManager layoutManager;
    public TextView addonsPriceText, addonsTotalText, basePriceText, totalPriceText, continueText;
    public LinearLayout priceSection;

    /**
     * Starting at "0" makes the first summary read zero add-ons, with the total equal to the base
     * price.
     */
    public String addonCount = "0", addonsPriceValue = "0";
    public AnalyticsTracker priceHelper;
    public String previousPage;
    public ProductItem product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons_screen);
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("pCategoryId");
        product = (ProductItem) intent.getSerializableExtra("product");
        productDetail = intent.getStringExtra("productDetail");
        itemPrice = intent.getStringExtra("totalPrice");
        // Before any add-on is chosen, the total is the same string as the base item price.
        totalPrice = itemPrice;
        // Rejects an empty id and any id containing "null", for example "null" itself; the return
        // stops all later setup.
        if (categoryId.isEmpty() || categoryId.contains("null")) {
            onBackPressed();
            return;
        }
        // The previous page marker is read before it is overwritten with this screen's marker.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "add on popup");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        userTypeId = EncryptedPrefs.getDecryptedString(context, "userTypeId");
        userId = EncryptedPrefs.getDecryptedString(context, "userID");
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        // An empty stored currency falls back to "INR".
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        priceHelper = new AnalyticsTracker();

        cancelLayout = findViewById(R.id.cancelAddons);
        buyingLayout = findViewById(R.id.buying_addons);
        continueText = findViewById(R.id.continue_text);
        addonRecycler = findViewById(R.id.rv_addon_product);
        // 1 is the vertical orientation, and false means the items are not laid out in reverse.
        layoutManager = new LinearLayoutManager(this, 1, false);
        layoutManager.setOrientation(1);
        addonRecycler.setLayoutManager(layoutManager);
        priceSection = findViewById(R.id.llpriceSection);
        basePriceText = findViewById(R.id.tvbaseItemPrice);
        addonsTotalText = findViewById(R.id.tvtotalAddons);
        addonsPriceText = findViewById(R.id.tvAddonsPrice);
        totalPriceText = findViewById(R.id.tvTotalPrice);
        // A TextView must be selected for marquee ellipsizing to scroll its text.
        totalPriceText.setSelected(true);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        String formattedPriceValue = DeepLinkRouter.formatPrice(context, itemPrice);
        basePriceText.setText(formattedPriceValue);
        updateSummary(addonCount, addonsPriceValue, totalPrice);
        cancelLayout.setOnClickListener(new BackClickListener(this, 11));
        buyingLayout.setOnClickListener(new AppClickListener(this, 12));
        // When offline, NoNetworkActivity is started with CLEAR_TOP and no add-on request is made.
        if (!isNetworkAvailable()) {
            Intent intentNetwork = new Intent(context, NoNetworkActivity.class);
            intentNetwork.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentNetwork);
        } else {
            // The loader is shown before the request, which the callback completes asynchronously.
            showLoading();
            String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
            // The add-on lookup is keyed by both category and the city stored in encrypted
            // preferences.
            apiService.getGiftAddOnData(categoryId, cityId).enqueue(new AddOnsCallback(this));
        }
    }

    @Override
    public void onItemAction(int toPosition, int actionCode) {
        boolean isSelected = addonItems.get(actionCode).selected;
        addonItems.get(actionCode).selected = !isSelected;
        if (addonAdapter != null) {
            addonAdapter.notifyItemRangeChanged(actionCode, 1);
        }
    }

    /**
     * Builds the count label as the count, a space and add_ons_text, so "2" gives "2 " followed by
     * that string. Both prices go through DeepLinkRouter.formatPrice. The local totalPrice shadows
     * the field, so the field is never changed here.
     */
    public final void updateSummary(String addonCount, String addonsTotalPrice, String finalTotalPrice) {
        String addonCountText = UiHelpers.newBuilder(addonCount, " ").append(getString(R.string.add_ons_text)).toString();
        addonsTotalText.setText(addonCountText);
        String addonsPrice = DeepLinkRouter.formatPrice(context, addonsTotalPrice);
        addonsPriceText.setText(addonsPrice);

        String totalPrice = DeepLinkRouter.formatPrice(context, finalTotalPrice);
        totalPriceText.setText(totalPrice);
    }
}
