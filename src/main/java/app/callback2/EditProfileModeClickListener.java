/*
 * Handles three clicks on the edit profile screen by action code. 0 opens the cart, 1 hides the
 * keyboard and opens the date picker, and any other code leaves edit mode. Leaving edit mode is
 * the exact reverse of the edit listener's default branch: the buttons and date icon return to
 * their read-only visibility, the three fields are disabled and the three labels go back to black
 * bold.
 */
package app.callback2;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.profileModule.EditProfile;

public final class EditProfileModeClickListener implements View.OnClickListener {
    public final int action;
    public final EditProfile screen;

    public EditProfileModeClickListener(EditProfile screen, int action) {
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
            case 1: {
                screen.hideKeyboard();
                // Passes the same picker code, 58, as the save listener's date branch, so both
                // open the same picker for this screen.
                AppDialogs.showDatePicker(screen.context, 58, screen);
                break;
            }
            default: {
                // Hide buttons and make fields non-editable
                screen.cancelButton.setVisibility(View.GONE);
                screen.saveButton.setVisibility(View.GONE);
                screen.editButton.setVisibility(View.VISIBLE);
                screen.dateIcon.setVisibility(View.GONE);

                // Make fields non-editable
                screen.locationField.setEnabled(false);
                screen.genderSpinner.setEnabled(false);
                screen.dateOfBirthField.setEnabled(false);

                // Change text color of TextViews back to #000000
                screen.applyTextStyle(screen.fullNameText, R.color.color_000000, Typeface.BOLD);
                screen.applyTextStyle(screen.mobileNumberText, R.color.color_000000, Typeface.BOLD);
                screen.applyTextStyle(screen.emailText, R.color.color_000000, Typeface.BOLD);
                break;
            }
        }
    }
}
