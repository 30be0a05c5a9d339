package app.listeners2;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.adapter.RecentSearchAdapter;
import model.SearchItem;
import in.taldanex.app.activity.productModule.SearchProductScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the suggestion list on the search screen from the response body.
 */
public class SearchResponseCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final SearchProductScreen searchScreen;

    public SearchResponseCallback(SearchProductScreen searchProductScreen) {
        this.searchScreen = searchProductScreen;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable th) {
        this.searchScreen.hideLoading();
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        // For any other value nothing is parsed and the loader stays visible, because hideLoader
        // is inside this check.
        if (response.code() == 200) {
            try {
                JSONObject jSONObject = new JSONObject(response.body().toString());
                String string = jSONObject.getString("success");
                // The list is cleared before "success" is tested. A value other than "true" leaves
                // it empty without replacing the attached adapter.
                this.searchScreen.popularSearches.clear();
                if (string.equalsIgnoreCase("true")) {
                    JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("searchResults");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        SearchItem item = new SearchItem();
                        item.name = jSONObject2.getString("name");
                        // "uri" is read and dropped, but it must be present. A missing key throws,
                        // which ends the loop and keeps only the items added so far.
                        jSONObject2.getString("uri");
                        item.id = jSONObject2.getString("id");
                        this.searchScreen.popularSearches.add(item);
                    }
                    // The count is passed as text, so 12 results give "12".
                    String valueOf = String.valueOf(jSONArray.length());
                    this.searchScreen.popularSearchCard.setVisibility(View.VISIBLE);
                    this.searchScreen.noResultLayout.setVisibility(View.GONE);
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.searchScreen.context);
                    flexboxLayoutManager.setFlexDirection(0);
                    flexboxLayoutManager.setJustifyContent(2);
                    flexboxLayoutManager.setAlignItems(2);
                    this.searchScreen.suggestionList.setLayoutManager(flexboxLayoutManager);
                    SearchProductScreen searchProductScreen = this.searchScreen;
                    searchProductScreen.suggestionAdapter = new RecentSearchAdapter(searchProductScreen, searchProductScreen.popularSearches, searchProductScreen.currentPage, valueOf);
                    SearchProductScreen searchProductScreen2 = this.searchScreen;
                    searchProductScreen2.suggestionList.setAdapter(searchProductScreen2.suggestionAdapter);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // This also runs after a JSONException, because the catch block only logs.
            this.searchScreen.hideLoading();
        }
    }
}
