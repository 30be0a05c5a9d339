// Stand-in for the Yellow.ai chat SDK's internal bot fragment: a WebView on the chat address with
// a mic button and a close button; events from the page arrive through CallbackDispatcher.
package app.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import botevents.BotSession;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int VIEW_ID = View.generateViewId();

    public String chatUrl = BotManager.chatAddress;
    public String sessionKey;
    public String pendingPayload;
    public boolean closedByUser;
    public boolean botReady;
    public boolean showLoader;
    public WebView myWebView;
    public View parentLayout;
    public FloatingActionButton micButton;
    public ImageView closeButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setId(VIEW_ID);
        myWebView = new WebView(requireContext());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        root.addView(myWebView, new FrameLayout.LayoutParams(-1, -1));
        micButton = new FloatingActionButton(requireContext());
        root.addView(micButton, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        closeButton = new ImageView(requireContext());
        closeButton.setOnClickListener(v -> onSheetDismissed());
        root.addView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        parentLayout = root;
        sessionKey = String.valueOf(System.currentTimeMillis());
        BotSession.getInstance().start(sessionKey);
        loadChatUrl();
        return root;
    }

    /** The host activity, or null once the fragment is detached. */
    public Activity n() { return getActivity(); }

    public ComponentActivity getHostActivity() { return getActivity(); }

    public BotSession getBotSession() { return BotSession.getInstance(); }

    public String getSessionKey() { return sessionKey; }

    public boolean isSessionActive(String key) { return BotSession.getInstance().isActive(key); }

    /** Forgets the chat: the page history and the page's stored data, and ends the session. */
    public void clearChatHistory() {
        if (myWebView != null) myWebView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        BotSession.getInstance().end(sessionKey);
    }

    public void loadChatUrl() {
        if (myWebView != null) myWebView.loadUrl(chatUrl);
    }

    /** The keyboard went away: the mic button shows again. */
    public void onKeyboardHidden() {
        if (micButton != null) micButton.show();
    }

    /** The sheet was closed by other means than the close button: the host screen is left. */
    public void onSheetDismissed() {
        Activity activity = getActivity();
        if (activity != null) activity.onBackPressed();
    }

    /** Back to the chat: the close button and the mic button show, no upload is pending. */
    public void resetChatState() {
        showLoader = false;
        if (closeButton != null) closeButton.setVisibility(View.VISIBLE);
        if (micButton != null) micButton.show();
    }
}
