package in.taldanex.app.activity.dashboardModule;

import android.content.Intent;
import android.os.Bundle;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.utility.BaseActivity;

/**
 * Opened by the toolbar icons of the offer and reminder lists: the search icon sends "IsFinish"
 * and goes on to search, the cart icon goes on to the cart. Either way this screen closes.
 */
public class HomeCategory extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("IsFinish", false)) {
            openSearch();
        } else {
            startActivity(new Intent(context, CartScreen.class));
        }
        finish();
    }
}
