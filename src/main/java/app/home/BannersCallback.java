/*
 * Turns the home banner response into the two banner lists that HomeFragment shows: entries of
 * "banners" go to owner.banners and entries of "promoBanners" go to owner.stripItems. Each entry
 * is kept only when DeepLinkRouter.isEligibleForPromo accepts its visibilityId for the owner's
 * user type and the stored order count. When the result carries a server time, the same-day
 * countdown is started from it before the lists are swapped and refreshHomeSections redraws the
 * page. A false "success" empties both lists and hides the pager and strip, a 5xx code opens the
 * server dialog, and transport failures go to owner.handleApiFailure.
 */
package app.home;

import android.view.View;

import app.model.Banner;
import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final HomeFragment owner;

    public BannersCallback(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        int statusCode = response.code();
        // Only 200 is parsed; codes from 201 to 499 fall through with no change to the screen.
        if (statusCode == 200) {
            com.google.gson.JsonObject body = response.body();
            try {
                // Banners are parsed into local lists first. A JSON error part-way through leaves
                // both lists untouched, and refreshHomeSections is not called.
                ArrayList<Banner> parsedBanners = new ArrayList<>();
                ArrayList<Banner> parsedStrip = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(body.toString());
                if (jsonObject.getBoolean("success")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONArray banners = result.getJSONArray("banners");
                    if (banners.length() > 0) {
                        for (int index = 0; index < banners.length(); index++) {
                            Banner b = new Banner();
                            JSONObject banner = (JSONObject) banners.get(index);
                            // The WebP image is preferred; without it "imageUrl" is required, and
                            // if that is also absent a JSONException drops the whole response.
                            if (banner.has("imageWebpUrl")) {
                                b.imageUrl = banner.getString("imageWebpUrl");
                            } else {
                                b.imageUrl = banner.getString("imageUrl");
                            }

                            // A banner with no "redirect" gets redirect id "4", and one with no
                            // "bannerName" gets the name "na"; unlike promo banners, main banners
                            // never set bannerUrl.
                            if (banner.has("redirect")) {
                                JSONObject redirect = banner.getJSONObject("redirect");
                                b.redirectId = redirect.getString("identifier");
                            } else {
                                b.redirectId = "4";
                            }
                            if (banner.has("bannerName")) {
                                b.name = banner.getString("bannerName");
                            } else {
                                b.name = "na";
                            }
                            // The stored order count is read again for each banner; a missing or
                            // empty value counts as 0 orders.
                            int balance_was = 0;
                            int visibilityId = banner.getInt("visibilityId");
                            String totalOrder = EncryptedPrefs.getDecryptedString(owner.context, "totalOrderCount");
                            if (totalOrder != null && !totalOrder.equalsIgnoreCase("")) {
                                balance_was = Integer.parseInt(totalOrder);
                            }

                            // Rejected banners are skipped, so the pager can end up with fewer
                            // entries than the response has, or none at all.
                            if (DeepLinkRouter.isEligibleForPromo(visibilityId, owner.userTypeId, balance_was)) {
                                parsedBanners.add(b);
                            }
                        }
                    }
                    // "promoBanners" must be present even when "banners" was empty, otherwise
                    // getJSONArray throws and neither of the owner's lists is updated.
                    JSONArray promoBanners = result.getJSONArray("promoBanners");
                    if (promoBanners.length() > 0) {
                        for (int index = 0; index < promoBanners.length(); index++) {
                            Banner b = new Banner();
                            JSONObject banner = (JSONObject) promoBanners.get(index);
                            if (banner.has("imageWebpUrl")) {
                                b.imageUrl = banner.getString("imageWebpUrl");
                            } else {
                                b.imageUrl = banner.getString("imageUrl");
                            }

                            if (banner.has("redirect")) {
                                JSONObject redirect = banner.getJSONObject("redirect");
                                // Promo banners take both bannerUrl and identifier from
                                // "redirect"; without it they get an empty bannerUrl and id "4".
                                b.bannerUrl = redirect.getString("bannerUrl");
                                b.redirectId = redirect.getString("identifier");
                            } else {
                                b.bannerUrl = "";
                                b.redirectId = "4";
                            }
                            if (banner.has("bannerName")) {
                                b.name = banner.getString("bannerName");
                            } else {
                                b.name = "na";
                            }
                            int balance_was = 0;
                            int visibilityId = banner.getInt("visibilityId");
                            String totalOrder = EncryptedPrefs.getDecryptedString(owner.context, "totalOrderCount");
                            if (totalOrder != null && !totalOrder.equalsIgnoreCase("")) {
                                balance_was = Integer.parseInt(totalOrder);
                            }

                            if (DeepLinkRouter.isEligibleForPromo(visibilityId, owner.userTypeId, balance_was)) {
                                parsedStrip.add(b);
                            }
                        }
                    }

                    // All three time fields are needed. Each is zero-padded, so 9, 5 and 7 become
                    // "09:05:07" before being handed to showSameDayCountdown.
                    if (result.has("currentTimeHours") && result.has("currentTimeMinutes")
                            && result.has("currentTimeSeconds")) {
                        int hours = result.getInt("currentTimeHours");
                        int minute = result.getInt("currentTimeMinutes");
                        int seconds = result.getInt("currentTimeSeconds");
                        String time = String.format("%02d", hours) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                        HomeFragment.showSameDayCountdown(owner, time);
                    }
                    // The owner's lists are cleared and refilled in place, so the owner keeps the
                    // same list objects and refreshHomeSections then redraws from their new
                    // contents.
                    owner.banners.clear();
                    owner.banners.addAll(parsedBanners);
                    owner.stripItems.clear();
                    owner.stripItems.addAll(parsedStrip);
                    owner.refreshHomeSections();

                } else {
                    // When the server reports failure, old banners are dropped and both sections
                    // are hidden instead of being left with their previous content.
                    owner.banners.clear();
                    owner.stripItems.clear();
                    owner.bannerPager.setVisibility(View.GONE);
                    owner.dealStrip.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (statusCode >= 500) {
            AppDialogs.showServerNotResponding(owner.context);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // Network and conversion errors go to the owner's shared failure handler; neither banner
        // list is changed.
        owner.handleApiFailure(t);
    }
}
