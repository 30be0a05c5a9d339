/*
 * Handles taps on a second set of product detail views, chosen by the index given at construction.
 * Some cases build UI on the spot: a photo-upload bottom sheet with a three-column slot grid, a
 * serving-info sheet, and a reset of the pincode check. One case builds a product share link from
 * the page's name, id, stored cityId and deliveryZoneId and submits it asynchronously; an
 * ActivityResultCallback tied to the page handles the result. The rest open the question, recently
 * viewed and photo-frame screens, close the page, or undo a chosen photo.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.QuestionAnswerScreen;
import in.taldanex.app.activity.productModule.RecentViewedProductScreen;

import app.adapter.ServingInfoAdapter;
import app.callbacks.ActivityResultCallback;
import app.chat.ClickHandler;
import model.ServingInfo;
import app.navigation.BottomSheetCancelListener;
import app.navigation.EncryptedPrefs;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ProductDetailClickListener implements View.OnClickListener {

    // Selects which of the page's views this listener handles
    public final int caseIndex;
    public final ProductDetailPage page;

    public ProductDetailClickListener(ProductDetailPage page, int i) {
        this.caseIndex = i;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                ProductDetailPage page = this.page;
                int defaultIndex = ProductDetailPage.defaultIndex;
                // Case 0 only closes the page.
                page.finish();
                return;
            case 1:
                ProductDetailPage page2 = this.page;
                // With no frame URL the user picks photos in a sheet; with one, the frame screen
                // opens directly with an empty uploadedImage.
                if (page2.photoFrameUrl.isEmpty()){
                    BottomSheetDialog bottomSheet = new BottomSheetDialog(page2);
                    bottomSheet.setContentView(R.layout.bottom_sheet_multiple_photos_upload);
                    ImageView closeSheetBtn = bottomSheet.findViewById(R.id.iv_close);
                    // The sheet's button and list are stored on the page before setupPhotoSlots()
                    // runs, so page code can still reach them after this method returns.
                    page2.uploadSubmitButton = bottomSheet.findViewById(R.id.bt_continue);
                    page2.photoSlotsList = bottomSheet.findViewById(R.id.rv_uploaded_images);
                    // The slot grid shows three slots per row.
                    page2.photoSlotsList.setLayoutManager(new GridLayoutManager(page2.context, 3));
                    page2.setupPhotoSlots();
                    closeSheetBtn.setOnClickListener(new ClickHandler(page2, bottomSheet, 2));
                    // The close icon gets a ClickHandler with index 2 and the submit button an
                    // ActionClickListener with index 1, and both receive the sheet.
                    page2.uploadSubmitButton.setOnClickListener(new ActionClickListener(page2, bottomSheet, 1));
                    bottomSheet.show();
                } else {
                    page2.screenLauncher.launch(new Intent(page2.context, AddPhotoFrame.class).putExtra("uploadedImage", "").putExtra("photoFrameUrl", page2.photoFrameUrl), null);
                }
                return;
            case 2:
                ProductDetailPage page3 = this.page;
                // Restores the empty, editable pincode input, hides the earlier check result and
                // clears the stored cartPinCode.
                page3.cartLayoutCard.setVisibility(View.VISIBLE);
                page3.pincodeResponseText.setVisibility(View.GONE);
                page3.tickImageView.setVisibility(View.GONE);
                page3.availableCourierButton.setVisibility(View.GONE);
                page3.pincodeSearchEdit.setEnabled(true);
                page3.pincodeSearchEdit.setText("");
                page3.cancelPincodeIcon.setVisibility(View.GONE);
                page3.pincodeSearchEdit.setHint(page3.getString(R.string.check_delivery));
                EncryptedPrefs.putEncryptedString(page3.context, "cartPinCode", "");
                return;
            case 3:
                ProductDetailPage page4 = this.page;
                int defaultIndex3 = ProductDetailPage.defaultIndex;
                Objects.requireNonNull(page4);
                Intent askQuestIntent = new Intent(page4.context, QuestionAnswerScreen.class);
                // productId is the only extra the question screen receives.
                askQuestIntent.putExtra("productId", page4.productId);
                page4.startActivity(askQuestIntent);
                return;
            case 4:
                ProductDetailPage page5 = this.page;
                int defaultIndex4 = ProductDetailPage.defaultIndex;
                Objects.requireNonNull(page5);
                page5.startActivity((new Intent(page5.context, RecentViewedProductScreen.class)));
                return;
            case 5:
                ProductDetailPage page6 = this.page;
                int defaultIndex5 = ProductDetailPage.defaultIndex;
                // Loading is shown before the link is built.
                page6.showLoading();
                String decryptedString = EncryptedPrefs.getDecryptedString(page6.context, "cityId");
                sa.a_2 builder = sa.b_2.c().a();
                // Example: name "Red Rose Box" with id "55" gives ".../red-rose-box/pd/55?rfcid=",
                // then the stored cityId, then "&dz=" and deliveryZoneId. Only spaces become
                // hyphens; other characters pass through unescaped.
                Uri parse = Uri.parse("https://www.shop.example/" + page6.productName.toLowerCase(Locale.ROOT).replace(" ", "-") + "/pd/" + page6.productId + "?rfcid=" + decryptedString + "&dz=" + page6.deliveryZoneId);
                builder.c.putParcelable("link", parse);
                // The prefix matches the second pattern (a lowercase host label of three or more
                // characters followed by ".page.link"), so "domain" is stored as the prefix
                // without its scheme.
                if ("https://shopapp.page.link".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || "https://shopapp.page.link".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                    builder.b.putString("domain", "https://shopapp.page.link".replace("https://", ""));
                }
                builder.b.putString("domainUriPrefix", "https://shopapp.page.link");
                Bundle bundle = new Bundle();
                bundle.putString("apn", "YOUR_ANDROID_PACKAGE_NAME");
                Bundle params = bundle;
                sa.a_2 builder2 = builder;
                // The "apn" and "ibi" bundles are merged into c next to "link"; builder, builder2
                // and builder3 are the same object.
                builder2.c.putAll(params);

                Bundle bundle2 = new Bundle();
                bundle2.putString("ibi", "YOUR_IOS_BUNDLE_ID");
                Bundle params2 = bundle2;
                sa.a_2 builder3 = builder2;
                builder3.c.putAll(params2);
                // Throws before any request unless b already holds "apiKey"; this method never
                // writes that key, and the exception is not caught here.
                if (builder.b.getString("apiKey") == null) {
                    throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
                }
                ta.e dynamicLinkClient = builder.a;
                Bundle params3 = builder.b;
                Objects.requireNonNull(dynamicLinkClient);
                Uri dynamicLink = (Uri) params3.getParcelable("dynamicLink");
                // domainUriPrefix was set just above, so this check cannot fail on this path.
                if (TextUtils.isEmpty(params3.getString("domainUriPrefix")) && dynamicLink == null) {
                    throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
                }
                // The request runs asynchronously, and its completion goes to an
                // ActivityResultCallback with index 1, bound to page6 as the activity.
                dynamicLinkClient.a.doWrite(new ta.e.c_2(params3)).addOnCompleteListener(page6, new ActivityResultCallback(page6, 1));
                return;
            case 6:
                ProductDetailPage page7 = this.page;
                int defaultIndex7 = ProductDetailPage.defaultIndex;
                Context context = page7.context;
                ArrayList<ServingInfo> serving_info_list = page7.answerItems;
                BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottom_sheet_serving_info);
                RecyclerView rv_serving_info_list = dialog.findViewById(R.id.rv_serving_info_list);
                ((ImageView) dialog.findViewById(R.id.iv_serving_info_cross)).setOnClickListener(new BottomSheetCancelListener(dialog, 1));
                // With an empty answerItems no adapter is set and the list keeps the visibility
                // its layout gives it; the sheet still opens with its close button.
                if (serving_info_list.size() > 0) {
                    rv_serving_info_list.setAdapter(new ServingInfoAdapter(context, serving_info_list));
                    rv_serving_info_list.setVisibility(View.VISIBLE);
                }
                dialog.show();
                return;
            default:
                // Any index other than 0 to 6 lands here and removes the chosen photo. With an
                // empty photoFrameUrl it shows the upload prompt text and animation again;
                // otherwise it shows multiplePhotoLayout.
                ProductDetailPage page8 = this.page;
                if (page8.photoFrameUrl.isEmpty()){
                    page8.uploadedImageView.setVisibility(View.GONE);
                    page8.removeImageView.setVisibility(View.GONE);
                    page8.choosePhotoText.setVisibility(View.VISIBLE);
                    page8.gifView.setVisibility(View.VISIBLE);
                    page8.choosePhotoText.setText(page8.getString(R.string.upload_photos_text));
                } else {
                    page8.uploadedImageView.setVisibility(View.GONE);
                    page8.removeImageView.setVisibility(View.GONE);
                    page8.photoSectionLayout.setVisibility(View.GONE);
                    page8.gifView.setVisibility(View.GONE);
                    page8.multiplePhotoLayout.setVisibility(View.VISIBLE);
                }
                // Both branches lower uploadedCount by one and clear selectedValue.
                page8.uploadedCount -= 1;
                page8.selectedValue = "";
                return;

        }
    }
}
