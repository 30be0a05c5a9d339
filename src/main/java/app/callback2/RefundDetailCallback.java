/*
 * Turns the refund-detail response into RefundRecord items on the SingleOrderDetail screen and
 * shows them through a RefundAdapter, with the refund heading visible. A successful reply with an
 * empty refundDetail array, or a reply with success false, hides both views instead. Non-200
 * replies, JSON errors and network failures leave the views as they were.
 */
package app.callback2;

import android.view.View;
import app.adapter.RefundAdapter;
import model.RefundRecord;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundDetailCallback implements Callback<JsonObject> {
	public final SingleOrderDetail activity;

	public RefundDetailCallback(SingleOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
		if (response.code() == 200) {
			try {
				JSONObject jsonObject = new JSONObject(response.body().toString());
				if (jsonObject.getBoolean("success")) {
					JSONArray refundDetailArray = jsonObject.getJSONArray("refundDetail");
					if (refundDetailArray.length() > 0) {
						// Old items are cleared only when new ones exist, so the list is rebuilt
						// from scratch each time and never appended to.
						activity.refundItems.clear();
						JSONArray transactionsArray;
						for (int i = 0; i < refundDetailArray.length(); i++) {
							JSONObject orderObject = (JSONObject) refundDetailArray.get(i);
							RefundRecord item = new RefundRecord();
							// Several fields are read without being stored; each read still throws
							// JSONException if its key is missing, which ends the loop before the
							// adapter is set.
							orderObject.getString("requestId");
							item.createdDate = orderObject.getString("createdDate");
							orderObject.getString("updatedDate");
							orderObject.getString("refundStatusId");
							item.refundAmount = orderObject.getString("refundAmount");
							orderObject.getString("requestDescription");
							orderObject.getString("approved");
							item.refundToBank = orderObject.getString("refundToBank");
							orderObject.getString("orderId");
							item.refundRequestStatus = orderObject.getString("refundRequestStatus");
							transactionsArray = orderObject.getJSONArray("transactions");
							if (transactionsArray.length() > 0) {
								// Each transaction overwrites bankReferenceNo, so the record keeps
								// the last one's reference: with three transactions, the third
								// one's value stays.
								for (int j = 0; j < transactionsArray.length(); j++) {
									JSONObject transactionObject = transactionsArray.getJSONObject(j);
									item.bankReferenceNo = transactionObject.getString("bankReferenceNo");
								}
							} else {
								// A refund with no transactions shows this placeholder in place of
								// a reference.
								item.bankReferenceNo = "---";
							}
							activity.refundItems.add(item);
						}
						// A new adapter is built for each response and attached to the refund list
						// view.
						RefundAdapter adapter = new RefundAdapter(activity.context, activity.refundItems);
						activity.refundOrdersView.setAdapter(adapter);
						activity.refundHeadingView.setVisibility(View.VISIBLE);
						activity.refundOrdersView.setVisibility(View.VISIBLE);
					} else {
						activity.refundHeadingView.setVisibility(View.GONE);
						activity.refundOrdersView.setVisibility(View.GONE);
					}
				} else {
					activity.refundHeadingView.setVisibility(View.GONE);
					activity.refundOrdersView.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Call<JsonObject> call, Throwable t) {
	}
}
