package in.taldanex.app.activity.dashboardModule;

import android.content.Intent;
import android.os.Bundle;

import in.taldanex.app.utility.BaseActivity;

/**
 * Entry to the tab host by tab number: "tabId" (3 from the order-placed page's "View order")
 * opens MainActivity on that tab.
 */
public class DashboardScreen extends BaseActivity {
    public static final int DEFAULT_TAB = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int tabId = getIntent().getIntExtra("tabId", DEFAULT_TAB);
        startActivity(new Intent(context, MainActivity.class).putExtra("selectedTabPos", tabId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
