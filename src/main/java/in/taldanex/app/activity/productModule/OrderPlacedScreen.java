/*
 * Shows the order-confirmation screen after checkout and reports the purchase to analytics.
 * onCreate reads the order id from the intent, wires the views and, when the network is up, calls
 * fetchOrderDetails, which asynchronously requests the completed order. On a 200 reply the
 * callback fills the paid amount, order id and a two-column item grid, resets the stored cart
 * value and coupon keys, and sends the order as an Adobe state (trackTransaction), item and
 * transaction hits to the app tracker, and AnalyticsTracker purchase events. A "401" code inside
 * the result starts an OrdersPageLoader with this screen as listener; onStatusResult then either
 * fetches again or logs out and opens login, whose result fetches once more. Back navigation
 * always goes to openHome instead of closing the screen.
 */
package in.taldanex.app.activity.productModule;

import analytics.ItemHitBuilder;
import analytics.TransactionHitBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderItemAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.airbnb.lottie.LottieAnimationView;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.navigation.AppDialogs;
import app.navigation.CryptoUtils;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.DashboardScreen;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;
import in.taldanex.app.utility.TaldanexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import listener.FeedbackListener;

import model.ProductItem;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.play.core.review.ReviewManagerFactory;

import analytics.AnalyticsTracker;

import app.util.TimeUtils;

public class OrderPlacedScreen extends BaseActivity implements ApiStatusListener, FeedbackListener {

    public static final int baseCount = 0;
    /**
     * Filled with one ProductItem per entry of the response's orderItems array and handed to
     * OrderItemAdapter for the grid.
     */
    public ArrayList<ProductItem> orderItems = new ArrayList<>();
    public TextView paidText, orderIdText;

    public Toolbar toolbar;
    public RecyclerView orderItemsList;
    public String currencyCode;
    public OrderItemAdapter itemsAdapter;
    /**
     * Overwritten in onCreate by the "orderId" intent extra; it is sent as the first argument of
     * the completed-order request and reused as &ti on the transaction hit and in every analytics
     * call.
     */
    public String orderId = "";

    // Rating section
    public CardView ratingCard;
    public LinearLayout noFeedbackLayout, ratePlayStoreLayout;
    /**
     * One Bundle per ordered item (item_name, quantity, zero-based index, price), built in
     * response order and passed whole to trackPurchase.
     */
    public ArrayList<Bundle> itemBundles = new ArrayList<>();

    // Analytics
    public Long endTime, startTime, elapsedTime;
    public LottieAnimationView successAnimation;
    public AnalyticsTracker analyticsTracker;
    /**
     * Grows by one product segment per item, each starting with ";" and ending with ","; the final
     * comma is cut after the loop.
     */
    public String productEvents = "";
    /**
     * Holds the in-app review ReviewManager that onCreate creates from the application context.
     */
    public ReviewManager orderRepository;
    /**
     * Starts at 1, is passed to each OrdersPageLoader created for a "401" result code, and goes up
     * by one after each such construction.
     */
    public int retryCount = 1;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts; any
     * result from the launched activity, whatever its result code, triggers a new
     * fetchOrderDetails.
     */
    public ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new StartActivityForResult(), result -> fetchOrderDetails());

    /**
     * Posts to the main looper so the success animation plays 500 ms later; successAnimation must
     * already be bound by onCreate or the posted lambda throws.
     */
    public static void scheduleRefresh(OrderPlacedScreen screen) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> screen.successAnimation.playAnimation(), 500L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed);

        // getStringExtra gives null when the extra is absent, and that value is then used as is in
        // the request and the labels.
        orderId = getIntent().getStringExtra("orderId");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "Thanku");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        // An empty stored currency falls back to INR; the lowercased code later becomes eVar1 in
        // every product segment.
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        // Initialize the AnalyticsTracker
        analyticsTracker = new AnalyticsTracker();

        // Initialize repository layer
        Context appContext = context.getApplicationContext();
        // Falls back to the activity context when no application context is returned, so the
        // review manager always gets a non-null context.
        if (appContext == null) {
            appContext = context;
        }
        orderRepository = ReviewManagerFactory.create(appContext);

        // Set up Toolbar and its components
        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);
        successAnimation = findViewById(R.id.lav_success);

        // Start timing
        startTime = TimeUtils.now(1000L);

        // Track screen view
        trackScreen("OrderPlaced");
        Identity.getExperienceCloudId(visitorId -> {
        });

        // Initialize UI components
        orderIdText = findViewById(R.id.textOrderId);
        paidText = findViewById(R.id.textPaid);

        orderItemsList = findViewById(R.id.recyclerOrderPlacedData);
        // Two columns per row for the ordered items; the adapter is attached only after a
        // successful response.
        orderItemsList.setLayoutManager(new GridLayoutManager(this, 2));
        orderItemsList.setItemAnimator(new DefaultItemAnimator());

        // Rating Section
        ratingCard = findViewById(R.id.cvRatingSection);
        noFeedbackLayout = findViewById(R.id.lv_no_feedback);
        ratePlayStoreLayout = findViewById(R.id.lv_rate_play_store);

        // Assigned before the fetch at the end of onCreate, which begins with showLoading.
        loadingLayout = findViewById(R.id.cl_progress_loader);

        // Hide the rating section when the user skips feedback
        noFeedbackLayout.setOnClickListener(view -> ratingCard.setVisibility(View.GONE));

        TextView viewOrderButton = findViewById(R.id.tvViewOrder);
        // Opens DashboardScreen with tabId 3 on top of this screen.
        viewOrderButton.setOnClickListener(v -> {
            startActivity(new Intent(context, DashboardScreen.class)
                    .putExtra("tabId", 3));
        });
        TextView continueGifting = findViewById(R.id.tvContinueGifting);
        // Goes through the overridden onBackPressed, so it ends up in openHome just like the
        // system back action.
        continueGifting.setOnClickListener(v -> {
            onBackPressed();
        });

        // When offline, only NoNetworkActivity is started and onCreate makes no request; data is
        // loaded later through the other fetchOrderDetails callers.
        if (!isNetworkAvailable()) {
            Intent networkIntent = new Intent(context, NoNetworkActivity.class);
            networkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(networkIntent);
        } else {
            fetchOrderDetails();
        }
    }

    /**
     * Shows the loader and enqueues the completed-order request with the order id, stored userID,
     * guid, buildVersion and a "Bearer " token; all parsing happens in the callback. It is called
     * from onCreate, the activity result, onError code 52 and onStatusResult "200".
     */
    public final void fetchOrderDetails() {
        showLoading();
        // Read once here and passed later to trackOrderItems, so that event uses the user id
        // stored when the fetch started.
        String userId = EncryptedPrefs.getDecryptedString(getApplicationContext(), "userID");
        Call<JsonObject> call = apiService.getCompletedOrderDetails(orderId, EncryptedPrefs.getDecryptedString(context, "userID"), EncryptedPrefs.getDecryptedString(getApplicationContext(), "guid"), buildVersion, "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                TaldanexApplication.TrackerType appTracker = TaldanexApplication.TrackerType.APP_TRACKER;
                try {
                    // Only a 200 reply is parsed; 500 and above shows the server dialog, and any
                    // other code just hides the loader.
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // A result holding neither orderId nor code does nothing beyond hiding the
                        // loader.
                        if (jsonObject.has("result")) {
                            JSONObject resultObj = jsonObject.getJSONObject("result");
                            if (resultObj.has("orderId")) {
                                // The value read here is discarded, but a missing orderAmount or
                                // currency key still throws JSONException, which skips the whole
                                // update and goes to the catch block.
                                jsonObject.getJSONObject("result").getJSONObject("orderAmount").getString("currency");
                                String orderTotal = jsonObject.getJSONObject("result").getJSONObject("orderAmount").getString("orderTotal");
                                String deliveryCharge = jsonObject.getJSONObject("result").getJSONObject("orderAmount").getString("deliveryCharge");
                                String discount = jsonObject.getJSONObject("result").getJSONObject("orderAmount").getJSONObject("discount").getString("totalDiscount");
                                String walletDiscount = jsonObject.getJSONObject("result").getJSONObject("orderAmount").getJSONObject("discount").getString("walletDiscount");
                                String couponDiscount = jsonObject.getJSONObject("result").getJSONObject("orderAmount").getJSONObject("discount").getString("couponDiscount");
                                // Convenience charge defaults to 0 when missing or empty
                                String convenienceCharge = "0";
                                // A missing key and an empty string both leave the convenience
                                // charge at "0", so parsing it below cannot fail on those two
                                // cases.
                                if (jsonObject.getJSONObject("result").has("convenienceCharge")) {
                                    convenienceCharge = jsonObject.getJSONObject("result").getString("convenienceCharge");
                                    if (convenienceCharge.isEmpty()) convenienceCharge = "0";
                                }

                                // Each amount is parsed as a double and cast to int, which
                                // truncates toward zero: "1499.99" gives 1499.0 and then "1499". A
                                // non-numeric string makes parseDouble throw
                                // NumberFormatException, which the JSONException handler does not
                                // catch.
                                String finalTotal = String.valueOf((int) Double.parseDouble(orderTotal));
                                String finalDelivery = String.valueOf((int) Double.parseDouble(deliveryCharge));
                                String finalDiscount = String.valueOf((int) Double.parseDouble(discount));
                                String finalWallet = String.valueOf((int) Double.parseDouble(walletDiscount));
                                String finalCoupon = String.valueOf((int) Double.parseDouble(couponDiscount));
                                String finalConvenience = String.valueOf((int) Double.parseDouble(convenienceCharge));
                                // An empty discountCouponCode is reported as "NA".
                                String couponCode = (!jsonObject.getJSONObject("result").getString("discountCouponCode").equalsIgnoreCase("")) ? jsonObject.getJSONObject("result").getString("discountCouponCode") : "NA";
                                String transactionId = "NA", paymentMethod = "NA";
                                // For non-COD orders the values come from the first entry of
                                // transactions; an empty array leaves both at "NA". COD orders
                                // report transaction "NA" and method "COD".
                                if (!jsonObject.getJSONObject("result").getJSONObject("paymentTransaction").getString("primaryPaymentMethod").equalsIgnoreCase("COD")) {
                                    JSONArray transactions = jsonObject.getJSONObject("result").getJSONObject("paymentTransaction").getJSONArray("transactions");
                                    String[] transactionIds = new String[transactions.length()];
                                    String[] paymentMethods = new String[transactions.length()];
                                    for (int i = 0; i < transactions.length(); ++i) {
                                        JSONObject transactionObject = (JSONObject) transactions.get(i);
                                        transactionIds[i] = transactionObject.getString("transactionId");
                                        paymentMethods[i] = transactionObject.getString("paymentMethod");
                                        // Reassigned on every pass but always from index 0, so
                                        // later transactions never change what is reported.
                                        transactionId = transactionIds[0];
                                        paymentMethod = paymentMethods[0];
                                    }
                                } else {
                                    transactionId = "NA";
                                    paymentMethod = "COD";
                                }
                                String pincode = jsonObject.getJSONObject("result").getJSONObject("deliveryAddress").getString("postalCode");
                                // Shows the truncated total, passed through
                                // DeepLinkRouter.formatThousands, after the paid-amount label.
                                String paidAmount = getString(R.string.amount_paid_text2) + DeepLinkRouter.formatThousands(finalTotal);
                                paidText.setText(paidAmount);
                                String orderIdPlaced = getString(R.string.order_id_text2) + " " + orderId;
                                orderIdText.setText(orderIdPlaced);

                                // Resets the stored cart value to "0" once the order details have
                                // parsed this far.
                                EncryptedPrefs.putEncryptedString(context, "cartValue", "0");

                                JSONArray result = jsonObject.getJSONObject("result").getJSONArray("orderItems");
                                // Items whose productType equals "Normal Product" (ignoring case)
                                // count as normal and all others as add-ons; the two counts become
                                // noofBP and noofAP.
                                int normalProduct = 0, addOnProduct = 0;
                                StringBuilder itemIds = new StringBuilder();
                                StringBuilder itemNames = new StringBuilder();
                                int totalCount = result.length();
                                for (int i = 0; i < result.length(); i++) {
                                    ProductItem item = new ProductItem();
                                    JSONObject object = (JSONObject) result.get(i);
                                    // Strips a trailing run of zeros after the decimal point:
                                    // "499.00" becomes "499", while "499.50" stays unchanged.
                                    item.price = object.getString("price").replaceAll("\\.0+$", "");
                                    item.productName = object.getString("productName");
                                    item.imageUrl = object.getString("imageUrl");
                                    item.productId = object.getString("productId");
                                    item.quantity = object.getString("quantity");
                                    orderItems.add(item);
                                    // Becomes "na" when secondaryCategory is missing or its name
                                    // is empty.
                                    String secondaryCategory = object.has("secondaryCategory") ? (object.getJSONObject("secondaryCategory").getString("secondaryCategoryName").isEmpty() ? "na" : object.getJSONObject("secondaryCategory").getString("secondaryCategoryName")) : "na";
                                    String addOnFlag = object.getString("productType").equalsIgnoreCase("Normal Product") ? "addon product-no" : "addon product-yes";
                                    if (object.getString("productType").equalsIgnoreCase("Normal Product")) {
                                        normalProduct++;
                                    } else {
                                        addOnProduct++;
                                    }
                                    // An empty attribute becomes "" and then "NA" below.
                                    // Otherwise, API 24 and up render the HTML to text, while
                                    // older versions only drop "&nbsp;" and turn "<br/>" into
                                    // newlines. Both are lowercased.
                                    String orderAttribute = !object.getString("attribute").equalsIgnoreCase("") ? ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(object.getString("attribute"), Html.FROM_HTML_MODE_COMPACT) + "," : object.getString("attribute").replaceAll("&nbsp;", "").replaceAll("<br/>", "\n")).toLowerCase(Locale.ROOT) : "";
                                    // Removes every comma, including the one appended after the
                                    // HTML rendering, because commas separate product segments in
                                    // productEvents.
                                    if (orderAttribute.contains(",")) orderAttribute = orderAttribute.replace(",", "");
                                    if (orderAttribute.equalsIgnoreCase("")) orderAttribute = "NA";
                                    // An empty gift message is reported as "NA"; otherwise it is
                                    // lowercased and sent as eVar22.
                                    String orderMessage = !object.getString("productMessage").isEmpty() ? object.getString("productMessage").toLowerCase(Locale.ROOT) : "NA";

                                    // For productId P1, quantity 2 and price "499" the segment
                                    // starts
                                    // ";P1;2;499.0;event22=0|event43=499.0|event42=2;eVar1=inr|eVar19=",
                                    // since Double.toString adds ".0". Commas in the delivery date
                                    // become "-" so they cannot split the product list.
                                    productEvents = productEvents + ";" + object.getString("productId") + ";" +
                                            object.getString("quantity") + ";" + Double.parseDouble(object.getString("price")) +
                                            ";event22=" + "0" + "|event43=" + Double.parseDouble(object.getString("price")) + "|event42=" + object.getString("quantity") +
                                            ";eVar1=" + currencyCode.toLowerCase(Locale.ROOT) + "|eVar19=" + object.getString("deliveryDate").replace(",", "-") + "|eVar20=" +
                                            object.getString("deliveryType").toLowerCase(Locale.ROOT) + "|eVar22=" + orderMessage + "|eVar32=" + Double.parseDouble(object.getString("price")) +
                                            "|eVar35=" + object.getString("primaryCategory").toLowerCase(Locale.ROOT) +
                                            "|eVar36=" + orderAttribute + "|eVar38=" + object.getString("productName").toLowerCase(Locale.ROOT) +
                                            "|eVar68=" + addOnFlag + "|eVar96=" + secondaryCategory.toLowerCase(Locale.ROOT) + ",";

                                    // Build and send an Item hit.
                                    ItemHitBuilder itemHit = new ItemHitBuilder(0);
                                    // Uses the server's orderId from the result, whereas the
                                    // transaction hit below uses the intent's orderId; category,
                                    // variant and currency are sent as empty strings.
                                    itemHit.set("&ti", resultObj.getString("orderId"));
                                    itemHit.set("&in", object.getString("productName"));
                                    itemHit.parameters.put("&ic", "");
                                    itemHit.parameters.put("&iv", "");
                                    itemHit.setPrice(Double.parseDouble(object.getString("price")));
                                    // Reports quantity 1 for every item, whatever the ordered
                                    // quantity is.
                                    itemHit.setQuantity(1L);
                                    itemHit.parameters.put("&cu", "");
                                    Map<String, String> params = itemHit.build();
                                    ((TaldanexApplication) getApplicationContext()).getTracker(appTracker).send(params);

                                    Bundle params_item = new Bundle();
                                    params_item.putString("item_name", object.getString("productName"));
                                    if (object.has("quantity")) {
                                        params_item.putString("quantity", object.getString("quantity"));
                                    } else {
                                        params_item.putString("quantity", "1");
                                    }
                                    // The index is the loop position, so the first item is 0.
                                    params_item.putLong("index", i);
                                    params_item.putDouble("price", Double.parseDouble(object.getString("price")));
                                    itemBundles.add(params_item);

                                    // Collect product ids and names
                                    if (itemIds.length() == 0) {
                                        itemIds = new StringBuilder(object.getString("productId"));
                                        itemNames = new StringBuilder(object.getString("productName"));
                                    } else {
                                        itemIds.append(",").append(object.getString("productId"));
                                        itemNames.append(", ").append(object.getString("productName"));
                                    }
                                }

                                // Drops the trailing comma of the last segment. With an empty
                                // orderItems array the string is empty and substring(0, -1) throws
                                // StringIndexOutOfBoundsException, which is not a JSONException.
                                productEvents = productEvents.substring(0, productEvents.length() - 1);
                                // A new adapter is built over orderItems on each successful
                                // response and replaces any previous one.
                                itemsAdapter = new OrderItemAdapter(context, orderItems);
                                // Set adapter to RecyclerView
                                orderItemsList.setAdapter(itemsAdapter);

                                // Track Transaction
                                trackTransaction(
                                        OrderPlacedScreen.this,
                                        pincode,
                                        transactionId,
                                        finalTotal,
                                        finalTotal,
                                        couponCode,
                                        finalWallet,
                                        finalDiscount,
                                        String.valueOf(normalProduct),
                                        String.valueOf(addOnProduct),
                                        String.valueOf(result.length()),
                                        paymentMethod,
                                        productEvents,
                                        orderId,
                                        finalDelivery,
                                        finalConvenience,
                                        finalCoupon
                                );

                                // Runs after trackTransaction, which gets finalTotal as both total
                                // price and net amount; here the coupon discount, delivery charge,
                                // total and the collected item bundles go to trackPurchase.
                                analyticsTracker.trackPurchase(context, finalCoupon, finalDelivery, orderId, finalTotal, itemBundles);

                                // Sends the joined ids and names, the item count from the response
                                // and the truncated total.
                                analyticsTracker.trackOrderItems(context, itemIds.toString(), itemNames.toString(), totalCount, finalTotal, orderId, userId);

                                // Clean coupon data.
                                EncryptedPrefs.putEncryptedString(context, "couponDiscount", "");
                                // Together with couponDiscount just above, this leaves all three
                                // stored coupon keys empty after the order is shown.
                                EncryptedPrefs.putEncryptedString(context, "couponMinAmount", "");
                                EncryptedPrefs.putEncryptedString(context, "couponCode", "");
                                // Check if app rating should appear today
                                if (DeepLinkRouter.shouldShowRatingToday(context)) {
                                    // Handler() with no argument binds to the current thread's
                                    // looper, which is the main thread for Retrofit callbacks on
                                    // Android; 2.5 seconds later the rating card and its
                                    // store-rating row become visible.
                                    new Handler().postDelayed(() -> {
                                        ratingCard.setVisibility(View.VISIBLE);
                                        ratePlayStoreLayout.setVisibility(View.VISIBLE);
                                    }, 2500);
                                }

                                // Plays the success animation 500 ms later, after the item list
                                // and analytics are in place.
                                scheduleRefresh(OrderPlacedScreen.this);

                                // Track the order total
                                TransactionHitBuilder transactionHit = new TransactionHitBuilder(0);
                                // Revenue is the truncated total parsed back to a double, so
                                // "1499" becomes 1499.0; tax and shipping are always sent as 0.0.
                                transactionHit.set("&ti", orderId);
                                transactionHit.parameters.put("&ta", "");
                                transactionHit.setRevenue(Double.parseDouble(finalTotal));
                                transactionHit.setTax(0.0);
                                transactionHit.setShipping(0.0);
                                transactionHit.parameters.put("&cu", "");
                                Map<String, String> transParams = transactionHit.build();
                                ((TaldanexApplication) getApplicationContext()).getTracker(appTracker).send(transParams);
                            } else if (resultObj.has("code")) {
                                // A "401" code builds an OrdersPageLoader for "orderPlaced" with
                                // the current retry count and this screen as listener; its reply
                                // arrives through onStatusResult or onError.
                                if (resultObj.getString("code").equalsIgnoreCase("401")) {
                                    new OrdersPageLoader(getApplicationContext(), "orderPlaced", retryCount, OrderPlacedScreen.this);
                                    retryCount++;
                                } else {
                                    showToast(getString(R.string.server_error_text));
                                }
                            }
                        }
                    } else if (response.code() >= 500) {
                        // Other 5xx-free non-200 codes fall through to hiding the loader without
                        // any message.
                        AppDialogs.showServerNotResponding(context);
                    }
                    // Hides the loader on every path that did not throw; the catch block hides it
                    // for JSON errors.
                    hideLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }

                // Stop Timing
                endTime = TimeUtils.now(1000L);
                // Runs after every response, even a failed parse, but not in onFailure. For
                // example, start 10 and end 13 give an elapsed value of 3, reported as 3000.
                elapsedTime = endTime - startTime;

                // Track Timings
                trackScreenDuration("OrderPlaced", elapsedTime * 1000L);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a transport failure the loader is hidden and the error goes to
                // handleNetworkError; no screen duration is reported.
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    /**
     * Builds the Adobe context data for the successful transaction and sends it with
     * MobileCore.trackState; the screen argument supplies only the context used to read stored
     * preferences.
     */
    public static void trackTransaction(OrderPlacedScreen screen, String pincode, String transactionId, String orderValue, String netAmount,
                                        String couponCode, String walletPrice, String discountAmount, String normalCount,
                                        String addOnCount, String totalCount, String paymentMethod, String incrementalEvents,
                                        String orderId, String deliveryCharges, String convenienceCharge, String couponDiscount) {
        Context context = screen.context;

        Map<String, String> contextData = new HashMap<String, String>();

        contextData.put("myapp.pageName", "checkout|transaction success");
        contextData.put("myapp.channel", "checkout");
        contextData.put("myapp.pageType", "payment page");
        contextData.put("myapp.subSection1", "checkout step-4");

        String previousPageName = "checkout|payment page";
        contextData.put("myapp.previousPage", previousPageName);

        // An empty country becomes "India" and hyphens turn into spaces, so "United-Kingdom" is
        // sent as "united kingdom".
        String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        if (countryName.isEmpty()) {
            countryName = "India";
        } else if (countryName.contains("-")) {
            countryName = countryName.replace("-", " ");
        }

        // An empty city is sent as "na"; otherwise hyphens become spaces before lowercasing.
        String cityName = EncryptedPrefs.getDecryptedString(context, "city");
        if (!cityName.isEmpty()) {
            if (cityName.contains("-"))
                cityName = cityName.replace("-", " ");
        } else {
            cityName = "na";
        }

        String currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        String logingStatus, userId, email, phoneNumber;

        // Counts as logged in only when the plain "MyPrefs" file contains the userTypeId key and
        // its decrypted value is "1"; email and mobile then go through CryptoUtils.sha256Hex
        // rather than being sent as stored.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        if (prefs.contains("userTypeId") && EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1")) {
            logingStatus = "loggedin";
            userId = EncryptedPrefs.getDecryptedString(context, "userID");
            email = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
            phoneNumber = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringMobile"));
        } else {
            // Guests report "na" for the customer id, email and mobile number.
            logingStatus = "guest";
            userId = "na";
            email = "na";
            phoneNumber = "na";
        }

        contextData.put("myapp.customerID", userId);
        contextData.put("myapp.email", email);
        contextData.put("myapp.mobileNo", phoneNumber);
        contextData.put("myapp.loginStatus", logingStatus);
        contextData.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.currency", currencyCode.toLowerCase(Locale.ROOT));
        contextData.put("myapp.city", cityName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.platform", "android");
        contextData.put("myapp.pincode", pincode);
        contextData.put("myapp.transactionID", transactionId.toLowerCase(Locale.ROOT));
        contextData.put("myapp.totalPrice", orderValue);
        contextData.put("myapp.netAmount", netAmount);
        contextData.put("myapp.couponCode", couponCode.toLowerCase(Locale.ROOT));

        contextData.put("myapp.walletPrice", walletPrice);
        contextData.put("myapp.discount", discountAmount);
        contextData.put("myapp.noofBP", normalCount);
        contextData.put("myapp.noofAP", addOnCount);
        contextData.put("myapp.totalproductCount", totalCount);
        contextData.put("myapp.paymentMethod", paymentMethod.toLowerCase(Locale.ROOT));
        // The whole product string is lowercased here, so product ids and every eVar value are
        // sent in lower case.
        contextData.put("&&products", incrementalEvents.toLowerCase(Locale.ROOT));
        contextData.put("myapp.orderID", orderId);
        contextData.put("myapp.deliveryCharges", deliveryCharges);
        StringBuilder eventBuilder = new StringBuilder();
        // A convenience charge of "49" and a coupon discount of "100" give
        // "event22,event42,event43,event97=49,event101=100".
        eventBuilder
                .append("event22,event42,event43,event97=")
                .append(convenienceCharge)
                .append(",event101=")
                .append(couponDiscount);
        contextData.put("&&events", eventBuilder.toString());
        contextData.put("myapp.eventName", "transaction success");
        MobileCore.trackState("transaction success", contextData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same path as back, and the item is still passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The error message is tracked as a screen name; only code 52 triggers a new fetch, and
        // other codes do nothing more.
        trackScreen(errorMessage);
        if (errorCode == 52) {
            fetchOrderDetails();
        }
    }

    @Override
    public void onStatusResult(String statusCode, String statusMessage) {
        if (statusCode.equalsIgnoreCase("200")) {
            fetchOrderDetails();
        } else if (statusCode.equalsIgnoreCase("401")) {
            logoutUser(this);
            activityLauncher.launch(new Intent(context, LoginScreen.class)
                    .putExtra("goToScreen", "")
                    .putExtra("isSessionExpired", true), null);
        }
    }

    @Override
    public void onBackPressed() {
        openHome();
    }
}
