/*
 * Handles two clicks on the add or edit reminder screen. Action 0 hides the keyboard and opens the
 * date picker with code 59, and any other action cancels by closing the screen and logging a
 * cancel event.
 */
package app.callback2;

import android.view.View;

import analytics.AnalyticsTracker;
import app.navigation.AppDialogs;

import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;

public final class ReminderButtonListener implements View.OnClickListener {
    public final int action;
    public final AddEditRemainderScreen screen;

    public ReminderButtonListener(AddEditRemainderScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                screen.hideKeyboard();
                AppDialogs.showDatePicker(screen.context, 59, screen);
                break;
            }
            default: {
                // Finish activity
                screen.finish();
                // finish only asks for the close, so the screen's type and context can still be
                // used for the event below.
                String sCurrentPath;
                // Any type other than exactly "Add" is logged as the edit page, and that page name
                // is also used as the event category.
                if (screen.type.contentEquals("Add")){
                    sCurrentPath = "add reminder page";
                } else {
                    sCurrentPath = "edit reminder page";
                }
                String cancel = "cancel";

                AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                analyticsTracker.trackEvent(screen.context, sCurrentPath, cancel, sCurrentPath+"|"+cancel);

                break;
            }
        }
    }
}
