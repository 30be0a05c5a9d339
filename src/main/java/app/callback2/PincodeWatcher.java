/*
 * Starts a city lookup whenever the pincode field holds exactly six characters and a network is
 * available; PincodeCallback handles the reply.
 */
package app.callback2;

import android.text.Editable;
import android.text.TextWatcher;

import in.taldanex.app.activity.profileModule.AddEditAddressScreen;

public class PincodeWatcher implements TextWatcher {
    public final AddEditAddressScreen screen;

    public PincodeWatcher(AddEditAddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and runs on every change. Typing the sixth digit sends a
        // request, a fifth or seventh character sends none, and going back to six sends another;
        // offline, nothing happens.
        if (screen.pinCodeEdit.getText().toString().length() == 6) {
            if (screen.isNetworkAvailable()) {
                String myPincode = screen.pinCodeEdit.getText().toString();
                screen.showLoading();
                screen.apiService.getCityOfPincode(myPincode).enqueue(new PincodeCallback(screen));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
