/*
 * Click handler for the add-review screen, where index picks the action: 0 opens the cart, and any
 * other value validates the form and submits the review. Submission reads the name, text and
 * rating from the screen and writes the cleaned text back to it. It then checks rating, text,
 * network and image size in that order, stopping at the first failure with a toast or alert.
 * Otherwise it opens a progress dialog or loader, builds multipart form parts with one part per
 * selected image, and enqueues uploadImage with an AddReviewCallback for the reply.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;
import app.network.ProgressRequestBody;

import com.airbnb.lottie.LottieAnimationView;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddReviewsScreen;
import in.taldanex.app.activity.productModule.CartScreen;

import java.io.File;

public final class AddReviewsClickListener implements View.OnClickListener {
    public final int index;
    public final AddReviewsScreen reviewsScreen;
    /**
     * offerCount is stored unchanged as index. The screen reference is shared, so onClick reads
     * and writes the screen's live fields.
     */
    public AddReviewsClickListener(AddReviewsScreen addReviewsScreen, int offerCount) {
        index = offerCount;
        this.reviewsScreen = addReviewsScreen;
    }

    // index 0 opens the cart, any other index submits the review
    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                AddReviewsScreen addReviewsScreen = reviewsScreen;
                addReviewsScreen.startActivity(new Intent(addReviewsScreen.context, CartScreen.class));
                return;
            default:
                AddReviewsScreen addReviewsScreen1 = reviewsScreen;
                addReviewsScreen1.reviewerName = addReviewsScreen1.nameInput.getText().toString().trim();
                AddReviewsScreen addReviewsScreen2 = reviewsScreen;
                // The text is trimmed first and then stripped of every newline, so the length
                // check counts the joined text: "good\nfood" becomes "goodfood", 8 characters, and
                // is rejected below.
                addReviewsScreen2.pendingText = addReviewsScreen2.reviewInput.getText().toString().trim();
                AddReviewsScreen addReviewsScreen3 = reviewsScreen;
                addReviewsScreen3.pendingText = addReviewsScreen3.pendingText.replace("\n", "");
                // The checks stop at the first failure, so a missing rating is reported even when
                // the text is also empty.
                if (reviewsScreen.rating == 0.0d) {
                    AddReviewsScreen addReviewsScreen4 = reviewsScreen;
                    addReviewsScreen4.showToast(addReviewsScreen4.getString(R.string.please_select_rating));
                } else if (reviewsScreen.pendingText.isEmpty()) {
                    AddReviewsScreen addReviewsScreen5 = reviewsScreen;
                    addReviewsScreen5.showToast(addReviewsScreen5.getString(R.string.please_enter_review_text));
                } else if (reviewsScreen.pendingText.length() < 10) {
                    reviewsScreen.reviewInput.requestFocus();
                    AddReviewsScreen addReviewsScreen6 = reviewsScreen;
                    addReviewsScreen6.showToast(addReviewsScreen6.getString(R.string.review_must_be_10_chat_text));
                } else {
                    reviewsScreen.hideKeyboard();
                    if (!reviewsScreen.isNetworkAvailable()) {
                        AddReviewsScreen addReviewsScreen7 = reviewsScreen;
                        addReviewsScreen7.showToast(addReviewsScreen7.getString(R.string.noInternet));
                    } else if (DeepLinkRouter.isCacheOverLimit(reviewsScreen.selectedImages)) {
                        AppDialogs.showAlertMessage(reviewsScreen.context, reviewsScreen.getString(R.string.image_size_error_text), reviewsScreen);
                    } else {
                        // with images attached an upload progress dialog is shown instead of the plain loader
                        if (reviewsScreen.selectedImages.size() >= 2) {
                            reviewsScreen.progressDialog = new Dialog(reviewsScreen.context);
                            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested
                            // before setContentView or Android throws.
                            reviewsScreen.progressDialog.requestWindowFeature(1);
                            reviewsScreen.progressDialog.setContentView(R.layout.dialog_upload_progress_loader);
                            reviewsScreen.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // The dialog is a square, 95% of the screen width on each side: on a
                            // 1080-pixel-wide display, width is 1026.
                            int width = (int) (reviewsScreen.context.getResources().getDisplayMetrics().widthPixels * 0.95d);
                            reviewsScreen.progressDialog.getWindow().setLayout(width, width);
                            // Both flags keep the dialog open against outside taps and the back
                            // key.
                            reviewsScreen.progressDialog.setCanceledOnTouchOutside(false);
                            reviewsScreen.progressDialog.setCancelable(false);
                            reviewsScreen.progressDialog.show();
                            LottieAnimationView lav_upload_percent = (LottieAnimationView) reviewsScreen.progressDialog.findViewById(R.id.lav_upload_percent);
                            // The percent and message views are stored on the screen, where code
                            // holding the screen can reach them while the upload runs.
                            reviewsScreen.uploadPercentView = (TextView) reviewsScreen.progressDialog.findViewById(R.id.tv_upload_percent);
                            reviewsScreen.uploadStatusView = (TextView) reviewsScreen.progressDialog.findViewById(R.id.tv_upload_message);
                        } else {
                            reviewsScreen.showLoading();
                        }
                        // The array starts empty, so a list outside the 2 to 5 range below sends
                        // the request with no image parts.
                        okhttp3.MultipartBody.Part[] reviewImagesParts = new okhttp3.MultipartBody.Part[0];
                        if (reviewsScreen.selectedImages.size() >= 2 && reviewsScreen.selectedImages.size() <= 5) {
                            // When canAddMoreImages is true, the last entry of selectedImages is
                            // removed before the parts are built, so it is not uploaded. This
                            // removal changes the screen's own list.
                            if (reviewsScreen.canAddMoreImages) {
                                reviewsScreen.selectedImages.remove(reviewsScreen.selectedImages.size() - 1);
                            }
                            // The array is sized after that removal; for example, 4 entries with
                            // canAddMoreImages true give 3 parts.
                            reviewImagesParts = new okhttp3.MultipartBody.Part[reviewsScreen.selectedImages.size()];
                            for (int index = 0; index < reviewsScreen.selectedImages.size(); index++) {
                                File imageFile = new File(reviewsScreen.selectedImages.get(index).getPath());
                                ProgressRequestBody requestBody = new ProgressRequestBody(imageFile, "image", reviewsScreen);
                                // Every part uses the same form field name, reviewImage, so the
                                // images go out as repeated fields. Each body is a
                                // ProgressRequestBody built with the screen.
                                reviewImagesParts[index] = okhttp3.MultipartBody.Part.createFormData("reviewImage", imageFile.getName(), requestBody);
                            }
                        }
                        // Whole ratings lose their decimal: 4.0 becomes "4", while 3.5 stays
                        // "3.5".
                        String reviewRating = String.valueOf(reviewsScreen.rating).replace(".0", "");
                        okhttp3.MultipartBody.Part cityId = okhttp3.MultipartBody.Part.createFormData("cityId", EncryptedPrefs.getValue(reviewsScreen.context, "cityId"));
                        okhttp3.MultipartBody.Part productId = okhttp3.MultipartBody.Part.createFormData("productId", reviewsScreen.productId);
                        okhttp3.MultipartBody.Part userId = okhttp3.MultipartBody.Part.createFormData("customerId", reviewsScreen.userId);
                        // The title is read straight from the et_title view at send time, not from
                        // a field on the screen like the name and text.
                        okhttp3.MultipartBody.Part reviewTitle = okhttp3.MultipartBody.Part.createFormData("reviewTitle", ((android.widget.EditText) reviewsScreen.findViewById(R.id.et_title)).getText().toString().trim());
                        okhttp3.MultipartBody.Part name = okhttp3.MultipartBody.Part.createFormData("name", reviewsScreen.reviewerName);
                        okhttp3.MultipartBody.Part pendingText = okhttp3.MultipartBody.Part.createFormData("reviewText", reviewsScreen.pendingText);
                        okhttp3.MultipartBody.Part rating = okhttp3.MultipartBody.Part.createFormData("reviewRating", reviewRating);
                        // Sending is asynchronous: onClick returns at once, and AddReviewCallback
                        // gets the screen to act on the reply.
                        reviewsScreen.apiService.uploadImage(reviewsScreen.guid, cityId, productId, userId, reviewTitle, name, pendingText, rating, reviewImagesParts).enqueue(new AddReviewCallback(reviewsScreen));
                    }
                }
                return;
        }
    }
}
