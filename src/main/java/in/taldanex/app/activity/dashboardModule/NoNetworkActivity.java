/*
 * Shows the offline screen, with retry and back views wired to listener codes 6 and 4. System back
 * calls retryConnection, which closes the screen only when isNetworkAvailable reports a
 * connection, so the user stays here while offline.
 */
package in.taldanex.app.activity.dashboardModule;

import android.os.Bundle;
import android.widget.ImageView;

import clicks.BackClickListener;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import app.listeners.ClickDispatcher;

public class NoNetworkActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        ImageView ivRetry = findViewById(R.id.iv_retry);
        ivRetry.setOnClickListener(new ClickDispatcher(this, 6));

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new BackClickListener(this,4));
    }

    @Override
    public void onBackPressed() {
        retryConnection();
    }

    /**
     * Does nothing when still offline.
     */
    public final void retryConnection() {
        if (isNetworkAvailable()){
            finish();
        }
    }
}
