/*
 * Handles the banner API reply for the country home screen. On HTTP 200 it parses result.banners
 * into Banner objects, replaces the owner's banners list and calls
 * CountryHomeFragment.setupBanners. An empty array, or a success flag that does not read "true",
 * clears the list and hides the pager. Codes of 500 and above show a server dialog, and call
 * failures go to the owner's handleApiFailure.
 */
package app.home;

import android.view.View;

import app.model.Banner;
import app.navigation.AppDialogs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerResponseCallback implements Callback<JsonObject> {

    public final CountryHomeFragment owner;

    public BannerResponseCallback(CountryHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        int status_code = response.code();
        if (status_code == 200) {
            JsonElement bannerResponse = response.body();
            try {
                // Items are parsed into a local list first. A JSONException partway through leaves
                // the banners untouched, and setupBanners is not called.
                ArrayList<Banner> parsed = new ArrayList<>();
                // The Gson body is turned back into text and parsed again with org.json, so a
                // missing required key below throws JSONException.
                JSONObject jsonObject = new JSONObject(bannerResponse.toString());
                // Only a success value equal to "true" in any letter case leads to parsing; any
                // other value clears the banners and hides the pager.
                if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                    JSONArray bannerArray = jsonObject.getJSONObject("result").getJSONArray("banners");
                    if (bannerArray.length() > 0) {
                        for (int i = 0; i < bannerArray.length(); i++) {
                            Banner bannerItem = new Banner();
                            JSONObject innerObject = (JSONObject) bannerArray.get(i);
                            // The WebP URL is used when present; otherwise imageUrl is required,
                            // and if it is absent the whole parse stops with JSONException.
                            if (innerObject.has("imageWebpUrl")) {
                                bannerItem.imageUrl = innerObject.getString("imageWebpUrl");
                            } else {
                                bannerItem.imageUrl = innerObject.getString("imageUrl");
                            }
                            // A banner with no redirect object gets the fixed id "4". If the
                            // object is present, a missing identifier stops the parse.
                            if (innerObject.has("redirect")) {
                                bannerItem.redirectId = innerObject.getJSONObject("redirect").getString("identifier");
                            } else {
                                bannerItem.redirectId = "4";
                            }
                            if (innerObject.has("bannerName")) {
                                bannerItem.name = innerObject.getString("bannerName");
                            } else {
                                bannerItem.name = "na";
                            }
                            parsed.add(bannerItem);
                        }
                        // The list is cleared and refilled in place rather than reassigned, so
                        // owner.banners stays the same list object.
                        owner.banners.clear();
                        owner.banners.addAll(parsed);

                        CountryHomeFragment.setupBanners(owner);
                    } else {
                        owner.banners.clear();
                        owner.bannerPager.setVisibility(View.GONE);
                    }
                } else {
                    owner.banners.clear();
                    owner.bannerPager.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (status_code >= 500) {
            AppDialogs.showServerNotResponding(owner.context);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The banners are left as they were, and the owner handles the error.
        this.owner.handleApiFailure(t);
    }
}
