/*
 * Handles three clicks on the edit profile screen. Action 0 logs a click-stream event and goes
 * back, action 1 opens the date picker, and any other action tries to save the profile. Saving
 * reads the location field, then requires a date of birth and a network connection before calling
 * saveProfile.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import analytics.AnalyticsTracker;
import app.navigation.AppDialogs;

import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.profileModule.EditProfile;

public final class EditProfileSaveClickListener implements View.OnClickListener {
    public final int action;
    public final EditProfile screen;

    public EditProfileSaveClickListener(EditProfile screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                String strClickStream = "NA";
                String strClickStreamInfo = "NA";
                String strComponentName = "NA";
                String strComponentEvents = "NA";

                AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                analyticsTracker.trackClickStream(screen.context, strClickStream, strClickStreamInfo, strComponentName, strComponentEvents);

                screen.onBackPressed();
                break;
            }
            case 1: {
                screen.hideKeyboard();
                AppDialogs.showDatePicker(screen.context, 58, screen);
                break;
            }
            default: {
                // location is copied to the screen before validation, so it is updated even when
                // the save is refused.
                screen.location = screen.locationField.getText().toString().trim();
                // dateOfBirth is read from the screen's field, not from the date of birth text
                // view; an empty value stops the save with a toast.
                if (screen.dateOfBirth.isEmpty()) {
                    Toast.makeText(screen.context, "Please select date of birth", Toast.LENGTH_SHORT).show();
                } else {
                    if (screen.isNetworkAvailable()) {
                        screen.hideKeyboard();
                        screen.saveProfile();
                    } else {
                        // Offline, nothing is saved and the no-network screen opens with CLEAR_TOP
                        // instead.
                        screen.startActivity(new Intent(screen.context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
                break;
            }
        }
    }
}
