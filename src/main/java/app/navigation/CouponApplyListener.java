/*
 * Handles the apply button of a coupon bottom sheet. It reads the typed code through
 * AnalyticsUtils.readText and closes the sheet. A non-empty code is forwarded to the
 * FeedbackListener with code 50.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import in.taldanex.app.R;

import app.util.AnalyticsUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import listener.FeedbackListener;

public final class CouponApplyListener implements View.OnClickListener {
    public final EditText couponField;
    public final Context context;
    public final BottomSheetDialog dialog;
    public final FeedbackListener listener;

    public CouponApplyListener(EditText couponField, Context context, BottomSheetDialog dialog, FeedbackListener listener) {
        this.couponField = couponField;
        this.context = context;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText couponField = this.couponField;
        Context context = this.context;
        BottomSheetDialog dialog = this.dialog;
        FeedbackListener listener = this.listener;
        String coupon = AnalyticsUtils.readText(couponField);
        // Empty input shows a short toast (duration 0 is Toast.LENGTH_SHORT) and still cancels the
        // sheet, so onSubmit is never reached with an empty string.
        if (coupon.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.valid_coupon_txt), 0).show();
            dialog.cancel();
            return;
        }
        // The sheet is cancelled before onSubmit, so the callback runs after the close has been
        // requested.
        dialog.cancel();
        listener.onSubmit(50, coupon);
    }
}
