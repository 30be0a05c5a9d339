/*
 * Handles clicks on the reminder list screen by action code. 0 opens the cart, and any other code
 * opens the profile options dialog with code 5.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.profileModule.ReminderScreen;

public final class ReminderScreenClickListener implements View.OnClickListener {
    public final int action;
    public final ReminderScreen screen;

    public ReminderScreenClickListener(ReminderScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                screen.startActivity(new Intent(screen.context, CartScreen.class));
                break;
            }
            default: {
                // The returned dialog is kept in the screen's loadingDialog field, not in
                // progressDialog as on the other profile screens.
                screen.loadingDialog = AppDialogs.showProfileOptions(screen.context, 5,  screen);
                break;
            }
        }
    }
}
