/*
 * Loads the user's orders of type "PaymentIssueOrders" and shows them in a RecyclerView, or a
 * no-orders message when the list is empty. fetchOrders calls the API asynchronously. Its callback
 * parses the JSON into OrderSummary objects, binds a new OrderAdapter, and logs page analytics and
 * load time. A "401" code in the response calls loadNextPage, which starts an OrdersPageLoader
 * with this fragment as its ApiStatusListener; onApiStatus reloads on "200" or logs out to
 * LoginScreen on "401". Taps in the list come back through onOrderAction and open the order detail
 * or the product page.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.OrderAdapter;
import analytics.AnalyticsTracker;
import app.callback.CallbackDispatcher;
import model.OrderItem;
import model.OrderSummary;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;
import app.util.TimeUtils;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Adapter actions and API status both come back to this instance, and onOrderAction indexes the
 * orders list this fragment holds.
 */
public class OrdersFragment extends BaseFragment implements ApiStatusListener, OrderAdapter.OrderActionListener {
    public AnalyticsTracker analytics;
    public View rootView;
    /**
     * startTime is taken in onViewCreated, while endTime is taken at the end of every response. A
     * reload through onApiStatus therefore measures from the first view creation, not from the
     * reload.
     */
    public Long startTime, endTime,elapsedTime;
    public String currentPage = "";
    public ArrayList<OrderSummary> orders = new ArrayList<>();
    public RecyclerView orderList;
    public TextView statusText;
    /**
     * orderType is set in fetchOrders. ordersSummary starts as "na" and is rebuilt only when a
     * response holds a non-empty orders array; otherwise analytics receive whatever value it last
     * held.
     */
    public String orderType,ordersSummary = "na";
    public final static int INITIAL_STATE = 0;
    /**
     * Used only as a label in the orders-page analytics event.
     */
    public String filterStatus = "completed";
    /**
     * Starts at 1 and goes up by one on each loadNextPage call that passes the isAdded() check.
     */
    public int pageNumber = 1;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. Results go to a CallbackDispatcher built with this fragment and 28.
     */
    public ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new CallbackDispatcher(this,28));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_status, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        analytics = TimeUtils.createTracker(context, "currentPage", "completed order page");
        startTime = TimeUtils.currentTime(1000L);
        startScreenTrace("PaymentIssuePage");
        ConstraintLayout clFilter = rootView.findViewById(R.id.cl_filter);
        // The filter bar in the layout is hidden on this screen.
        clFilter.setVisibility(View.GONE);
        orderList = rootView.findViewById(R.id.rv_order_list);
        statusText = rootView.findViewById(R.id.tv_order_status);
        // progressLoader, an inherited field, is set before fetchOrders runs, whose first step is
        // showLoader.
        progressLoader = rootView.findViewById(R.id.cl_progress_loader);

        fetchOrders();



    }
    /**
     * Reads guid, userID and the token from EncryptedPrefs, prefixes the token with "Bearer ", and
     * enqueues getOrders with an empty fourth argument. It returns at once, and every outcome
     * arrives in the callback below.
     */
    public final void fetchOrders() {
        showLoader();
        String guid = EncryptedPrefs.getDecryptedString(context, "guid");
        String UserId = EncryptedPrefs.getDecryptedString(context, "userID");

        orderType = "PaymentIssueOrders";
       String AccessToken = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        Call<JsonObject> call = apiService.getOrders(guid, UserId, orderType,
                "", AccessToken);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hidden before any parsing, so the loader goes away on every response, whatever
                // its status or content.
                hideLoader();

                try {
                    // Codes other than 200, and those from 500 up, parse nothing, but the
                    // analytics and timing after the try block still run.
                    int statusCode = response.code();
                    if (statusCode == 200) {

                        JSONObject liveJson = new JSONObject(response.body().toString());
                        if (liveJson.has("result")) {
                            // Cleared before the code check, so a "401" result also empties the
                            // list; the shown adapter is notified of the change.
                            orders.clear();
                            if (orderList.getAdapter() != null) {
                                orderList.getAdapter().notifyDataSetChanged();
                            }
                            JSONObject result_Obj = liveJson.getJSONObject("result");
                            // When result carries a code, only "401" acts. Any other code leaves
                            // the list empty and sets no new adapter.
                            if (result_Obj.has("code")) {
                                String code = result_Obj.getString("code");
                                if (code.equalsIgnoreCase("401")) {
                                    OrdersFragment.loadNextPage(OrdersFragment.this);
                                }
                            } else if (isAdded()) {
                                JSONArray ordersArray = result_Obj.getJSONArray("orders");
                                orders.clear();
                                if (ordersArray.length() == 0) {
                                    orderList.setVisibility(View.GONE);
                                    statusText.setVisibility(View.VISIBLE);

                                    statusText.setText(R.string.you_have_not_any_order_text);

                                } else {
                                    orderList.setVisibility(View.VISIBLE);
                                    statusText.setVisibility(View.GONE);
                                    // Start by adding the opening bracket
                                    ordersSummary = "[";

                                    for (int i = 0; i < ordersArray.length(); i++) {
                                        OrderSummary order = new OrderSummary();

                                        JSONObject orderTemp = (JSONObject) ordersArray.get(i);
                                        // Each getString below throws JSONException on a missing
                                        // key. That stops the remaining orders, and the catch
                                        // shows the orders already added.
                                        String deliveryDate = orderTemp.getString("deliveryDate");
                                        String deliveryTime = orderTemp.getString("deliveryTime");
                                        String orderId = orderTemp.getString("orderId");

                                        order.orderDeliveryDate = deliveryDate;
                                        order.orderId = orderId;
                                        // orderStatus is optional and falls back to "N/a"; every
                                        // other key read here for the order is required.
                                        if (orderTemp.has("orderStatus")) {
                                            String orderStatus = orderTemp.getString("orderStatus");
                                            order.orderStatus = orderStatus;
                                        } else {
                                            order.orderStatus = "N/a";
                                        }
                                        order.orderTotal = orderTemp.getString("orderTotal");
                                        order.purchasedDate = orderTemp.getString("purchasedDate");
                                        order.recipientName = orderTemp.getString("recipientName");

                                        String convenienceCharge = orderTemp.getString("convenienceCharge");

                                        // Process order items
                                        JSONArray orderItemsArray = orderTemp.getJSONArray("orderItems");
                                        if (orderItemsArray.length() > 0) {
                                            ArrayList<OrderItem> mArray = new ArrayList<>();
                                            ArrayList<OrderItem> expArray = new ArrayList<>();
                                            ArrayList<OrderItem> courierArray = new ArrayList<>();

                                            for (int j = 0; j < orderItemsArray.length(); j++) {
                                                JSONObject orderItemObj = orderItemsArray.getJSONObject(j);
                                                OrderItem orderItem = new OrderItem();
                                                orderItem.imageUrl = orderItemObj.getString("imageUrl");
                                                orderItemObj.getString("deliveryZoneId");
                                                orderItem.quantity = orderItemObj.getString("quantity");
                                                orderItem.id = orderItemObj.getString("productId");
                                                orderItem.deliveryType = orderItemObj.getString("deliveryType");
                                                orderItem.title = orderItemObj.getString("productName");
                                                orderItem.shipmentStatus = orderItemObj.getString("shipmentStatus");
                                                // Items are grouped express first, then courier,
                                                // keeping their order within each group. A type
                                                // containing both words counts as express, and one
                                                // containing neither is dropped. For deliveryTypes
                                                // COURIER, EXPRESS and INTERNATIONAL in that order,
                                                // the stored list holds the EXPRESS item, then the
                                                // COURIER item. onOrderAction's itemPosition indexes
                                                // this reordered list.
                                                if (orderItemObj.getString("deliveryType").contains("EXPRESS")) {
                                                    expArray.add(orderItem);
                                                } else if (orderItemObj.getString("deliveryType").contains("COURIER")) {
                                                    courierArray.add(orderItem);
                                                }
                                            }

                                            mArray.addAll(expArray);
                                            mArray.addAll(courierArray);
                                            order.orderItems = mArray;
                                        }
                                        orders.add(order);
                                        // Appends orderId-status-deliveryDate, with each ", " in
                                        // the date turned into "-", followed by a comma. For
                                        // orderId A1, status Shipped and deliveryDate "x, y" the
                                        // entry is "A1-Shipped-x-y,". With a second entry for B2,
                                        // N/a and z, the trim and bracket below give
                                        // "[A1-Shipped-x-y,B2-N/a-z]".
                                        ordersSummary += orderTemp.getString("orderId") + "-" + order.orderStatus + "-" + orderTemp.getString("deliveryDate").replace(", ", "-") + ",";
                                    }
                                    // Remove the trailing comma if the array is not empty
                                    ordersSummary = ordersSummary.substring(0, ordersSummary.length() - 1);
                                    // Add the closing bracket
                                    ordersSummary += "]";

                                }
                                // A new adapter is set after every fully parsed orders response,
                                // including one with an empty list.
                                OrderAdapter orderAdapter = new OrderAdapter(getContext(), orders, currentPage, orderType, OrdersFragment.this);
                                orderList.setAdapter(orderAdapter);
                            }
                        } else if (liveJson.has("error")) {
                            JSONObject result_Obj = liveJson.getJSONObject("error");
                            String code = result_Obj.getString("code");
                            if (code.equalsIgnoreCase("401")) {
                                OrdersFragment.loadNextPage(OrdersFragment.this);
                            }
                        }
                    } else if (statusCode >= 500) {
                        // Status 500 and above shows the server dialog; other non-200 codes show
                        // nothing.
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        orderList.setAdapter(new OrderAdapter(getContext(), orders, currentPage, orderType, OrdersFragment.this));
                    }
                }
                // The first completed response only stores "No" under CurrentOrdersFirstTime. The
                // orders-page event is logged from the second response on, while the page view
                // below is logged every time.
                boolean notFirstTime = EncryptedPrefs.getDecryptedString(context, "CurrentOrdersFirstTime").equalsIgnoreCase("No");
                if (notFirstTime) {
                    analytics.logEvent(context, "orders page", filterStatus, "profile", "orders page|" + filterStatus, "orders page", "orders", ordersSummary);
                } else {
                    EncryptedPrefs.putEncryptedString(context, "CurrentOrdersFirstTime", "No");
                }
                analytics.logPageView(context, "profile|current orders page", "profile", "profile", "orders page", currentPage, "orders", ordersSummary);
                // Get the system time after the load
                endTime = TimeUtils.currentTime(1000L);
                // For startTime 40 and endTime 43, elapsedTime is 3, and 3000 is passed to
                // logScreenLoadTime.
                elapsedTime = endTime-startTime;
                logScreenLoadTime("PaymentIssuePage", elapsedTime*(1000L));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The loader is hidden on network failure too; handling of the throwable is left
                // to the inherited handleApiFailure.
                hideLoader();
                OrdersFragment.this.handleApiFailure(t);
            }
        });
    }
    /**
     * When isAdded() returns true, starts an OrdersPageLoader for "completedOrders" at the current
     * pageNumber with this fragment as listener. pageNumber advances right away, whatever that
     * load returns.
     */
    public static void loadNextPage(OrdersFragment fragment) {
        if (fragment.isAdded()) {
            new OrdersPageLoader(fragment.getActivity(), "completedOrders", fragment.pageNumber, fragment);
            fragment.pageNumber += 1;
        }
    }
    @Override
    public void onOrderAction(int orderPosition, int itemPosition, int actionType) {


        if (actionType == 26) {
            String txt = orders.get(orderPosition).orderStatus;
            // The long status is shortened only for the analytics summary; the stored orderStatus
            // is left unchanged.
            if (txt.equalsIgnoreCase("Awaiting payment confirmation")) {
                txt = "Awaiting payment";
            }
            ordersSummary = "[";
            // Builds a one-entry summary from purchasedDate, not deliveryDate. For orderId A1,
            // status "Awaiting payment confirmation" and purchasedDate "x, y" it gives
            // "[A1-Awaiting payment-x-y]". This overwrites the field, so later page-view logs
            // reuse it until a load with orders rebuilds it.
            ordersSummary += orders.get(orderPosition).orderId + "-" + txt + "-" + orders.get(orderPosition).purchasedDate.replace(", ", "-") + "]";

            new AnalyticsTracker().logEvent(getActivity(), "orders page", "View Details", "profile", "orders page|view details", "orders page", "orders", ordersSummary);
            Intent intent = new Intent(getActivity(), SingleOrderDetail.class);
            // The detail screen is started from the hosting activity as a new task, with orderId
            // as its only extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderId", orders.get(orderPosition).orderId
            );
            getActivity().startActivity(intent);

        } else {
            // Open product detail page
            if (orders.get(orderPosition).orderItems.size() > 0) {
                String deliveryType = orders.get(orderPosition).orderItems.get(itemPosition).deliveryType;
                if (!deliveryType.contains("INTERNATIONAL")) {
                    Intent intent = new Intent(context, ProductDetailPage.class);
                    intent.putExtra("productId", orders.get(orderPosition).orderItems.get(itemPosition).id);
                    intent.putExtra("deliveryZoneId", "0");
                    startActivity(intent);
                }
            }
        }

    }
    @Override
    public void onApiStatus(String status, String moveTo) {
        // "200" reloads the orders. "401" logs out and then opens LoginScreen with moveTo and
        // isSessionExpired, but only while isAdded() returns true. Other statuses are ignored.
        if (status.equalsIgnoreCase("200")) {
            // Reruns the full fetch; pageNumber keeps the value loadNextPage advanced it to.
            fetchOrders();
        } else if (status.equalsIgnoreCase("401")) {
            //go to logout
            clearUserData();
            if (isAdded()) {
                // The LoginScreen result goes to the CallbackDispatcher registered with
                // detailLauncher; launch options are passed as null.
                detailLauncher.launch
                        (new Intent(context, LoginScreen.class)
                        .putExtra("goToScreen", moveTo)
                        .putExtra("isSessionExpired", true), null);
            }

        }
    }
}
