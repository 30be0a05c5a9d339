/*
 * Shows the signed-in user's cancelled orders in a RecyclerView filled by one orders request per
 * load. onViewCreated binds the shared order-status layout with its filter hidden, starts the page
 * timer and calls loadCancelledOrders. The response fills orders, sets a fresh OrderAdapter and
 * records analytics and load time. A 401, whether in "result.code" or "error.code", goes through
 * retryCancelOrders to a session check whose outcome comes back in onApiResult, which either
 * reloads or ends the session and opens login. Taps on rows come back through onOrderAction, which
 * reads the same orders list by position.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderAdapter;
import analytics.AnalyticsTracker;
import app.callback.CallbackDispatcher;
import model.OrderItem;
import model.OrderSummary;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;
import app.util.AppHelpers;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelledOrdersFragment extends BaseFragment implements ApiStatusListener, OrderAdapter.OrderActionListener {

    public View rootView;
    public RecyclerView ordersList;
    public TextView statusText;
    /**
     * Passed to each OrderAdapter built below and read by position in onOrderAction, so its order
     * must match what the adapter shows.
     */
    public ArrayList<OrderSummary> orders =new ArrayList<>();
    public AnalyticsTracker analytics;
    /**
     * Analytics label for the loaded orders. It keeps "na" until a response with at least one
     * order builds a bracketed summary, and onOrderAction overwrites it with a single-order
     * summary.
     */
    public String orderSummary ="na";
    public Long startTime, endTime, elapsedTime;
    public String pageName, currentPage = "";
    public String status = "cancelled";
    /**
     * Sent to OrdersPageLoader with each session check and raised by one after each check is
     * started, beginning at 1.
     */
    public int requestCount = 1;
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API requires; results are passed to CallbackDispatcher
     * together with 27.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 27));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_status, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        analytics=AppHelpers.createPageTracker(context,"currentPage","cancelled order page");
        // Set only here, so a reload after a session check still measures its load time from the
        // first view creation.
        startTime=AppHelpers.currentTime(1000L);
        startScreenTrace("CancelledOrderPage");

        // The shared layout's filter row is hidden; this page always requests the
        // "CancelledOrders" filter.
        ConstraintLayout filterLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_filter);
        filterLayout.setVisibility(View.GONE);
        ordersList = (RecyclerView) rootView.findViewById(R.id.rv_order_list);
        statusText = (TextView) rootView.findViewById(R.id.tv_order_status);
        progressLoader = (ConstraintLayout) rootView.findViewById(R.id.cl_progress_loader);

        loadCancelledOrders();
    }

    /*
     * Loads the user's cancelled orders
     * */
    public final void loadCancelledOrders() {
        // Both callbacks hide the loader before doing anything else, so a parsing error does not
        // leave it showing.
        showLoader();
        String guid = EncryptedPrefs.getDecryptedString(context, "guid");
        String userId = EncryptedPrefs.getDecryptedString(context, "userID");
        String filter = "CancelledOrders";
        String date = "";
        // The token is read again on every load, so a reload after a successful session check uses
        // whatever token is stored at that point.
        String token = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        pageName = "CancelledOrders";
        retrofit2.Call<com.google.gson.JsonObject> orderStatusCall = apiService.getOrders(guid, userId, filter, date, token);
        orderStatusCall.enqueue(new retrofit2.Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
                hideLoader();
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        com.google.gson.JsonObject apiResponse = response.body();
                        JSONObject jsonObject = new JSONObject(apiResponse.toString());
                        if (jsonObject.has("result")) {
                            // The list is emptied and the current adapter notified before the body
                            // is inspected, so earlier rows disappear even when the result turns
                            // out to be an error envelope.
                            orders.clear();
                            if (ordersList.getAdapter() != null) {
                                ordersList.getAdapter().notifyDataSetChanged();
                            }

                            JSONObject result = jsonObject.getJSONObject("result");
                            // A "result" carrying "code" is an error envelope, not order data.
                            // Only code "401" starts a session check, and other codes leave the
                            // list empty.
                            if (result.has("code")) {
                                String resultCode = jsonObject.getJSONObject("result").getString("code");
                                if (resultCode.equalsIgnoreCase("401")) {
                                    retryCancelOrders(CancelledOrdersFragment.this);
                                }
                            } else {
                                // The response can arrive after the fragment is detached; in that
                                // case nothing is parsed and the views are left alone.
                                if (isAdded()) {
                                    JSONArray ordersData = result.getJSONArray("orders");
                                    orders.clear();
                                    // An empty array shows the "no cancelled orders" text instead
                                    // of the list, and orderSummary keeps its previous value.
                                    if (ordersData.length() == 0) {
                                        ordersList.setVisibility(View.GONE);
                                        statusText.setVisibility(View.VISIBLE);
                                        statusText.setText(R.string.you_have_not_any_cancel_order_text);
                                    } else {
                                        ordersList.setVisibility(View.VISIBLE);
                                        statusText.setVisibility(View.GONE);

                                        // Example: order A1 (status "Cancelled", delivery "D1,
                                        // D2") and order B2 (no orderStatus, delivery "D3") build
                                        // "[A1-Cancelled-D1-D2,B2-N/a-D3," and the last comma is
                                        // then replaced by "]".
                                        orderSummary="[";
                                        for (int index = 0; index < ordersData.length(); index++) {
                                            OrderSummary order = new OrderSummary();

                                            JSONObject orderDetails = (JSONObject) ordersData.get(index);
                                            // Each getString here requires its key. A missing
                                            // deliveryDate, orderTotal or similar throws
                                            // JSONException and jumps to the catch, which keeps
                                            // the orders added so far.
                                            order.deliveryDate=orderDetails.getString("deliveryDate");
                                            String dd=orderDetails.getString("deliveryTime");
                                            order.orderId =orderDetails.getString("orderId");
                                            if(orderDetails.has("orderStatus")) {
                                                order.orderStatus =orderDetails.getString("orderStatus");
                                            }
                                            else
                                            {
                                                order.orderStatus ="N/a";
                                            }
                                            order.orderTotal =orderDetails.getString("orderTotal");
                                            order.purchasedDate =orderDetails.getString("purchasedDate");
                                            order.recipientName =orderDetails.getString("recipientName");
                                            String cc=orderDetails.getString("convenienceCharge");
                                            JSONArray orderItems = orderDetails.getJSONArray("orderItems");
                                            // When an order has no items, orderItems is not
                                            // assigned here.
                                            if(orderItems.length()>0){

                                                ArrayList<OrderItem> items = new ArrayList<>();
                                                ArrayList<OrderItem> express = new ArrayList<>();
                                                ArrayList<OrderItem> courier = new ArrayList<>();
                                                for(int i=0;i<orderItems.length();i++) {
                                                    JSONObject itemDetails = orderItems.getJSONObject(i);

                                                    OrderItem item = new OrderItem();
                                                    item.imageUrl =itemDetails.getString("imageUrl");
                                                    String deliveryZoneId=itemDetails.getString("deliveryZoneId");
                                                    item.quantity =itemDetails.getString("quantity");
                                                    item.productId =itemDetails.getString("productId");
                                                    item.deliveryType =itemDetails.getString("deliveryType");

                                                    item.productName =itemDetails.getString("productName");
                                                    item.shipmentStatus =itemDetails.getString("shipmentStatus");
                                                    // "EXPRESS" is tested first, so a type containing
                                                    // both words counts as express. An item whose type
                                                    // contains neither "EXPRESS" nor "COURIER" is left
                                                    // out of orderItems.
                                                    if(itemDetails.getString("deliveryType").contains("EXPRESS")) {

                                                        express.add(item);
                                                    }
                                                    else if(itemDetails.getString("deliveryType").contains("COURIER")) {

                                                        courier.add(item);
                                                    }
                                                }
                                                // express items are listed before courier items
                                                items.addAll(express);
                                                items.addAll(courier);
                                                order.orderItems = items;
                                            }

                                            orders.add(order);
                                            orderSummary+=orderDetails.getString("orderId") + "-" + order.orderStatus + "-" + orderDetails.getString("deliveryDate").replace(", ", "-") + ",";
                                        }
                                        // This branch runs only when the loop added at least one
                                        // entry, so the last character is always a trailing comma,
                                        // and it is replaced by "]".
                                        orderSummary = orderSummary.substring(0, orderSummary.length() - 1) + "]";
                                    }
                                    // A new adapter is set even when the list is empty, replacing
                                    // the one notified earlier.
                                    OrderAdapter homeCategoryAdapter = new OrderAdapter(getContext(), orders, currentPage, pageName, CancelledOrdersFragment.this);
                                    ordersList.setAdapter(homeCategoryAdapter);
                                }
                            }
                        } else {
                            // Without "result", a top-level "error" with code "401" also starts a
                            // session check; any other body is ignored.
                            if (jsonObject.has("error")) {
                                String resultCode = jsonObject.getJSONObject("error").getString("code");
                                if (resultCode.equalsIgnoreCase("401")) {
                                    retryCancelOrders(CancelledOrdersFragment.this);
                                }
                            }
                        }
                    } else if (statusCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        // On a parse error the adapter is rebuilt from whatever orders were added
                        // before the failure, which can be a partial list.
                        ordersList.setAdapter(new OrderAdapter(getContext(), orders, currentPage, pageName, CancelledOrdersFragment.this));
                    }
                }
                // This analytics code runs after every response, including non-200 codes and error
                // envelopes. The first response only stores "No" under this key; later ones also
                // send the orders-page event.
                String specialUserMsg = EncryptedPrefs.getDecryptedString(context, "CurrentOrdersFirstTime");
                if (specialUserMsg.equalsIgnoreCase("No")) {
                    analytics.trackEvent(context, "orders page", status, "profile", "orders page|" + status, "orders page", "orders",orderSummary);
                } else {
                    EncryptedPrefs.putEncryptedString(context, "CurrentOrdersFirstTime", "No");
                }
                // The page view is sent on every response, with the summary as it stands at that
                // moment.
                analytics.trackPageView(context,"profile|"+"current orders page","profile","profile","orders page",currentPage,"orders",orderSummary);
                endTime = AppHelpers.currentTime(1000L);
                elapsedTime = endTime - startTime;
                logScreenLoadTime("CancelledOrderPage", elapsedTime * 1000L);
            }


            @Override
            public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
                hideLoader();
                // The orders list and the views are left as they were; only the loader is hidden
                // and the error is passed to the shared failure handler.
                handleApiFailure(t);
            }
        });
    }

    /* Starts a session check; its result arrives in onApiResult */
    public static void retryCancelOrders(CancelledOrdersFragment cancelledOrdersFragment) {
        // When isAdded() returns false, no check is started and requestCount stays the same.
        if (cancelledOrdersFragment.isAdded()) {
            new OrdersPageLoader(cancelledOrdersFragment.getActivity(), "cancelOrders", cancelledOrdersFragment.requestCount, cancelledOrdersFragment);
            cancelledOrdersFragment.requestCount++;
        }
    }

    @Override
    public void onOrderAction(int orderPosition, int itemPosition, int id) {
        // Action id 26 opens the order's detail screen; every other id is treated as a tap on one
        // item and opens its product page.
        if(id==26) {
            String sta=orders.get(orderPosition).orderStatus;
            // The long status is shortened only for the analytics label; the stored orderStatus is
            // unchanged.
            if(sta.equalsIgnoreCase("Awaiting payment confirmation")){sta="Awaiting payment";}
            // This replaces the list-wide summary with one entry that uses the purchase date
            // instead of the delivery date, so purchasedDate "P1, P2" gives
            // "[A1-Cancelled-P1-P2]".
            orderSummary="["+orders.get(orderPosition).orderId + "-" + sta + "-" + orders.get(orderPosition).purchasedDate.replace(", ","-") + "]";
            AnalyticsTracker aa=new AnalyticsTracker();
            aa.trackEvent(getActivity(),"orders page","View Details","profile","orders page|view details","orders page","orders",orderSummary);

            Intent viewDetail = new Intent(getActivity(), SingleOrderDetail.class);
            // Started from the host activity with FLAG_ACTIVITY_NEW_TASK; only the order id is
            // passed.
            viewDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewDetail.putExtra("orderId", orders.get(orderPosition).orderId);
            getActivity().startActivity(viewDetail);
        }
        else
        {
            if(orders.get(orderPosition).orderItems.size()>0) {
                // Items whose delivery type contains "INTERNATIONAL" open nothing. Others open the
                // product page with a fixed delivery zone of "0".
                if(!orders.get(orderPosition).orderItems.get(itemPosition).deliveryType.contains("INTERNATIONAL")) {
                    Intent detailPage = new Intent(context, ProductDetailPage.class);
                    detailPage.putExtra("productId", orders.get(orderPosition).orderItems.get(itemPosition).productId);
                    detailPage.putExtra("deliveryZoneId", "0");
                    startActivity(detailPage);
                }
            }
        }
    }

    /**
     * "200" reloads the list. "401" ends the session and, when isAdded() is true, opens login with the
     * page to return to. Any other status does nothing.
     */
    @Override
    public void onApiResult(String status, String page) {
        if (status.equalsIgnoreCase("200")) {
            loadCancelledOrders();
        } else if (status.equalsIgnoreCase("401")) {
            clearUserData();
            if (isAdded()) {
                Intent loginScreen = new Intent(context, LoginScreen.class);
                loginScreen.putExtra("goToScreen", page).putExtra("isSessionExpired", true);
                loginLauncher.launch(loginScreen, null);
            }
        }
    }
}
