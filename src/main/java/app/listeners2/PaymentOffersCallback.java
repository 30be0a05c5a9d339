/*
 * Retrofit callback that fills a product page's offer list from the paymentOffers array of a
 * reply. It shows the offers section when any offer applies. Each entry becomes an OfferItem and
 * is kept only if DeepLinkRouter.isEligibleForPromo accepts its visibilityId, the page's
 * userTypeId and the stored order count. A parse failure lands in the catch and leaves the
 * section's visibility as it was.
 */
package app.listeners2;

import android.view.View;

import app.listeners.ClickDispatcher;
import model.OfferItem;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentOffersCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final ProductDetailPage productPage;

    public PaymentOffersCallback(ProductDetailPage productDetailPage) { this.productPage = productDetailPage; }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Replies other than 200, and replies without paymentOffers, change nothing on the
            // page.
            if (response.code() == 200) {
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.has("paymentOffers")) {
                    JSONArray orderJsonArray = jsonObject.getJSONArray("paymentOffers");
                    // An empty array hides the section. A non-empty one replaces the list, and if
                    // no offer passes the filter the list ends empty and the section is hidden.
                    if (orderJsonArray.length() > 0) {
                        productPage.legalLinks.clear();
                        for (int i = 0; i < orderJsonArray.length(); i++) {
                            OfferItem offerItem = new OfferItem();
                            // Entries are cast straight to JSONObject, so an entry that is not an
                            // object throws and is caught below.
                            JSONObject jsonObject2 = (JSONObject) orderJsonArray.get(i);
                            offerItem.amount = jsonObject2.getString("amount");
                            offerItem.requestUrl = jsonObject2.getString("requestUrl");
                            offerItem.availNow = jsonObject2.getBoolean("availNow");
                            offerItem.imageUrl = jsonObject2.getString("imageUrl");
                            jsonObject2.getString("displayOrder");
                            jsonObject2.getString("name");
                            offerItem.hasTnc = jsonObject2.getBoolean("tnc");
                            jsonObject2.getString("id");
                            jsonObject2.getString("text");
                            offerItem.content = jsonObject2.getString("content");
                            jsonObject2.getInt("visibilityId");
                            int visibilityId = jsonObject2.getInt("visibilityId");
                            // The stored totalOrderCount is read again for every offer. Null or an
                            // empty string counts as 0 orders, so "3" gives 3 and a missing value
                            // gives 0.
                            String orderCount = EncryptedPrefs.getValue(productPage.context, "totalOrderCount");
                            int order;
                            if (orderCount != null && !orderCount.equalsIgnoreCase("")) {
                                // A stored value that is not numeric makes parseInt throw, which
                                // ends the loop in the catch.
                                order = Integer.parseInt(orderCount);
                            } else {
                                order = 0;
                            }
                            if (DeepLinkRouter.isEligibleForPromo(visibilityId, productPage.userTypeId, order)) {
                                productPage.legalLinks.add(offerItem);
                            }
                        }
                        if (productPage.legalLinks.size() > 0) {
                            productPage.offersLayout.setVisibility(View.VISIBLE);
                            // Clicks on the section go through ClickDispatcher with this callback
                            // and the code 16. The listener is set anew on each load that finds an
                            // offer.
                            productPage.offersLayout.setOnClickListener(new ClickDispatcher(PaymentOffersCallback.this, 16));
                        } else {
                            productPage.offersLayout.setVisibility(View.GONE);
                        }
                    } else {
                        productPage.offersLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) { call.cancel(); }
}
