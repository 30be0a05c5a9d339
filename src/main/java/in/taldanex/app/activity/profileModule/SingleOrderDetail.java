/*
 * Shows a single order, identified by the "orderId" intent extra. onCreate checks that id, stores
 * page and currency state, binds the views and, when the network is up, calls loadOrderDetail.
 * That request fills the status, amount, address and payment views, rebuilds orderItems and sends
 * one analytics event. It then starts the refund and tracking requests. mergeDeliveryDetails
 * copies tracking data from deliveryInfoList onto orderItems, hides the loader and binds the list,
 * and onItemAction handles item clicks by list index. A "401" code inside a response body starts
 * OrdersPageLoader with this activity as its listener, and onSessionResult then reloads on "200"
 * or opens login on "401".
 */
package in.taldanex.app.activity.profileModule;

import app.util.TimeUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OrderShipment;
import model.ProductItem;
import model.RefundRecord;
import model.TrackingLog;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import da.ResultCallbackDispatcher;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.play.core.review.ReviewManagerFactory;

import app.navigation.AppDialogs;
import app.navigation.BottomSheetCloseListener;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.FeedbackListener;

import analytics.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callback2.InvoiceDownloadClickListener;
import app.callback2.RefundDetailCallback;

import app.adapter.OrderDetailAdapter;
import app.adapter.ShipmentTrackingAdapter;

import clicks.BackClickListener;

/**
 * Its fields are public because the static helpers below take the activity as a parameter and read
 * and write its views and lists directly. Outside callers such as the refund and tracking
 * callbacks receive the same instance.
 */
public class SingleOrderDetail extends BaseActivity implements ApiStatusListener, OrderDetailAdapter.OrderDetailCallback, FeedbackListener {

    public static final int DEFAULT_STATE = 0;
    /**
     * Created in onCreate from the application context when there is one. It is the in-app review
     * client from the Play Core library.
     */
    public ReviewManager networkHelper;

    //region data member
    public Toolbar toolbar;
    /**
     * Each amount row's layout is shown only when its value, rounded to a whole number, is not
     * "0".
     */
    public ConstraintLayout mainContainer, couponDiscountLayout, walletDiscountLayout, convenienceChargeLayout, deliveryChargeLayout, mrpTotalLayout;
    /**
     * The orderId field keeps the intent value; the response's own orderId is held in a local and
     * never written back here. currentPage holds the page saved before this screen overwrote it.
     * analyticsData grows by one product entry per order item.
     */
    public String orderId = "", purchasedDate, analyticsData = "", currencyCode, currentPage;
    /**
     * Holds the express items first, then the courier items, in response order. Items whose
     * delivery mode contains neither word are left out. The adapter and onItemAction index into
     * this same list, so positions must stay aligned.
     */
    public ArrayList<ProductItem> orderItems = new ArrayList<>();
    public ArrayList<RefundRecord> refundItems = new ArrayList<>();
    /**
     * mergeDeliveryDetails reads this list and matches its entries to orderItems by delivery mode
     * and product id. When it is empty, the merge is skipped.
     */
    public ArrayList<OrderShipment> deliveryInfoList = new ArrayList<>();
    public TextView orderedOnView, orderIdView, paymentStatusView, downloadInvoiceView, orderSummaryView, cartBadge,
            couponDiscountView, walletDiscountView, shippingAddressView, paymentMethodView, refundHeadingView, convenienceChargeView, deliveryChargeView,
            mrpTotalView;
    public RecyclerView ordersListView, refundOrdersView;
    /**
     * The product counters go up once per order item during parsing. retryCount starts at 1 and
     * goes up after each body-level "401" hands the session check to OrdersPageLoader.
     */
    public int normalProductCount = 0, addonProductCount = 0, retryCount = 1;
    /**
     * startTime is taken in onCreate and endTime when a response arrives. Both come from
     * TimeUtils.getCurrentTime(1000L), and the difference is multiplied by 1000 before it is
     * reported. Example: start 100 and end 103 give an elapsed 3, which is reported as 3000.
     */
    public Long startTime, endTime, elapsedTime;
    //endregion

    public ActivityResultLauncher<Intent> loginResultLauncher = registerForActivityResult(new StartActivityForResult(), new ResultCallbackDispatcher(this, 24));

    //region ApiStatusListener code
    @Override
    public void onErrorCode(int errorCode, String msg) {
        // Every error is recorded as a screen event with its message. Only code 52 also opens the
        // timeout dialog.
        trackScreen(msg);
        if (errorCode == 52) {
            AppDialogs.showTimeoutError(context); //show no internet dialog
        }
    }

    @Override
    public void onSessionResult(String statusCode, String message) {
        // The status is compared as text, ignoring case. "200" reruns the whole detail load, "401"
        // starts a new login, and any other value does nothing.
        if (statusCode.equalsIgnoreCase("200")) {
            loadOrderDetail();
        } else if (statusCode.equalsIgnoreCase("401")) {
            // logoutUser runs before the login screen opens. The login screen gets an empty
            // goToScreen and isSessionExpired set to true, with no launch options.
            logoutUser(this); // session expired
            loginResultLauncher.launch(new Intent(context, LoginScreen.class)
                    .putExtra("goToScreen", "")
                    .putExtra("isSessionExpired", true), null);
        }
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order_detail);

        orderId = getIntent().getStringExtra("orderId");
        // A null id, an empty id or one containing the text "null" closes the screen. The return
        // stops all binding and the request.
        if (orderId == null || orderId.isEmpty() || orderId.contains("null")) {
            onBackPressed();
            return;
        }

        // The previous page is read before it is overwritten, and loadOrderDetail later passes it
        // to the analytics call. The new value and the pId are stored for the screens opened next.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "order detail page");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        // An empty stored currency falls back to "INR". The code is only used, lowercased, as
        // eVar1 in the analytics string.
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        // Taken before the request, so the reported duration covers view setup as well as the
        // network call.
        startTime = TimeUtils.getCurrentTime(1000L);
        trackScreen("SingleOrderDetail");

        Context context = this.context;
        Context applicationContext = context.getApplicationContext();
        // Uses the application context when one exists and the activity context otherwise. The
        // local variable hides the context field inside this method.
        Context serviceContext = applicationContext != null ? applicationContext : context;
        networkHelper = ReviewManagerFactory.create(serviceContext);

        //---ids binding
        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);
        refundHeadingView = findViewById(R.id.tv_refund_heading);
        refundOrdersView = findViewById(R.id.rv_refund_order);
        ordersListView = findViewById(R.id.rv_orders_list);
        // Assigned to an inherited field, so bind it before showLoading is called.
        loadingLayout = findViewById(R.id.cl_progress_loader);
        orderedOnView = findViewById(R.id.tv_ordered_on);
        orderIdView = findViewById(R.id.tv_order_id);
        paymentStatusView = findViewById(R.id.tv_payment_status);
        downloadInvoiceView = findViewById(R.id.tv_download_invoice);
        shippingAddressView = findViewById(R.id.tv_shipping_address);
        paymentMethodView = findViewById(R.id.tv_payment_method);
        orderSummaryView = findViewById(R.id.tv_order_summary);
        mrpTotalLayout = findViewById(R.id.cl_mrp_total);
        mrpTotalView = findViewById(R.id.tv_mrp_total);
        couponDiscountView = findViewById(R.id.tv_coupon_discount);
        walletDiscountView = findViewById(R.id.tv_wallet_discount);
        convenienceChargeView = findViewById(R.id.tv_convenience_charge);

        deliveryChargeLayout = findViewById(R.id.cl_delivery_charge);
        deliveryChargeView = findViewById(R.id.tv_delivery_charge);
        convenienceChargeLayout = findViewById(R.id.cl_convenience_charge);
        couponDiscountLayout = findViewById(R.id.cl_coupon_discount);
        walletDiscountLayout = findViewById(R.id.cl_wallet_discount);

        mainContainer = findViewById(R.id.cl_main_container);

        //---underline download invoice
        SpannableString content = new SpannableString(getString(R.string.download_invoice));
        // The underline spans the whole string, from 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        downloadInvoiceView.setText(content);
        // The cart icon in onPrepareOptionsMenu uses the same listener class, but with 0 instead
        // of 1.
        downloadInvoiceView.setOnClickListener(new InvoiceDownloadClickListener(this, 1));

        // Without a network, NoNetworkActivity opens with FLAG_ACTIVITY_CLEAR_TOP and no request
        // is sent, so the loader is never shown.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            loadOrderDetail();
        }
    }

    /**
     * Sends the user id, guid, order id, bearer token and buildVersion to getOrderDetails.
     * Retrofit on Android runs the callback on the main thread, so the views can be updated
     * directly. Any path that can reach this method again also repeats showLoading.
     */
    public final void loadOrderDetail() {
        showLoading(); // display progress loader

        String userId = EncryptedPrefs.getDecryptedString(context, "userID");
        String guId = EncryptedPrefs.getDecryptedString(context, "guid");
        String sourceParam = buildVersion;
        String bearerToken = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");

        Call<JsonObject> callApi = apiService.getOrderDetails(userId, guId, orderId, bearerToken, sourceParam);
        callApi.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Only 200 is parsed and 5xx shows a dialog. Every other code hides the loader and
                // shows a server error; the load time is always recorded.
                if (response.code() == 200) {
                    try {
                        // The Gson body is turned back into text and parsed again with org.json.
                        // Any JSONException from a missing key or wrong type ends in the catch
                        // below.
                        JSONObject responseJson = new JSONObject(response.body().toString());
                        if (responseJson.has("result")) {
                            // A "result" that contains "code" is an error reply. Either way, the
                            // container is shown and the refund and tracking requests are sent
                            // once the branches below finish.
                            if (responseJson.getJSONObject("result").has("code")) {
                                String code = responseJson.getJSONObject("result").getString("code");
                                if (code.equalsIgnoreCase("401")) {
                                    // OrdersPageLoader gets this activity as its status listener,
                                    // which leads to onSessionResult. retryCount is increased only
                                    // after the current value has been passed on.
                                    new OrdersPageLoader(getApplicationContext(), "singleOrderDetail", retryCount, SingleOrderDetail.this);
                                    retryCount++;
                                } else {
                                    showToast(getString(R.string.server_error_text));
                                }

                            } else {
                                JSONObject result = responseJson.getJSONObject("result");

                                // This local hides the orderId field. It feeds only orderIdView
                                // and the transaction id, while the field still drives the
                                // follow-up requests.
                                String orderId = result.getString("orderId");
                                orderIdView.setText(orderId);

                                String orderStatus = result.getString("orderStatus");

                                // Shortened before the colour choice and the transaction id, so
                                // this status shows as "Awaiting payment" in red.
                                if (orderStatus.equalsIgnoreCase("Awaiting payment confirmation")) {
                                    orderStatus = "Awaiting payment";
                                }

                                String formattedHtml;
                                // Processing and Completed are drawn in black and In Progress in
                                // grey. Every other status is drawn in red.
                                if (orderStatus.equalsIgnoreCase("Processing") || orderStatus.equalsIgnoreCase("Completed")) {
                                    formattedHtml = "[Status: <font color=#000000>" + orderStatus + "</font> ]";
                                } else if (orderStatus.equalsIgnoreCase("In Progress")) {
                                    formattedHtml = "[Status: <font color=#7B7776>" + orderStatus + "</font> ]";
                                } else {
                                    formattedHtml = "[Status: <font color=#db0d01>" + orderStatus + "</font> ]";
                                }
                                paymentStatusView.setText(Html.fromHtml(formattedHtml));

                                // The invoice link appears only for a Completed order and is
                                // hidden for every other status.
                                if (orderStatus.equalsIgnoreCase("Completed")) {
                                    downloadInvoiceView.setVisibility(View.VISIBLE);
                                } else {
                                    downloadInvoiceView.setVisibility(View.GONE);
                                }

                                String orderTotal = result.getString("orderTotal");
                                // Math.round rounds half up to a long. Example: "1499.5" becomes
                                // 1500, then the string "1500", which formatPrice turns into
                                // display text.
                                orderTotal = String.valueOf(Math.round(Double.parseDouble(orderTotal)));
                                String currencyOrderTotal = DeepLinkRouter.formatPrice(context, orderTotal);
                                orderSummaryView.setText(currencyOrderTotal);
                                // mrpTotalView starts with the order total and is replaced below
                                // only when a non-zero mrpTotal is present.
                                mrpTotalView.setText(currencyOrderTotal);

                                //coupon discount
                                String couponDiscount = result.getJSONObject("orderAmount").getJSONObject("discount").getString("couponDiscount");
                                couponDiscount = String.valueOf(Math.round(Double.parseDouble(couponDiscount)));
                                // The zero check runs after rounding, so a discount of "0.4" hides
                                // the row. Example: "25.0" becomes "25" and is shown as "-"
                                // followed by the formatted price.
                                if (!couponDiscount.equals("0")) {
                                    String negativeSign = "-" + DeepLinkRouter.formatPrice(context, couponDiscount);
                                    couponDiscountView.setText(negativeSign);
                                    couponDiscountLayout.setVisibility(View.VISIBLE);
                                } else {
                                    couponDiscountLayout.setVisibility(View.GONE);
                                }

                                //wallet discount
                                String walletDiscount = result.getJSONObject("orderAmount").getJSONObject("discount").getString("walletDiscount");
                                walletDiscount = String.valueOf(Math.round(Double.parseDouble(walletDiscount)));
                                if (!walletDiscount.equals("0")) {
                                    String negativeSign = "-" + DeepLinkRouter.formatPrice(context, walletDiscount);
                                    walletDiscountView.setText(negativeSign);
                                    walletDiscountLayout.setVisibility(View.VISIBLE);
                                } else {
                                    walletDiscountLayout.setVisibility(View.GONE);
                                }

                                //delivery charge
                                if (result.getJSONObject("orderAmount").has("deliveryCharge")) {
                                    String deliveryCharge = result.getJSONObject("orderAmount").getString("deliveryCharge");
                                    if (!deliveryCharge.isEmpty()) {
                                        deliveryCharge = String.valueOf(Math.round(Double.parseDouble(deliveryCharge)));
                                        if (!deliveryCharge.equals("0")) {
                                            deliveryChargeView.setText(DeepLinkRouter.formatPrice(context, deliveryCharge));
                                            deliveryChargeLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            deliveryChargeLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        deliveryChargeLayout.setVisibility(View.GONE);
                                    }
                                }

                                //convenience charge
                                if (result.has("convenienceCharge")) {
                                    String convenienceCharge = result.getString("convenienceCharge");
                                    if (!convenienceCharge.isEmpty()) {
                                        convenienceCharge = String.valueOf(Math.round(Double.parseDouble(convenienceCharge)));
                                        if (!convenienceCharge.equals("0")) {
                                            convenienceChargeView.setText(DeepLinkRouter.formatPrice(context, convenienceCharge));
                                            convenienceChargeLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            convenienceChargeLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        convenienceChargeLayout.setVisibility(View.GONE);
                                    }
                                }

                                //mrp total
                                if (result.has("mrpTotal")) {
                                    String mrpTotal = result.getString("mrpTotal");
                                    if (!mrpTotal.isEmpty()) {
                                        mrpTotal = String.valueOf(Math.round(Double.parseDouble(mrpTotal)));
                                        if (!mrpTotal.equals("0")) {
                                            mrpTotalView.setText(DeepLinkRouter.formatPrice(context, mrpTotal));
                                            mrpTotalLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            mrpTotalLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mrpTotalLayout.setVisibility(View.GONE);
                                    }
                                }

                                //orderDate
                                purchasedDate = result.getString("purchasedDate");
                                // The field is also handed to the adapter in bindOrderList and
                                // used in the transaction id.
                                orderedOnView.setText(purchasedDate);

                                //address
                                JSONObject deliveryAddress = result.getJSONObject("deliveryAddress");
                                String phoneNo = deliveryAddress.getString("phoneNumber");
                                String alternetNo = deliveryAddress.getString("alternateNumber");
                                String mobileNo = "";
                                // An alternate number is added after a comma, giving "phone,
                                // alternate". Otherwise only the phone number is shown.
                                if (!alternetNo.isEmpty()) {
                                    mobileNo = phoneNo + ", " + alternetNo;
                                } else {
                                    mobileNo = phoneNo;
                                }
                                // Four lines: the name; the address and state; the city, a dash
                                // and the postal code; then the mobile numbers.
                                String address = deliveryAddress.getString("name") + "\n" + deliveryAddress.getString("address") +
                                        " " + deliveryAddress.getString("state") + "\n" + deliveryAddress.getString("city") + " - " + deliveryAddress.getString("postalCode") +
                                        "\nMobile: " + mobileNo;
                                shippingAddressView.setText(address);

                                //total discount
                                String totalAmount = result.getJSONObject("orderAmount").getJSONObject("discount").getString("totalDiscount");
                                // Only strips a trailing ".0", so "150.0" becomes "150" and can be parsed as an
                                // integer later.
                                totalAmount = totalAmount.replaceAll("\\.0$", "");

                                //payment method
                                String paymentMethod = result.getJSONObject("paymentTransaction").getString("primaryPaymentMethod");
                                //payment method of the first transaction, sent to analytics
                                String analyticsPaymentMethod;
                                // For COD there are no transactions to read. Otherwise the first
                                // transaction's method is reported, or "NA" if the array is empty.
                                if (!paymentMethod.equalsIgnoreCase("COD")) {
                                    JSONArray jsonArray = result.getJSONObject("paymentTransaction").getJSONArray("transactions");
                                    String[] payment = new String[jsonArray.length()];
                                    analyticsPaymentMethod = "NA";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject transaction = (JSONObject) jsonArray.get(i);
                                        payment[i] = transaction.getString("paymentMethod");
                                        // Reassigned on every pass, but always from index 0, so
                                        // after the loop it holds the first transaction's method.
                                        analyticsPaymentMethod = payment[0];
                                    }
                                } else {
                                    analyticsPaymentMethod = "COD";
                                }

                                // Only these three gateway names are shown as "Paid Online". COD
                                // and any other value are shown unchanged.
                                if (paymentMethod.equalsIgnoreCase("JusPay") || paymentMethod.equalsIgnoreCase("PayPal") || paymentMethod.equalsIgnoreCase("Card")) {
                                    paymentMethod = "Paid Online";
                                }
                                paymentMethodView.setText(paymentMethod);

                                //---save product data to send in ecomm event
                                orderItems.clear();
                                ArrayList<ProductItem> expressOrders = new ArrayList<>();
                                ArrayList<ProductItem> courierOrders = new ArrayList<>();

                                JSONArray jsonArray = result.getJSONArray("orderItems");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ProductItem productItem = new ProductItem();

                                    JSONObject orderItem = (JSONObject) jsonArray.get(i);
                                    productItem.setProductId(orderItem.getString("productId"));
                                    productItem.setProductName(orderItem.getString("productName"));
                                    productItem.setImageUrl(orderItem.getString("imageUrl"));
                                    productItem.setPrice(orderItem.getString("price"));
                                    productItem.setQuantity(orderItem.getString("quantity"));
                                    productItem.setPrimaryCategory(orderItem.getString("primaryCategory"));

                                    //---delivery parameters
                                    productItem.setDeliveryDate(orderItem.getString("deliveryDate"));
                                    productItem.setDeliveryTime(orderItem.getString("deliveryTime"));
                                    productItem.setDeliveryType(orderItem.getString("deliveryType"));
                                    productItem.setDeliveryMode(orderItem.getString("deliveryMode"));
                                    productItem.setDeliveryZoneId(orderItem.getString("deliveryZoneId"));
                                    orderItem.getString("productType");
                                    String productAttribute = orderItem.getString("attribute");
                                    productItem.setAttribute(productAttribute);

                                    // The match is case-sensitive and EXPRESS is tested first. An
                                    // item with neither word is still counted and added to
                                    // analytics below, but never reaches orderItems.
                                    if (orderItem.getString("deliveryMode").contains("EXPRESS")) {
                                        expressOrders.add(productItem);
                                    } else if (orderItem.getString("deliveryMode").contains("COURIER")) {
                                        courierOrders.add(productItem);
                                    }

                                    //---add on product count
                                    String addOnProduct;
                                    // Only "Normal Product", ignoring case, counts as normal. Any
                                    // other product type counts as an add-on.
                                    if (orderItem.getString("productType").equalsIgnoreCase("Normal Product")) {
                                        normalProductCount++;
                                        addOnProduct = "addon product-no";
                                    } else {
                                        addOnProduct = "addon product-yes";
                                        addonProductCount++;
                                    }

                                    //---attribute text for analytics
                                    String freeProduct = "";

                                    if (!orderItem.getString("attribute").equalsIgnoreCase("")) {
                                        String productAttribute2;
                                        // On API 24+ the attribute is parsed as HTML and a comma
                                        // is appended, so the check below always takes the
                                        // comma-stripping branch. Before 24 only "&nbsp;" is
                                        // removed and "<br/>" becomes a newline. Example: "Free
                                        // Teddy" becomes "Free Teddy," and then "free teddy".
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            productAttribute2 = Html.fromHtml(orderItem.getString("attribute"), Html.FROM_HTML_MODE_COMPACT).toString();
                                            productAttribute2 = productAttribute2 + ",";
                                        } else {
                                            productAttribute2 = orderItem.getString("attribute").replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");
                                        }
                                        if (!productAttribute2.contains(",")) {
                                            freeProduct = productAttribute2.toLowerCase(Locale.ROOT);
                                        } else {
                                            freeProduct = productAttribute2.replace(",", "");
                                            freeProduct = freeProduct.toLowerCase(Locale.ROOT);
                                        }
                                    }

                                    if (freeProduct.equalsIgnoreCase("")) {
                                        freeProduct = "NA";
                                    }

                                    // An empty message becomes "NA"; any other message is
                                    // lowercased for analytics.
                                    String productMessage = orderItem.getString("productMessage");
                                    if (productMessage.isEmpty()) {
                                        productMessage = "NA";
                                    } else {
                                        productMessage = productMessage.toLowerCase(Locale.ROOT);
                                    }

                                    //---data send to analytics---
                                    analyticsData = analyticsData + ";" + orderItem.getString("productId") + ";" + orderItem.getString("quantity") + ";" + orderItem.getString("price").replaceAll("\\.0$", "") +
                                            ";" + "event22" + "=" + "NA" +
                                            "|" + "event43" + "=" + orderItem.getString("price").replaceAll("\\.0$", "") +
                                            "|" + "event42" + "=" + orderItem.getString("quantity") +
                                            ";" + "eVar1" + "=" + currencyCode.toLowerCase(Locale.ROOT) +
                                            "|" + "eVar19" + "=" + orderItem.getString("deliveryDate").replace(",", "-") +
                                            "|" + "eVar20" + "=" + orderItem.getString("deliveryType").toLowerCase(Locale.ROOT) +
                                            "|" + "eVar22" + "=" + productMessage +
                                            "|" + "eVar32" + "=" + orderItem.getString("price").replaceAll("\\.0$", "") +
                                            "|" + "eVar35" + "=" + orderItem.getString("primaryCategory").toLowerCase(Locale.ROOT) +
                                            "|" + "eVar36" + "=" + freeProduct +
                                            "|" + "eVar38" + "=" + orderItem.getString("productName").toLowerCase(Locale.ROOT) +
                                            "|" + "eVar68" + "=" + addOnProduct + ",";
                                }

                                // Express items go in before courier items. Each group keeps the
                                // order in which the response listed it.
                                if (expressOrders.size() > 0) {
                                    orderItems.addAll(expressOrders);
                                }

                                if (courierOrders.size() > 0) {
                                    orderItems.addAll(courierOrders);
                                }

                                //drop the trailing comma
                                analyticsData = analyticsData.substring(0, analyticsData.length() - 1);

                                // Uses the local orderId and the possibly shortened status.
                                // Example: order "A1", status "Completed" and date "d,m" give
                                // "A1-Completed-d-m".
                                String transactionId = orderId + "-" + orderStatus + "-" + purchasedDate.replace(",", "-");

                                //---event analytics for order detail page---
                                int discount = 0, revenue = 0;

                                // Both values fall back to 0 when a string is not a plain integer.
                                // Each is parsed on its own, so a bad discount does not affect
                                // revenue. Example: orderTotal "1500" parses, but a totalDiscount of
                                // "150.5" throws.
                                try {
                                    discount = Integer.parseInt(totalAmount);
                                } catch (NumberFormatException nfe) {
                                    nfe.printStackTrace();
                                }
                                try {
                                    revenue = Integer.parseInt(orderTotal);
                                } catch (NumberFormatException nfe) {
                                    nfe.printStackTrace();
                                }

                                // Sends the previous page, both product counters, whole-number
                                // revenue and discount, the payment method, the product string and
                                // the transaction id in one call.
                                new AnalyticsTracker().trackOrderDetail(context, currentPage, normalProductCount, addonProductCount,
                                        revenue, discount, analyticsPaymentMethod, analyticsData, transactionId);

                                if (DeepLinkRouter.shouldShowRatingToday(context)) {
                                    // After 2500 ms the deferred task runs with this activity and
                                    // 18. new Handler() binds to the current thread's looper,
                                    // which is the main thread in this callback.
                                    new Handler().postDelayed(new androidx.activity.DeferredTask(SingleOrderDetail.this, 18), 2500L);
                                }

                            }

                            // The loader is not hidden on this path; mergeDeliveryDetails hides
                            // it. The two requests run asynchronously, so they can finish in
                            // either order.
                            mainContainer.setVisibility(View.VISIBLE);
                            fetchRefundOrders(SingleOrderDetail.this);
                            fetchOrderInfo(SingleOrderDetail.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast(getString(R.string.server_error_text));
                    }
                } else if (response.code() >= 500) {
                    // Any 5xx hides the loader and opens the server-not-responding dialog instead
                    // of a toast.
                    hideLoading();
                    AppDialogs.showServerNotResponding(context);
                } else {
                    hideLoading();
                    showToast(getString(R.string.server_error_text));
                }

                // Runs after every HTTP response, successful or not, but not after onFailure.
                endTime = TimeUtils.getCurrentTime(1000L);
                elapsedTime = endTime - startTime;
                trackScreenDuration("SingleOrderDetail", elapsedTime * 1000L);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure skips the duration tracking and passes the throwable to
                // handleNetworkError.
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    //region fetch refund orders
    public static void fetchRefundOrders(SingleOrderDetail detail) {
        String guId = EncryptedPrefs.getDecryptedString(detail.context, "guid");
        String userID = EncryptedPrefs.getDecryptedString(detail.getApplicationContext(), "userID");

        Call<JsonObject> callApi = detail.apiService.refundOrderDetails(userID, guId, detail.orderId);
        callApi.enqueue(new RefundDetailCallback(detail));
    }
    //endregion

    //region bind order item data to list
    public final void bindOrderList() {
        OrderDetailAdapter adapter = new OrderDetailAdapter(context, orderItems, orderId, purchasedDate, this);
        ordersListView.setAdapter(adapter);
    }
    //endregion

    //region fetch orderInfo
    public static void fetchOrderInfo(SingleOrderDetail detail) {
        String guId = EncryptedPrefs.getDecryptedString(detail.context, "guid");
        String bearerToken = "Bearer " + EncryptedPrefs.getDecryptedString(detail.context, "Token");

        Call<JsonObject> callApi = detail.apiService.orderTracking(guId, detail.orderId, bearerToken);
        callApi.enqueue(new app.callback2.OrderDetailCallback(detail));
    }
    //endregion

    //region merge deliveryInfoList with orderItems
    public static void mergeDeliveryDetails(SingleOrderDetail singleOrderDetail) {
        // With an empty delivery list the merge is skipped, but the loader is still hidden and the
        // list still bound.
        if (singleOrderDetail.deliveryInfoList.size() > 0) {
            for (int i = 0; i < singleOrderDetail.orderItems.size(); i++) {
                for (int j = 0; j < singleOrderDetail.deliveryInfoList.size(); j++) {
                    // A courier entry matches on productId and copies four fields, including
                    // trackingLogs. The scan continues, so a later match overwrites an earlier
                    // one. An express entry matches when the item's own mode equals it, copies
                    // three fields and stops.
                    if (singleOrderDetail.deliveryInfoList.get(j).deliveryMode.equalsIgnoreCase("COURIER Delivery") &&
                            singleOrderDetail.orderItems.get(i).productId.equalsIgnoreCase(singleOrderDetail.deliveryInfoList.get(j).productId)) {
                        singleOrderDetail.orderItems.get(i).orderLogs = singleOrderDetail.deliveryInfoList.get(j).orderLogs;
                        singleOrderDetail.orderItems.get(i).trackingNumber = singleOrderDetail.deliveryInfoList.get(j).trackingNumber;
                        singleOrderDetail.orderItems.get(i).trackingUrl = singleOrderDetail.deliveryInfoList.get(j).deliveryPartnerUrl;
                        singleOrderDetail.orderItems.get(i).trackingLogs = singleOrderDetail.deliveryInfoList.get(j).trackingLogs;
                    } else if (singleOrderDetail.deliveryInfoList.get(j).deliveryMode.equalsIgnoreCase("EXPRESS Delivery") &&
                            singleOrderDetail.orderItems.get(i).deliveryMode.equalsIgnoreCase(singleOrderDetail.deliveryInfoList.get(j).deliveryMode)) {
                        singleOrderDetail.orderItems.get(i).orderLogs = singleOrderDetail.deliveryInfoList.get(j).orderLogs;
                        singleOrderDetail.orderItems.get(i).trackingNumber = singleOrderDetail.deliveryInfoList.get(j).trackingNumber;
                        singleOrderDetail.orderItems.get(i).trackingUrl = singleOrderDetail.deliveryInfoList.get(j).deliveryPartnerUrl;
                        // Each item takes only the first matching express entry. An express item
                        // also keeps any trackingLogs it already had, since that field is not
                        // copied here.
                        break;
                    }
                }
            }
        }

        // The loader is hidden here, after the merge, so the list shows only once tracking data is
        // attached.
        singleOrderDetail.hideLoading(); //hide progress loader
        singleOrderDetail.bindOrderList(); //bind orders list
    }
    //endregion

    @Override
    public void onItemAction(int selectedIndex, int actionType) {
        // selectedIndex must be a valid position in orderItems, the list the adapter was built
        // from.
        ProductItem selectedItem = orderItems.get(selectedIndex);

        //user clicked track order in order detail window
        if (actionType == 25) {

            // Items with tracking logs get the bottom sheet. All others fall back to the tracking
            // URL.
            if (selectedItem.trackingLogs != null && selectedItem.trackingLogs.size() > 0) {

                ArrayList<TrackingLog> finalTrackingList = selectedItem.trackingLogs;
                //---open shipment bottomsheet here
                Context bottomSheetContext = context;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(bottomSheetContext);
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_shipment_tracking);
                // The sheet opens fully expanded with a peek height of 1000 pixels.
                bottomSheetDialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.getBehavior().setPeekHeight(1000);

                ImageView cancelIcon = bottomSheetDialog.findViewById(R.id.iv_close);
                TextView shippedWith = bottomSheetDialog.findViewById(R.id.tv_shipped_with);
                TextView trackingId = bottomSheetDialog.findViewById(R.id.tv_tracking_no);

                RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.rv_shipment_tracking);

                //set shipment info
                shippedWith.setText("Shipped With " + finalTrackingList.get(0).partnerName);
                trackingId.setText("Tracking ID " + finalTrackingList.get(0).trackingNumber);

                //set adapter
                ShipmentTrackingAdapter shipmentTrackingAdapter = new ShipmentTrackingAdapter(bottomSheetContext, finalTrackingList);
                recyclerView.setAdapter(shipmentTrackingAdapter);

                // The close icon's listener gets the dialog and 2.
                cancelIcon.setOnClickListener(new BottomSheetCloseListener(bottomSheetDialog, 2));

                bottomSheetDialog.show();
            } else {
                //---redirect to web
                String shippingUrl = selectedItem.trackingUrl;
                // The check compares the URL with the text "null" in any case. Anything else is
                // handed to an ACTION_VIEW intent.
                if (!shippingUrl.equalsIgnoreCase("null")) {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(shippingUrl)));
                } else {
                    Toast.makeText(context, "Tracking details are not available", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (actionType == 26) {
            //user clicked view product in order detail window
            Intent intent = new Intent(context, ProductDetailPage.class);
            intent.putExtra("productId", orderItems.get(selectedIndex).productId);
            // The product page gets the item's id and a fixed zone id of "0".
            intent.putExtra("deliveryZoneId", "0");
            startActivity(intent);
        }
    }

    //region options menu item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home button is handled here. The call still falls through to super, and super's
        // result is returned.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region inflate toolbar menu contain home and cart option
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (menu.findItem(R.id.action_cart) == null) {
            // onPrepareOptionsMenu can run many times, so inflating only when the cart item is
            // missing avoids adding it twice.
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        MenuItem item = menu.findItem(R.id.action_cart);
        // The cart action view must be a RelativeLayout, because the cart, search and badge views
        // are looked up inside it.
        RelativeLayout layout = (RelativeLayout) item.getActionView();

        ImageView cartView = (ImageView) layout.findViewById(R.id.iv_cart_item);
        ImageView searchView = (ImageView) layout.findViewById(R.id.iv_search_item);

        // Reassigned each time the menu is prepared, so the field always points at the current
        // badge view.
        cartBadge = (TextView) layout.findViewById(R.id.tv_cart_badge);

        // The cart icon reuses InvoiceDownloadClickListener with 0, and the search icon uses
        // BackClickListener with 24.
        cartView.setOnClickListener(new InvoiceDownloadClickListener(this, 0));

        searchView.setOnClickListener(new BackClickListener(this, 24));

        //update cart value
        boolean cartIsExists = EncryptedPrefs.getPrefs(context).contains("cartValue");
        // The badge shows "0" when the key is missing, empty or "0". Example: a stored "3" shows
        // 3.
        String cartCount = "0";
        if (cartIsExists) {
            String cartVal = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (!cartVal.isEmpty() && !cartVal.equals("0")) {
                cartCount = cartVal;
            }
        }
        if (cartBadge != null) {
            cartBadge.setText(cartCount);
        }

        String countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        // Search is shown only when the country id is empty or "91"; any other id hides it.
        if (countryId.equals("") || countryId.equals("91")) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }

        return super.onPrepareOptionsMenu(menu);
    }
    //endregion
}
