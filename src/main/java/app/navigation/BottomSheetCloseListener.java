/*
 * Closes the given bottom sheet on click. Modes 0, 1 and 2 each call cancel(), which runs any
 * cancel listener before dismissing; every other mode calls dismiss(), which does not run the
 * cancel listener.
 */
package app.navigation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCloseListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog bottomSheet;

    public BottomSheetCloseListener(BottomSheetDialog bottomSheet, int mode) {
        this.mode = mode;
        this.bottomSheet = bottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.bottomSheet.cancel();
                return;
            case 1:
                this.bottomSheet.cancel();
                return;
            case 2:
                this.bottomSheet.cancel();
                return;
            // Values above 2 or below 0 land here.
            default:
                this.bottomSheet.dismiss();
                return;
        }
    }
}
