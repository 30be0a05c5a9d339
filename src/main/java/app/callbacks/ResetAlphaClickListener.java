/*
 * Click listener that restores a view to full opacity. Four shared instances exist: modes 0, 1 and
 * 2 each set the clicked view's alpha to 1.0, and mode 3 or any other value does nothing.
 */
package app.callbacks;

import android.view.View;

import in.taldanex.app.activity.loginModule.WelcomeActivity;
import in.taldanex.app.activity.productModule.RakhiScreen;
import in.taldanex.app.activity.productModule.UploadedPhoto;

public final class ResetAlphaClickListener implements View.OnClickListener {

    public static final ResetAlphaClickListener welcomeFade
            = new ResetAlphaClickListener(0);
    public static final ResetAlphaClickListener rakhiFade
            = new ResetAlphaClickListener(1);
    public static final ResetAlphaClickListener uploadFade
            = new ResetAlphaClickListener(2);
    public static final ResetAlphaClickListener noopFade
            = new ResetAlphaClickListener(3);

    /**
     * Selects the branch in onClick; only the values 0 to 2 change the view.
     */
    public final int mode;

    public ResetAlphaClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int flag = WelcomeActivity.DEFAULT_FLAG;
                // Alpha 1.0 is fully opaque, which undoes any earlier fade on the clicked view.
                view.setAlpha(1.0F);
                return;
            }
            case 1: {
                int flag = RakhiScreen.DEFAULT_FLAG;
                view.setAlpha(1.0F);
                return;
            }
            case 2: {
                int flag = UploadedPhoto.DEFAULT_FLAG;
                view.setAlpha(1.0F);
                return;
            }
            default:
                return;
        }
    }
}
