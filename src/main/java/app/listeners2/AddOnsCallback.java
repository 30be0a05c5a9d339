/*
 * Fetches add-on categories from a Retrofit response and fills the screen's addonItems with one
 * AddOnGroup for each entry in productAddonCategories. Each group holds AddOnProduct rows parsed
 * from its productList. After a full parse the callback logs a page view, attaches a fresh
 * AddOnsAdapter with the screen as handler, and shows the price section. It reads and writes the
 * screen's public fields directly, so the screen's context, recycler and helpers must be ready
 * before the call returns. hideLoading runs after every onResponse outcome and in onFailure.
 */
package app.listeners2;

import android.view.View;

import app.adapter.AddOnsAdapter;
import app.model.AddOnGroup;
import model.AddOnProduct;
import app.navigation.AppDialogs;
import in.taldanex.app.activity.productModule.AddOnsScreen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddOnsCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    private final AddOnsScreen screen;

    public AddOnsCallback(AddOnsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call,
                  retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            int responseCode = response.code();
            // Codes other than 200 and codes below 500, such as 404, fall through with no dialog
            // and no list change; only the loader is hidden.
            if (responseCode == 200) {
                // Cleared only when the response is 200. If parsing then throws, addonItems is
                // emptied again and an error is shown.
                screen.addonItems.clear();

                com.google.gson.JsonObject jsonResponse = response.body();
                String bodyString = jsonResponse.toString();
                // The Gson tree is turned back into text and reparsed with org.json, so every
                // lookup below uses its throwing getters.
                JSONObject jObj = new JSONObject(bodyString);
                JSONArray jArray = jObj.getJSONArray("productAddonCategories");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jCategoryObject = jArray.getJSONObject(i);
                    AddOnGroup groupCls = new AddOnGroup();
                    String id = jCategoryObject.getString("id");
                    groupCls.name = jCategoryObject.getString("name");
                    // Every group starts expanded.
                    groupCls.expanded = true;

                    JSONArray jArrayItem = jCategoryObject.getJSONArray("productList");
                    // A category with an empty productList is still added to addonItems, but its
                    // products field is never assigned here.
                    if (jArrayItem.length() > 0) {
                        ArrayList<AddOnProduct> groupList = new ArrayList<>();

                        for (int j = 0; j < jArrayItem.length(); j++) {
                            JSONObject jList = jArrayItem.getJSONObject(j);
                            AddOnProduct itemCls = new AddOnProduct();

                            itemCls.selected = false;
                            itemCls.productId = jList.getString("id");
                            jList.getString("pocId");
                            itemCls.name = jList.getString("name");
                            itemCls.sku = jList.getJSONObject("price").getString("sku");
                            itemCls.deliveryZoneId = jList.getString("deliveryZoneId");
                            // The regex drops only a final ".0": "499.0" becomes "499", "499.50"
                            // stays the same, and "499.00" becomes "499.0".
                            itemCls.price = jList.getJSONObject("price")
                                    .getString("price").replaceAll("\\.0$", "");

                            JSONArray jArrayPicture = jList.getJSONArray("pictures");
                            // optJSONObject returns null for an empty array, so a product with no
                            // pictures keeps imageUrl unset; the pictures key itself must exist or
                            // getJSONArray throws.
                            JSONObject jIPicture = jArrayPicture.optJSONObject(0);
                            if (jIPicture != null) {
                                itemCls.imageUrl = jIPicture.getString("extraSmallUrl");
                            }

                            // Without a deliveryConstraint key the date is an empty string.
                            itemCls.earliestDeliveryDate = jList.has("deliveryConstraint")
                                    ? jList.getJSONObject("deliveryConstraint").getString("earliestDate")
                                    : "";

                            // isNull is true both for an absent key and for a JSON null, and
                            // either case ends as "na", the same value a blank name gets below.
                            if (!jList.isNull("secondaryCategory") && jList.has("secondaryCategory")) {
                                String secondaryCategory = jList.getJSONObject("secondaryCategory")
                                        .getString("name");
                                if (secondaryCategory.isEmpty()
                                        || secondaryCategory.trim().length() == 0) {
                                    secondaryCategory = "na";
                                }
                                itemCls.secondaryCategory = secondaryCategory;
                            } else {
                                itemCls.secondaryCategory = "na";
                            }
                            groupList.add(itemCls);
                        }
                        groupCls.products = groupList;
                    }
                    screen.addonItems.add(groupCls);
                }

                screen.priceHelper.logPageView(screen.context, screen.previousPage);

                // A new adapter is built on each successful response rather than refreshing the
                // old one.
                screen.addonAdapter = new AddOnsAdapter(screen.context, screen.addonItems, screen);
                screen.addonAdapter.handler = screen;
                screen.addonRecycler.setAdapter(screen.addonAdapter);
                screen.priceSection.setVisibility(View.VISIBLE);

            } else if (responseCode >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The old adapter still points at addonItems, so it is notified to drop the rows it
            // was showing.
            screen.addonItems.clear();
            if (screen.addonAdapter != null) {
                screen.addonAdapter.notifyDataSetChanged();
            }
            AppDialogs.showServerNotResponding(screen.context);
        }
        screen.hideLoading();
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // The list is not changed here; the loader is hidden and the error is then passed to the
        // screen's own handler.
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);
    }
}
