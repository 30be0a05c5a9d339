/*
 * Lets the user create a new delivery address or change an existing one, choosing the mode from
 * the intent's "type" extra. In edit mode, onCreate copies the intent's address extras into fields
 * and the form, and checks the radio button matching the stored address type; in add mode it
 * defaults the type to home. saveAddress posts the recipient fields, together with the customer id
 * and app version, to the address endpoint. It closes the screen when the server reports success,
 * and when a 401 code comes back inside the body it starts an OrdersPageLoader with this screen
 * passed in. onApiStatus then repeats saveAddress on a "200" status or sends the user to login on
 * "401".
 */
package in.taldanex.app.activity.profileModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import app.callback2.AddressRadioListener;
import app.callback2.PincodeWatcher;
import clicks.BackClickListener;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.sync.CallbackAdapter;

import com.google.android.material.datepicker.AppClickListener;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditAddressScreen extends BaseActivity implements ApiStatusListener {
    public static final int DEFAULT_FLAG = 0;

    public Toolbar toolbar;
    public Long startTime;
    public String type;
    /**
     * Edit-mode values from the intent default to empty strings, so absent extras leave the form
     * fields blank rather than null.
     */
    public String addressId = "";
    public String addressName = "";
    public String addressCityName = "";
    public String addressLandmark = "";
    public String addressNumber = "";
    public String addressAlternateNumber = "";
    public String addressPostalCode = "";
    public String addressTypeText = "";
    public String addressText = "";
    /**
     * These are the values sent by saveAddress; nothing in onCreate sets them, so they must be
     * filled before saveAddress runs.
     */
    public String recipientName;
    public String recipientAddress;
    public String landmark;
    public String postalCode;
    public String phoneNumber;
    public String altPhoneNumber;
    public String city;
    public RadioGroup addressTypeGroup;
    /**
     * addressType only gets a value in onCreate when the type extra is Edit or Add, and action
     * names the operation passed to the token refresh loader, starting as addAddress.
     */
    public String addressType, action = "addAddress";
    public RadioButton officeRadio, otherRadio, homeRadio;
    public EditText nameEdit, addressEdit, landmarkEdit, pinCodeEdit, mobileEdit, altMobileEdit, cityEdit;
    public TextView saveText;
    public RelativeLayout saveLayout, cancelLayout;
    /**
     * Starts at 1 and goes up by one after each token refresh started from saveAddress.
     */
    public int retryCount = 1;
    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackAdapter(this, 26)
    );

    @Override
    public void onApiStatus(String status, String msg) {
        // A "200" status repeats the save with the same field values; statuses other than 200 and
        // 401 are ignored.
        if (status.equalsIgnoreCase("200")) {
            saveAddress();
        }
        else if (status.equalsIgnoreCase("401")) {
            // The loader shown by saveAddress is hidden before the login screen opens flagged as a
            // session expiry.
            hideLoading();
            Intent intent = new Intent(context, LoginScreen.class);
            intent.putExtra("goToScreen", "");
            intent.putExtra("isSessionExpired", true);
            resultLauncher.launch(intent, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address_screen);

        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "add-edit-address");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        startTime = System.currentTimeMillis()/1000;
        trackScreen("Add/Edit Address Screen");

        toolbar = findViewById(R.id.toolbar);
        ImageView logo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, logo);

        saveText = findViewById(R.id.tvSaveAddress);
        nameEdit = findViewById(R.id.mEditTextName);
        addressEdit = findViewById(R.id.mEditAddress);
        landmarkEdit = findViewById(R.id.mEditLandmark);
        pinCodeEdit = findViewById(R.id.mEditPinCode);
        mobileEdit = findViewById(R.id.mEditMobile);
        altMobileEdit = findViewById(R.id.mEditAltMobile);
        cityEdit = findViewById(R.id.mEditCity);
        addressTypeGroup = findViewById(R.id.radioGroup);
        officeRadio = findViewById(R.id.radioOffice);
        otherRadio = findViewById(R.id.radioOther);
        homeRadio = findViewById(R.id.radioHome);
        saveLayout = findViewById(R.id.rvSaveAddress);
        cancelLayout = findViewById(R.id.rvCancelAddress);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        cancelLayout.setOnClickListener(new AppClickListener(this,20));
        addressTypeGroup.setOnCheckedChangeListener(new AddressRadioListener(this));

        Long endTime = System.currentTimeMillis()/1000;
        Long TimePassed = endTime - startTime;
        Long elapsedTime = TimePassed * 1000;
        trackScreenDuration("Add/Edit Address Screen", elapsedTime);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // type must be present in the intent because equalsIgnoreCase is called on it directly; a
        // value other than Edit or Add keeps the defaults and leaves addressType unset.
        if (type.equalsIgnoreCase("Edit")) {
            action = "editAddress";
            saveText.setText("EDIT ADDRESS");
            if (intent.getStringExtra("addressId") != null) {
                addressId = intent.getStringExtra("addressId");
            }

            if (intent.getStringExtra("addressName") != null) {
                addressName = intent.getStringExtra("addressName");
            }

            if (intent.getStringExtra("addressCityName") != null) {
                addressCityName = intent.getStringExtra("addressCityName");
            }

            if (intent.getStringExtra("addressLandMark") != null) {
                addressLandmark = intent.getStringExtra("addressLandMark");
            }

            if (intent.getStringExtra("addressNumber") != null) {
                addressNumber = intent.getStringExtra("addressNumber");
            }

            if (intent.getStringExtra("addressAlterNateNumber") != null) {
                addressAlternateNumber = intent.getStringExtra("addressAlterNateNumber");
            }

            if (intent.getStringExtra("addressPostalCode") != null) {
                addressPostalCode = intent.getStringExtra("addressPostalCode");
            }

            String addresstype = intent.getStringExtra("addressAddressType");
            // A missing, empty or literal "null" type all become an empty string, which matches
            // none of the radio checks below, so no button is preselected.
            if (addresstype != null && !addresstype.isEmpty() && !addresstype.equalsIgnoreCase("null")) {
                addressTypeText = intent.getStringExtra("addressAddressType");
                addressType = intent.getStringExtra("addressAddressType");
            } else {
                addressTypeText = "";
                addressType = "";
            }

            if (intent.getStringExtra("address") != null) {
                addressText = intent.getStringExtra("address");
            }

            nameEdit.setText(addressName);
            addressEdit.setText(addressText);
            landmarkEdit.setText(addressLandmark);
            pinCodeEdit.setText(addressPostalCode);
            mobileEdit.setText(addressNumber);
            altMobileEdit.setText(addressAlternateNumber);
            cityEdit.setText(addressCityName);

            if (addressTypeText.equalsIgnoreCase("home")) {
                homeRadio.setChecked(true);
            } else if (addressTypeText.equalsIgnoreCase("office") || addressTypeText.equalsIgnoreCase("Office/Commercial")) {
                officeRadio.setChecked(true);
            } else if (addressTypeText.equalsIgnoreCase("other")) {
                otherRadio.setChecked(true);
            }
        } else if (type.equalsIgnoreCase("Add")) {
            saveText.setText("ADD NEW DELIVERY ADDRESS");
            action = "addAddress";
            // Add mode forces home as both the stored type and the checked button, and unchecks
            // the other two.
            addressType = "home";
            homeRadio.setChecked(true);
            officeRadio.setChecked(false);
            otherRadio.setChecked(false);
        }

        pinCodeEdit.addTextChangedListener(new PincodeWatcher(this));

        saveLayout.setOnClickListener(new BackClickListener(this,21));

        // Runs after all listeners are set, and starts the no-network screen on top without
        // finishing this one.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void saveAddress() {
        // Shown before the request and hidden at the end of onResponse or in onFailure.
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("cstmrUid", EncryptedPrefs.getDecryptedString(context, "guid"));
        params.put("recpntName", recipientName);
        params.put("recpntAdrs", recipientAddress);
        params.put("pstlCode", postalCode);
        params.put("phNumber", phoneNumber);
        params.put("altrntPhNumber", altPhoneNumber);
        params.put("lndmrk", landmark);
        params.put("city", city);
        params.put("countryId", "41");
        params.put("wn_appVersion", buildVersion);

        // Only this one value is rewritten; any other type, including an empty one, is sent
        // unchanged.
        if (addressType.equalsIgnoreCase("Office/Commercial")) {
            params.put("addressType", "Office");
        } else {
            params.put("addressType", addressType);
        }

        // adrsId is sent only for edits, so an add request carries no id.
        if (type.equalsIgnoreCase("Edit")) {
            params.put("adrsId", addressId);
        }

        Call<JsonObject> call = apiService.addOrUpdateAddress("Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // A reply without a body, such as a 5xx, is read as an empty object, so the
                    // status handling below still runs.
                    JSONObject object = new JSONObject(response.body() != null ? response.body().toString() : "{}");
                    int code = response.code();
                    // A 200 reply can still carry failure: success false shows the server message
                    // without closing, and a body with result but no success flag is checked for
                    // an embedded 401 code.
                    if (code == 200) {
                        if (object.has("success")) {
                            if (object.getBoolean("success")) {
                                // finish does not stop this method, so the message toast and the
                                // hideLoading call below still run after it.
                                finish();
                            }
                            // A missing message key throws a JSONException, which is caught below;
                            // it skips the toast but not hideLoading.
                            String message = object.getString("message");
                            showToast(message);
                        } else if (object.has("result")) {
                            JSONObject json = object.getJSONObject("result");
                            String msgCode = json.getString("code");
                            if (msgCode.equalsIgnoreCase("401")) {
                                // The loader receives the retryCount value from before the
                                // increment below; for example, the first refresh gets 1 and the
                                // counter then becomes 2.
                                new OrdersPageLoader(getApplicationContext(), action, retryCount, AddEditAddressScreen.this);
                                retryCount++;
                            }
                        }
                    } else if (code >= 500) {
                        // Any status of 500 or above shows the server dialog, while other non-200
                        // codes such as 4xx only hide the loader.
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }
}
