/*
 * Handles a guest's login tap on the cart's coupon bottom sheet: it closes the sheet, then asks
 * the cart screen to open login.
 */
package popups;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.taldanex.app.activity.productModule.CartScreen;

/**
 * "Login" on the cart's coupon prompt for guests.
 */
public final class LoginPopupListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object sheet;

    /**
     * target must be a CartScreen and sheet a BottomSheetDialog, or onClick's casts throw
     * ClassCastException.
     */
    public LoginPopupListener(Object target, Object sheet, int kind) {
        this.kind = kind;
        this.target = target;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ((BottomSheetDialog) sheet).dismiss();
        ((CartScreen) target).openLogin("cart", "sessionNotExpired");
    }
}
