/*
 * Parses a related-products response for the product detail page into ProductItem rows in
 * page.reviewItemsB and shows them in a two-column grid under relatedProductLayout. A success
 * value other than "true" hides that layout. Any parsing exception empties the list, refreshes an
 * attached adapter and hides the layout too. onFailure only cancels the call, so network errors
 * leave the section as it was.
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.RelatedProductAdapter2;
import model.ProductItem;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    private final ProductDetailPage page;

    public ProductDetailCallback(ProductDetailPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call,
                  retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Only an exact 200 in response.code() is handled. Every other value is ignored silently.
            if (response.code() == 200) {
                String bodyString = response.body().toString();
                JSONObject jObj = new JSONObject(bodyString);

                // Without a success key nothing happens, and the layout keeps whatever visibility
                // it had before.
                if (jObj.has("success")) {
                    // The value is read as text and compared ignoring case.
                    if (jObj.getString("success").equalsIgnoreCase("true")) {
                        // The layout is shown before parsing; the catch block hides it again if
                        // anything below throws.
                        page.relatedProductLayout.setVisibility(View.VISIBLE);

                        JSONObject jOResult = jObj.getJSONObject("result");
                        JSONArray jsonArray = jOResult.getJSONArray("productFinal");
                        ProductItem itemCls;

                        // An empty productFinal leaves the previous list and adapter untouched
                        // while the layout stays visible.
                        if (jsonArray.length() > 0) {
                            page.reviewItemsB.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                itemCls = new ProductItem();
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                itemCls.productId = jsonObject.getString("id");
                                itemCls.name = jsonObject.getString("name");
                                itemCls.deliveryZoneId = jsonObject.getString("deliveryZoneId");
                                // The price is kept as received, with no trimming of a trailing
                                // ".0".
                                itemCls.price = jsonObject.getJSONObject("price").getString("price");
                                itemCls.listPrice = jsonObject.getJSONObject("price").getString("listPrice");
                                JSONArray jArrayPicture = jsonObject.getJSONArray("pictures");
                                // Needs at least one picture per product. A missing key or an
                                // empty array throws, which skips the grid setup; the list is
                                // then emptied and the section hidden.
                                JSONObject jIPicture = jArrayPicture.getJSONObject(0);
                                itemCls.imageUrl = jIPicture.getString("extraSmallUrl");

                                // Products without a discount object get a percent of "0".
                                if (jsonObject.getJSONObject("price").has("discount"))
                                {
                                    String actualPrice = jsonObject.getJSONObject("price").getJSONObject("discount").getString("saving");
                                    String discountPrice = jsonObject.getJSONObject("price").getJSONObject("discount").getString("percent");
                                    itemCls.discountPercent = discountPrice;
                                }
                                else {
                                    itemCls.discountPercent = "0";
                                }
                                page.reviewItemsB.add(itemCls);
                            }

                            GridLayoutManager mLayoutManager = new GridLayoutManager(page.context, 2);
                            page.relatedProductList.setLayoutManager(mLayoutManager);
                            // A new adapter is created for every non-empty result, with 20 passed
                            // as its third argument.
                            RelatedProductAdapter2 mAdapter = new RelatedProductAdapter2(page, page.reviewItemsB, 20);
                            page.relatedProductList.setAdapter(mAdapter);
                        }

                    } else {
                        page.relatedProductLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            page.reviewItemsB.clear();
            // getAdapter is null if the exception came before any adapter was set.
            if (page.relatedProductList.getAdapter() != null) {
                page.relatedProductList.getAdapter().notifyDataSetChanged();
            }
            page.relatedProductLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        call.cancel();
    }
}
