/*
 * Handles two clicks on the add or edit reminder screen. Action 0 opens the date picker, and any
 * other action validates the form and submits it. Submitting logs a save event, copies the trimmed
 * name and date onto the screen and checks the fields in order. It then builds a request map and
 * sends it as an add or an edit, depending on the screen's type. The reply goes to
 * ReminderSaveCallback, which hides the loading indicator shown here.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;
import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;

import java.util.HashMap;

import retrofit2.Call;

public final class ReminderSaveListener implements View.OnClickListener {
    public final int action;
    public final AddEditRemainderScreen screen;

    public ReminderSaveListener(AddEditRemainderScreen screen, int action) {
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
                // validate and save the data
                String sCurrentPath;
                if (screen.type.contentEquals("Add")){
                    sCurrentPath = "add reminder page";
                } else {
                    sCurrentPath = "edit reminder page";
                }
                String cliksave = "save";

                AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                // The event is logged before validation, so a refused save is still counted.
                analyticsTracker.trackEvent(screen.context, "profile", cliksave, sCurrentPath +"|"+cliksave);

                screen.receiverName = screen.receiverNameEdit.getText().toString().trim();
                screen.deliveryDate = screen.deliveryDateEdit.getText().toString().trim();
                // The checks run in order and only the first failure is shown: with an empty name
                // and no occasion, only the name message appears.
                if (screen.receiverName.isEmpty()) {
                    screen.showToast(screen.getString(R.string.please_enter_name_text));
                } else if (screen.deliveryDate.isEmpty()) {
                    screen.showToast(screen.getString(R.string.please_choose_date));
                } else if (screen.occasionId.equalsIgnoreCase("0")) {
                    screen.showToast(screen.getString(R.string.please_select_occasion));
                } else if (screen.relationId.equalsIgnoreCase("0")) {
                    screen.showToast(screen.getString(R.string.please_select_relation));
                } else {
                    if (screen.isNetworkAvailable()) {
                        // submit the add or edit
                        screen.hideKeyboard();
                        screen.showLoading();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("cstmrUid", EncryptedPrefs.getDecryptedString(screen.context, "guid"));
                        hashMap.put("receiverName", screen.receiverName);
                        // The date is sent in the form DeepLinkRouter.convertDate produces with
                        // mode 2, not as typed.
                        hashMap.put("deliveryDate", DeepLinkRouter.convertDate(screen.deliveryDate, 2));
                        hashMap.put("occasionId", screen.occasionId);
                        hashMap.put("relationId", screen.relationId);
                        hashMap.put("wn_appVersion", screen.buildVersion);
                        // Only the exact type "Edit" sends reminderId and calls editReminder; any
                        // other type calls addReminder.
                        if (screen.type.equals("Edit")) {
                            hashMap.put("reminderId", screen.reminderId);
                        }
                        // The customer id and the bearer token are both read, decrypted, from
                        // preferences on each save.
                        String token = "Bearer " + EncryptedPrefs.getDecryptedString(screen.context, "Token");
                        Call<com.google.gson.JsonObject> call;
                        if (screen.type.equals("Edit")) {
                            call = screen.apiService.editReminder(token, hashMap);
                        } else {
                            call = screen.apiService.addReminder(token, hashMap);
                        }
                        call.enqueue(new ReminderSaveCallback(screen));
                    } else {
                        screen.startActivity(new Intent(screen.context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
                break;
            }
        }
    }
}
