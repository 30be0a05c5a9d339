/*
 * Stores the text of the item chosen in a title spinner on the social-details screen as
 * screenTitle.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import in.taldanex.app.activity.loginModule.SocialDetailData;

public class SocialSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SocialDetailData screen;

    public SocialSpinnerListener(SocialDetailData socialDetailData) {
        this.screen = socialDetailData;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The "Title" entry, matched ignoring case, is stored as a single space, so "TITLE"
        // becomes " " while "Mr" stays "Mr".
        if (adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("Title")) {
            this.screen.screenTitle = " ";
        } else {
            this.screen.screenTitle = adapterView.getItemAtPosition(i).toString();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
