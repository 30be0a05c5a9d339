/*
 * Reacts to each edit of the search field on a SearchProductScreen by copying its text into
 * screen.query and switching between a live-search state and an idle state. With three or more
 * characters, it hides the suggestion views and either opens the no-network screen or enqueues a
 * live search answered by SearchProductCallback. Shorter text shows popular searches, and the
 * voice and clear buttons are swapped depending on whether the field is empty.
 */
package app.listeners2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.productModule.SearchProductScreen;

public class SearchTextWatcher implements TextWatcher {
    public final SearchProductScreen screen;

    public SearchTextWatcher(SearchProductScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action needed
    }

    @Override
    public void afterTextChanged(Editable editable) {
        screen.query = screen.searchInput.getText().toString();
        // Three characters are the threshold: "ca" stays idle and "cak" searches. Every further
        // edit above it enqueues another call, and earlier calls are not cancelled here.
        if (screen.query.length() > 2) {
            screen.clearButton.setVisibility(View.VISIBLE);
            screen.popularSearchCard.setVisibility(View.GONE);
            screen.noResultLayout.setVisibility(View.GONE);
            screen.voiceButton.setVisibility(View.GONE);

            if (!screen.isNetworkAvailable()) {
                Intent in = new Intent(screen.context, NoNetworkActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TOP is set on the intent, and the search request is not sent.
                screen.startActivity(in);
            } else {
                screen.searchList.setVisibility(View.GONE);
                // The Editable itself is passed to the request, not the String copy in
                // screen.query.
                screen.apiService.getLiveSearchList(editable)
                        .enqueue(new SearchProductCallback(screen));
            }
        } else {
            // Covers one or two characters: clear is shown and voice hidden; an empty field
            // reverses them.
            if (screen.query.length() > 0) {
                screen.voiceButton.setVisibility(View.GONE);
                screen.clearButton.setVisibility(View.VISIBLE);
            } else {
                screen.voiceButton.setVisibility(View.VISIBLE);
                screen.clearButton.setVisibility(View.GONE);
            }

            screen.noResultLayout.setVisibility(View.GONE);
            screen.showPopularSearches();
        }
    }
}
