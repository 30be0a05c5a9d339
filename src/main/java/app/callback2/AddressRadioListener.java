/*
 * Keeps the address screen's addressType in step with the radio group by copying the label of the
 * newly checked button.
 */
package app.callback2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.taldanex.app.activity.profileModule.AddEditAddressScreen;

public final class AddressRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AddEditAddressScreen screen;

    public AddressRadioListener(AddEditAddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is looked up on the screen itself, so it must be the id of a RadioButton
        // in that layout.
        screen.addressType = ((RadioButton) screen.findViewById(checkedId)).getText().toString();
    }
}
