// Stand-in for Material's dropdown end-icon delegate: the dropdown field, whether its popup shows,
// and onPopupStateChanged, which turns the arrow icon with the popup.
package dropdown;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownView {
    public final AutoCompleteTextView dropdown;
    public final View arrowIcon;
    public boolean popupShowing;

    public DropdownView(AutoCompleteTextView dropdown, View arrowIcon) {
        this.dropdown = dropdown;
        this.arrowIcon = arrowIcon;
    }

    public void onPopupStateChanged(boolean showing) {
        if (popupShowing == showing || arrowIcon == null) return;
        arrowIcon.animate().rotation(showing ? 180f : 0f).setDuration(167L).start();
        arrowIcon.setActivated(showing);
    }
}
