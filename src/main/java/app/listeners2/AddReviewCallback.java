package app.listeners2;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddReviewsScreen;

import app.navigation.AppDialogs;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class AddReviewCallback implements Callback<JsonObject> {

    public final AddReviewsScreen reviewsScreen;

    public AddReviewCallback(AddReviewsScreen reviewsScreen) {
        this.reviewsScreen = reviewsScreen;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> reviewObject) {

        try {

            if (reviewObject.code() == 200) {

                // The rating is a float, so 4.0 prints as "4.0" and is sent as "4", while 3.5
                // stays "3.5".
                reviewsScreen.eventTracker.trackReviewAdded(
                        reviewsScreen.context, reviewsScreen.pCategoryId,
                        reviewsScreen.productDetail, String.valueOf(reviewsScreen.rating).replace(".0", ""));


                JSONObject response = new JSONObject(reviewObject.body().toString());

                // Without a "code" key no toast is shown, but the upload dialog is still updated
                // below.
                if (response.has("code")) {
                    if (response.getString("code").equalsIgnoreCase("200")) {
                        reviewsScreen.showToast(reviewsScreen.getString(R.string.review_added_successfully));
                        reviewsScreen.finish();
                    } else if (!response.getString("code").equalsIgnoreCase("200")) {
                        String message = response.getString("message");
                        reviewsScreen.showToast(message);
                    } else {
                        reviewsScreen.showToast(reviewsScreen.getString(R.string.something_wrong_text));
                    }
                }

            } else if (reviewObject.code() == 413 || reviewObject.code() == 503) {
                int size_limit = AddReviewsScreen.ZERO_VALUE;
                // 503 is tested here before the general >= 500 branch, so it shows the size alert
                // rather than the server-down dialog.
                String msg = reviewsScreen.getString(R.string.upload_image_size_limit_text);
                AppDialogs.showAlertMessage(
                        reviewsScreen.context, msg, reviewsScreen);

            } else if (reviewObject.code() >= 500) {
                AppDialogs.showServerNotResponding(reviewsScreen.context);
            }

            AddReviewsScreen.updateUploadDialog(reviewsScreen);

        } catch (Exception e1) {
            e1.printStackTrace();
            AddReviewsScreen.updateUploadDialog(reviewsScreen);
            reviewsScreen.showToast(reviewsScreen.getString(R.string.something_wrong_text));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The call is cancelled and the upload dialog updated before the screen reports the
        // network error.
        call.cancel();
        AddReviewsScreen.updateUploadDialog(reviewsScreen);
        reviewsScreen.handleNetworkError(t);

    }

}
