/*
 * Routes clicks on the address screen by an action code fixed at construction. Code 0 opens the
 * cart, and every other code opens the profile options dialog for this screen, passing 2 and
 * keeping the returned dialog in the screen's progressDialog.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.profileModule.AddressScreen;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; any other value, negative ones included, takes the dialog path.
     */
    public final int action;
    public final AddressScreen screen;

    public AddressClickListener(AddressScreen screen, int action) {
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
                screen.progressDialog = AppDialogs.showProfileOptions(screen.context, 2, screen);
                break;
            }
        }
    }
}
