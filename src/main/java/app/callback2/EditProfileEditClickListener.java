/*
 * Handles two clicks on the edit profile screen. Action 0 opens the profile options dialog and
 * keeps it in progressDialog, and any other action switches the form into edit mode. Edit mode
 * shows cancel, save and the date icon, hides the edit button, enables location, gender and date
 * of birth, and greys the name, mobile and email labels in normal weight.
 */
package app.callback2;

import android.graphics.Typeface;
import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.R;
import in.taldanex.app.activity.profileModule.EditProfile;

public final class EditProfileEditClickListener implements View.OnClickListener {
    public final int action;
    public final EditProfile screen;

    public EditProfileEditClickListener(EditProfile screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                screen.progressDialog = AppDialogs.showProfileOptions(screen.context, 0, screen);
                break;
            }
            default: {
                // Show buttons and make fields editable
                screen.cancelButton.setVisibility(View.VISIBLE);
                screen.saveButton.setVisibility(View.VISIBLE);
                screen.editButton.setVisibility(View.GONE);
                screen.dateIcon.setVisibility(View.VISIBLE);

                // Make fields editable
                screen.locationField.setEnabled(true);
                screen.genderSpinner.setEnabled(true);
                screen.dateOfBirthField.setEnabled(true);

                // Change text color of TextViews to color_B2B2B2
                screen.applyTextStyle(screen.fullNameText, R.color.color_B2B2B2, Typeface.NORMAL);
                screen.applyTextStyle(screen.mobileNumberText, R.color.color_B2B2B2, Typeface.NORMAL);
                screen.applyTextStyle(screen.emailText, R.color.color_B2B2B2, Typeface.NORMAL);
                break;
            }
        }
    }
}
