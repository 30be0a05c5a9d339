/*
 * Handles the order-detail response for a SingleOrderDetail screen. On HTTP 200 with success true,
 * it rebuilds the activity's deliveryInfoList from the order's express and courier arrays, one
 * OrderShipment per entry, and then calls SingleOrderDetail.mergeDeliveryDetails. Each shipment
 * gets its server status logs with an "Ordered" entry put first, and courier shipments also get
 * tracking scans when the reply has them. Loading is hidden on every path. A JSON parse error or a
 * network failure also calls bindOrderList, while a non-200 or unsuccessful reply only hides
 * loading.
 */
package app.callback2;

import model.OrderLog;
import app.model.OrderShipment;
import model.TrackingLog;
import app.navigation.DeepLinkRouter;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailCallback implements Callback<JsonObject> {
	/**
	 * The screen that receives the parsed shipments and the hide-loading and rebind calls; the
	 * callback keeps no state of its own.
	 */
	public final SingleOrderDetail activity;

	public OrderDetailCallback(SingleOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
		try {
			if (response.code() == 200) {
				JSONObject jsonObject = new JSONObject(response.body().toString());
				if (jsonObject.getBoolean("success")) {
					JSONArray vendorExpressOrder, vendorCourierOrder, vendorCourierOrderLog, vendorExpressOrderLog;
					JSONObject express, courier;
					OrderShipment Item;
					ArrayList<OrderLog> itemLogs;
					// The list is cleared only after success is confirmed, so a failed or non-200
					// reply leaves the previous shipments in place; both branches below append to
					// this same list.
					activity.deliveryInfoList.clear();
					JSONObject json = jsonObject.getJSONObject("result").getJSONObject("order");
					if (json.has("vendorExpressOrder")) {
						vendorExpressOrder = json.getJSONArray("vendorExpressOrder");
						for (int i = 0; i < vendorExpressOrder.length(); i++) {
							express = vendorExpressOrder.getJSONObject(i);
							Item = new OrderShipment();
							OrderLog orderLog;
							// Express entries carry no product, partner link or tracking number,
							// so empty strings are stored instead of leaving these fields unset.
							Item.productId = "";
							Item.deliveryPartnerUrl = "";
							Item.trackingNumber = "";
							Item.deliveryMode = "EXPRESS Delivery";
							// getJSONArray throws if vendorOrderLog is absent, which sends the
							// whole parse to the catch block and can leave the list partly filled.
							vendorExpressOrderLog = express.getJSONArray("vendorOrderLog");

							itemLogs = new ArrayList<>();
							for (int j = 0; j < vendorExpressOrderLog.length(); j++) {
								courier = vendorExpressOrderLog.getJSONObject(j);
								orderLog = new OrderLog();
								orderLog.activeStatus = courier.getString("activeStatus");
								orderLog.vendorOrderStatus = courier.getString("vendorOrderStatus");
								orderLog.logCreatedDate = courier.getString("logCreatedDate");
								itemLogs.add(orderLog);
							}
							orderLog = new OrderLog();
							orderLog.activeStatus = "active";
							orderLog.vendorOrderStatus = "Ordered";
							orderLog.logCreatedDate = activity.purchasedDate;
							// Inserting at index 0 puts the purchase entry before the server logs:
							// two server logs give a list of three with Ordered first. Here
							// purchasedDate is used as it stands.
							itemLogs.add(0, orderLog);

							Item.orderLogs = itemLogs;
							activity.deliveryInfoList.add(Item);
						}
					}
					if (json.has("vendorCourierOrder")) {
						vendorCourierOrder = json.getJSONArray("vendorCourierOrder");
						for (int i = 0; i < vendorCourierOrder.length(); i++) {
							courier = vendorCourierOrder.getJSONObject(i);
							Item = new OrderShipment();
							OrderLog clOrderLog;
							Item.productId = courier.getString("productId");
							Item.deliveryPartnerUrl = courier.getString("deliveryPartnerUrl");
							Item.trackingNumber = courier.getString("trackingNumber");
							// The product name is read and not stored, but a missing key still
							// throws JSONException.
							courier.getString("productName");
							Item.deliveryMode = "COURIER Delivery";
							vendorCourierOrderLog = courier.getJSONArray("vendorOrderLog");

							itemLogs = new ArrayList<>();
							for (int j = 0; j < vendorCourierOrderLog.length(); j++) {
								JSONObject clObject = vendorCourierOrderLog.getJSONObject(j);
								clOrderLog = new OrderLog();
								clOrderLog.activeStatus = clObject.getString("activeStatus");
								clOrderLog.vendorOrderStatus = clObject.getString("vendorOrderStatus");
								clOrderLog.logCreatedDate = clObject.getString("logCreatedDate");
								itemLogs.add(clOrderLog);
							}
							// Unlike the express branch, the courier "Ordered" date goes through
							// DeepLinkRouter.convertDate with mode 1.
							clOrderLog = new OrderLog();
							clOrderLog.activeStatus = "active";
							clOrderLog.vendorOrderStatus = "Ordered";
							clOrderLog.logCreatedDate = DeepLinkRouter.convertDate(activity.purchasedDate, 1);
							itemLogs.add(0, clOrderLog);
							Item.orderLogs = itemLogs;
							// Tracking scans are optional: without this key, trackingLogs is not
							// assigned on this shipment.
							if (courier.has("trackingLogDetails")) {
								JSONArray clTrackingArray = courier.getJSONArray("trackingLogDetails");
								ArrayList<TrackingLog> TrackingLogs = new ArrayList<>();
								for (int k = 0; k < clTrackingArray.length(); k++) {
									JSONObject clLogTracking = clTrackingArray.getJSONObject(k);
									TrackingLog trackingLog = new TrackingLog();
									trackingLog.scanAt = clLogTracking.getString("scanAt");
									trackingLog.statusDescription = clLogTracking.getString("statusDescription");
									trackingLog.location = clLogTracking.getString("location");
									trackingLog.trackingNumber = clLogTracking.getString("trackingNumber");
									trackingLog.partnerName = clLogTracking.getString("partnerName");
									TrackingLogs.add(trackingLog);
								}
								Item.trackingLogs = TrackingLogs;
							}
							activity.deliveryInfoList.add(Item);
						}
					}
					// Runs after both arrays are parsed, so the merge sees the express shipments
					// followed by the courier shipments.
					SingleOrderDetail.mergeDeliveryDetails(activity);
				}
			}
			// Also reached for non-200 codes and unsuccessful replies, so loading is hidden
			// whenever no exception is thrown.
			activity.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
			// Unlike the success path, a parse error calls bindOrderList, and by then the list may
			// hold shipments added before the entry that failed.
			activity.bindOrderList();
		}
	}

	@Override
	public void onFailure(Call<JsonObject> call, Throwable t) {
		activity.hideLoading();
		// A network failure takes the same route as a parse error: hide loading, then
		// bindOrderList.
		activity.bindOrderList();
	}
}
