package app.callback2;

import app.navigation.AppDialogs;
import app.network.OrdersPageLoader;

import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;

import org.json.JSONObject;

import vh.b_2;
import vh.d_2;
import vh.x_2;

public class ReminderSaveCallback implements d_2<tc.p_2> {
    public final AddEditRemainderScreen screen;

    public ReminderSaveCallback(AddEditRemainderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(b_2<tc.p_2> call, x_2<tc.p_2> response) {
        try {
            tc.p_2 apiResponse = response.b;
            // The body is parsed before the code check, so a parse failure skips all handling and
            // only hides the loader.
            JSONObject json = new JSONObject(apiResponse.toString());

            if (response.a.m == 200) {
                if (json.has("success")) {
                    boolean success = json.getBoolean("success");
                    // When success is false, the screen stays open and no message is shown.
                    if (success) {
                        screen.finish();
                        String msg = json.getJSONObject("result").getString("message");
                        screen.showMessage(msg);
                    }
                } else {
                    // When "success" is missing and the result code is "401", OrdersPageLoader
                    // starts with the current retry count, and then the count goes up by one.
                    if (json.has("result")) {
                        JSONObject result = json.getJSONObject("result");
                        String sCode = result.getString("code");
                        if (sCode.equalsIgnoreCase("401")) {
                            new OrdersPageLoader(screen.getApplicationContext(), screen.action, screen.retryCount, screen);
                            screen.retryCount = screen.retryCount + 1;
                        }
                    }
                }
            } else if (response.a.m >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen.hideLoader();
    }

    @Override
    public void b(b_2<tc.p_2> call, Throwable t) {
        call.cancel();
        screen.hideLoader();
        screen.handleFailure(t);
    }
}
