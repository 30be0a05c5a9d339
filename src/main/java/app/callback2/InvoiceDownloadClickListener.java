/*
 * Handles clicks on the order detail screen by action code. 0 opens the cart, and any other code
 * only shows the download invoice message as a toast; no file is fetched here.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;

public final class InvoiceDownloadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 has its own branch, and every other value shows the message.
     */
    public final int action;
    public final SingleOrderDetail detail;

    public InvoiceDownloadClickListener(SingleOrderDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                detail.startActivity(new Intent(detail.context, CartScreen.class));
                break;
            }
            default: {
                detail.showToast(detail.getString(R.string.download_invoice_msg));
                break;
            }
        }
    }
}
