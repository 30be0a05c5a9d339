/*
 * Turns the search suggestion response into the screen's suggestion list. On a 200 it rebuilds
 * screen.suggestions from at most the first 20 entries and shows them, or updates the hint when
 * the array is empty. Non-200 replies are ignored, and transport failures are only logged.
 */
package app.listeners2;

import android.util.Log;

import in.taldanex.app.activity.productModule.SearchProductScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.SearchItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonArray;

public class SearchProductCallback implements Callback<JsonArray> {

    public final SearchProductScreen screen;

    public SearchProductCallback(SearchProductScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonArray> apicall, Response<JsonArray> response) {
        try {

            if (response.code() == 200) {
                screen.suggestions.clear();
                JSONArray array = new JSONArray(response.body().toString());
                final int totalResults = array.length();
                // Holds the full count, not the capped one: 35 results store 35 while only 20
                // items are added.
                screen.resultPosition = totalResults;
                if (totalResults > 0) {
                    int index = Math.min(totalResults, 20);
                    for (int i = 0; i < index; i++) {
                        SearchItem item = new SearchItem();
                        JSONObject value = array.getJSONObject(i);
                        item.name = value.getString("name");
                        // fails for entries without a uri
                        value.getString("uri");
                        item.id = value.getString("id");
                        screen.suggestions.add(item);
                    }

                    // A JSONException from any entry skips this call, leaving the list cleared or
                    // partly filled without being shown.
                    SearchProductScreen.showSuggestions(screen);
                } else {
                    screen.updateHint();
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<JsonArray> apicall, Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.e("onSearch", String.valueOf(throwable.getLocalizedMessage()));
    }
}
