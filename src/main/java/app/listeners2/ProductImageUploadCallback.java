/*
 * Handles the server's reply to a product image upload and updates the product detail page to
 * match. A 200 body with a "result" key either shows a preview of the first returned value or,
 * while isPendingAction is set, passes every value in turn to assignUploadedImage. A 200 body with
 * an "error" key, a 400 reply, and any other status each show a toast with the server's text or a
 * fixed string. Every path, including a thrown exception and onFailure, ends with
 * dismissUploadDialog, so the upload dialog never stays open.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import org.json.JSONArray;
import org.json.JSONObject;

import app.navigation.ImageLoader;

public class ProductImageUploadCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final ProductDetailPage page;

    public ProductImageUploadCallback(ProductDetailPage productDetailPage) {
        this.page = productDetailPage;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> apiCall, retrofit2.Response<com.google.gson.JsonObject> apiResponse) {
        // Any exception in here, such as a missing key, an empty value array or a value without
        // the expected href quotes, is caught below and still ends with the dialog dismissed.
        try {
            int code = apiResponse.code();
            int index = 0;
            if (code == 200) {
                // The Gson JsonObject is turned into text and reparsed with org.json, so the
                // lookups below use org.json getters, which throw JSONException when a key is
                // absent.
                JSONObject responseObject = new JSONObject(apiResponse.body().toString());
                if (responseObject.has("result")) {
                    JSONArray values = responseObject.getJSONObject("result").getJSONArray("value");
                    if (!this.page.isPendingAction) {
                        // Only the first returned value is used in this branch; any further
                        // entries are ignored.
                        this.page.selectedValue = values.getString(0);
                        // The value is an HTML anchor; the image URL sits in its href attribute
                        String imageUrl = this.page.selectedValue.split("href='")[1].split("'>")[0];
                        // For a value like <a href='u/p.png'>p</a>, the first split leaves
                        // u/p.png'>p</a> and the second leaves u/p.png; a value without href='
                        // makes index [1] throw, and the catch handles it.
                        ImageLoader.loadImage(this.page.context, imageUrl, this.page.uploadedImageView);
                        this.page.choosePhotoText.setText(this.page.getString(R.string.image_upload_txt));
                        this.page.uploadedImageView.setVisibility(View.VISIBLE);
                        this.page.gifView.setVisibility(View.GONE);
                        this.page.removeImageView.setVisibility(View.VISIBLE);
                    } else {
                        // With a pending action every value is applied in order, and
                        // selectedValue is left holding the last one.
                        while (index < values.length()) {
                            this.page.selectedValue = values.getString(index);
                            ProductDetailPage.assignUploadedImage(this.page);
                            index++;
                        }
                    }
                } else if (responseObject.has("error")) {
                    String message = responseObject.getJSONObject("error").getString("message");
                    this.page.showToast(message);
                }
            } else if (code == 400) {
                // A 400 reply reads its message from errorBody, not body; an error body not shaped
                // as error.message throws and ends in the catch.
                String errorMessage = new JSONObject(apiResponse.errorBody().string()).getJSONObject("error").getString("message");
                this.page.showToast(errorMessage);
            } else if (code == 413 || code == 503) {
                this.page.showToast(this.page.getString(R.string.upload_image_size_limit_text));
            } else {
                this.page.showToast(this.page.getString(R.string.server_error_text));
            }
            // Runs after every status branch, so the dialog closes whatever the code was.
            ProductDetailPage.dismissUploadDialog(this.page);
        } catch (Exception e) {
            e.printStackTrace();
            ProductDetailPage.dismissUploadDialog(this.page);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> apiCall, Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so Log.e always receives a
        // string.
        Log.e("Uploading image error:", String.valueOf(throwable.getMessage()));
        ProductDetailPage.dismissUploadDialog(this.page);
    }
}
