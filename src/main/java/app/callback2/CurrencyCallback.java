/*
 * Handles the reply to a currency list request for the change-currency screen. On HTTP 200 with a
 * result object, it clears the currency table, stores each entry from result.currencies as a
 * Currency2 row and asks the screen to reload. A 5xx shows the server-not-responding dialog, and
 * other codes do nothing. After any response, parsed or not, it records how long the screen
 * waited; a transport failure goes to the screen's network error handling instead, and no duration
 * is recorded then.
 */
package app.callback2;

import app.data.Currency2;
import app.navigation.AppDialogs;
import app.util.TimeUtils;

import in.taldanex.app.activity.profileModule.ChangeCurrency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrencyCallback implements Callback<com.google.gson.JsonObject> {
    public final ChangeCurrency currency;

    public CurrencyCallback(ChangeCurrency currency) {
        this.currency = currency;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            if (response.code() == 200) {
                com.google.gson.JsonObject apiResponse = response.body();
                JSONObject jsonObject = new JSONObject(apiResponse.toString());
                if (jsonObject.has("result")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONArray books = result.getJSONArray("currencies");
                    // Old rows are deleted before any entry is read, so a JSONException part way
                    // through the array leaves the table holding only the entries stored up to
                    // that point.
                    currency.database.getCurrencyDao().deleteAll();
                    Currency2 cur;
                    for (int i = 0; i < books.length(); i++) {
                        // Each entry must carry all nine fields; a missing one throws and ends the
                        // loop.
                        JSONObject entry = (JSONObject) books.get(i);
                        int id = entry.getInt("id");
                        String name = entry.getString("name");
                        String factor = entry.getString("factor");
                        String currentValue = entry.getString("currentValue");
                        String historicalValue = entry.getString("historicalValue");
                        String currencyCode = entry.getString("currencyCode");
                        String countryName = entry.getString("countryName");
                        String countryId = entry.getString("countryId");
                        String symbol = entry.getString("symbol");

                        cur = new Currency2(id, name, factor, currentValue, historicalValue, currencyCode, countryName, countryId, symbol);

                        currency.database.getCurrencyDao().insertAll(cur);

                        currency.loadCurrencies();
                    }
                }
            } else if (response.code() >= 500) {
                AppDialogs.showServerNotResponding(currency.context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the duration is tracked even when the body fails to parse
        // or the code is neither 200 nor 5xx.
        currency.endTime = TimeUtils.currentTime(1000L);
        currency.elapsed = currency.endTime - currency.startTime;
        // elapsed is multiplied by 1000 before it is tracked, so it must stay in the unit that
        // TimeUtils.currentTime(1000L) produces for both start and end.
        currency.trackScreenDuration("ChangeCurrency", currency.elapsed * 1000L);
    }

    @Override
    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
        call.cancel();
        currency.handleNetworkError(t);
    }
}
