/*
 * Handles the server's reply to a pincode check on the product detail page. A 200 locks the
 * pincode field and hands the response's "result" object to
 * ProductDetailPage.applyPincodeResponse, and a 5xx shows a server-not-responding dialog. Every
 * outcome ends by hiding the loading indicator.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.navigation.AppDialogs;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonObject;

public class ProductDetailCallback3 implements Callback<JsonObject> {
    public final ProductDetailPage page;

    public ProductDetailCallback3(ProductDetailPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<JsonObject> apicall, Response<JsonObject> response) {
        try {
            if (response.code() == 200) {
                // The field is locked and the cancel icon shown before parsing, so they stay that
                // way even if the body lacks "result" or fails to parse.
                page.pincodeSearchEdit.setEnabled(false);
                page.cancelPincodeIcon.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.has("result")) {
                    JSONObject data = jsonObject.getJSONObject("result");
                    ProductDetailPage.applyPincodeResponse(page, data);
                }

            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(page.context);
            }
            // Other codes, such as 4xx, change nothing except hiding the loader.
            page.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            page.hideLoading();
        }
        return;
    }


    @Override
    public void onFailure(Call<JsonObject> apicall, Throwable throwable) {
        apicall.cancel();
        page.hideLoading();
        page.handleNetworkError(throwable);
        return;
    }
}
