/*
 * Fills the search screen's popular-search list from a server response. On HTTP 200 with "success"
 * equal to "true" in any case, it reads data.searchResults into SearchItem name and id pairs and
 * swaps them into the screen's popularSearches. It then shows the popular card, hides the
 * no-result layout and attaches a new flex layout with a RecentSearchAdapter. JSON errors are
 * printed and skipped, and the loader is hidden in onFailure and at the end of onResponse.
 */
package app.listeners2;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.adapter.RecentSearchAdapter;
import model.SearchItem;
import in.taldanex.app.activity.productModule.SearchProductScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class SearchResponseCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final SearchProductScreen searchScreen;

    public SearchResponseCallback(SearchProductScreen searchProductScreen) {
        this.searchScreen = searchProductScreen;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) {
        // Unlike the kids cake callback, a failure here only hides the loader. The call is not
        // cancelled and no error is shown.
        this.searchScreen.hideLoading();
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        // For any other value nothing is parsed, and the loader is still hidden below this
        // check.
        if (response.code() == 200) {
            try {
                JSONObject jSONObject = new JSONObject(response.body().toString());
                String string = jSONObject.getString("success");
                // The list is replaced only after every result has been read. A value other than
                // "true" leaves it and the attached adapter as they were.
                if (string.equalsIgnoreCase("true")) {
                    ArrayList<SearchItem> items = new ArrayList<>();
                    JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("searchResults");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        SearchItem item = new SearchItem();
                        item.name = jSONObject2.getString("name");
                        // "uri" is read and dropped, but it must be present. A missing key throws,
                        // which ends the loop before the list is replaced.
                        jSONObject2.getString("uri");
                        item.id = jSONObject2.getString("id");
                        items.add(item);
                    }
                    // Clearing happens only after the loop has finished, so the old items stay
                    // visible until every new one has parsed.
                    this.searchScreen.popularSearches.clear();
                    this.searchScreen.popularSearches.addAll(items);
                    // The result count as text, for example "7" for seven results, is handed to
                    // the adapter together with the screen's currentPage.
                    String valueOf = String.valueOf(jSONArray.length());
                    this.searchScreen.popularSearchCard.setVisibility(View.VISIBLE);
                    this.searchScreen.noResultLayout.setVisibility(View.GONE);
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.searchScreen.context);
                    // These are Flexbox library constants: direction 0 is ROW, and both
                    // justify-content 2 and align-items 2 are CENTER.
                    flexboxLayoutManager.setFlexDirection(0);
                    flexboxLayoutManager.setJustifyContent(2);
                    flexboxLayoutManager.setAlignItems(2);
                    this.searchScreen.suggestionList.setLayoutManager(flexboxLayoutManager);
                    SearchProductScreen searchProductScreen = this.searchScreen;
                    // Builds a new adapter on each successful response over the same
                    // popularSearches list that was just refilled.
                    searchProductScreen.suggestionAdapter = new RecentSearchAdapter(searchProductScreen, searchProductScreen.popularSearches, searchProductScreen.currentPage, valueOf);
                    SearchProductScreen searchProductScreen2 = this.searchScreen;
                    searchProductScreen2.suggestionList.setAdapter(searchProductScreen2.suggestionAdapter);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        this.searchScreen.hideLoading();
    }
}
