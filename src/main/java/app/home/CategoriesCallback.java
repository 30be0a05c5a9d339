/*
 * Retrofit callback that turns a successful category response into the home fragment's category
 * list and then refreshes its adapter. The body is parsed again with org.json from
 * result.categories, and each entry must have categoryName, imageUrl and categoryId strings. Once
 * the parsed items replace the list, two fixed entries are added, one at the front and one at the
 * end. Non-200 responses and failures leave the list as it was.
 */
package app.home;

import app.model.CategoryItem2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final HomeFragment homeFragment;

    public CategoriesCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        // Only HTTP 200 is handled. Any other code, including other 2xx codes, does nothing.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            com.google.gson.JsonElement body = (com.google.gson.JsonObject) response.body();

            try {
                // Items are parsed into a local list first. A JSONException partway through leaves
                // the categories untouched, and the adapter call below is skipped.
                List<CategoryItem2> parsed = new ArrayList<>();
                JSONObject jsObj = new JSONObject(body.toString());
                JSONObject result = jsObj.getJSONObject("result");
                JSONArray jsArray = result.getJSONArray("categories");

                for (int m = 0; m < jsArray.length(); ++m) {
                    CategoryItem2 cat = new CategoryItem2();
                    JSONObject jsItem = jsArray.getJSONObject(m);
                    cat.name = jsItem.getString("categoryName");
                    cat.imageUrl = jsItem.getString("imageUrl");
                    cat.categoryId = jsItem.getString("categoryId");
                    parsed.add(cat);
                }
                // The list is cleared before adding, so a repeated response replaces the list
                // instead of appending to it, and the fixed entries are not duplicated.
                this.homeFragment.categories.clear();
                this.homeFragment.categories.addAll(parsed);

                // This entry is inserted at index 0 after the parsed items are in place. For
                // example, three parsed items give five entries, with this one at position 0 and
                // the next fixed entry at position 4.
                CategoryItem2 all = new CategoryItem2();
                all.name = "All Category";
                all.imageUrl = "0";
                all.categoryId = "0";
                this.homeFragment.categories.add(0, all);

                CategoryItem2 international = new CategoryItem2();
                international.name = "International";
                international.imageUrl = "1";
                international.categoryId = "1";
                this.homeFragment.categories.add(international);

                this.homeFragment.categoryAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
    }
}
