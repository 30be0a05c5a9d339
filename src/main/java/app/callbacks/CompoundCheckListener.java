/*
 * Routes a checkbox's checked-state change to one of four screens, chosen by the integer type
 * fixed at construction. Types 0 and 1 only store the new state in a field on the sign-up or
 * social-details screen. Type 2 stores it on the photo-frame screen and then restyles the message.
 * Any other type treats the target as a product-detail callback: it fetches price details, swaps
 * the heart checkbox icon, picks a heart-shape name from the page's arrays and fetches price
 * details again. The target is cast on every call, so its runtime class must match the type.
 */
package app.callbacks;

import android.widget.CompoundButton;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.SignUpScreen;
import in.taldanex.app.activity.loginModule.SocialDetailData;
import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.activity.productModule.ProductDetailCallback;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which screen's checkbox this listener handles
    public final int type;
    /**
     * Held as Object so one listener class can serve all four screens; onCheckedChanged casts it
     * according to type, so a mismatch throws ClassCastException when the box is toggled, not at
     * construction.
     */
    public final Object target;

    public CompoundCheckListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each case returns at its end, so exactly one target is updated per toggle.
        switch (this.type) {
            case 0:
                ((SignUpScreen) this.target).unusedFlag = isChecked;
                return;
            case 1:
                ((SocialDetailData) this.target).whatsappOptIn = isChecked;
                return;
            case 2:
                AddPhotoFrame addPhotoFrame = (AddPhotoFrame) this.target;
                // The flag is set before updateMessageStyle runs so the restyle sees the new
                // state.
                addPhotoFrame.boldEnabled = isChecked;
                addPhotoFrame.updateMessageStyle();
                return;
            default:
                // Default covers every type other than 0, 1 and 2, not only 3.
                ProductDetailCallback productDetailCallback = (ProductDetailCallback) this.target;
                productDetailCallback.productPage.fetchPriceDetails();
                ProductDetailPage productDetailPage = productDetailCallback.productPage;
                // Branches on the page's own heart checkbox rather than on the isChecked argument,
                // so the icon and the chosen name follow that checkbox.
                if (productDetailPage.heartShapeCheckBox.isChecked()) {
                    productDetailPage.heartShapeCheckBox.setButtonDrawable(R.drawable.ic_heart_shape_selected);
                    int index = 0;
                    // Scans every option and keeps the last value equal to "TRUE", ignoring case.
                    // With no match, selectedHeartShape keeps its previous value. The loop is bounded by
                    // heartShapeIds but reads heartShapeNames, so heartShapeNames must be at least as long.
                    while (true) {
                        ProductDetailPage productDetailPage2 = productDetailCallback.productPage;
                        if (index < productDetailPage2.heartShapeIds.length) {
                            // For names {"false", "TRUE", "true"} and three ids, indices 1 and 2
                            // match, so selectedHeartShape ends as "true".
                            if (productDetailPage2.heartShapeNames[index].equalsIgnoreCase("TRUE")) {
                                ProductDetailPage productDetailPage3 = productDetailCallback.productPage;
                                productDetailPage3.selectedHeartShape = productDetailPage3.heartShapeNames[index];
                            }
                            index++;
                        } else {
                            // Price details are fetched only after selectedHeartShape is settled.
                            productDetailPage.fetchPriceDetails();
                            return;
                        }
                    }
                } else {
                    // Mirror of the checked branch: the unselected icon is shown, and the last
                    // name equal to "FALSE", ignoring case, becomes selectedHeartShape.
                    productDetailPage.heartShapeCheckBox.setButtonDrawable(R.drawable.ic_heart_shape);
                    int index = 0;
                    while (true) {
                        ProductDetailPage productDetailPage4 = productDetailCallback.productPage;
                        if (index < productDetailPage4.heartShapeIds.length) {
                            if (productDetailPage4.heartShapeNames[index].equalsIgnoreCase("FALSE")) {
                                ProductDetailPage productDetailPage5 = productDetailCallback.productPage;
                                productDetailPage5.selectedHeartShape = productDetailPage5.heartShapeNames[index];
                            }
                            index++;
                        } else {
                            productDetailPage.fetchPriceDetails();
                            return;
                        }
                    }
                }
        }
    }
}
