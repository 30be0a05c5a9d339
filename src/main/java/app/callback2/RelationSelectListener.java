/*
 * Stores the id of the chosen relation on the reminder screen and turns the selected item's text
 * black.
 */
package app.callback2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;

public class RelationSelectListener implements AdapterView.OnItemSelectedListener {
    public final AddEditRemainderScreen screen;

    public RelationSelectListener(AddEditRemainderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes screen.relations directly, so that list must match the spinner's
        // items one for one; the save listener later refuses a relationId of "0".
        screen.relationId = screen.relations.get(position).id;
        ((TextView) view).setTextColor(0xFF000000); // Set text color to black
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
