/*
 * Single click handler whose action is chosen by the int type given at construction, with target
 * and extra cast to a different class in each case. Type 0 hides the order-placed rating card and
 * starts the in-app review flow from a ReviewInfo task the caller already holds. Type 1 saves the
 * product page's uploaded photo URLs and closes the bottom sheet. Any other type stores a chosen
 * currency code and closes the screen. The caller must pass target and extra of the classes the
 * chosen case casts to, or the cast throws ClassCastException.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.CurrencyListAdapter;
import app.data.Currency2;
import app.navigation.EncryptedPrefs;
import com.google.android.play.core.review.ReviewInfo;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.OrderPlacedScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Cast per type: an OrderPlacedScreen for 0, a ProductDetailPage for 1, and a
     * CurrencyListAdapter for any other value.
     */
    public final Object target;
    public final Object extra;
    public final int type;


    public ActionClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            default:
                //currency click
                CurrencyListAdapter hashTagAdapter = (CurrencyListAdapter) target;
                Currency2 cItem = (Currency2) extra;
                EncryptedPrefs.putEncryptedString(hashTagAdapter.context, "currencyCode", cItem.currencyCode);
                ((Activity) hashTagAdapter.context).finish();
                break;
            case 0:
                OrderPlacedScreen orderPlacedScreen = (OrderPlacedScreen) target;
                Task<ReviewInfo> task = (Task<ReviewInfo>) extra;

                orderPlacedScreen.ratingCard.setVisibility(View.GONE);
                // getResult is read synchronously, so the task must have completed successfully
                // before this click can happen.
                ReviewInfo idToken = task.getResult();

                orderPlacedScreen.orderRepository.launchReviewFlow(orderPlacedScreen, idToken).addOnCompleteListener(TaskCompleteListener.ORDER_PLACED_LISTENER);
                break;

            case 1:
                ProductDetailPage detailPage = (ProductDetailPage) target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) extra;
                if (detailPage.allSlotsFilled) {

                    StringBuilder imageUrls = new StringBuilder();
                    // Joins every slot URL with commas. For example, slots holding a, b and c give
                    // "a,b,c", and the first piece seeds the builder.
                    for (int i = 0; i < detailPage.photoSlots.size(); i++) {
                        if (imageUrls.length() == 0) {
                            imageUrls = new StringBuilder(detailPage.photoSlots.get(i).imageUrl);
                        } else {
                            imageUrls.append(",");
                            imageUrls.append(detailPage.photoSlots.get(i).imageUrl);
                        }
                    }

                    detailPage.selectedValue = imageUrls.toString();
                    detailPage.savedText.setVisibility(View.VISIBLE);
                    detailPage.uploadingGifView.setVisibility(View.GONE);
                    detailPage.multipleUploadErrorText.setVisibility(View.GONE);
                    bottomSheetDialog.cancel();
                    detailPage.showToast(detailPage.getString(R.string.images_saved_text));
                } else {
                    // substring(1) drops the first character of the resource string before the
                    // toast shows it.
                    String value = detailPage.getString(R.string.upload_multiple_images_error_text).substring(1);
                    detailPage.showToast(value);

                }
                break;
        }

    }
}
