/*
 * Runs the search submitted from the search screen's input field, whatever the action id or key
 * event. It hides the popular-search card and stores the text as the query. A query over two
 * characters is tracked, opens SearchItemList and resets the input. Shorter text shows the
 * no-result layout instead.
 */
package app.listeners2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.SearchItemList;
import in.taldanex.app.activity.productModule.SearchProductScreen;

import analytics.AnalyticsTracker;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchProductScreen screen;

    public SearchEditorActionListener(SearchProductScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        SearchProductScreen searchProductScreen = this.screen;
        searchProductScreen.popularSearchCard.setVisibility(View.GONE);
        String input = searchProductScreen.searchInput.getText().toString();
        searchProductScreen.query = input;
        // "ab" (length 2) shows the no-result view; "abc" starts the search.
        if (input.length() > 2) {
            searchProductScreen.hideKeyboard();
            new AnalyticsTracker().trackSearch(searchProductScreen.context, searchProductScreen.query, String.valueOf(searchProductScreen.resultPosition), "predictive", "na");
            Intent intent = new Intent(searchProductScreen.context, SearchItemList.class);
            intent.putExtra("searchItem", searchProductScreen.query);
            searchProductScreen.startActivity(intent);
            // Cleared after startActivity reads the query, so the input is empty on return with
            // the hint restored and popular searches showing.
            searchProductScreen.searchInput.setText("");
            searchProductScreen.searchInput.setHint(searchProductScreen.getString(R.string.search_for_gifts_text));
            searchProductScreen.suggestions.clear();
            searchProductScreen.showPopularSearches();
        } else {
            searchProductScreen.searchList.setVisibility(View.GONE);
            searchProductScreen.noResultLayout.setVisibility(View.VISIBLE);
            searchProductScreen.searchProductText.setText(searchProductScreen.query);
        }
        // Returns true on both branches, so the editor action is always reported as handled.
        return true;
    }
}
