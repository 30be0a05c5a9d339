/*
 * Shared click listener for many screens: kind selects the branch, and target and argument are
 * cast to the types that branch expects, so a mismatched pair fails with ClassCastException on
 * click. Branches cover the chat sheet's close button, the help page's address panel, a product
 * page's bottom sheet, opening product pages from adapters, an order's photo action, leaving the
 * app and review votes. Kinds without their own case, such as 6 and 8 to 10, reach the default
 * branch, which needs an ActionListener and a Dialog.
 */
package app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.ProductItem;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.UploadedPhoto;

import java.util.Objects;

import util.ObjectUtils;

import app.adapter.CartAdapter;
import app.adapter.NoProductAdapter;
import app.adapter.OrderDetailAdapter;
import app.adapter.ReviewAdapter;

import listener.ActionListener;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.argument;
                int defaultCode = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment, "this$0");
                ObjectUtils.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Set before dismiss so ChatDismissListener sees a user close and skips
                // onSheetDismissed.
                chatFragment.closedByUser = true;
                // History is cleared only when a session object is present and its key is reported
                // active; otherwise the sheet just closes.
                if (chatFragment.getBotSession() != null && chatFragment.isSessionActive(chatFragment.getSessionKey())) {
                    chatFragment.clearChatHistory();
                }
                bottomSheetDialog.dismiss();
                return;
            case 1:
                HelpContactUsPage helpContactUsPage = (HelpContactUsPage) this.target;
                LinearLayout linearLayout = (LinearLayout) this.argument;
                int defaultZero = HelpContactUsPage.DEFAULT_ZERO;
                helpContactUsPage.trackHelpPage("Postal Address");
                // Parity of the click count toggles the panel: count 0 shows it with the
                // slide-down animation and becomes 1, the next click slides it up and hides it,
                // and count 2 shows it again.
                if (helpContactUsPage.addressClickCount % 2 == 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    helpContactUsPage.animation = AnimationUtils.loadAnimation(helpContactUsPage.context, R.anim.slide_down_help);
                    linearLayout.setAnimation(helpContactUsPage.animation);
                } else {
                    linearLayout.setAnimation(AnimationUtils.loadAnimation(helpContactUsPage.context, R.anim.slide_top_help));
                    linearLayout.setVisibility(View.GONE);
                }
                helpContactUsPage.addressClickCount++;
                return;
            case 2:
                ProductDetailPage productDetailPage = (ProductDetailPage) this.target;
                BottomSheetDialog alertDialog = (BottomSheetDialog) this.argument;
                productDetailPage.allSlotsFilled = false;
                productDetailPage.savedText.setVisibility(View.GONE);
                productDetailPage.uploadingGifView.setVisibility(View.VISIBLE);
                productDetailPage.selectedValue = "";
                // cancel rather than dismiss, so any cancel listener on the sheet runs before it
                // closes.
                alertDialog.cancel();
                return;
            case 3:
                CartAdapter cartAdapter = (CartAdapter) this.target;
                ProductItem cart = (ProductItem) this.argument;
                Objects.requireNonNull(cartAdapter);
                // Opens the product's detail page with the same two extras, productId and
                // deliveryZoneId, as kind 7.
                Intent intent = new Intent(cartAdapter.context, ProductDetailPage.class);
                intent.putExtra("productId", cart.productId);
                intent.putExtra("deliveryZoneId", cart.deliveryZoneId);
                cartAdapter.context.startActivity(intent);
                return;
            case 4:
                OrderDetailAdapter orderDetailAdapter = (OrderDetailAdapter) this.target;
                ProductItem orderDetail = (ProductItem) this.argument;
                Objects.requireNonNull(orderDetailAdapter);
                // Only labels containing "Upload Photo" open a screen, and the whole label is
                // passed as the extra; a failed start is printed and ignored.
                if (orderDetail.actionLabel.contains("Upload Photo")) {
                    try {
                        orderDetailAdapter.context.startActivity(new Intent(orderDetailAdapter.context, UploadedPhoto.class).putExtra("uploadedPhoto", orderDetail.actionLabel));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 5:
                Activity activity = (Activity) this.target;
                Dialog dialog = (Dialog) this.argument;
                // Finishes this activity and those beneath it in the task, then terminates the
                // process with status 0.
                activity.finishAffinity();
                System.exit(0);
                dialog.dismiss();
                return;
            case 7: {
                // A product of the "no products" suggestions opens its product page.
                NoProductAdapter noProductAdapter = (NoProductAdapter) this.target;
                // The argument is a list position; one outside the products list throws
                // IndexOutOfBoundsException.
                ProductItem product = noProductAdapter.products.get((Integer) this.argument);
                noProductAdapter.context.startActivity(new Intent(noProductAdapter.context, ProductDetailPage.class)
                        .putExtra("productId", product.productId).putExtra("deliveryZoneId", product.deliveryZoneId));
                return;
            }
            case 11: {
                // "Helpful" on a review: the list's screen votes for the review at this position.
                ReviewAdapter reviewAdapter = (ReviewAdapter) this.target;
                // A tap is ignored when no listener is attached; otherwise the adapter's review
                // type goes with the position.
                if (reviewAdapter.reviewListener != null) {
                    reviewAdapter.reviewListener.onItemClick(reviewAdapter.reviewType, (Integer) this.argument);
                }
                return;
            }
            // Reports action code 11 to the listener before closing the dialog.
            default:
                ((ActionListener) this.target).onAction(11);
                ((Dialog) this.argument).dismiss();
                return;
        }
    }
}
