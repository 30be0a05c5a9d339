package app.callback2;

import app.navigation.AppDialogs;

import in.taldanex.app.activity.profileModule.AddEditAddressScreen;

import org.json.JSONObject;

import vh.b_2;
import vh.d_2;
import vh.x_2;

/**
 * Fills the city field from the pincode lookup. When success is false, it clears the city and
 * shows the returned message instead.
 */
public class PincodeCallback implements d_2<tc.p_2> {
    public final AddEditAddressScreen screen;

    public PincodeCallback(AddEditAddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(b_2<tc.p_2> call, x_2<tc.p_2> response) {
        try {
            // Any other code below 500 leaves the screen unchanged apart from hiding the loader.
            if (response.a.m == 200) {
                tc.p_2 apiResponse = response.b;
                JSONObject jsonObject = new JSONObject(apiResponse.toString());
                if (jsonObject.has("result")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    boolean success = result.getBoolean("success");
                    if (success){
                        screen.cityEdit.setText(result.getString("city"));
                    } else{
                        screen.cityEdit.setText("");
                        screen.showMessage(result.getString("message"));
                    }
                }
            } else if (response.a.m >= 500) {
                AppDialogs.showServerNotResponding(screen.context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after any caught exception too, so the loader shown by PincodeWatcher is
        // always hidden.
        screen.hideLoader();
    }

    @Override
    public void b(b_2<tc.p_2> call, Throwable t) {
        call.cancel();
        screen.hideLoader();
        screen.handleFailure(t);
    }
}
