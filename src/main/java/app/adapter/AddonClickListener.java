/*
 * Handles a tap on an add-on row's image. It forwards the adapter's section id, the row position
 * and an action code to the adapter's listener.
 */
package app.adapter;

import android.view.View;

public final class AddonClickListener implements View.OnClickListener {
    public final AddonsAdapter adapter;
    public final boolean added;
    public final int position;

    @Override
    public final void onClick(View view) {
        AddonsAdapter addonsAdapter = adapter;
        boolean isAdded = added;
        int i = position;
        // Sends code 15 for a row that was bound as added, and 14 otherwise. The flag is the one
        // captured at bind time and is not read again from the item.
        if (isAdded) {
            ((AddOnsAdapter) addonsAdapter.listener).toggleAddOn(addonsAdapter.sectionId, i, 15);
        } else {
            ((AddOnsAdapter) addonsAdapter.listener).toggleAddOn(addonsAdapter.sectionId, i, 14);
        }
    }

    public AddonClickListener(AddonsAdapter adapter, boolean added, int position) {
        this.adapter = adapter;
        this.added = added;
        this.position = position;
    }
}
