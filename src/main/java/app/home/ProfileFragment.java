/*
 * Profile screen fragment that shows either the logged-in user block or the login prompt, and
 * wires each menu row to one of three listener classes by an action number. The context is
 * captured in onAttach and used by every preference read, so the views and click handlers depend
 * on the fragment being attached. onViewCreated registers the login launcher, binds the rows and
 * calls refreshLoginState. onResume repeats that check, records the page name and shows the
 * currency. The listeners call back into openLoginScreen, openWebPage, trackProfileEvent and
 * clearUserData, and logout finishes in onLogoutConfirmed.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import analytics.AnalyticsTracker;
import listener.ActionListener;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseFragment;

/**
 * Страница профиль
 */
public class ProfileFragment extends BaseFragment implements ActionListener {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public RelativeLayout loginSignupLayout;
    public LinearLayout loginMailSection;
    public TextView userNameView;
    public TextView userEmailView;
    public TextView currencyCodeView;
    public LinearLayout walletSection;
    public LinearLayout addressSection;
    /**
     * This is null until onViewCreated, and openLoginScreen does nothing while it is null.
     */
    public ActivityResultLauncher<Intent> loginLauncher;
    /**
     * The logout row's listener sets this. onLogoutConfirmed dismisses it without checking for
     * null.
     */
    public Dialog dialog;
    public LinearLayout currencySection;
    public RelativeLayout logoutLayout;
    public RelativeLayout termsLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout aboutUsLayout;
    public RelativeLayout faqsLayout;
    public AnalyticsTracker analyticsTracker;
    /**
     * Holds the page name that was stored before onResume overwrote it with this screen's name. It
     * starts empty.
     */
    public String currentPage = "";
    public Handler h = new Handler();
    public ProfileFragment() {}

    @Override
    public void onLogoutConfirmed(int which) {
        dialog.dismiss();
        trackProfileEvent("profile page|Logout", "Logout");
        String countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        if (!countryId.isEmpty() && !countryId.equals("91")) {
            EncryptedPrefs.putEncryptedString(context, "city", "");
            EncryptedPrefs.putEncryptedString(context, "cityId", "");
            EncryptedPrefs.putEncryptedString(context, "countryId", "");
        }

        clearUserData();
        finishLogout();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_account, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginLauncher =
                registerForActivityResult(
                        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                        new da.ResultCallbackDispatcher(this, 28));

        if (EncryptedPrefs.getPrefs(context).contains("cityId")) {
            String cityIdVal = EncryptedPrefs.getDecryptedString(context, "city");
            cityIdVal.isEmpty();
        }

        if (EncryptedPrefs.getPrefs(context).contains("countryName")) {
            EncryptedPrefs.getDecryptedString(context, "countryName");
        }

        analyticsTracker = new AnalyticsTracker();

        // Action numbers pick the branch in each listener. OrdersWalletClickListener uses 0 for
        // orders, 1 for wallet and 2 for terms. ProfileMenuClickListener uses 0 for login, 1 for
        // help, 2 for currency and 3 for about. ProfileAddressClickListener uses 0 for logout, 1
        // for address, 2 for privacy and 3 for FAQs.
        loginSignupLayout = view.findViewById(R.id.login_signup);
        loginSignupLayout.setOnClickListener(new ProfileMenuClickListener(this, 0));
        LinearLayout orderSection = view.findViewById(R.id.my_order_section);
        orderSection.setOnClickListener(new OrdersWalletClickListener(this, 0));
        LinearLayout helpSection = view.findViewById(R.id.help_section);
        helpSection.setOnClickListener(new ProfileMenuClickListener(this, 1));
        addressSection = view.findViewById(R.id.address_section);
        addressSection.setOnClickListener(new ProfileAddressClickListener(this, 1));
        walletSection = view.findViewById(R.id.wallet_section);
        walletSection.setOnClickListener(new OrdersWalletClickListener(this, 1));
        currencySection = view.findViewById(R.id.currency_section);
        currencyCodeView = view.findViewById(R.id.tv_currency_code);
        currencySection.setOnClickListener(new ProfileMenuClickListener(this, 2));
        termsLayout = view.findViewById(R.id.terms);
        privacyPolicyLayout = view.findViewById(R.id.privacy_policy);
        aboutUsLayout = view.findViewById(R.id.about_us);
        faqsLayout = view.findViewById(R.id.faqs);
        logoutLayout = view.findViewById(R.id.logout);
        privacyPolicyLayout.setOnClickListener(new ProfileAddressClickListener(this, 2));
        termsLayout.setOnClickListener(new OrdersWalletClickListener(this, 2));
        aboutUsLayout.setOnClickListener(new ProfileMenuClickListener(this, 3));
        faqsLayout.setOnClickListener(new ProfileAddressClickListener(this, 3));
        loginMailSection = view.findViewById(R.id.login_mail_section);
        userNameView = view.findViewById(R.id.textUserId);
        userEmailView = view.findViewById(R.id.textUserEmail);
        logoutLayout.setOnClickListener(new ProfileAddressClickListener(this, 0));
        ((TextView) view.findViewById(R.id.tvVersion)).setText("v3.59.3.0");
        // This is called last because it sets visibility on the views looked up above. Calling it
        // earlier would dereference fields that are still null.
        refreshLoginState();
    }

    /**
     * The user counts as logged in only when the stored loginStatus decrypts to exactly "login".
     * In that case the logout, address and wallet rows show and the user block replaces the login
     * prompt. The name line starts with a comma and includes the title unless the title is a
     * single space, so title X and name Y give ", X Y". A name stored as the text "null" leaves
     * the name line alone and sets only the email.
     */
    public final void refreshLoginState() {
        String userName;
        if (EncryptedPrefs.getDecryptedString(context, "loginStatus").equals("login")) {
            logoutLayout.setVisibility(View.VISIBLE);
            addressSection.setVisibility(View.VISIBLE);
            walletSection.setVisibility(View.VISIBLE);
            try {
                userName = EncryptedPrefs.getDecryptedString(context, "userName");
                String userTitle = EncryptedPrefs.getDecryptedString(context, "userTitle");
                String userEmail = EncryptedPrefs.getDecryptedString(context, "stringEmail");
                loginSignupLayout.setVisibility(View.GONE);
                loginMailSection.setVisibility(View.VISIBLE);
                if (!userName.equalsIgnoreCase("null")) {
                    if (!userTitle.equals(" ")) {
                        userNameView.setText(String.format(", %s %s", userTitle, userName));
                    } else {
                        userNameView.setText(String.format(", %s", userName));
                    }

                    userEmailView.setText(userEmail);
                } else {
                    userEmailView.setText(userEmail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            logoutLayout.setVisibility(View.GONE);
            addressSection.setVisibility(View.GONE);
            walletSection.setVisibility(View.GONE);
            loginSignupLayout.setVisibility(View.VISIBLE);
            loginMailSection.setVisibility(View.GONE);
        }
    }

    /**
     * Every preference read in this class uses the context kept here. The fragment lifecycle runs
     * onAttach before onViewCreated and onResume.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The previous page is read before it is overwritten with "profile page", so currentPage holds
     * where the user came from. Login state is refreshed on every return, such as after the login
     * screen closes, and the currency falls back to INR when none is stored.
     */
    public void onResume() {
        super.onResume();
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "profile page");
        refreshLoginState();
        h.postDelayed(new androidx.activity.AppTask(this, 22), 1000L);
        String currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode != null && !currencyCode.isEmpty()) {
            currencyCodeView.setText(currencyCode);
        } else {
            currencyCodeView.setText("INR");
        }

    }

    /**
     * goToScreen names where login should lead; the listeners pass home, order, wallet or address.
     */
    public final void openLoginScreen(String goToScreen) {
        if (loginLauncher != null) {
            loginLauncher.launch(
                    new Intent(context, LoginScreen.class).putExtra("goToScreen", goToScreen),
                    null);
        }

    }

    /**
     * Without a network, NoNetworkActivity opens with CLEAR_TOP and the url is not used. Otherwise
     * PrivacyScreen receives the url as the "url" extra.
     */
    public final void openWebPage(String url) {
        Intent intent;
        if (!isNetworkAvailable()) {
            intent = new Intent(context, NoNetworkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            intent = new Intent(context, PrivacyScreen.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Only eventName and eventPath vary between calls. The other arguments are fixed to the
     * profile page and profile values, with an empty last argument.
     */
    public final void trackProfileEvent(String eventPath, String eventName) {
        analyticsTracker.trackAction(
                context, "profile page", eventName, "profile", eventPath, "profile page", "profile", "");
    }


}
