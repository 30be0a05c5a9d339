/*
 * Filters the city picker on each text change: non-empty text hides the popular-city section and
 * searches by name, while empty text shows it again and reloads the first page.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class CitySearchWatcher implements TextWatcher {
    public final CityFragment cityFragment;

    public CitySearchWatcher(CityFragment cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s; both hold the same text after a change.
        String text = cityFragment.searchEditText.getText().toString();

        if (!text.isEmpty()) {
            CityFragment.filterCities(cityFragment, View.GONE, text);
        } else {
            CityFragment.filterCities(cityFragment, View.VISIBLE, text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
