/*
 * Stores the text of the item chosen in a title spinner on SignUpScreen as selectedTitle.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import in.taldanex.app.activity.loginModule.SignUpScreen;

public class SignUpSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SignUpScreen screen;

    public SignUpSpinnerListener(SignUpScreen signUpScreen) {
        this.screen = signUpScreen;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The "Title" entry, matched ignoring case, is stored as a single space instead of its
        // text, so choosing it clears the title while "Mr" would be stored as "Mr".
        if (adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("Title")) {
            this.screen.selectedTitle = " ";
        } else {
            this.screen.selectedTitle = adapterView.getItemAtPosition(i).toString();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
