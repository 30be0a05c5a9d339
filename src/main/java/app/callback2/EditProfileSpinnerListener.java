/*
 * Records the chosen gender on the edit profile screen and styles the selected spinner text black
 * and bold.
 */
package app.callback2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import in.taldanex.app.activity.profileModule.EditProfile;

public class EditProfileSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EditProfile profile;
    public final View spinnerView;

    public EditProfileSpinnerListener(EditProfile profile, View spinnerView) {
        this.profile = profile;
        this.spinnerView = spinnerView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Index 0 counts as no choice: its name is read and then replaced by an empty string, so
        // genderOptions must cover every spinner position, including 0.
        profile.gender = profile.genderOptions.get(position).name;
        if (position == 0) {
            profile.gender = "";
        }
        TextView selectedText = (TextView) view;
        selectedText.setTextColor(0xFF000000); // Set text color to black
        TextView spinner = (TextView) spinnerView;
        // Takes the typeface from the view passed in at construction, which must be a TextView,
        // and applies it in bold.
        selectedText.setTypeface(spinner.getTypeface(), Typeface.BOLD); // Set font to bold
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
