/*
 * Matches the checkout screen's pendingCity against the city list the server returns. It stores
 * the matching city and its id in encrypted preferences, or resets the city when none matches. If
 * the screen's one-shot autoRedirectEnabled flag is then set, it forces countryId to "91", resets
 * cartValue when the country changed, and restarts MainActivity while closing the checkout screen
 * and the activities beneath it. Non-200 replies and failures leave everything untouched.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.productModule.CheckoutScreen;

import app.navigation.EncryptedPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for processing city list API response.
 */
public class CityListCallback implements retrofit2.Callback<com.google.gson.JsonArray> {

    public final CheckoutScreen checkoutScreen;

    public CityListCallback(CheckoutScreen checkoutScreen){
        this.checkoutScreen = checkoutScreen;
    }

    /**
     * The matching loop and the redirect share one try block, so a malformed reply skips the
     * redirect as well.
     */
    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonArray> call, retrofit2.Response<com.google.gson.JsonArray> response) {
        if (response.code() == 200) {
            try {
                JSONArray deliveryArray = new JSONArray(response.body().toString()); // Response body is the JSON array
                // Both arrays are sized to the full reply but filled only up to the matching
                // entry.
                String[] cityIdArray = new String[deliveryArray.length()];
                String[] zoneNameArray = new String[deliveryArray.length()];
                for (int i = 0; i < deliveryArray.length(); i++) {
                    JSONObject currentZone = (JSONObject) deliveryArray.get(i);
                    cityIdArray[i] = currentZone.getString("cityId");
                    // The name is lowercased before an equalsIgnoreCase test, which changes only
                    // the stored value: a "Pune" entry is saved as "pune".
                    zoneNameArray[i] = currentZone.getString("cityName").toLowerCase();
                    // The loop stops at the first match. If no city matches, the last entry
                    // resets city to "CITY", removes cityId from "MyPrefs" and clears cartPinCode.
                    // An empty array changes nothing.
                    if (zoneNameArray[i].equalsIgnoreCase(checkoutScreen.pendingCity)) {
                        EncryptedPrefs.putEncryptedString(checkoutScreen.context, "city", zoneNameArray[i]);
                        EncryptedPrefs.putEncryptedString(checkoutScreen.context, "cityId", cityIdArray[i]);
                        break;
                    } else if (i == deliveryArray.length() - 1) {
                        EncryptedPrefs.putEncryptedString(checkoutScreen.context, "city", "CITY");
                        SharedPreferences.Editor editor = checkoutScreen.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                        editor.remove("cityId");
                        editor.apply();
                        EncryptedPrefs.putEncryptedString(checkoutScreen.context,"cartPinCode","");
                    }
                }
                if (checkoutScreen.autoRedirectEnabled) {
                    // The flag is cleared before redirecting, so a later response for this screen
                    // does not redirect again.
                    checkoutScreen.autoRedirectEnabled = false;
                    // cartValue is reset only when the stored country differs from "91"; countryId
                    // is then set to "91" either way.
                    if (!EncryptedPrefs.getDecryptedString(checkoutScreen.context, "countryId").equals("91"))
                        EncryptedPrefs.putEncryptedString(checkoutScreen.context, "cartValue", "0");
                    EncryptedPrefs.putEncryptedString(checkoutScreen.context, "countryId", "91");
                    checkoutScreen.startActivity(new Intent(checkoutScreen.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    // finishAffinity finishes this screen and the activities below it in the task,
                    // so going back from MainActivity does not return here.
                    checkoutScreen.finishAffinity();
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
    }

    /**
     * Failure is ignored: autoRedirectEnabled stays set and no preference changes.
     */
    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonArray> call, Throwable t) {

    }
}
