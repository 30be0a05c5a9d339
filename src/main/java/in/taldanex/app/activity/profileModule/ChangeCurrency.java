/*
 * Lists currencies from the local currency table, calling the currency conversion service only
 * when that table is empty. onCreate records the page tag and start time; with rows present,
 * loadCurrencies binds them right away, otherwise the reply goes to a CurrencyCallback built with
 * this activity. loadCurrencies also reports the time since onCreate.
 */
package in.taldanex.app.activity.profileModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;

import app.data.Currency2;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;

import app.callback2.CurrencyCallback;

import app.adapter.CurrencyListAdapter;

public class ChangeCurrency extends BaseActivity {

    public ImageView closeIcon;
    public final static int noCode = 0;
    public String currentPage;
    public RecyclerView currencyList;
    public List<Currency2> currencies = new ArrayList<>();
    public Long startTime, endTime, elapsed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_currency);
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "change-currency");
        AnalyticsTracker tracker2 = TimeUtils.getTracker(context, "pId", "35");
        tracker2.trackScreen(context, currentPage);
        startTime = System.currentTimeMillis() / 1000;
        trackScreen("ChangeCurrency");

        closeIcon = findViewById(R.id.iv_close);
        currencyList = findViewById(R.id.rv_currencies);

        closeIcon.setOnClickListener(new ClickDispatcher(this, 21));

        // Cached rows skip the network entirely; offline with an empty table, NoNetworkActivity
        // opens with CLEAR_TOP.
        if (database.getCurrencyDao().getAll().size() > 0) {
            loadCurrencies();
        } else {
            if (isNetworkAvailable()) {
                apiService.getCurrencyConversion().enqueue(new CurrencyCallback(this));
            } else {
                Intent iNoNetwork = new Intent(context, NoNetworkActivity.class);
                iNoNetwork.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(iNoNetwork);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadCurrencies() {

        currencies.clear();
        // From here the field holds the list read from the currency table.
        currencies = database.getCurrencyDao().getAll();
        // An empty table leaves the list with no adapter, yet the duration is still reported.
        if (currencies.size() > 0) {
            CurrencyListAdapter adapter = new CurrencyListAdapter(context, currencies);
            currencyList.setAdapter(adapter);
        }
        // startTime is whole seconds, so a difference of 2 is reported as 2000.
        endTime = TimeUtils.currentTimeIn(1000L);
        elapsed = endTime - startTime;
        trackScreenDuration("ChangeCurrency", elapsed * 1000);
    }
}
