/*
 * Shows the user's current orders in a list, with a spinner that sets a date filter. onCreateView
 * inflates the layout and keeps rootView. onViewCreated then binds views from it and calls
 * loadOrders, and each spinner selection sets dateFilter and calls loadOrders again. loadOrders
 * sends a request with the stored token and, on success, rebuilds the shared orders list and a new
 * OrderAdapter, then records analytics and load time. A 401 result starts refreshSession, whose
 * outcome comes back through onTokenResult to reload or open login, while taps in the list arrive
 * through onOrderAction.
 */
package app.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderAdapter;
import analytics.AnalyticsTracker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import da.ResultCallbackDispatcher;
import app.util.TimeUtils;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.google.gson.JsonObject;
import model.OrderItem;
import model.OrderSummary;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentOrdersFragment extends BaseFragment implements ApiStatusListener, OrderAdapter.OrderActionListener {

    /**
     * Each successful load rebuilds this list, and it is shared with the adapter; onOrderAction
     * indexes into it by adapter position, so it must stay in step with what the list shows.
     */
    public ArrayList<OrderSummary> orders = new ArrayList<>();
    public RecyclerView orderListView;

    /**
     * startTime is set only once, in onViewCreated, so every later load, including filter reloads,
     * measures its duration from the view's creation.
     */
    public Long startTime, endTime, duration;
    public AnalyticsTracker analytics;
    /**
     * Order summary sent with analytics. It keeps "na" or its last value when a load returns no
     * orders, and onOrderAction overwrites it for the view-details event.
     */
    public String analyticsOrderData = "na";
    public TextView emptyOrdersText, orderPlacedText;
    public String currentPage = "", currentOrdersLabel = "current orders";

    public View rootView;
    public Spinner filterSpinner;
    public ImageView filterImage;
    public ConstraintLayout filterLayout;
    /**
     * Sent as the request's date filter: "1" for the "Past 3 Months" choice, otherwise the
     * selected spinner item's text.
     */
    public String dateFilter = "1";
    /**
     * refreshSession passes this to OrdersPageLoader and then adds one to it, so it grows with
     * each refresh.
     */
    public int pageNumber = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        analytics = TimeUtils.createTracker(context, "currentPage", "current order page");
        startTime = TimeUtils.getCurrentTime(1000L);
        startScreenTrace("CurrentOrderPage");

        // rootView is the view inflated in onCreateView, which runs before this method.
        filterLayout = rootView.findViewById(R.id.cl_filter);
        orderPlacedText = rootView.findViewById(R.id.tv_order_placed);
        filterImage = rootView.findViewById(R.id.iv_filter_image);
        ImageLoader.loadImage(getActivity(), "https://assets.shop.example/groot/2022/01/13/filter.png", filterImage);

        filterSpinner = rootView.findViewById(R.id.spinner_order_filter);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), R.layout.custom_my_taldanex_spinner_item, R.id.tv_taldanex_order_year, getResources().getStringArray(R.array.order_filter));
        filterSpinner.setAdapter(adapter1);

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only this label is mapped to a code; every other choice is sent as its own text,
                // and any selection reloads the list.
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Past 3 Months")) {
                    dateFilter = "1";
                } else {
                    dateFilter = parent.getItemAtPosition(position).toString();
                }
                loadOrders();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        orderListView = rootView.findViewById(R.id.rv_order_list);
        orderListView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListView.setItemAnimator(new DefaultItemAnimator());
        emptyOrdersText = rootView.findViewById(R.id.tv_order_status);
        // Assigned before the loadOrders call below, which starts with showLoader.
        progressLoader = rootView.findViewById(R.id.cl_progress_loader);

        loadOrders();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle b) {
        rootView = inflater.inflate(R.layout.fragment_order_status, container, false);
        return rootView;
    }

    /**
     * Requests the current orders for the stored guid and user ID, with the stored token as a
     * Bearer header and the current dateFilter. The callback fills orders and the list, or starts
     * a session refresh on a 401, then records analytics and timing. It runs again on each spinner
     * change and after a successful token refresh.
     */
    public final void loadOrders() {
        showLoader();
        String guid = EncryptedPrefs.getDecryptedString(context, "guid");
        String userID = EncryptedPrefs.getDecryptedString(context, "userID");
        // orderTab is both the tab value sent in the request and the tab the adapter is built
        // with.
        orderTab = "CurrentOrders";

        String Auth = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        Call<JsonObject> apiCall = apiService.getOrders(guid, userID, orderTab, dateFilter, Auth);
        apiCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hidden first so the loader goes away on every path, including error results and
                // parse failures.
                hideLoader();
                try {
                    JSONObject jsonObject;
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        // The Gson body is written back to text and parsed again with org.json,
                        // which the rest of this handler uses.
                        jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.has("result")) {
                            // The old list is cleared before the error check, so an error result
                            // still empties it; the shown adapter is notified of the change.
                            orders.clear();
                            if (orderListView.getAdapter() != null) {
                                orderListView.getAdapter().notifyDataSetChanged();
                            }
                            JSONObject resultObj = jsonObject.getJSONObject("result");
                            // A code inside result marks an error. Only "401" is acted on; other
                            // codes leave the list emptied.
                            if (resultObj.has("code")) {
                                if (jsonObject.getJSONObject("result").getString("code").equalsIgnoreCase("401")) {
                                    refreshSession(CurrentOrdersFragment.this);
                                }
                            } else {
                                // The header, list and adapter are updated only when isAdded() returns
                                // true.
                                if (isAdded()) {
                                    // A missing "orders" array, or a missing required field below,
                                    // throws JSONException, which skips the rest of this branch
                                    // and goes to the catch block.
                                    JSONArray orderSummaryArray = resultObj.getJSONArray("orders");
                                    orders.clear();
                                    String orderCount = String.valueOf(orderSummaryArray.length());
                                    String orderPlacedLabel = orderSummaryArray.length() + " Order placed in";
                                    SpannableStringBuilder orderPlacedSpan = new SpannableStringBuilder(orderPlacedLabel);
                                    // Bolds the count and the word after it. For 12 orders the
                                    // label is "12 Order placed in", orderCount has length 2, and
                                    // the span covers indices 0 to 8, which is "12 Order".
                                    orderPlacedSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, orderCount.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    orderPlacedText.setText(orderPlacedSpan);
                                    filterLayout.setVisibility(View.VISIBLE);

                                    // With no orders the empty text takes the list's place, and
                                    // analyticsOrderData is left as it was.
                                    if (orderSummaryArray.length() == 0) {
                                        emptyOrdersText.setVisibility(View.VISIBLE);
                                        orderListView.setVisibility(View.GONE);
                                    } else {
                                        orderListView.setVisibility(View.VISIBLE);
                                        emptyOrdersText.setVisibility(View.GONE);
                                        // Builds "[id-status-date,...]", with ", " in each
                                        // delivery date replaced by "-". The trailing comma is cut
                                        // after the loop.
                                        analyticsOrderData = "[";
                                        for (int i = 0; i < orderSummaryArray.length(); i++) {
                                            OrderSummary orderSummary = new OrderSummary();
                                            JSONObject jsonOb = (JSONObject) orderSummaryArray.get(i);

                                            orderSummary.deliveryDate = jsonOb.getString("deliveryDate");
                                            String deliveryTime = jsonOb.getString("deliveryTime");

                                            orderSummary.orderId = jsonOb.getString("orderId");

                                            // A missing orderStatus becomes "N/a", and that value
                                            // also goes into the analytics string.
                                            if (jsonOb.has("orderStatus")) {
                                                orderSummary.orderStatus = jsonOb.getString("orderStatus");
                                            } else {
                                                orderSummary.orderStatus = "N/a";
                                            }

                                            orderSummary.orderTotal = jsonOb.getString("orderTotal");
                                            orderSummary.purchasedDate = jsonOb.getString("purchasedDate");
                                            orderSummary.recipientName = jsonOb.getString("recipientName");

                                            String convenienceCharge = jsonOb.getString("convenienceCharge");
                                            JSONArray orderItems = jsonOb.getJSONArray("orderItems");

                                            // orderItems is set on the summary only when the
                                            // response array has at least one item.
                                            if (orderItems.length() > 0) {
                                                ArrayList<OrderItem> orderItemList = new ArrayList<>();
                                                ArrayList<OrderItem> eOrderItems = new ArrayList<>();
                                                ArrayList<OrderItem> cOrderItems = new ArrayList<>();

                                                for (int j = 0; j < orderItems.length(); j++) {
                                                    JSONObject orderItemOb = orderItems.getJSONObject(j);
                                                    OrderItem orderItem = new OrderItem();

                                                    orderItem.imageUrl = orderItemOb.getString("imageUrl");
                                                    String deliveryZoneId = orderItemOb.getString("deliveryZoneId");
                                                    orderItem.quantity = orderItemOb.getString("quantity");
                                                    orderItem.productId = orderItemOb.getString("productId");
                                                    orderItem.deliveryType = orderItemOb.getString("deliveryType");
                                                    orderItem.productName = orderItemOb.getString("productName");
                                                    orderItem.shipmentStatus = orderItemOb.getString("shipmentStatus");

                                                    // Express items are listed before courier items; other delivery types are left out
                                                    if (orderItemOb.getString("deliveryType").contains("EXPRESS")) {
                                                        eOrderItems.add(orderItem);
                                                    } else if (orderItemOb.getString("deliveryType").contains("COURIER")) {
                                                        cOrderItems.add(orderItem);
                                                    }
                                                }

                                                // Express items come first, then courier items, each
                                                // group kept in response order.
                                                orderItemList.addAll(eOrderItems);
                                                orderItemList.addAll(cOrderItems);
                                                orderSummary.orderItems = orderItemList;
                                            }

                                            orders.add(orderSummary);

                                            analyticsOrderData = analyticsOrderData + jsonOb.getString("orderId") + "-" + orderSummary.orderStatus + "-" + jsonOb.getString("deliveryDate").replace(", ", "-") + ",";
                                        }
                                        // Drops the trailing comma and closes the bracket, so
                                        // "[A1-Shipped-x," becomes "[A1-Shipped-x]". The loop ran
                                        // at least once in this branch, so the comma is there.
                                        analyticsOrderData = analyticsOrderData.substring(0, analyticsOrderData.length() - 1) + "]";
                                    }
                                    // Every successful load builds a new adapter over the same
                                    // orders list, with this fragment as its action listener.
                                    OrderAdapter orderAdapter = new OrderAdapter(getContext(), orders, currentPage, orderTab, CurrentOrdersFragment.this);
                                    orderListView.setAdapter(orderAdapter);
                                }
                            }
                        } else if (jsonObject.has("error")) {
                            // An error object without a "code" throws JSONException and lands in
                            // the catch block.
                            if (jsonObject.getJSONObject("error").getString("code").equalsIgnoreCase("401")) {
                                refreshSession(CurrentOrdersFragment.this);
                            }
                        }
                    } else if (responseCode >= 500) {
                        // Any status of 500 or more shows the server dialog. Other non-200
                        // statuses change nothing on screen, though the analytics below still run.
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the orders parsed so far are bound to a new adapter, so a
                    // partial list can appear.
                    if (isAdded()) {
                        orderListView.setAdapter(new OrderAdapter(getContext(), orders, currentPage, orderTab, CurrentOrdersFragment.this));
                    }
                }

                // The first response only stores the "No" flag; after that, each load sends the
                // orders-page event. The screen view below is tracked on every response.
                if (EncryptedPrefs.getDecryptedString(context, "CurrentOrdersFirstTime").equalsIgnoreCase("No")) {
                    analytics.trackEvent(context, "orders page", currentOrdersLabel, "profile", "orders page|" + currentOrdersLabel, "orders page", "orders", analyticsOrderData);
                } else {
                    EncryptedPrefs.putEncryptedString(context, "CurrentOrdersFirstTime", "No");
                }

                analytics.trackScreen(context, "profile|current orders page", "profile", "profile", "orders page", currentPage, "orders", analyticsOrderData);
                endTime = TimeUtils.getCurrentTime(1000L);
                // Both times come from TimeUtils.getCurrentTime(1000L), and the difference is
                // multiplied by 1000 before it is logged.
                duration = endTime - startTime;
                logScreenLoadTime("CurrentOrderPage", duration * 1000L);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failures skip analytics and timing; handleApiFailure receives the error.
                hideLoader();
                handleApiFailure(t);
            }
        });
    }

    @Override
    public void onTokenResult(String status, String screen) {
        if (status.equalsIgnoreCase("200")) {
            loadOrders();
        } else if (status.equalsIgnoreCase("401")) {
            clearUserData();
            // Guarded by isAdded because the result can arrive after the fragment is detached.
            if (isAdded()) {
                loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen", screen).putExtra("isSessionExpired", true), null);
            }
        }
    }

    @Override
    public void onOrderAction(int pos, int productPos, int type) {
        if (type == 26) {
            String orderStatus = orders.get(pos).orderStatus;
            // The shorter status goes only into the analytics string; the stored order keeps its
            // original status.
            if (orderStatus.equalsIgnoreCase("Awaiting payment confirmation")) {
                orderStatus = "Awaiting payment";
            }
            analyticsOrderData = "[" + orders.get(pos).orderId + "-" + orderStatus + "-" + orders.get(pos).purchasedDate.replace(", ", "-") + "]";
            new AnalyticsTracker().trackEvent(getActivity(), "orders page", "View Details", "profile", "orders page|view details", "orders page", "orders", analyticsOrderData);

            Intent singleOrderDetail = new Intent(getActivity(), SingleOrderDetail.class);
            singleOrderDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            singleOrderDetail.putExtra("orderId", orders.get(pos).orderId);
            getActivity().startActivity(singleOrderDetail);
        } else {
            // International items open no product page, and the product page is always given
            // delivery zone "0".
            if (orders.get(pos).orderItems.size() > 0) {
                if (!orders.get(pos).orderItems.get(productPos).deliveryType.contains("INTERNATIONAL")) {
                    Intent gotoProductPage = new Intent(context, ProductDetailPage.class);
                    gotoProductPage.putExtra("productId", orders.get(pos).orderItems.get(productPos).productId);
                    gotoProductPage.putExtra("deliveryZoneId", "0");
                    startActivity(gotoProductPage);
                }
            }
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new StartActivityForResult(), new ResultCallbackDispatcher(CurrentOrdersFragment.this, 29));

    /**
     * Static helper that takes the fragment as an argument and does nothing once the fragment is
     * detached. The loader receives the current pageNumber and the fragment as its listener, and
     * pageNumber then goes up by one.
     */
    public static void refreshSession(CurrentOrdersFragment ordersFragment) {
        if (ordersFragment.isAdded()) {
            new OrdersPageLoader(ordersFragment.getActivity(), "currentOrders", ordersFragment.pageNumber, ordersFragment);
            ordersFragment.pageNumber += 1;
        }
    }

    /**
     * Set by loadOrders before each request, and null until the first load.
     */
    public String orderTab;
}
