package app.help;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import in.taldanex.app.activity.dashboardModule.MainActivity;

/**
 * Answer of the install-referrer service, asked once per install by MainActivity: a final answer
 * (the referrer was read, or the store has no such service) stores "checkedInstallReferrer" so
 * it is not asked again.
 */
public final class ExpandableListFragment implements InstallReferrerStateListener {
    public final MainActivity activity;
    public final InstallReferrerClient client;

    public ExpandableListFragment(MainActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK
                || responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
            activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("checkedInstallReferrer", true).apply();
        }
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
