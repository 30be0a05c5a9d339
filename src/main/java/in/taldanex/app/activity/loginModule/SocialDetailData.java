/*
 * Collects the remaining profile details after a social sign-in. onCreate reads the identity
 * handed over in the launching intent into inherited fields, prefills the email and name fields
 * with it, and hides the social sign-in block. It then attaches listeners that each receive this
 * activity: one for the title spinner, one for country changes, one for the continue button and
 * one for the WhatsApp checkbox. Those listeners act on the public view fields, so the views must
 * be bound before any of them fires.
 */
package in.taldanex.app.activity.loginModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.callback.CallbackDispatcher;

import app.navigation.ImageLoader;

import com.hbb20.CountryCodePicker;

import listeners.CountryChangeHandler;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.callbacks.GoogleLoginScreen;
import app.callbacks.CompoundCheckListener;
import app.callbacks.SocialSpinnerListener;

import app.listeners.ClickDispatcher;

import clicks.BackClickListener;

import in.taldanex.app.R;

// SocialDetailData.java (in.taldanex.app.activity.loginModule package)

public class SocialDetailData extends GoogleLoginScreen {
    public EditText emailField, nameField, mobileField;
    public CountryCodePicker countryCodePicker;
    public Button continueButton4;
    public Spinner titleSpinner;
    public CheckBox whatsappCheckBox;
    public ImageView exclusiveOfferIcon, instantCheckoutIcon, manageOrdersIcon, whatsappIcon;
    public static final int defaultCode = 0;
    /**
     * Starts as true and stays so until changed through this public field.
     */
    public boolean whatsappOptIn = true;
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires of registerForActivityResult; every result goes to CallbackDispatcher with
     * this activity and code 19.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 19));

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called explicitly, so the screen closes whatever the inherited back handling
        // does.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_detail_data);
        Intent intent = getIntent();
        // These fields are not declared here, so they come from the superclass chain; a missing
        // extra leaves the field null.
        tempUuid = intent.getStringExtra("tempUuid");
        // The extra key is spelled "attmptUuid", and the sender must use exactly that key or
        // attemptUuid stays null.
        attemptUuid = intent.getStringExtra("attmptUuid");
        userName = intent.getStringExtra("personName");
        email = intent.getStringExtra("personEmail");
        loginType = intent.getStringExtra("providerSystemName");
        goToScreen = intent.getStringExtra("goToScreen");

        countryCodePicker = findViewById(R.id.cpp_country_code);
        emailField = findViewById(R.id.et_email);
        nameField = findViewById(R.id.et_name);
        mobileField = findViewById(R.id.et_mobile);
        titleSpinner = findViewById(R.id.sp_title);
        continueButton4 = findViewById(R.id.btn_continue);
        whatsappCheckBox = findViewById(R.id.cb_whatsapp_subscribe);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        exclusiveOfferIcon = findViewById(R.id.ivExclusiveOffer);
        instantCheckoutIcon = findViewById(R.id.ivInstantCheckout);
        manageOrdersIcon = findViewById(R.id.ivManageOrders);
        whatsappIcon= findViewById(R.id.iv_whatsapp);


        // All four icons share this base location, and each call appends a relative image path to
        // it.
        String imgPath = "https://assets.giftshop.example/";
        ImageLoader.loadImage(context,imgPath + "img/login/shopping-cart.png", instantCheckoutIcon);
        ImageLoader.loadImage(context,imgPath + "img/login/discount.png", exclusiveOfferIcon);
        ImageLoader.loadImage(context,imgPath + "img/login/box.png", manageOrdersIcon);
        ImageLoader.loadImage(context, imgPath + "groot/2023/01/13/whatsapp.png",whatsappIcon);
        LinearLayout socialLoginBlock = findViewById(R.id.ll_social_login);
        // The shared layout's social sign-in buttons are hidden on this screen.
        socialLoginBlock.setVisibility(View.GONE);
        TextView termsTextView = findViewById(R.id.tv_terms_policy);setPrivacyTermsText(termsTextView, "na", "na", "na");
        ImageView logo = findViewById(R.id.toolbarLogo);
        logo.setOnClickListener(new BackClickListener(this, 9));
        // Prefills the fields with the provider's values; a null extra gives an empty field,
        // because TextView treats null text as empty.
        emailField.setText(email);
        nameField.setText(userName);

        // Each spinner row is inflated from layout_spinner_item and its R.id.textview shows one
        // entry of the name_title string array.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.layout_spinner_item, R.id.textview , getResources().getStringArray(R.array.name_title));
        titleSpinner.setAdapter(arrayAdapter);
        titleSpinner.setOnItemSelectedListener(new SocialSpinnerListener(this));
        // The builder is seeded with "+" so the code appended from the picker reads like "+91";
        // the result becomes countryCode, which the submit and the OTP step read.
        StringBuilder codeBuilder = new StringBuilder().append("+");
        countryCode = TimeUtils.appendCountryCode(countryCodePicker, codeBuilder);
        // countryCode is computed once here; later country changes go through this listener.
        countryCodePicker.setOnCountryChangeListener(new CountryChangeHandler(this, 18));
        // The continue action is handled by ClickDispatcher with code 10, which gets this activity
        // and so can read the field values above.
        continueButton4.setOnClickListener(new ClickDispatcher(this, 10));
        whatsappCheckBox.setOnCheckedChangeListener(new CompoundCheckListener(this, 1));
    }
}
