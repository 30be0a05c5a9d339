package in.taldanex.app.activity.productModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;

import app.adapter.CartAddonAdapter;
import app.adapter.CartAdapter;
import app.adapter.CartCategoryAdapter;
import app.adapter.CartUnavailableAdapter;
import app.adapter.CouponAdapter2;
import app.adapter.EmptyCartAdapter;

import app.listeners2.CartAddCallback;
import app.listeners2.CartAttributesCallback;
import app.listeners2.CartFetchCallback;
import app.listeners2.CartProductsCallback;
import app.listeners2.CartSummaryCallback;

import app.catalog.CatalogData;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import app.chat.ClickHandler;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import listener.ActionListener;
import listener.CartActionListener;
import listener.CartActionListener2;
import listener.CouponListener;
import listener.FeedbackListener;
import listener.ItemClickListener;

import model.AddOnProduct;
import model.CategoryItem;
import model.CouponItem;
import model.ProductItem;

import org.json.JSONArray;
import org.json.JSONObject;

import popups.LoginPopupListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import analytics.AnalyticsTracker;

import app.navigation.AppDialogs;
import app.navigation.BottomSheetCancelListener;
import app.navigation.BottomSheetCloseListener;
import app.navigation.CouponApplyListener;
import app.navigation.CryptoUtils;
import app.navigation.DeepLinkRouter;
import app.navigation.DialogButtonListener;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import app.navigation.RatingSubmitListener;
import app.navigation.ReportReasonListener;
import app.navigation.SheetDismissListener;

/**
 * The activity is the listener for its own views, its adapters and several dialog helpers, so
 * callbacks arrive here tagged with codes: onClick switches on view ids, onItemClick on a
 * clickType, onDialogButtonClick on a button id, onInputSubmitted on a target number and
 * onTokenRefreshed on a type string. In onItemClick the codes are tested one after another, and
 * any value not matched earlier, 10 included, ends up in the final delete branch.
 */
public class CartScreen extends BaseActivity implements CouponListener, ApiStatusListener, ItemClickListener, View.OnClickListener, ActionListener, FeedbackListener, CartActionListener2, CartActionListener {

    /**
     * Start position for the loop in onDialogButtonClick that sends one delete request for each
     * not-deliverable product.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * When true, the next successful applyCoupon shows the coupon-applied dialog and then sets
     * this back to false. onInputSubmitted sets it before applying a typed code, and
     * updatePriceDetails sets it whenever no coupon discount is shown.
     */
    public boolean pendingCouponMessage;
    /**
     * Rebuilt on each successful cart load with one Bundle per product, not-deliverable products
     * first and then deliverable ones; the "index" stored in each Bundle restarts at 0 for the
     * second group. The whole list is passed to logViewCart.
     */
    public ArrayList<Bundle> analyticsItems = new ArrayList<>();
    /**
     * Cart amount that loadAvailableCoupons compares with each coupon minimum and that
     * showCouponSheet passes to CouponAdapter2; this class only reads it.
     */
    public String cartAmount;
    /**
     * Value of deliveryModeAvailable from the last cart load that carried the key; "COURIER" makes
     * the shop-for-pincode button open a product listing instead of the home page. A load without
     * the key leaves the old value in place.
     */
    public String deliveryMode = "";
    /**
     * Timing for the screen-duration metric, in whole epoch seconds: startTime is set once in
     * onCreate, while endTime and elapsedTime are set on every cart load that returns a "cart"
     * object, so later refreshes of the same screen instance report ever larger durations.
     */
    public Long startTime;
    public Long endTime;
    public Long elapsedTime;
    /**
     * Page name that was stored in preferences before onCreate replaced it with "cart page";
     * trackCartPage receives it as the previously recorded page.
     */
    public String currentPage = "";
    /**
     * Deliverable products of the last cart load, in server order. Positions in this list are the
     * index values used by the quantity buttons (clickType 8 and 9), the message dialog (13),
     * deletes with clickType 10, updateQuantity and both tracking methods.
     */
    public ArrayList<ProductItem> cartProducts = new ArrayList<>();
    /**
     * Analytics products string built during each cart load as one comma-terminated entry per
     * product; the load then drops the final comma, and proceedToCheckout sends the result under
     * "&&products".
     */
    public String analyticsString = "";
    /**
     * Per-load counters: add-on and non-add-on products counted across both lists, plus the sizes
     * of the not-deliverable and deliverable arrays. fetchCartDetails resets the first two before
     * counting, trackRemoveEvent decrements them, and proceedToCheckout reports them and their
     * sum.
     */
    public int addonProductCount,normalProductCount,unavailableCount, cartProductCount;
    /**
     * Message taken from the first of several result keys present in the last cart load, or empty;
     * updatePincodeMessage uses it to decide the shop button, the banner and whether the pincode
     * is saved.
     */
    public String cartMessage = "";
    /**
     * Lower-cased into every analytics product entry; onCreate falls back to "INR" when
     * preferences hold nothing.
     */
    public String  currencyCode = "";
    /**
     * City id and name returned with the last cart load; the shop-for-pincode button saves them as
     * the current city only when both are non-empty.
     */
    public String pincodeCityId = "";
    public String  pincodeCityName = "";
    public TextView multipleCountriesText;
    public ImageView emptyCartImage;
    public ConstraintLayout emptyCartLayout;
    public BottomSheetDialog couponSheet;
    public Button shopSelectedPincodeButton;
    public ConstraintLayout addonsSectionLayout,notAvailableLayout, pincodeCountryLayout, selectPincodeLayout;
    public CardView continueCheckoutCard;
    public String pincode = "";
    public ImageView searchPincodeIcon;
    public EditText pincodeInput;
    public TextView pincodeText, changePincodeText, checkPincodeText;
    /**
     * Copied from cartSummary.allAddons on each load that has a "cart" object; when true,
     * updatePincodeMessage hides the checkout card and shows the add-ons text.
     */
    public boolean allAddons;
    public TextView notAvailableMsgText;
    public ConstraintLayout afterApplyCouponLayout, applyCouponLayout, cartListLayout;
    public ConstraintLayout addonsListLayout;
    /**
     * unavailableProducts holds the products the server reports as not deliverable to the current
     * pincode; clickType 12 and every delete clickType other than 10 index into it.
     */
    public ArrayList<ProductItem> unavailableProducts = new ArrayList<>(), extraProducts = new ArrayList<>();
    /**
     * Filled by loadAvailableCoupons with reachable coupons first and unreachable ones after them;
     * showCouponSheet hands this list to its adapter.
     */
    public ArrayList<CouponItem>  coupons = new ArrayList<>();
    /**
     * Add-on suggestions; clickType 16 in onItemClick reads the sku, ids, name, price and image of
     * the entry at the clicked index to build the add-to-cart request.
     */
    public ArrayList<AddOnProduct> addons = new ArrayList<>();
    public RecyclerView cartRecycler, notAvailableRecycler, bestSellerRecycler,addonsRecycler;
    public NestedScrollView scrollView;
    public CartAdapter cartAdapter;
    public CartUnavailableAdapter unavailableAdapter;
    public CartAddonAdapter addonsAdapter;
    /**
     * itemIndex is the loop counter of onDialogButtonClick id 11. retryCount starts at 1, is
     * passed to OrdersPageLoader and grows by one each time a coupon request starts a token
     * refresh; nothing in this class resets it.
     */
    public int itemIndex,retryCount = 1;
    public TextView deliveryChargeText, savingsText, convenienceChargeText;
    public TextView mrpTotalText, mrpDiscountText, couponAmountText, totalAmountText, convenienceInfoText;
    public ImageView convenienceInfoIcon;
    public TextView addonsNotAllAvailableText, addonsText;
    public ImageView toolbarLogo;
    /**
     * Allows a single automatic apply of the stored coupon code: fetchCartDetails clears it right
     * after the first attempt, so later reloads of the same screen instance do not apply it again.
     */
    public boolean autoApplyCoupon = true;
    public ConstraintLayout continueShoppingLayout;
    public TextView continueShoppingText;
    public ImageView applyCouponIcon;
    public TextView couponCodeText, removeCouponText;
    public Toolbar toolbar;
    /**
     * Raw amounts from cartSummary. subTotal also feeds analytics and the auto-apply check, where
     * Integer.parseInt needs a whole-number string; a value such as "1200.50" throws and ends that
     * load in its catch block.
     */
    public String subTotal, mrpDiscount, mrpTotal;
    /**
     * Charges shown by updatePriceDetails; "0" or an empty string is treated as no coupon, free
     * delivery and a zero convenience charge.
     */
    public String couponAmount = "0", deliveryChargeValue = "0", convenienceChargeValue="0" ;
    public Button viewAllButton;
    /**
     * Position in cartProducts of the product whose message dialog was opened; onInputSubmitted
     * with target 48 reads it when the new text is submitted.
     */
    public int pendingItemIndex;
    /**
     * User type read from preferences in onCreate; fetchCartDetails replaces an empty value with
     * "0". Coupon handling and the charge rows compare it with "1" and "2".
     */
    public String userType = "";
    /**
     * Country id read from preferences in onCreate and again in showEmptyCart. Empty or "91"
     * enables the pincode flow; any other value clears the pincode and skips the add-on and
     * listing requests.
     */
    public String countryId = "";
    public TextView priceDetailsText;
    /**
     * Handler that hides the pincode banner after a delay; updatePincodeMessage may replace it
     * with a new one, and onDestroy clears the callbacks of whichever handler is stored here.
     */
    public Handler redirectHandler;
    public AnalyticsTracker analyticsTracker;
    public Group couponGroup, deliveryChargesGroup, convenienceChargesGroup;
    /**
     * Set when checkout is tapped while some products cannot be delivered. A successful delete of
     * the last such product then calls proceedToCheckout; dialog button 47 and proceedToCheckout
     * itself clear it.
     */
    public boolean checkoutPending;
    /**
     * Item count from cartSummary.quantity; shown in the price-details title and stored under
     * "cartValue".
     */
    public String itemQuantity;
    /**
     * Registered in the field initializer because AndroidX only accepts registerForActivityResult
     * before the activity reaches the started state; openLogin launches LoginScreen through it.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A login that ends with RESULT_OK reloads the cart; any other result leaves the screen as
        // it was.
        if (result.getResultCode() == RESULT_OK) {
            fetchCartDetails();
        }
    });
    public String userId = "";
    public String uui = "";
    /**
     * Number of countries among the cart's products, from cartSummary. Two or more makes
     * CartAdapter editable, hides the pincode entry and blocks checkout with a toast.
     */
    public int countryCount = 0;

    /**
     * Called when a token refresh started from a coupon request finishes. The type strings are the
     * ones loadAvailableCoupons, removeCoupon and applyCoupon pass to OrdersPageLoader, so a new
     * caller of OrdersPageLoader needs its own branch here.
     */
    @Override
    public void onTokenRefreshed(String code, String type) {
        // A "200" code retries the request that hit the expired token; applyCoupon is retried with
        // a null code. Any code other than "200" or "401" does nothing.
        if (code.equalsIgnoreCase("200")) {
            if (type.equalsIgnoreCase("applyCoupon")) {
                applyCoupon(null);
            } else if (type.equalsIgnoreCase("removeCoupon")) {
                removeCoupon();
            } else if (type.equalsIgnoreCase("availableCouponList")) {
                loadAvailableCoupons();
            }
        } else if (code.equalsIgnoreCase("401")) {
            logoutUser(this);
            openLogin("cart", "sessionExpired");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Handles the views registered with this listener in onCreate; both continue-shopping
        // views share one branch.
        switch (v.getId()) {

            case R.id.btn_shop_for_selected_pincode: {
                // The checked pincode's city becomes the current city only when the last cart load
                // returned both its id and name. The old values are read before the new ones are
                // written and are then kept under the previous_ keys, the same order
                // saveSelectedCity uses.
                if(!pincodeCityId.isEmpty() && !pincodeCityName.isEmpty()){
                    String previous_city = EncryptedPrefs.getDecryptedString( context, "city");
                    String previous_cityId = EncryptedPrefs.getDecryptedString(context, "cityId");

                    EncryptedPrefs.putEncryptedString(context, "city", pincodeCityName);
                    EncryptedPrefs.putEncryptedString(context, "previous_city", previous_city);
                    EncryptedPrefs.putEncryptedString(context, "cityId", pincodeCityId);
                    EncryptedPrefs.putEncryptedString(context, "previous_cityId", previous_cityId);
                }
                // A "COURIER" delivery mode opens the product listing for the fixed category "972"
                // with empty price limits, clears the activities above it and finishes this
                // screen; any other mode, including empty, goes to the home page.
                if (!deliveryMode.isEmpty()&& deliveryMode.equalsIgnoreCase("COURIER")) {

                    Intent intent = new Intent(context, ProductListingPage.class);
                    intent.putExtra("cateId",  "972") ;
                    intent.putExtra("minPrice","");
                    intent.putExtra("maxPrice","");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    openHome(); // this will redirect to Home Page
                }
                break;
            }

            case R.id.cl_continue_shopping: //For moving to the Homepage
            case R.id.tv_continue_shopping: {
                openHome();// this will redirect to Home Page
                break;
            }
            // Switches the pincode row from display to edit mode: the label and change link hide,
            // the input and check link show, the cursor moves to the end of the existing text and
            // the keyboard opens.
            case R.id.tv_change_pincode: {
                pincodeInput.setSelection(pincodeInput.length());
                changePincodeText.setVisibility(View.GONE);
                checkPincodeText.setVisibility(View.VISIBLE);
                pincodeInput.setVisibility(View.VISIBLE);
                pincodeText.setVisibility(View.GONE);
                showSoftKeyboard(pincodeInput);
                break;
            }
            case R.id.btn_view_all: {
                openCategory("960");
                break;
            }
            case R.id.cv_continue_checkout: { //For procedding to checkout page
                // Some products cannot be delivered, so checkout waits: checkoutPending is set and
                // a dialog lists those products. If they are all removed, deleteCartItem calls
                // proceedToCheckout after the last one; dialog button 47 clears the flag instead.
                if (unavailableCount > 0) {  //when product is not available for that area
                    checkoutPending = true;
                    ArrayList<ProductItem> productDetails = unavailableProducts;
                    final Dialog availableDialog = new Dialog(context);
                    availableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    availableDialog.setContentView(R.layout.dialog_no_product_available_popup);
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int deviceWidthValue = displayMetrics.widthPixels;
                    double percentage = 0.98;
                    // The dialog is 98% of the screen width, truncated to whole pixels: a 1080 px
                    // wide screen gives (int) 1058.4 = 1058 px.
                    int width = (int) (deviceWidthValue * percentage);
                    availableDialog.getWindow().setLayout(width,  WindowManager.LayoutParams.WRAP_CONTENT);
                    availableDialog.setCancelable(true);

                    ((ImageView) availableDialog.findViewById( R.id.iv_cancel_popup)).setOnClickListener(new ReportReasonListener(this, availableDialog, 0));

                    ((TextView) availableDialog.findViewById(R.id.tv_cancel_popup)).setOnClickListener(new DialogButtonListener(this, availableDialog));

                    ((TextView) availableDialog.findViewById(R.id.tv_remove_continue)).setOnClickListener(new ClickHandler(this, availableDialog, 6));

                    // Two-column grid over the not-deliverable products; EmptyCartAdapter reports
                    // clicks back to this activity through its actionListener.
                    RecyclerView unavailableRecycler = availableDialog.findViewById(R.id.rv_no_available_product);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                    unavailableRecycler.setLayoutManager(layoutManager);

                    EmptyCartAdapter unavailableAdapter = new EmptyCartAdapter(context, productDetails);
                    unavailableAdapter.actionListener =this;
                    unavailableRecycler.setAdapter(unavailableAdapter);

                    availableDialog.show();
                } else {
                    // Every product is deliverable, so checkout starts without a dialog.
                    proceedToCheckout();
                }
                break;
            }
            // An empty pincode only shows a toast and leaves the row in edit mode; otherwise the
            // row switches to display mode and the cart reloads for that pincode.
            case R.id.tv_check_search_pincode: {
                pincode = pincodeInput.getText().toString();
                if (pincode.isEmpty()) {
                    showToast(getString(R.string.pincode_txt));
                } else {
                    hideKeyboard();
                    pincodeText.setVisibility(View.VISIBLE);
                    pincodeText.setText(pincode);
                    changePincodeText.setVisibility(View.VISIBLE);
                    checkPincodeText.setVisibility(View.GONE);
                    pincodeInput.setVisibility(View.GONE);
                    // Only the stored preference changes here; the countryId field keeps its
                    // earlier value until showEmptyCart reads preferences again, and
                    // fetchCartDetails decides the pincode row from the field.
                    EncryptedPrefs.putEncryptedString(context, "countryId","91");
                    // The request carries the pincode field set above; updatePincodeMessage later
                    // decides whether it is saved as "cartPinCode".
                    fetchCartDetails(); // To reload the screen and show items available for that pin code
                }
                break;
            }
            case R.id.tv_remove_coupon: {
                removeCoupon();
                break;
            }
            // Any userType value other than "1" or "2" does nothing here.
            case R.id.cl_apply_coupon: { //Guests get a login prompt, logged-in users the coupon list
                if (userType.equalsIgnoreCase("2")) {
                    Context context = this.context;
                    BottomSheetDialog sheet = new BottomSheetDialog(context);
                    sheet.setContentView(R.layout.bottom_sheet_login_popop);
                    ImageView cancelIcon = sheet.findViewById(R.id.iv_cancel_apply_coupon);
                    Button keepLoginButton = sheet.findViewById(R.id.btn_keep_login);
                    cancelIcon.setOnClickListener(new BottomSheetCloseListener(sheet, 0));
                    keepLoginButton.setOnClickListener(new LoginPopupListener(this, sheet, 5));
                    sheet.show();
                } else if (userType.equalsIgnoreCase("1")) {
                    loadAvailableCoupons();
                }
                break;
            }

            // Both the info icon and the info text are registered, so tapping the visible text
            // hides it again.
            case R.id.iv_convenience_info:
            case R.id.tv_convenience_info:{
                if(convenienceInfoText.getVisibility() == View.GONE)
                    convenienceInfoText.setVisibility(View.VISIBLE);
                else
                    convenienceInfoText.setVisibility(View.GONE);
                break;
            }

        }
    }

    /**
     * Order matters: preferences are read, views found and adapters bound before loadCartScreen
     * runs at the end, because the request callbacks it starts write into these fields and views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_screen);

        //Performance Track Start
        startTime = System.currentTimeMillis() / 1000L;
        trackScreen("CartScreen");

        // The previous page name is read before it is overwritten with "cart page"; swapping the
        // two lines would make trackCartPage report this page as the earlier one.
        currentPage = EncryptedPrefs.getDecryptedString(this,"currentPage");
        EncryptedPrefs.putEncryptedString(this,"currentPage", "cart page");
        EncryptedPrefs.putEncryptedString( context,"pId", "30");
        currencyCode = EncryptedPrefs.getDecryptedString(this,"currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        // Identity values are read once here. fetchCartDetails and the coupon and quantity
        // requests keep using these fields, while fetchCartSummary, proceedToCheckout and the
        // tracking methods read preferences again on each call.
        countryId = EncryptedPrefs.getDecryptedString(context,"countryId");
        userType = EncryptedPrefs.getDecryptedString(context, "userTypeId");
        userId = EncryptedPrefs.getDecryptedString(context, "userID");
        uui = EncryptedPrefs.getDecryptedString(context, "guid");

        analyticsTracker = new AnalyticsTracker();

        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbarLogo = findViewById(R.id.toolbarLogo);
        toolbarLogo.setVisibility(View.VISIBLE);
        setupToolbar(toolbar,toolbarLogo);

        //Constraint Layout of empty layout and category page
        scrollView = findViewById(R.id.nv_cart_screen);
        cartListLayout = findViewById(R.id.cl_cart_list);
        pincodeCountryLayout= findViewById(R.id.cl_pincode_country);
        selectPincodeLayout = findViewById(R.id.cl_select_pincode);
        searchPincodeIcon = findViewById(R.id.iv_search_pincode);
        pincodeInput = findViewById(R.id.et_select_pincode);
        pincodeText = findViewById(R.id.tv_pincode);
        changePincodeText = findViewById(R.id.tv_change_pincode);
        checkPincodeText = findViewById(R.id.tv_check_search_pincode);
        notAvailableMsgText = findViewById(R.id.tv_not_available_product_msg);
        multipleCountriesText = findViewById(R.id.tv_multiple_countries);
        emptyCartLayout = findViewById(R.id.cl_cart_empty);
        emptyCartImage = findViewById(R.id.iv_cart_empty);
        continueShoppingText = findViewById(R.id.tv_continue_shopping);
        bestSellerRecycler =findViewById(R.id.rv_best_seller);
        viewAllButton = findViewById(R.id.btn_view_all);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        ImageLoader.loadImage(this, "https://assets.store.example/groot/2023/01/31/icons/cartroute.png", searchPincodeIcon);

        //RecyclerView for cart
        cartRecycler = findViewById(R.id.rv_cart_list);
        // Each adapter is given the list field itself; fetchCartDetails clears and refills these
        // same list objects and never assigns new ones, so the lists handed over here are the ones
        // changed before notifyDataSetChanged.
        cartRecycler.setLayoutManager(new LinearLayoutManager(context));
        cartAdapter = new CartAdapter(context, cartProducts);
        cartAdapter.callback = this  ;
        cartRecycler.setAdapter(cartAdapter);

        notAvailableLayout = findViewById(R.id.cl_not_avaialble_product);
        TextView notAvailableHeadingText = findViewById(R.id.tv_not_available_heading);
        shopSelectedPincodeButton = findViewById(R.id.btn_shop_for_selected_pincode);
        //RecyclerView for Unavailable items
        notAvailableRecycler = findViewById(R.id.rv_cart_list_not_available);
        notAvailableRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        unavailableAdapter = new CartUnavailableAdapter(context, unavailableProducts);
        unavailableAdapter.actionListener = this;
        notAvailableRecycler.setAdapter(unavailableAdapter);

        addonsSectionLayout = findViewById(R.id.cl_addons_section);
        addonsNotAllAvailableText = findViewById(R.id.tv_addons_text_not_all_avaialble);
        addonsText = findViewById(R.id.tv_addons_text);

        continueShoppingLayout = findViewById(R.id.cl_continue_shopping);
        continueCheckoutCard = findViewById(R.id.cv_continue_checkout);

        //Price Details layout
        priceDetailsText = findViewById(R.id.tv_price_details);

        mrpTotalText = findViewById(R.id.tv_mrp_total_amount);
        mrpDiscountText = findViewById(R.id.tv_mrp_discount_amount);
        couponAmountText = findViewById(R.id.tv_coupon_amount);
        deliveryChargeText = findViewById(R.id.tv_delivery_charge);
        convenienceChargeText = findViewById(R.id.tv_convenience_charge);
        convenienceInfoText = findViewById(R.id.tv_convenience_info);
        convenienceInfoIcon = findViewById(R.id.iv_convenience_info);
        totalAmountText = findViewById(R.id.tv_total_amount);
        savingsText = findViewById(R.id.tv_savings);
        couponGroup = findViewById(R.id.grp_coupon);
        deliveryChargesGroup = findViewById(R.id.grp_delivery_charges);
        convenienceChargesGroup = findViewById(R.id.grp_convenience_charges);

        //Apply Coupon Layout
        ConstraintLayout couponSectionLayout = findViewById(R.id.cl_coupon_section);
        applyCouponLayout = findViewById(R.id.cl_apply_coupon);
        afterApplyCouponLayout = findViewById(R.id.cl_after_apply_coupon);
        applyCouponIcon = findViewById(R.id.iv_apply_coupon);
        TextView applyCouponTextView = findViewById(R.id.tv_apply_coupon_cart);
        couponCodeText = findViewById(R.id.tv_coupon_code_name);
        removeCouponText = findViewById(R.id.tv_remove_coupon);

        ImageLoader.loadImage(this, "https://assets.store.example/groot/2022/05/04/gift-voucher.png", applyCouponIcon);

        //Explore More Section
        addonsListLayout = findViewById(R.id.cl_addons_list);
        TextView addonsText = findViewById(R.id.tv_explore_addons);
        addonsRecycler = findViewById(R.id.rv_addons_list);
        addonsAdapter = new CartAddonAdapter(context, addons);//addon adapter
        addonsAdapter.clickListener = this  ;
        addonsRecycler.setAdapter(addonsAdapter);

        // Each view registered here is handled in onClick; a new clickable view needs both a
        // registration here and a case there.
        checkPincodeText.setOnClickListener(this);
        changePincodeText.setOnClickListener(this);
        shopSelectedPincodeButton.setOnClickListener(this);
        removeCouponText.setOnClickListener(this);
        applyCouponLayout.setOnClickListener(this);
        continueShoppingLayout.setOnClickListener(this);
        continueCheckoutCard.setOnClickListener(this);
        convenienceInfoIcon.setOnClickListener(this);
        convenienceInfoText.setOnClickListener(this);
        continueShoppingText.setOnClickListener(this);
        viewAllButton.setOnClickListener(this);

        loadCartScreen();
    }

    /**
     * removeCallbacksAndMessages(null) drops the pending banner-hiding task so it cannot run
     * against the views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loginLauncher=null;

        if (redirectHandler != null) {
            redirectHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // A "setHome" extra, whatever its value, sends the up button to the home page
                // instead of the previous screen.
                if(getIntent().hasExtra("setHome")){
                    openHome(); // this will redirect to Home Page
                } else{
                    onBackPressed(); // this will move to the previous page
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // The menu is cleared first because the platform calls onPrepareOptionsMenu again each
        // time the menu is shown or invalidated; without it every call would inflate another copy
        // of the items.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main_cart, menu);
        MenuItem item = menu.findItem(R.id.action_cart_menu);
        RelativeLayout actionCartLayout = (RelativeLayout) item.getActionView();
        ImageView cartIcon = actionCartLayout.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = actionCartLayout.findViewById(R.id.iv_search_item);
        ImageView ivSupportItem =actionCartLayout.findViewById(R.id.iv_support_item);
        TextView badgeTextView = actionCartLayout.findViewById(R.id.tv_cart_badge);

        // Only the support icon stays visible on this screen; its click goes to ClickDispatcher
        // with code 13.
        cartIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        badgeTextView.setVisibility(View.GONE);

        ivSupportItem.setOnClickListener(new ClickDispatcher(this, 13));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Returning to this activity reloads the cart so the list matches the server again;
        // without a network the screen keeps its old content.
        if(isNetworkAvailable()){
            fetchCartDetails();// To load the controls
        }
    }

    /**
     * Handles clicks on the cart items, the add-ons and the dialogs
     *
     * @param index    position of the items
     * @param clickType clickType
     */
    @Override
    public void onItemClick(int clickType, int index) {
        // clickType 9 lowers the quantity by one, so "3" becomes "2". A quantity of exactly "1" is
        // refused with a toast, leaving removal to the delete flow.
        if (clickType == 9) {
            ProductItem item = cartProducts.get(index);
            if (item.quantity.equalsIgnoreCase("1")) {
                showToast(getString(R.string.quantity_less_than_one_text));
            } else {
                String newQuantity = String.valueOf(Integer.parseInt(item.quantity ) - 1);
                updateQuantity(newQuantity, index,clickType);// To update quantity in cart
            }
        } else if (clickType == 8) {
            ProductItem item =cartProducts.get(index);
            if (item.quantity.equalsIgnoreCase("10")) {
                showToast(getString(R.string.quantity_more_than_ten_text));
            } else {
                String newQuantity = String.valueOf(Integer.parseInt(item.quantity) + 1);
                updateQuantity(newQuantity, index,clickType );// To update quantity in cart
            }
        } else if(clickType == 13){
            // The position is kept so onInputSubmitted, which receives only the text, knows which
            // product the new message belongs to.
            pendingItemIndex = index;

            // The current message is taken from the product's attributes text, not from a separate
            // field.
            String cartProductName =  cartProducts.get(index).attributes;
            String messageKeyword;
            String message ="";

            // The message is whatever follows the first matching label in attributes, with &nbsp;
            // and colons removed and the text cut at the first <br/>. For example, "Message on
            // cake:&nbsp;Happy Birthday<br/>Flavour: Vanilla" gives "Happy Birthday". Matching is
            // case-sensitive, so only these three spellings are found; for any other the field
            // starts empty.
            if (cartProductName.contains("Message on cake")) {
                messageKeyword = "Message on cake";
                message = cartProductName.split(messageKeyword)[1];
                message = message.replaceAll("&nbsp;", "");
                message = message.replaceAll(":","");
            } else if (cartProductName.contains("Message on product")) {
                messageKeyword = "Message on product";
                message = cartProductName.split(messageKeyword)[1];
                message = message.replaceAll("&nbsp;", "");
                message = message.replaceAll(":","");
            } else if (cartProductName.contains("Message On Cake")) {
                messageKeyword = "Message On Cake";
                message = cartProductName.split(messageKeyword)[1];
                message = message.replaceAll("&nbsp;", "");
                message = message.replaceAll(":","");
            }
            if(message.contains("<br/>")){
                message = message.split("<br/>")[0];
                message = message.replaceAll("&nbsp;", "");
                message = message.replaceAll(":","");
            }
            Context context = this.context;
            String currentMessage = message;
            final Dialog cakeMessageDialog = new Dialog( context );
            cakeMessageDialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
            cakeMessageDialog.setContentView(R.layout.custom_update_message_cart);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int deviceWidthValue = displayMetrics.widthPixels;
            // The dialog is 90% of the screen width, truncated: a 1440 px wide screen gives 1296
            // px.
            double percentage = 0.90;
            int width = (int) (deviceWidthValue * percentage);
            cakeMessageDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            cakeMessageDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            cakeMessageDialog.setCancelable(true);

            final EditText updateMessageInput = cakeMessageDialog.findViewById(R.id.et_update_message);
            final ImageView cancelIcon = cakeMessageDialog.findViewById(R.id.iv_message_cross);
            final Button updateMessageBtn = cakeMessageDialog.findViewById(R.id.btn_update_message);

            //Set Message To EditText
            updateMessageInput.setText(currentMessage);

            cancelIcon.setOnClickListener(new SheetDismissListener(cakeMessageDialog, 2));

            updateMessageBtn.setOnClickListener(new RatingSubmitListener(updateMessageInput, this, cakeMessageDialog,0));

            cakeMessageDialog.show();
        } else if (clickType == 16) {//Add product to cart
            String sku = addons.get(index).sku;
            String productId = addons.get(index).productId;
            String productName = addons.get(index).productName;
            String productPrice = addons.get(index).productPrice;
            String productImage = addons.get(index).productImage;

            showLoading();
            // A missing or empty stored city id is sent as "1".
            String cityId = EncryptedPrefs.getDecryptedString( context,"cityId");
            if (cityId == null || cityId.isEmpty()) {
                cityId = "1";
            }

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("selectedVariantSku", sku);
            stringMap.put("uui", EncryptedPrefs.getDecryptedString( context,"guid"));
            stringMap.put("wn_appVersion", buildVersion);
            apiService.addToCart(productId, userType, userId, addons.get(index).deliveryZoneId, cityId, stringMap).enqueue(new CartAddCallback(this, productName, productPrice, productImage));
        } else if(clickType == 12){
            Intent intent = new Intent(context,ProductDetailPage.class);
            intent.putExtra("productId", unavailableProducts.get(index).productId);
            intent.putExtra("deliveryZoneId", unavailableProducts.get(index).deliveryZoneId);
            startActivity(intent);
        }
        else if(clickType == 55){
            ArrayList<CategoryItem> categories = CatalogData.getEmptyCartCategories();
            Class className =  categories.get(index).targetActivity;
            String cateId =  categories.get(index).categoryId;
            startActivity(new Intent(context, className).putExtra("cateId",cateId).putExtra("minPrice","").putExtra("maxPrice",""));
        }
        else { //Delete the product
            // The list chosen here must agree with deleteCartItem, which reads from cartProducts
            // only for clickType 10 and from unavailableProducts for any other value, because the
            // clickType is passed on unchanged.
            if(clickType == 10) {//cart item
                AppDialogs.showCartItemRemoval(context, index, clickType, this.cartProducts, this, this);
            }
            else{
                AppDialogs.showCartItemRemoval(context, index, clickType, this.unavailableProducts, this, this);
            }
        }
    }

    /**
     * Button ids from dialogs opened by this screen: 46 opens login, 47 drops the pending checkout
     * and 11 removes every not-deliverable product; any other id is ignored.
     */
    @Override
    public void onDialogButtonClick(int id) {
        if (id == 46) {//For Login
            openLogin("cart", "sessionNotExpired");
        } else if (id == 47) {
            checkoutPending = false;
        } else if (id == 11) { //For remove and continue to checkout if any one of the product is not available in their pincode
            // All deletes go out in one pass. deleteCartItem reads each item's ids before
            // enqueuing, and replies arrive later on the main thread, so the list does not change
            // while this loop runs. With three such products, requests are sent for indexes 0, 1
            // and 2, and the reply for index 2 is the one deleteCartItem treats as the last.
            itemIndex = DEFAULT_INDEX;
            while (itemIndex < unavailableProducts.size()) {
                deleteCartItem(itemIndex,11);
                itemIndex++;
            }
        }
    }

    /**
     * Target 48 carries the new text from the message dialog, target 50 a coupon code typed by the
     * user; other targets are ignored.
     */
    @Override
    public void onInputSubmitted(int target, String message) {
        if (target == 48) {
            int index = pendingItemIndex;

            // The position stored when the dialog opened is resolved now, so the ids sent belong
            // to whichever product sits at that position in the current list.
            String cartItemId = cartProducts.get(index).cartItemId;
            String productId = cartProducts.get(index).productId;

            Map<String, String> cartData = new HashMap<>();
            cartData.put("userId", userId);
            cartData.put("userType", userType);
            cartData.put("uui", uui);
            cartData.put("cartItemId", cartItemId);
            cartData.put("productId", productId);
            cartData.put("message", message);

            // CartAttributesCallback receives the same index along with the server's reply.
            apiService.updateMessage(cartData).enqueue(new CartAttributesCallback(this,index));
        } else if (target == 50) {
            hideKeyboard();
            // pendingCouponMessage is set before the request so that the success branch of
            // applyCoupon shows the confirmation dialog for a code the user typed.
            pendingCouponMessage = true;
            String couponCode = message;
            applyCoupon(couponCode);
        }
    }

    //To Load Cart Screen
    public final void loadCartScreen() {
        // Needs a network connection; offline it opens NoNetworkActivity and sends no request.
        if (isNetworkAvailable()) {
            // Outside the pincode flow, both the field and the stored "cartPinCode" are cleared
            // and the add-on and listing requests are skipped.
            if(!countryId.isEmpty() && !countryId.equals("91")){
                pincode = "";
                EncryptedPrefs.putEncryptedString(context,"cartPinCode","");
            } else {

                // A saved pincode puts the row straight into display mode, so fetchCartDetails
                // sends it without the user typing it again.
                pincode = EncryptedPrefs.getDecryptedString(context,"cartPinCode");

                if (!pincode.isEmpty()) {
                    checkPincodeText.setVisibility(View.GONE);
                    pincodeInput.setVisibility(View.GONE);
                    pincodeText.setVisibility(View.VISIBLE);
                    pincodeText.setText(pincode);
                    changePincodeText.setVisibility(View.VISIBLE);
                }
                String cityId = EncryptedPrefs.getDecryptedString( context,"cityId");
                // Requests the add-on suggestions; CartFetchCallback handles the reply.
                apiService.getCartAddonProducts(userType,userId,cityId, uui).enqueue(new CartFetchCallback(this));

                String cityIdValue = EncryptedPrefs.getDecryptedString(context,
                        "cityId");
                // Requests products of the fixed category "960", the same category the View all
                // button opens; CartProductsCallback handles the reply.
                apiService.getCategoryProducts("960",
                        cityIdValue, "1", "", "",
                        "popular", String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion),
                        buildVersion, "AndroidApp").enqueue(new CartProductsCallback(this));
            }

            // The cart itself is loaded in both cases.
            fetchCartDetails();
        } else {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

    }

    //To delete cart items
    public final void deleteCartItem(int index,int clickType) {
        // clickType 10 takes the product from cartProducts, any other value from
        // unavailableProducts, and the index must belong to that same list. The loader shown here
        // is hidden when the reply or the failure arrives.
        showLoading(); //This function is to show progress bar

        String cartComboId, cartItemId;

        if(clickType == 10){
            cartComboId = cartProducts.get(index).comboCartItemId;
            cartItemId = cartProducts.get(index).cartItemId;
        }
        else{
            cartComboId = unavailableProducts.get(index).comboCartItemId;
            cartItemId = unavailableProducts.get(index).cartItemId;
        }

        // A combo id other than empty or "0" sends the combo delete with both ids; "0" is what the
        // cart parser stores when a product has no combo id, while an id sent as "[4521]" is
        // stored as "4521" and takes the combo path.
        Call<JsonObject> deleteCall = (!cartComboId.isEmpty() && !cartComboId.equalsIgnoreCase("0")) ?
                apiService.deleteComboCartItem(userType,userId,buildVersion, uui, cartItemId, cartComboId) :
                apiService.deleteCartItem(userType,userId,buildVersion, uui, cartItemId);

        deleteCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String success = jsonObject.getString("success");
                        if (success.equalsIgnoreCase("true")) {
                            String productId, categoryValue,priceValue,quantityValue;

                            // The analytics values are read from the same list the clickType
                            // selected when the request was built.
                            if(clickType == 10){
                                productId= cartProducts.get(index).productId;
                                categoryValue = cartProducts.get(index).primaryCategory;
                                priceValue = cartProducts.get(index).totalPrice;
                                quantityValue = cartProducts.get(index).quantity;

                                // Removal tracking runs before the reload, while the counters
                                // still describe the cart as last loaded; only deliverable
                                // products are tracked this way, and the next successful load
                                // resets the counters.
                                trackRemoveEvent(index,"remove");
                            }
                            else{
                                productId= unavailableProducts.get(index).productId;
                                categoryValue = unavailableProducts.get(index).primaryCategory;
                                priceValue = unavailableProducts.get(index).totalPrice;
                                quantityValue = unavailableProducts.get(index).quantity;
                            }

                            fetchCartDetails(); // to load cart details after deleting a product

                            //Continue to checkout once the last unavailable item is removed
                            if(checkoutPending && cartProductCount>0 && index == unavailableCount-1){
                                proceedToCheckout();
                            }

                            signUpLogger.logRemoveFromCart(firebaseAnalytics,productId,categoryValue,priceValue,index,quantityValue);
                        }
                    } else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    hideLoading(); //To hide the progress bar
                    e.printStackTrace();
                }
                hideLoading(); //To hide the progress bar
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failures are passed to handleNetworkError after the call is cancelled.
                hideLoading(); //To hide the progress bar
                call.cancel();
                handleNetworkError(t);
            }
        });
    }

    //Fetch cart details
    public final void fetchCartDetails() {
        // Refreshes everything from the server: the request carries the pincode field and the
        // stored city, and a reply with code "200" and success true rebuilds both product lists,
        // the counters, the analytics data, the price summary and the pincode messages.
        showLoading(); //To show the progress bar
        // An empty user type or id is sent as "0", and the fields keep that value for every later
        // request from this activity.
        if (userType.isEmpty()) {
            userType = "0";
        }
        if (userId.isEmpty()) {
            userId = "0";
        }
        String city = EncryptedPrefs.getDecryptedString( context,"city");

        apiService.getCartList(userType, userId,pincode,city, uui).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        JSONObject responseJson = new JSONObject(response.body().toString());
                        String responseTxt = responseJson.getString("code");

                        // Any other reply only hides the loader; the lists and views keep the
                        // previous load's content.
                        if (responseTxt.equalsIgnoreCase("200") && responseJson.getBoolean("success")) {
                            // Everything derived from the previous load is reset before parsing,
                            // so products and analytics entries are never counted twice across
                            // reloads.
                            analyticsItems.clear();
                            notAvailableMsgText.setVisibility(View.GONE);
                            analyticsString ="";
                            cartProducts.clear();
                            unavailableProducts.clear();
                            addonProductCount = 0;
                            normalProductCount = 0;
                            JSONObject result = responseJson.getJSONObject("result");

                            if (result.has("deliveryModeAvailable")) {
                                deliveryMode = result.getString("deliveryModeAvailable");
                            }

                            //Not Available Products
                            if (result.has("notAvailableProductOnSelectedPincode")) {
                                JSONArray unavailableArray = result.getJSONArray("notAvailableProductOnSelectedPincode");
                                unavailableCount = unavailableArray.length();

                                if (unavailableCount > 0) {
                                    notAvailableLayout.setVisibility(View.VISIBLE);

                                    // getString throws for a missing key, so each product must
                                    // carry every key read below; one missing key stops the parse
                                    // in the catch block with the lists filled only up to that
                                    // product.
                                    for (int i = 0; i < unavailableArray.length(); i++) {
                                        ProductItem productItem = new ProductItem();
                                        JSONObject jsonObject = unavailableArray.getJSONObject(i);
                                        productItem.setProductId(jsonObject.getString("productId"));
                                        productItem.setPictureUrl(jsonObject.getString("pictureUrl"));
                                        productItem.setProductName(jsonObject.getString("productName"));
                                        productItem.setQuantity(jsonObject.getString("quantity"));
                                        productItem.setAttributes(jsonObject.getString("attributes"));
                                        productItem.setDeliveryType(jsonObject.getString("deliveryType"));
                                        productItem.setProductTypeId(jsonObject.getString("productTypeId"));
                                        productItem.setTotalPrice(jsonObject.getString("totalPrice"));
                                        jsonObject.getString("productUri");
                                        productItem.setCartItemId(jsonObject.getString("cartItemId"));
                                        jsonObject.getString("unitPrice");
                                        productItem.setListPrice(jsonObject.getString("listPrice"));
                                        productItem.setDiscountPercent(jsonObject.getString("discountpercent"));
                                        productItem.setCountryName(jsonObject.getString("countryName"));
                                        productItem.setDeliveryZoneId(jsonObject.getString("deliveryZoneId"));
                                        productItem.setEarliestDay(jsonObject.getString("earliestDay"));

                                        // The combo id is normalised so deleteCartItem can test
                                        // it: a missing key, an empty value or the text "null"
                                        // become "0", and a bracketed value such as "[4521]"
                                        // becomes "4521".
                                        if(jsonObject.has("comboCartItemId")){

                                            String comboCartItemId = jsonObject.getString("comboCartItemId");

                                            if(comboCartItemId.isEmpty() || comboCartItemId.equalsIgnoreCase("null")){
                                                comboCartItemId = "0";
                                                productItem.setComboCartItemId(comboCartItemId);
                                            }
                                            else{
                                                productItem.setComboCartItemId(jsonObject.getString("comboCartItemId").replace("[", "").replace("]", ""));
                                            }
                                        } else{
                                            productItem.setComboCartItemId("0");
                                        }

                                        // primaryCategory and secondaryCategoryName fall back to
                                        // "na" so the lower-casing in the analytics string always
                                        // has a value.
                                        if(jsonObject.has("primaryCategory")){
                                            productItem.setPrimaryCategory(jsonObject.getString("primaryCategory"));
                                        }
                                        else{
                                            productItem.setPrimaryCategory("na");
                                        }

                                        if(jsonObject.has("secondaryCategory")){
                                            JSONObject secondaryCategoryObject =  jsonObject.getJSONObject("secondaryCategory");
                                            String secondaryCategory = secondaryCategoryObject.getString("secondaryCategoryName");

                                            if(secondaryCategory.isEmpty() || secondaryCategory.trim().length() == 0)
                                                secondaryCategory = "na";
                                            productItem.setSecondaryCategory(secondaryCategory);
                                        } else{
                                            productItem.setSecondaryCategory("na");
                                        }

                                        if(jsonObject.has("productOfCityId")){
                                            jsonObject.getString("productOfCityId");
                                        }

                                        if(jsonObject.has("earliestDate")) {
                                            productItem.setEarliestDate(jsonObject.getString("earliestDate"));
                                        } else {
                                            productItem.setEarliestDate("");
                                        }

                                        //analytics data starts here
                                        Bundle bundle = new Bundle();
                                        bundle.putString("item_name", jsonObject.getString("productName"));
                                        bundle.putString("quantity", jsonObject.getString("quantity"));
                                        bundle.putLong("index", i);
                                        // totalPrice must parse as a number; "499.00" gives 499.0,
                                        // while a non-numeric value throws and ends the load in
                                        // the catch block.
                                        bundle.putDouble("price", Double.parseDouble(jsonObject.getString("totalPrice")));
                                        analyticsItems.add(bundle);

                                        unavailableProducts.add(productItem);
                                        unavailableAdapter.notifyDataSetChanged();

                                        // eVar36 is the attributes text as plain lower-case text
                                        // without commas. On the older-device path, "Size:&nbsp;1
                                        // kg<br/>Flavour: Chocolate" becomes "size:1 kg" and
                                        // "flavour: chocolate" on two lines; the comma appended
                                        // after Html.fromHtml is removed again by the same step.
                                        // Empty attributes give "na".
                                        String productName = "";
                                        if(productItem.getAttributes() != null && !productItem.getAttributes().isEmpty()){
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                // FROM_HTML_MODE_COMPACT needs API 24. Older devices
                                                // only drop &nbsp; and turn <br/> into newlines, so
                                                // any other tags stay in the text.
                                                productName = Html.fromHtml(productItem.getAttributes(), Html.FROM_HTML_MODE_COMPACT)+",";
                                            } else {
                                                productName = productItem.getAttributes()
                                                        .replaceAll("&nbsp;", "")
                                                        .replaceAll("<br/>", "\n");
                                            }
                                            productName = productName.toLowerCase(Locale.ROOT);
                                            if(productName.contains(",")){
                                                productName = productName.replace(",","");
                                            }
                                        }

                                        if(productName.equalsIgnoreCase("")){
                                            productName = "na";
                                        }

                                        // A product counts as an add-on only when its delivery
                                        // type is "NORMAL" and its product type id is "15"; every
                                        // other product adds to normalProductCount, and the label
                                        // goes into eVar68.
                                        String items_category = "addon product-no";
                                        if ((productItem.getDeliveryType().equals("NORMAL")) && productItem.getProductTypeId().equals("15")) {
                                            addonProductCount++;
                                            items_category = "addon product-yes";
                                        } else {
                                            normalProductCount++;
                                        }

                                        // One product entry in the form
                                        // ";id;quantity;price;events;eVars," with the events and
                                        // eVars each separated by "|". A trailing ".0" is removed,
                                        // so a price such as "499.0" becomes "499".
                                        analyticsString += ";" + productItem.getProductId() + ";" + productItem.getQuantity() + ";" + productItem.getTotalPrice().replaceAll("\\.0+$", "") + ";event22=na|event43=" + productItem.getTotalPrice().replaceAll("\\.0+$", "") + "|event42=" + productItem.getQuantity() + ";eVar1=" + currencyCode.toLowerCase(Locale.ROOT) + "|eVar19=" + productItem.getCountryName() + "|eVar20=na|eVar22=na|eVar32=" + productItem.getTotalPrice().replaceAll("\\.0+$", "") + "|eVar35=" + productItem.getProductName() + "|eVar36=" + productName + "|eVar38=" + productItem.getPrimaryCategory().toLowerCase(Locale.ROOT) + "|eVar68=" + items_category + "|eVar96=" + productItem.getSecondaryCategory().toLowerCase(Locale.ROOT) + ",";
                                    }

                                }
                            } else {
                                unavailableCount = 0;
                                notAvailableLayout.setVisibility(View.GONE);
                            }

                            //Cart Summary
                            if (result.has("cart")) {
                                JSONObject cartJsonObject = result.getJSONObject("cart");
                                JSONObject cartSummaryObject = cartJsonObject.getJSONObject("cartSummary"); // Cart Summary Object

                                // getInt and getBoolean below also throw on missing keys, so
                                // countryCount, the amounts, quantity and allAddons are all
                                // required in cartSummary.
                                countryCount = cartSummaryObject.getInt("countryCount"); // Number of countries based on cart products
                                mrpTotal = cartSummaryObject.getString("mrpTotal");
                                mrpDiscount = cartSummaryObject.getString("mrpDiscount");
                                subTotal = cartSummaryObject.getString("subTotal");
                                itemQuantity = cartSummaryObject.getString("quantity");

                                // The item count is also stored so other screens can read the cart
                                // size from preferences.
                                EncryptedPrefs.putEncryptedString(context, "cartValue", itemQuantity);

                                // Two or more countries switch the cart to its editable mode and
                                // show the multiple-countries text instead of the pincode entry;
                                // the pincode row is decided again further down once the lists are
                                // filled.
                                if (countryCount >= 2) {
                                    cartAdapter.setEditable(true, countryCount);
                                    pincodeCountryLayout.setVisibility(View.VISIBLE);
                                    selectPincodeLayout.setVisibility(View.GONE);
                                    multipleCountriesText.setVisibility(View.VISIBLE);

                                } else {
                                    cartAdapter.setEditable(false, countryCount);
                                    selectPincodeLayout.setVisibility(View.VISIBLE);
                                    pincodeCountryLayout.setVisibility(View.VISIBLE);
                                    multipleCountriesText.setVisibility(View.GONE);
                                }

                                // The same parsing, analytics and add-on rules as the
                                // not-deliverable loop above apply to each deliverable product.
                                JSONArray cartProductsArray = cartJsonObject.getJSONArray("cartProducts"); //Cart Products
                                cartProductCount = cartProductsArray.length();
                                if (cartProductCount > 0) {
                                    cartRecycler.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < cartProductCount; i++) {
                                        ProductItem productItem = new ProductItem();
                                        JSONObject jsonObject = cartProductsArray.getJSONObject(i);

                                        productItem.setProductId(jsonObject.getString("productId"));
                                        productItem.setPictureUrl(jsonObject.getString("pictureUrl"));
                                        productItem.setProductName( jsonObject.getString("productName"));
                                        productItem.setQuantity(jsonObject.getString("quantity"));
                                        productItem.setAttributes(jsonObject.getString("attributes"));
                                        productItem.setDeliveryType(jsonObject.getString("deliveryType"));
                                        productItem.setProductTypeId(jsonObject.getString("productTypeId"));
                                        productItem.setTotalPrice(jsonObject.getString("totalPrice"));
                                        jsonObject.getString("productUri");
                                        productItem.setCartItemId(jsonObject.getString("cartItemId"));
                                        jsonObject.getString("unitPrice");
                                        productItem.setListPrice(jsonObject.getString("listPrice"));
                                        productItem.setDiscountPercent(jsonObject.getString("discountpercent"));
                                        productItem.setCountryName(jsonObject.getString("countryName"));
                                        productItem.setDeliveryZoneId(jsonObject.getString("deliveryZoneId"));
                                        productItem.setEarliestDay(jsonObject.getString("earliestDay"));

                                        if(jsonObject.has("comboCartItemId")){

                                            String comboCartItemId = jsonObject.getString("comboCartItemId");

                                            if(comboCartItemId.isEmpty() || comboCartItemId.equalsIgnoreCase("null")){
                                                comboCartItemId = "0";
                                                productItem.setComboCartItemId(comboCartItemId);
                                            }
                                            else{
                                                productItem.setComboCartItemId(jsonObject.getString("comboCartItemId").replace("[", "").replace("]", ""));
                                            }
                                        } else{
                                            productItem.setComboCartItemId("0");
                                        }

                                        if(jsonObject.has("primaryCategory")){
                                            productItem.setPrimaryCategory(jsonObject.getString("primaryCategory"));
                                        }
                                        else{
                                            productItem.setPrimaryCategory("na");
                                        }

                                        if(jsonObject.has("secondaryCategory")){
                                            JSONObject secondaryCategoryObject =  jsonObject.getJSONObject("secondaryCategory");
                                            String secondaryCategory = secondaryCategoryObject.getString("secondaryCategoryName");

                                            if(secondaryCategory.isEmpty() || secondaryCategory.trim().length() == 0)
                                                secondaryCategory = "na";
                                            productItem.setSecondaryCategory(secondaryCategory);
                                        } else{
                                            productItem.setSecondaryCategory("na");
                                        }

                                        if(jsonObject.has("productOfCityId")){
                                            jsonObject.getString("productOfCityId");
                                        }

                                        if(jsonObject.has("earliestDate")) {
                                            productItem.setEarliestDate(jsonObject.getString("earliestDate"));
                                        } else {
                                            productItem.setEarliestDate("");
                                        }

                                        if(jsonObject.has("productMessage"))
                                        {
                                            jsonObject.getBoolean("productMessage");
                                        }

                                        //analytics data starts here
                                        Bundle bundle = new Bundle();
                                        bundle.putString("item_name", jsonObject.getString("productName"));
                                        bundle.putString("quantity", jsonObject.getString("quantity"));
                                        bundle.putLong("index", i);
                                        bundle.putDouble("price", Double.parseDouble(jsonObject.getString("totalPrice")));
                                        analyticsItems.add(bundle);
                                        //analytics data ends here

                                        cartProducts.add(productItem);

                                        String productName = "";
                                        if(productItem.getAttributes() != null && !productItem.getAttributes().isEmpty()){
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                productName = Html.fromHtml(productItem.getAttributes(), Html.FROM_HTML_MODE_COMPACT)+",";
                                            } else {
                                                productName = productItem.getAttributes()
                                                        .replaceAll("&nbsp;", "")
                                                        .replaceAll("<br/>", "\n");
                                            }
                                            productName = productName.toLowerCase(Locale.ROOT);
                                            if(productName.contains(",")){
                                                productName = productName.replace(",","");
                                            }
                                        }

                                        if(productName.equalsIgnoreCase("")){
                                            productName = "na";
                                        }

                                        String items_category = "addon product-no";
                                        if ((productItem.getDeliveryType().equals("NORMAL")) && productItem.getProductTypeId().equals("15")) {
                                            addonProductCount++;
                                            items_category = "addon product-yes";
                                        } else {
                                            normalProductCount++;
                                        }

                                        analyticsString += ";" + productItem.getProductId() + ";" + productItem.getQuantity() + ";" + productItem.getTotalPrice().replaceAll("\\.0+$", "") + ";" + "event22=na|event43=" + productItem.getTotalPrice().replaceAll("\\.0+$", "") + "|event42=" + productItem.getQuantity() + ";eVar1=" + currencyCode.toLowerCase(Locale.ROOT) + "|eVar19=" + productItem.getCountryName() + "|eVar20=na|eVar22=na|eVar32=" + productItem.getTotalPrice().replaceAll("\\.0+$", "") + "|eVar35=" + productItem.getProductName() + "|eVar36=" + productName + "|eVar38=" + productItem.getPrimaryCategory().toLowerCase(Locale.ROOT) + "|eVar68=" + items_category + "|eVar96=" + productItem.getSecondaryCategory().toLowerCase(Locale.ROOT) + ",";
                                    }
                                    // The adapter is notified once, after the whole list is
                                    // filled.
                                    cartAdapter.notifyDataSetChanged();
                                } else {
                                    cartRecycler.setVisibility(View.GONE);
                                }

                                // A returned city becomes the current one, with the old city saved
                                // as previous, before the pincode message is evaluated.
                                if(result.has("cityId")){
                                    pincodeCityId = result.getString("cityId");
                                    pincodeCityName = result.getString("cityName");
                                    saveSelectedCity(CartScreen.this, pincodeCityName, pincodeCityId);
                                }

                                allAddons = cartSummaryObject.getBoolean("allAddons");

                                // The first key present wins, in this order; a reply with both
                                // "fewProductsNotDeliverable" and "message" shows the former. Keys
                                // are matched exactly as written, and no key at all gives an empty
                                // message.
                                if (result.has("noProductsAvailable")) { //No Products Available
                                    cartMessage = result.getString("noProductsAvailable");
                                }
                                else if (result.has("allProductsAvialable")) { //All Products Available
                                    cartMessage = result.getString("allProductsAvialable");
                                }
                                else if (result.has("fewProductsNotDeliverable")) {
                                    cartMessage = result.getString("fewProductsNotDeliverable");
                                }
                                else if (result.has("oneItemNotDeliverable")) {
                                    cartMessage = result.getString("oneItemNotDeliverable");
                                }
                                else if (result.has("pincodeNotAvailable")) {
                                    cartMessage = result.getString("pincodeNotAvailable");
                                }
                                else if (result.has("message")) {
                                    cartMessage = result.getString("message");
                                }
                                else {
                                    cartMessage = "";
                                }
                                updatePincodeMessage(CartScreen.this, allAddons, cartMessage);

                                signUpLogger.logViewCart(firebaseAnalytics,subTotal,analyticsItems);

                                // Seconds are converted back to milliseconds, so the duration has
                                // whole-second steps: a start at 100.9 s and an end at 102.1 s are
                                // truncated to 100 and 102 and reported as 2000 ms.
                                endTime = System.currentTimeMillis() / 1000L;
                                elapsedTime = endTime - startTime;

                                trackScreenDuration("CartScreen", elapsedTime * 1000L);
                            }

                            // Either list being non-empty counts as a cart to show; itemQuantity
                            // "3" appends " (3 Items)" to the price-details title.
                            if (cartProducts.size() > 0 || unavailableProducts.size() > 0) {
                                String priceDetailsTitle = getString(R.string.price_details_txt) + " (" + itemQuantity + " Items)";
                                priceDetailsText.setText(priceDetailsTitle);

                                // The price summary is a separate request; it reads user values
                                // and the coupon code from preferences.
                                fetchCartSummary(CartScreen.this);
                                cartListLayout.setVisibility(View.VISIBLE);
                                emptyCartLayout.setVisibility(View.GONE);
                                scrollView.scrollTo(0, 0);
                                // The checkout card is only ever shown here, never hidden;
                                // updatePincodeMessage has already set its visibility from
                                // allAddons.
                                if(!allAddons)
                                    continueCheckoutCard.setVisibility(View.VISIBLE);

                                // Drops the final comma; at least one entry exists because every
                                // product added to either list above also appended one.
                                analyticsString = analyticsString.substring(0, analyticsString.length() - 1);

                                //analytics starts here
                                analyticsTracker.trackCartPage(context, currentPage, normalProductCount,
                                        addonProductCount, analyticsString, subTotal);

                                // Only userType "1" gets the automatic coupon. The stored minimum
                                // has ".0" removed so it parses as an int: "999.0" becomes "999",
                                // and an empty value becomes "0".
                                if(userType.equalsIgnoreCase("1")){

                                    String couponCode = EncryptedPrefs.getDecryptedString( context, "couponCode");
                                    String couponMinimumAmount = EncryptedPrefs.getDecryptedString( context,
                                            "couponMinAmount");
                                    couponMinimumAmount = couponMinimumAmount.replace(".0","");

                                    if(couponMinimumAmount.isEmpty())
                                        couponMinimumAmount = "0";

                                    int price = Integer.parseInt(subTotal);
                                    int minimumAmount =Integer.parseInt(couponMinimumAmount);
                                    boolean apply = price >= minimumAmount;

                                    // The stored code is applied once per screen instance, only
                                    // with deliverable products present and a subtotal at or above
                                    // the minimum: a subtotal of "1200" against "999" applies it,
                                    // "800" does not.
                                    if (autoApplyCoupon && cartProducts.size() > 0 && couponCode != null && !couponCode.isEmpty() && apply) {
                                        applyCoupon(couponCode);
                                        autoApplyCoupon = false;
                                    }
                                }

                                // Outside the pincode flow the entry row is hidden; inside it, the
                                // row shows only when the cart spans at most one country.
                                if (countryId.isEmpty() || countryId.equals("91")) {
                                    if (countryCount <= 1) {
                                        selectPincodeLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        selectPincodeLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    selectPincodeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty cart hides the list, the pincode row and checkout, and
                                // shows the empty-cart layout with its categories.
                                pincode = "";
                                EncryptedPrefs.putEncryptedString(context,"cartPincode", "");
                                pincodeCountryLayout.setVisibility(View.GONE);
                                multipleCountriesText.setVisibility(View.GONE);
                                cartListLayout.setVisibility(View.GONE);
                                continueCheckoutCard.setVisibility(View.GONE);
                                emptyCartLayout.setVisibility(View.VISIBLE);
                                showEmptyCart(CartScreen.this);
                            }
                        }
                    }
                    else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                    hideLoading(); // To hide the progress bar
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading(); //To hide the progress bar
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading(); //To hide the progress bar
                if (t instanceof IOException) {
                    handleNetworkError(t);
                }
            }
        });
    }

    /**
     * Static helper used after every change that affects prices; it reads user values and the
     * coupon code from preferences rather than from the screen's fields, and CartSummaryCallback
     * handles the reply.
     */
    public static void fetchCartSummary(CartScreen screen) {

        String guid = EncryptedPrefs.getDecryptedString(screen.context,"guid");
        String userType = EncryptedPrefs.getDecryptedString(screen.context, "userTypeId");
        String userId = EncryptedPrefs.getDecryptedString(screen.context, "userID");
        String couponCode = EncryptedPrefs.getDecryptedString(screen.context, "couponCode");

        screen.apiService.getCartPricingSummary(userType, userId, couponCode,guid).enqueue(new CartSummaryCallback(screen));
    }

    /**
     * Loads the coupon list for the coupon sheet; the sheet opens only when the reply has
     * "couponDiscount", and a reply with a result "code" instead starts a token refresh whose
     * success calls this method again.
     */
    public final void loadAvailableCoupons() {
        showLoading();

        String guid = EncryptedPrefs.getDecryptedString(context,"guid");
        String tokenValue = EncryptedPrefs.getDecryptedString( context,"Token");
        String bearerToken =  "Bearer "+ tokenValue;

        apiService.getCouponList(guid,bearerToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The loader is hidden as soon as any reply arrives, before the status is
                    // checked.
                    hideLoading(); //This function is to hide the progress bar

                    int responseCode = response.code();
                    if(responseCode == 200){
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject result = jsonObject.getJSONObject("result");

                        if(result.has("couponDiscount")){
                            coupons.clear();

                            ArrayList<CouponItem> reachableCoupons = new ArrayList<>();
                            ArrayList<CouponItem> unreachableCoupons = new ArrayList<>();

                            JSONArray couponDetail = result.getJSONArray("couponDiscount");
                            for(int i=0; i<couponDetail.length(); i++){
                                CouponItem couponItems = new CouponItem();
                                JSONObject couponJson = couponDetail.getJSONObject(i);

                                String expiryDate = couponJson.getString("expiryDate");
                                String couponName = couponJson.getString("couponName");
                                String minCartTotal = couponJson.getString("minCartTotal");
                                String visibilityId = couponJson.getString("visibilityId");
                                String discountAmount = couponJson.getString("discountAmount");
                                String couponId = couponJson.getString("couponId");
                                String couponCode = couponJson.getString("couponCode");
                                boolean usePercentage = couponJson.getBoolean("usePercentage");
                                String discountPercentage = couponJson.getString("discountPercentage");
                                String maxDiscountAmount = couponJson.getString("maxDiscountAmount");

                                couponItems.minCartTotal=(minCartTotal);
                                couponItems.discountAmount=(discountAmount);
                                couponItems.couponCode=(couponCode);
                                couponItems.usePercentage =(usePercentage);
                                couponItems.discountPercentage =( discountPercentage);
                                couponItems.maxDiscountAmount =(maxDiscountAmount);

                                // Amounts are truncated to whole numbers for the adapter: "499.99"
                                // gives 499.
                                int minCartAmount = (int) Double.parseDouble(minCartTotal);
                                int maxDiscountAmountValue = (int) Double.parseDouble(maxDiscountAmount);
                                couponItems.minCartValue = minCartAmount;
                                couponItems.maxDiscountValue = maxDiscountAmountValue;

                                String totalOrderCount = EncryptedPrefs.getDecryptedString(context,"totalOrderCount");

                                int orderCount;

                                // When no order count is stored, it is treated reachableCoupons zero orders.
                                if(totalOrderCount == null || totalOrderCount.equalsIgnoreCase("")){
                                    orderCount = 0;
                                } else{
                                    orderCount = Integer.parseInt(totalOrderCount);
                                }

                                // Coupons not eligible for this user type and order count are left
                                // out of both lists, so the sheet never offers them.
                                boolean isEligible = DeepLinkRouter.isEligibleForPromo(Integer.parseInt(visibilityId),userType,orderCount);

                                if(isEligible){
                                    int minAmount = (int) Double.parseDouble(minCartTotal);
                                    // cartAmount must already hold a numeric string when this
                                    // response arrives. If it does not, the parse throws, the
                                    // catch below runs and the sheet is never shown. Both sides
                                    // are truncated to whole numbers, so a cart of 499.99 counts
                                    // reachableCoupons 499.
                                    if(((int) Double.parseDouble(cartAmount)  >= minAmount ) ){
                                        reachableCoupons.add(couponItems);
                                    }
                                    else {
                                        unreachableCoupons.add(couponItems);
                                    }
                                }
                            }

                            // Reachable coupons are ordered by minCartTotal compared as strings,
                            // character by character, highest first; unreachable ones use
                            // CouponItem's own natural ordering.
                            Collections.sort(reachableCoupons, (o1, o2) -> o2.minCartTotal.compareTo(o1.minCartTotal));
                            Collections.sort(unreachableCoupons);

                            // The list is cleared only when a "couponDiscount" reply arrives, so
                            // an earlier list stays in place otherwise.
                            coupons.addAll(reachableCoupons);
                            coupons.addAll(unreachableCoupons);

                            showCouponSheet(CartScreen.this);
                        }
                        else if(result.has("code")){
                            new OrdersPageLoader(getApplicationContext(),"availableCouponList", retryCount ,CartScreen.this);
                            retryCount++;
                        }
                    }
                } catch (Exception e) {
                    hideLoading(); //This function is to hide the progress bar
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request only hides the loader; no message is shown.
                hideLoading();
                call.cancel();
            }
        });
    }

    //To show coupon details in bottom Sheet
    public static void showCouponSheet(CartScreen screen) {

        // Static builder for the coupon sheet; it reads the coupon list and cart amount from the
        // screen. A code typed into the sheet is handled by CouponApplyListener, which also gets
        // the sheet and the screen.
        Context context = screen.context;
        ArrayList<CouponItem> couponArrayList = screen.coupons;
        String totalPrice = screen.cartAmount;

        BottomSheetDialog couponListSheet = new BottomSheetDialog(context);
        couponListSheet.setContentView(R.layout.bottom_sheet_coupon_list);
        // Initialize views
        ImageView backButton = couponListSheet.findViewById(R.id.iv_discount_coupon_back);
        String BACK_BUTTON = "https://assets.store.example/groot/2022/04/28/icon/leftarrow.png";
        ImageLoader.loadImageWithPlaceholder(context,BACK_BUTTON, backButton);
        backButton.setOnClickListener(new BottomSheetCancelListener(couponListSheet, 0));
        EditText couponCodeInput = couponListSheet.findViewById(R.id.et_coupon_code);
        Button applyCouponButton = couponListSheet.findViewById(R.id.btn_apply_coupon);
        RecyclerView couponRecyclerView = couponListSheet.findViewById(R.id.rv_coupon_list);
        TextView noCouponsText = couponListSheet.findViewById(R.id.tv_no_coupons);

        applyCouponButton.setOnClickListener(new CouponApplyListener(couponCodeInput, context, couponListSheet, screen));

        // An empty list shows the no-coupons text instead of the list, while the code input stays
        // usable.
        if (couponArrayList.size() > 0) {
            CouponAdapter2 couponAdapter = new CouponAdapter2(context, couponArrayList, totalPrice, screen);
            couponRecyclerView.setAdapter(couponAdapter);
            couponRecyclerView.setVisibility(View.VISIBLE);
            noCouponsText.setVisibility(View.GONE);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
            noCouponsText.setVisibility(View.VISIBLE);
        }
        couponListSheet.show();

        // The sheet is kept on the screen so other code can reach and close it after it is shown.
        screen.couponSheet = couponListSheet;
    }

    //Removing applied coupon from the cart
    public final void removeCoupon() {
        // Removes the coupon whose code is currently shown in couponCodeText, which
        // updatePriceDetails fills from preferences; success clears the stored coupon values and
        // reloads the price summary.
        showLoading(); //This function is to show the progress bar

        HashMap<String, String> couponData = new HashMap<>();
        String guid = EncryptedPrefs.getDecryptedString( context,"guid");
        couponData.put("cstmrUid", guid);
        String couponCode = couponCodeText.getText().toString();
        couponData.put("couponCode", couponCode);

        String tokenValue = EncryptedPrefs.getDecryptedString( context,"Token");
        String bearerToken =  "Bearer "+ tokenValue;

        apiService.removeCoupon(couponData,bearerToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    hideLoading(); //This function is to hide the progress bar

                    int responseCode = response.code();
                    if (responseCode == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // A reply with "success" is final; only a reply without it is checked for
                        // a result code, and only "401" there starts a token refresh for
                        // "removeCoupon".
                        if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                EncryptedPrefs.putEncryptedString(context, "couponDiscount",  "");
                                EncryptedPrefs.putEncryptedString(context, "couponMinAmount",  "");
                                EncryptedPrefs.putEncryptedString(context, "couponCode",  "");

                                fetchCartSummary(CartScreen.this); // This will load the price details of the items in Cart
                            } else {
                                String message = jsonObject.getString("message");
                                showToast(message);
                            }
                        } else if (jsonObject.has("result")) {
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (resultObject.has("code")) {
                                String responseTxt = resultObject.getString("code");
                                if (responseTxt.equalsIgnoreCase("401")) {
                                    new OrdersPageLoader(getApplicationContext(), "removeCoupon", retryCount, CartScreen.this);
                                    retryCount++;
                                }
                            }
                        }
                    } else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading(); //This function is to hide the progress bar
                handleNetworkError(t);
            }
        });
    }

    //To apply/update the coupon to the cart
    public final void applyCoupon(String code) {
        // Applies the given code; a null code is put into the request map as it is. Success stores
        // the coupon values in preferences, which the auto-apply check and fetchCartSummary read
        // back.
        showLoading(); //This function is to show the progress bar

        HashMap<String, String> couponData = new HashMap<>();
        String guid = EncryptedPrefs.getDecryptedString( context,"guid");
        couponData.put("cstmrUid", guid);
        couponData.put("couponCode", code);

        String tokenValue = EncryptedPrefs.getDecryptedString( context,"Token");
        String bearerToken =  "Bearer "+ tokenValue;
        apiService.applyCoupon(couponData,bearerToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    hideLoading(); //This function is to hide the progress bar
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.has("success")) {
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject object = jsonObject.getJSONObject("result");
                            if (success) {
                                String couponCode = object.getJSONObject("cart").getJSONObject("discountCoupon").getString("couponCode");
                                String minimumAmount = object.getJSONObject("cart").getJSONObject("discountCoupon").getString("minCartTotal");
                                // Trailing zero decimals are removed: "150.00" becomes "150",
                                // while "150.50" is left unchanged.
                                minimumAmount = minimumAmount.replaceAll("\\.0+$","");

                                String couponAmount = object.getJSONObject("cart").getString("cartDiscount");
                                couponAmount = couponAmount.replaceAll("\\.0+$","");

                                EncryptedPrefs.putEncryptedString(context, "couponCode",  couponCode);
                                EncryptedPrefs.putEncryptedString(context, "couponDiscount",  couponAmount);
                                EncryptedPrefs.putEncryptedString(context, "couponMinAmount",  minimumAmount);

                               if(pendingCouponMessage){
                                   AppDialogs.showCouponApplied(context,couponCode,couponAmount);
                                   pendingCouponMessage = false;
                               }
                                fetchCartSummary(CartScreen.this); //This will load the price details of the items in Cart

                                //Event Logging
                                Bundle bundle = new Bundle();
                                bundle.putString("coupon_code", couponCode);
                                bundle.putString("coupon_amount", couponAmount);
                                bundle.putString("coupon_min_amount", minimumAmount);
                                bundle.putString("customer_id", userId);
                                firebaseAnalytics.logEvent("Promo code applied", bundle);
                            } else {
                                // The failure message is shown with the formatted minimum cart
                                // value appended when minCartTotal is not JSON null;
                                // "minCartTotal" must still be present, since getString throws
                                // otherwise.
                                String message = object.getString("message");
                                String minimumAmount = object.getString("minCartTotal");

                                String couponFailedMessage;
                                if (!object.isNull("minCartTotal")) {
                                    String cartValue = DeepLinkRouter.formatPrice(context, minimumAmount);
                                    couponFailedMessage = message +" "+cartValue;
                                } else {
                                    couponFailedMessage = message;
                                }

                                showToast(couponFailedMessage);
                            }
                        } else if (jsonObject.has("result")) {
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (resultObject.has("code")) {
                                String responseTxt = resultObject.getString("code");
                                if (responseTxt.equalsIgnoreCase("401")) {
                                    new OrdersPageLoader(getApplicationContext(), "applyCoupon", retryCount, CartScreen.this);
                                    retryCount++;
                                }
                            }
                        }
                    } else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading(); //This function is to hide the progress bar
                handleNetworkError(t);
            }
        });
    }

    //Dynamic Changes to MRP,Discount, Coupon Discount
    public static void updatePriceDetails(CartScreen screen) {

        // Static renderer for the price rows, reading the amount fields and the stored coupon
        // code. subTotal is shown as the total, and the coupon and delivery rows depend on the
        // string fields being non-empty and not "0".
        String mrpTotalFormatted = DeepLinkRouter.formatPrice(screen.context,screen.mrpTotal);
        String mrpDiscountFormatted = "- "+ DeepLinkRouter.formatPrice(screen.context,screen.mrpDiscount);
        String totalAmountFormatted = DeepLinkRouter.formatPrice(screen.context,screen.subTotal);

        screen.mrpTotalText.setText(mrpTotalFormatted);
        screen.mrpDiscountText.setText(mrpDiscountFormatted);
        screen.totalAmountText.setText(totalAmountFormatted);

        String savingsFormatted;

        if (!screen.couponAmount.isEmpty() && !screen.couponAmount.equalsIgnoreCase("0")) {
            String couponAmountFormatted = "- " + DeepLinkRouter.formatPrice(screen.context,screen.couponAmount);

            screen.couponAmountText.setText(couponAmountFormatted);
            screen.couponGroup.setVisibility(View.VISIBLE);

            String couponCode = EncryptedPrefs.getDecryptedString( screen.context,"couponCode");
            screen.couponCodeText.setText(couponCode);
            screen.applyCouponLayout.setVisibility(View.GONE);
            screen.afterApplyCouponLayout.setVisibility(View.VISIBLE);

            // Savings add the product discount and the coupon discount as numbers: "200" and "50"
            // give 250.0, formatted from the string "250.0".
            double productDiscount = Double.parseDouble(screen.mrpDiscount);
            double couponDiscount = Double.parseDouble(screen.couponAmount);

            double totalSavingsValue = productDiscount + couponDiscount;

            savingsFormatted = DeepLinkRouter.formatPrice(screen.context,String.valueOf(totalSavingsValue));
        } else {
            // The no-coupon branch writes the same zero text that the savings check below compares
            // against, so a zero discount hides the savings line.
            screen.couponAmountText.setText("\u20b9 0");
            screen.couponGroup.setVisibility(View.GONE);
            screen.applyCouponLayout.setVisibility(View.VISIBLE);
            screen.afterApplyCouponLayout.setVisibility(View.GONE);

            // Any time no coupon is shown, the next successful apply will show the confirmation
            // dialog.
            screen.pendingCouponMessage = true;

            savingsFormatted = DeepLinkRouter.formatPrice(screen.context,screen.mrpDiscount);
        }

        if (!savingsFormatted.equalsIgnoreCase("\u20b9 0")) {
            screen.savingsText.setText("You will save " + savingsFormatted + " on this order");
            screen.savingsText.setVisibility(View.VISIBLE);
        } else {
            screen.savingsText.setVisibility(View.GONE);
        }

        if (!screen.deliveryChargeValue.isEmpty() && !screen.deliveryChargeValue.equalsIgnoreCase("0")) {
            String deliveryChargeFormatted = DeepLinkRouter.formatPrice(screen.context,screen.deliveryChargeValue);
            screen.deliveryChargeText.setText(deliveryChargeFormatted);
        } else {
            screen.deliveryChargeText.setText(screen.getString(R.string.free_txt));
        }

        if (!screen.convenienceChargeValue.isEmpty() && !screen.convenienceChargeValue.equalsIgnoreCase("0")) {
            String convenienceChargeFormatted = DeepLinkRouter.formatPrice(screen.context,screen.convenienceChargeValue);
            screen.convenienceChargeText.setText(convenienceChargeFormatted);
        } else {
            screen.convenienceChargeText.setText("\u20b9 0");
        }

        // Delivery and convenience rows are shown only for userType "1", whatever their values.
        if(screen.userType.equalsIgnoreCase("1")){
            screen.convenienceChargesGroup.setVisibility(View.VISIBLE);
            screen.deliveryChargesGroup.setVisibility(View.VISIBLE);
        } else {
            screen.convenienceChargesGroup.setVisibility(View.GONE);
            screen.deliveryChargesGroup.setVisibility(View.GONE);
        }
    }

    //Stores the city of the cart's pincode and keeps the previous one
    public static void saveSelectedCity(CartScreen screen, String cityName, String cityId) {
        // Reads the current city before overwriting it, so the previous_ keys receive the old
        // values; writing first would store the new city twice.
        String previousCityId = EncryptedPrefs.getDecryptedString(screen.context, "cityId");
        String previousCity = EncryptedPrefs.getDecryptedString(screen.context, "city");
        EncryptedPrefs.putEncryptedString(screen.context, "previous_city", previousCity);
        EncryptedPrefs.putEncryptedString(screen.context, "previous_cityId", previousCityId);
        EncryptedPrefs.putEncryptedString(screen.context, "city", cityName);
        EncryptedPrefs.putEncryptedString(screen.context, "cityId", cityId);
    }

    //Update the pincode message based on products
    public static void updatePincodeMessage(CartScreen screen, boolean allAddons, String message) {
        // Static helper run after each cart load. The two exact messages shown here hide the
        // shop-for-pincode button and leave the saved pincode unchanged; any other message, or
        // none, shows or keeps the button state and saves the current pincode as "cartPinCode".
        if(!message.isEmpty()){
            if(message.equalsIgnoreCase("Invalid pincode, please enter valid pincode.") || message.equalsIgnoreCase("We are currently not serving on this pincode")) {
                screen.shopSelectedPincodeButton.setVisibility(View.GONE);
            } else{
                screen.shopSelectedPincodeButton.setVisibility(View.VISIBLE);
                EncryptedPrefs.putEncryptedString( screen.context,"cartPinCode", screen.pincode);
            }
        }  else {
            EncryptedPrefs.putEncryptedString( screen.context,"cartPinCode", screen.pincode);
        }

        // With no deliverable products but some not-deliverable ones, the message appears in the
        // add-ons section instead of the banner, and checkout depends only on allAddons.
        if(screen.cartProductCount == 0 && screen.unavailableCount > 0){
            if(!message.isEmpty()){
                screen.addonsSectionLayout.setVisibility(View.VISIBLE);
                screen.notAvailableMsgText.setVisibility(View.GONE);
                screen.addonsNotAllAvailableText.setVisibility(View.VISIBLE);
                screen.addonsNotAllAvailableText.setText(message);
            }
            if(allAddons){
                if(message.isEmpty())
                    screen.addonsSectionLayout.setVisibility(View.VISIBLE);
                screen.continueCheckoutCard.setVisibility(View.GONE);
                screen.addonsText.setVisibility(View.VISIBLE);
            } else{
                screen.continueCheckoutCard.setVisibility(View.VISIBLE);
                screen.addonsText.setVisibility(View.GONE);
            }
        } else{
            // Otherwise the message goes into the banner, with one background and text colour pair
            // for "Delivery location updated", one for the invalid-pincode message and one for
            // everything else.
            if(!message.isEmpty()) {
                screen.addonsNotAllAvailableText.setVisibility(View.GONE);
                screen.notAvailableMsgText.setVisibility(View.VISIBLE);

                if(message.equalsIgnoreCase("Delivery location updated"))
                {
                    screen.notAvailableMsgText.setBackgroundColor(Color.parseColor("#C8E6C9"));
                    screen.notAvailableMsgText.setTextColor(Color.parseColor("#0F5132"));
                }
                else if(message.equalsIgnoreCase("Invalid pincode, please enter valid pincode.")){
                    screen.notAvailableMsgText.setBackgroundColor(Color.parseColor("#FFCDD2"));
                    screen.notAvailableMsgText.setTextColor(Color.parseColor("#842029"));
                }else{
                    screen.notAvailableMsgText.setBackgroundColor(Color.parseColor("#FFF3CD"));
                    screen.notAvailableMsgText.setTextColor(Color.parseColor("#664D03"));
                }

                screen.notAvailableMsgText.setText(message);
            }
            if(allAddons){
                screen.continueCheckoutCard.setVisibility(View.GONE);
                screen.addonsSectionLayout.setVisibility(View.VISIBLE);
                screen.addonsText.setVisibility(View.VISIBLE);
            } else{
                screen.continueCheckoutCard.setVisibility(View.VISIBLE);
                screen.addonsSectionLayout.setVisibility(View.GONE);
                screen.addonsText.setVisibility(View.GONE);
            }
            screen.addonsNotAllAvailableText.setVisibility(View.GONE);
        }

        // A non-empty message schedules the banner to hide after the delay; a new handler is
        // created only when one of the two message views is visible.
        if(!message.isEmpty()){
            if(screen.notAvailableMsgText.getVisibility() == View.VISIBLE || screen.addonsNotAllAvailableText.getVisibility() == View.VISIBLE){
                screen.redirectHandler = new Handler(Looper.getMainLooper());
            }
            screen.redirectHandler.postDelayed(() -> screen.notAvailableMsgText.setVisibility(View.GONE), 5000L); // 5 second delay
        }
    }

    //To Show Empty Cart
    public static void showEmptyCart(CartScreen screen) {

        // Static helper for the empty-cart layout; it reads the country id from preferences again
        // and updates the field, then shows the category grid only for an empty or "91" country
        // id.
        String mainImage = "https://assets.store.example/groot/2023/09/06/empty-cart/mobile/main-image-without-button.png";

        ImageLoader.loadImage(screen.context,mainImage,screen.emptyCartImage);

        Group groupCategories = screen.findViewById(R.id.grp_browse_categories);

        screen.countryId = EncryptedPrefs.getDecryptedString( screen.context,"countryId");

        if (screen.countryId.isEmpty() || screen.countryId.equals("91")) {
            RecyclerView recyclerViewCategories = screen.findViewById(R.id.rv_browse_categories);
            ArrayList<CategoryItem> categories = CatalogData.getEmptyCartCategories();
            CartCategoryAdapter categoryAdapter = new CartCategoryAdapter(screen.context, categories);
            categoryAdapter.clickListener = screen  ;
            recyclerViewCategories.setAdapter(categoryAdapter);
            groupCategories.setVisibility(View.VISIBLE);
        } else {
            groupCategories.setVisibility(View.GONE);
        }
    }

    /**
     * Opens LoginScreen through loginLauncher, passing the target screen name and whether the
     * session expired; a successful result reloads the cart.
     */
    public final void openLogin(String activityName, String sessionExpiry) {
        boolean isSessionExpired = sessionExpiry.equalsIgnoreCase("sessionExpired");

        Intent intent = new Intent(context, LoginScreen.class);
        intent.putExtra("goToScreen", activityName);
        intent.putExtra("isSessionExpired", isSessionExpired);

        loginLauncher.launch(intent,null);
    }

    // To move to Product checkout page
    public final void proceedToCheckout() {
        // checkoutPending is cleared first, so a later delete reply cannot start checkout a second
        // time. The analytics action is sent before the routing checks, so it is sent even when
        // checkout is then blocked.
        checkoutPending = false;
        String EVENT_CHECKOUT = "scCheckout";
        convenienceInfoText.setVisibility(View.GONE);
        //Event Logging
        String countryName = EncryptedPrefs.getDecryptedString(context,"countryName");

        // Country and city fall back to "India" and "na", and hyphens become spaces before
        // lower-casing: "new-delhi" becomes "new delhi".
        if (countryName.isEmpty()) {
            countryName = "India";
        } else if (countryName.contains("-")) {
            countryName = countryName.replace("-", " ");
        }

        String city = EncryptedPrefs.getDecryptedString(context,"city");

        if (city.isEmpty()) {
            city = "na";

        } else if (city.contains("-")) {
            city = city.replace("-", " ");
        }

        String currency = EncryptedPrefs.getDecryptedString(context,"currencyCode");
        if (currency.isEmpty()) {
            currency = "INR";
        }

        // Guests keep these "na" values; for userType "1" the stored email and mobile number are
        // sent only as SHA-256 hex digests.
        String customerId="na", emailHashed="na", phoneNumberHashed="na", loginStatus="guest";
        if (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")) {
            String userType = EncryptedPrefs.getDecryptedString(context, "userTypeId");
            if (userType.equalsIgnoreCase("1")) {
                loginStatus = "loggedin";
                customerId = EncryptedPrefs.getDecryptedString( context,"userID");
                String email = EncryptedPrefs.getDecryptedString(context,"stringEmail");
                emailHashed = CryptoUtils.sha256Hex(email);
                String phoneNumber = EncryptedPrefs.getDecryptedString( context,"stringMobile");
                phoneNumberHashed = CryptoUtils.sha256Hex(phoneNumber);
            }
        }

        Map<String, String> contextData = new HashMap<>();
        contextData.put("myapp.linkpageName", "cart page");
        contextData.put("myapp.ctaName", "place order");
        contextData.put("myapp.pageType", "cart summary");
        contextData.put("myapp.subSection", "cart|place order");
        contextData.put("myapp.subSection1", "cart page");
        contextData.put("myapp.customerID", customerId);
        contextData.put("myapp.email", emailHashed);
        contextData.put("myapp.mobileNo", phoneNumberHashed);
        contextData.put("myapp.loginStatus", loginStatus);
        contextData.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.currency", currency.toLowerCase(Locale.ROOT));
        contextData.put("myapp.city", city.toLowerCase(Locale.ROOT));
        contextData.put("myapp.platform", "android");
        contextData.put("myapp.pincode", "na");
        contextData.put("myapp.productType", "na");
        contextData.put("myapp.recipient", "na");
        contextData.put("myapp.occasion", "na");
        // The counters come from the last cart load, adjusted by any removals tracked since.
        contextData.put("myapp.nofBP", normalProductCount + "");
        contextData.put("myapp.noofAP", addonProductCount + "");
        contextData.put("myapp.totalProductCount", (normalProductCount + addonProductCount) + "");
        contextData.put("&&products", analyticsString);
        // The subtotal is sent with the checkout event: a subTotal of "1200" gives
        // "event12=1200,scCheckout".
        contextData.put("&&events", "event12=" + subTotal + "," + EVENT_CHECKOUT);

        MobileCore.trackAction("myapp.ctaclick", contextData);

        // With a stored token: two or more countries only show a toast, userType "2" goes to login
        // with "checkout", a missing user type goes to login with "home", and any other user type
        // opens CheckoutScreen and finishes this screen.
        if (EncryptedPrefs.getPrefs(context).contains("Token")) {

            if(countryCount >= 2){
                showToast(getString(R.string.cart_list_with_multiple_countries_product_text));
            }
            else{
                if (EncryptedPrefs.getPrefs(context).contains("userTypeId")) {
                    String userType = EncryptedPrefs.getDecryptedString( context, "userTypeId");

                    if (userType.equals("2")) {
                        openLogin("checkout", "sessionNotExpired");
                    } else {
                        EncryptedPrefs.putEncryptedString( context,"activityStatus", "no");
                        Intent intent = new Intent(context, CheckoutScreen.class);
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    openLogin("home", "sessionNotExpired");
                }
            }
        } else {
            // Without a token, a multi-country cart still only shows the toast; otherwise any user
            // type other than "2" is logged out first, and login opens with "checkout" as the
            // target.
            if(countryCount >= 2){
                showToast(getString(R.string.cart_list_with_multiple_countries_product_text));
            }
            else{
                String userTypeId = EncryptedPrefs.getDecryptedString( context,"userTypeId");

                if (!userTypeId.equals("2"))
                    logoutUser(this);

                openLogin("checkout", "sessionNotExpired");
            }
        }
    }

    /**
     * Sends one removal or cancel action for the product at index in cartProducts; nothing is sent
     * when the list is empty. The type is compared ignoring case, and "remove" also adjusts the
     * add-on or normal counter.
     */
    public final void trackRemoveEvent(int index, String type) {

        if(cartProducts.size()>0){
            ProductItem item = cartProducts.get(index);

            String productName = item.attributes ;
            if(productName != null && !productName.isEmpty()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    productName = Html.fromHtml(item.attributes, Html.FROM_HTML_MODE_COMPACT)+",";
                } else {
                    productName = item.attributes
                            .replaceAll("&nbsp;", "")
                            .replaceAll("<br/>", "\n");
                }
                productName = productName.toLowerCase(Locale.ROOT);
                if(productName.contains(",")){
                    productName = productName.replace(",","");
                }
            } else {
                productName = "";
            }

            if(productName.equalsIgnoreCase("")){
                productName = "na";
            }
            String items_category = "";
            // The counters are decremented so the totals sent below already exclude this product:
            // with 3 normal and 1 add-on products, removing the add-on reports 3, 0 and a total of
            // 3.
            if(type.equalsIgnoreCase("Remove")) {
                if ((item.deliveryType.equals("NORMAL")) && item.productTypeId.equals("15")) {
                    addonProductCount--;
                    items_category = "addon product-yes";
                } else {
                    normalProductCount--;
                    items_category = "addon product-no";
                }

            }

            String analyticsString = "";

            // A single product entry with no trailing comma; unlike the cart-load entries, eVar19
            // is fixed to "na" and the secondary category is sent as stored, without lower-casing.
            analyticsString += ";"+ item.productId +";"+ item.quantity +";"+item.totalPrice.replaceAll("\\.0+$","")+";event22=na|event43="+item.totalPrice.replaceAll("\\.0+$","")+"|event42="+ item.quantity + ";eVar1="+ currencyCode.toLowerCase(Locale.ROOT)+"|eVar19=na|eVar20=na|eVar22=na|eVar32="+ item.totalPrice.replaceAll("\\.0+$","") + "|eVar35=" + item.productName + "|eVar36="+ productName  +"|eVar38=" + item.primaryCategory.toLowerCase(Locale.ROOT) + "|eVar68="+items_category +"|eVar96="+ item.secondaryCategory;

            //Event Logging
            String price = item.totalPrice.replaceAll("\\.0+$","");

            Map<String, String> contextData = new HashMap<>();
            contextData.put("myapp.linkpageName", "cart page");
            // "remove" names the action remove; any other type is reported as cancel.
            if (type.equalsIgnoreCase("remove")) {
                contextData.put("myapp.ctaName", "remove");
                contextData.put("myapp.subSection", "cart|remove");
            } else {
                contextData.put("myapp.ctaName", "cancel");
                contextData.put("myapp.subSection", "cart|cancel");
            }
            contextData.put("myapp.pageType", "cart summary");
            contextData.put("myapp.subSection1", "cart page");

            String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
            if (countryName.isEmpty()) {
                countryName = "India";
            } else if (countryName.contains("-")) {
                countryName = countryName.replace("-", " ");
            }
            String city = EncryptedPrefs.getDecryptedString(context, "city");
            if (city.isEmpty()) {
                city = "na";
            } else if (city.contains("-")) {
                city = city.replace("-", " ");
            }
            String currency = EncryptedPrefs.getDecryptedString(context, "currencyCode");
            if (currency.isEmpty()) {
                currency = "INR";
            }

            String customerId, emailHashed, phoneNumberHashed, loginStatus;
            if (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")
                    && EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1")) {
                customerId = EncryptedPrefs.getDecryptedString(context, "userID");
                emailHashed = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
                phoneNumberHashed = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringMobile"));
                loginStatus = "loggedin";
            } else {
                loginStatus = "guest";
                phoneNumberHashed = "na";
                customerId = "na";
                emailHashed = "na";
            }
            contextData.put("myapp.customerID", customerId);
            contextData.put("myapp.email", emailHashed);
            contextData.put("myapp.mobileNo", phoneNumberHashed);
            contextData.put("myapp.loginStatus", loginStatus);
            contextData.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
            contextData.put("myapp.currency", currency.toLowerCase(Locale.ROOT));
            contextData.put("myapp.city", city.toLowerCase(Locale.ROOT));
            contextData.put("myapp.platform", "android");
            contextData.put("myapp.pincode", "na");
            contextData.put("myapp.productType", "na");
            contextData.put("myapp.recipient", "na");
            contextData.put("myapp.occasion", "na");
            contextData.put("myapp.nofBP", normalProductCount + "");
            contextData.put("myapp.noofAP", "" + addonProductCount);
            contextData.put("myapp.totalProductCount", "" + (normalProductCount + addonProductCount));
            contextData.put("&&products", analyticsString);
            contextData.put("&&events", "event12=" + price + ",scRemove");
            MobileCore.trackAction("myapp.ctaclick", contextData);
        }
    }

    /**
     * Sends the new quantity for the product at index without showing the loader. On success it
     * copies the returned prices and the new quantity into the cart item, redraws only that row,
     * tracks the change and reloads the price summary.
     */
    public final void updateQuantity(String quantity, int index,int clickType) {
        String cartItemId = cartProducts.get(index).cartItemId;
        String productId = cartProducts.get(index).productId;

        apiService.updateCartItemQuantity(cartItemId, userType, userId, uui, quantity, productId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            int responseCode = response.code();
                            if (responseCode == 200) {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                if (jsonObject.getBoolean("success")) {
                                    // The cart's total quantity from the reply becomes the stored
                                    // "cartValue" and the price-details title, without reloading
                                    // the whole cart.
                                    String cartValue = jsonObject.getJSONObject("result").getJSONObject("cart").getString("quantity");

                                    EncryptedPrefs.putEncryptedString(context, "cartValue", cartValue);
                                    String priceDetailsTitle = getString(R.string.price_details_txt) + " (" + cartValue + " Items)";
                                    priceDetailsText.setText(priceDetailsTitle);

                                    JSONObject productDetail = jsonObject.getJSONObject("result").getJSONObject("product");
                                    String totalPrice = productDetail.getString("totalPrice");
                                    String listPrice = productDetail.getString("listPrice");
                                    String discountPercentage = productDetail.getString("discountPercentage");

                                    cartProducts.get(index).totalPrice = totalPrice;
                                    cartProducts.get(index).listPrice = listPrice;
                                    cartProducts.get(index).discountPercent = discountPercentage;
                                    // The quantity stored is the requested value, not one read
                                    // back from the reply.
                                    cartProducts.get(index).quantity = quantity;

                                    cartAdapter.notifyItemChanged(index);

                                    // Tracking runs after the item is updated, so the event
                                    // carries the new quantity and price.
                                    trackQuantityChange(CartScreen.this, index, clickType);

                                    fetchCartSummary(CartScreen.this);
                                } else {
                                    String message;
                                    // A failed update without a message shows a generic text
                                    // instead.
                                    if (jsonObject.has("message")) {
                                        message = jsonObject.getString("message");
                                    } else {
                                        message = "Something went wrong!!";
                                    }
                                    showToast(message);
                                }
                            } else if (responseCode >= 500) {
                                AppDialogs.showServerNotResponding(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        handleNetworkError(t);
                    }
                });
    }

    /**
     * Sends one quantity-change action for the product at index; clickType 9 is reported as a
     * decrease and any other value as an increase. The products entry leaves the quantity and
     * price slots empty and carries them in event42 and event43 instead: a product raised to 3
     * sends "event42=3".
     */
    public static void trackQuantityChange(CartScreen screen, int index, int clickType) {
        ProductItem item = screen.cartProducts.get(index);

        String productName = item.attributes ;
        if(productName != null && !productName.isEmpty()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                productName = Html.fromHtml(item.attributes, Html.FROM_HTML_MODE_COMPACT)+",";
            } else {
                productName = item.attributes
                        .replaceAll("&nbsp;", "")
                        .replaceAll("<br/>", "\n");
            }
            productName = productName.toLowerCase(Locale.ROOT);
            if(productName.contains(",")){
                productName = productName.replace(",","");
            }
        } else {
            productName = "";
        }

        if(productName.equalsIgnoreCase("")){
            productName = "na";
        }

        String eventName, type;
        // Only clickType 9 maps to the decrease event; updateQuantity passes clickType unchanged
        // from onItemClick, where 8 and 9 are the only callers.
        if(clickType == 9){
            eventName = "decrease product quantity";
            type = "remove item success";
        } else {
            eventName = "increase product quantity";
            type = "product quantity increase";
        }

        String analyticsString = "";

        analyticsString += ";"+ item.productId + ";;;event42="+item.quantity+"|event43="+item.totalPrice.replaceAll("\\.0+$","")+";eVar1=" + screen.currencyCode.toLowerCase(Locale.ROOT) + "|eVar35=" + item.productName + "|eVar38=" + item.primaryCategory.toLowerCase(Locale.ROOT) + "|eVar19=na|eVar20=na|eVar45=na|eVar36=" + productName + "|eVar96=" + item.secondaryCategory.toLowerCase(Locale.ROOT);

        //Event Logging
        Context context = screen.context;
        Map<String, String> contextData = new HashMap<>();
        contextData.put("myapp.linkpageName", "cart page");
        contextData.put("myapp.ctaName", eventName);
        contextData.put("myapp.pageType", "cart summary");
        contextData.put("myapp.subSection", "shopping cart|na|" + eventName);

        String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        if (countryName.isEmpty()) {
            countryName = "India";
        } else if (countryName.contains("-")) {
            countryName = countryName.replace("-", " ");
        }
        String city = EncryptedPrefs.getDecryptedString(context, "city");
        if (city.isEmpty()) {
            city = "na";
        } else if (city.contains("-")) {
            city = city.replace("-", " ");
        }
        String currency = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currency.isEmpty()) {
            currency = "INR";
        }

        String customerId, emailHashed, phoneNumberHashed, loginStatus;
        if (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")
                && EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1")) {
            customerId = EncryptedPrefs.getDecryptedString(context, "userID");
            emailHashed = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
            phoneNumberHashed = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringMobile"));
            loginStatus = "loggedin";
        } else {
            loginStatus = "guest";
            phoneNumberHashed = "na";
            customerId = "na";
            emailHashed = "na";
        }
        contextData.put("myapp.customerID", customerId);
        contextData.put("myapp.email", emailHashed);
        contextData.put("myapp.mobileNo", phoneNumberHashed);
        contextData.put("myapp.loginStatus", loginStatus);
        contextData.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.currency", currency.toLowerCase(Locale.ROOT));
        contextData.put("myapp.city", city.toLowerCase(Locale.ROOT));
        contextData.put("myapp.platform", "android");
        contextData.put("myapp.pincode", "na");
        contextData.put("myapp.productType", "na");
        contextData.put("myapp.recipient", "na");
        contextData.put("myapp.occasion", "na");
        contextData.put("myapp.eventName", type);
        contextData.put("&&products", analyticsString);
        MobileCore.trackAction("myapp.ctaclick", contextData);
    }

}
