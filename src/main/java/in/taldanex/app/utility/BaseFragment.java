package in.taldanex.app.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import app.network.ApiClient;
import app.network.ApiService;
import in.taldanex.app.room.LayoutDataBase;

/**
 * Base of the app's fragments: the host context, the API service and the local database, set
 * when the fragment is attached, the page's progress loader and a few helpers.
 */
public class BaseFragment extends Fragment {
    public Context context;
    public ApiService apiService;
    public LayoutDataBase database;
    /** The page's full-screen loader; the fragment sets it from its layout. */
    public ConstraintLayout progressLoader;
    public String screenTraceName;
    public long screenTraceStart;
    /** The host screen's display and build values, which requests send as headers. */
    public float screenDensity;
    public int screenWidth, sdkVersion;
    public String buildVersion = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        apiService = ApiClient.getRetrofit().create(ApiService.class);
        database = LayoutDataBase.getDatabase(context);
        if (context instanceof BaseActivity) {
            BaseActivity host = (BaseActivity) context;
            screenDensity = host.screenDensity;
            screenWidth = host.screenWidth;
            sdkVersion = host.sdkVersion;
            buildVersion = host.buildVersion;
        }
    }

    /** True when any network offers internet access (validated or not). */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    public void showLoader() {
        if (progressLoader != null) {
            progressLoader.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (progressLoader != null) {
            progressLoader.setVisibility(View.GONE);
        }
    }

    /** Starts timing the page; when the fragment stops, the time shown is sent as "screen_trace". */
    public void startScreenTrace(String name) {
        screenTraceName = name;
        screenTraceStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (screenTraceName != null) {
            new AnalyticsTracker().send(context, "screen_trace", screenTraceName, SystemClock.elapsedRealtime() - screenTraceStart);
            screenTraceName = null;
        }
    }

    /** Shows a short message over the page. */
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A failed call is handled by the host screen: a timeout shows its dialog. */
    public void handleApiFailure(Throwable t) {
        ((BaseActivity) requireActivity()).handleNetworkError(t);
    }

    /** Sends how long the page took to show, through the host screen's tracker. */
    public void logScreenLoadTime(String screenName, long time) {
        ((BaseActivity) requireActivity()).trackScreenDuration(screenName, time);
    }

    /** Logs the user out on this device: the stored user data is cleared and a visitor registered. */
    public void clearUserData() {
        BaseActivity.logoutUser((BaseActivity) requireActivity());
    }

    /** After a logout the app starts again from its home screen. */
    public void finishLogout() {
        ((BaseActivity) requireActivity()).openHome();
    }
}
