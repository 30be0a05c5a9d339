/*
 * Closes the given bottom sheet on click. Mode 0 calls cancel(), which runs the dialog's cancel
 * listener before dismissing; any other mode calls dismiss() directly, which skips the cancel
 * listener.
 */
package app.navigation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog bottomSheet;

    public BottomSheetCancelListener(BottomSheetDialog bottomSheet, int mode) {
        this.mode = mode;
        this.bottomSheet = bottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.bottomSheet.cancel();
                return;
            default:
                this.bottomSheet.dismiss();
                return;
        }
    }
}
