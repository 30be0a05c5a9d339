/*
 * Entry screen shown at launch, which then routes the user onward. A duplicate launcher start is
 * dropped, and an HTML splash animation chosen by screen width is shown. A messaging-token request
 * is started, and the intent's data URI decides the next screen. Site product links open
 * ProductDetailPage directly, and other site links go to DeepLinkRouter. Any other URI is resolved
 * as a dynamic link, and an intent with no data falls back to a delayed home navigation.
 */
package in.taldanex.app.activity.loginModule;

import app.sync.CallbackAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.callback.CallbackDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.utility.BaseActivity;

import app.dispatch2.TaskDispatcher;

import links.DynamicLinks;

import handlers.TokenCompleteListener;


// SplashActivity.java (in.taldanex.app.activity.loginModule package)

public class SplashActivity extends BaseActivity {
    public static final int defaultCode = 0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a task already exists below this activity and the start came from the launcher's MAIN
        // action, closing here returns the user to that task instead of stacking a second splash.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        EncryptedPrefs.putEncryptedString(context, "currentPage", "NA");
        EncryptedPrefs.putEncryptedString(context, "fromLauncher", "Yes");
        WebView webView = findViewById(R.id.wv_gif);
        String urlname="splash_720.html";
        int width = this.screenWidth;
        // Width picks the asset: above 1700 is foldable, 1080 through 1700 is 1080, below that is
        // 720. For example, 1440 gives splash_1080.html, and exactly 1700 also gives the 1080
        // file.
        if (width > 1700) {
            urlname = "splash_foldable.html";
        } else if (width >= 1080) {
            urlname = "splash_1080.html";
        }
        String url = "file:///android_asset/"+urlname;
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // Overview mode together with a wide viewport scales the page to fit the WebView width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        Task task = firebaseMessaging.getToken();
        // The token arrives asynchronously and is handled by TokenCompleteListener with code 2.
        task.addOnCompleteListener(new TokenCompleteListener(this, 2));
        Intent intent = getIntent();
        if (intent.getData() != null) {
            Uri data = intent.getData();
            // The test is a substring match on the whole URI string, not a host comparison.
            if (data.toString().contains("https://www.giftshop.example/")) {

                String fullPath = data.getPath();
                if (fullPath.contains("/pd/")) {
                    // The limit -1 keeps trailing empty parts, and index 1 is the text between the
                    // first and second "/pd/". For example, "/gifts/pd/123" gives "123", while
                    // "/a/pd/x/pd/y" gives "x".
                    String[] pathSegments = fullPath.split("/pd/", -1);
                    String pId = pathSegments[1];

                    // A missing rfcid leaves rfcId null, and that null is passed on as catId.
                    String rfcId = data.getQueryParameter("rfcid");

                    String dzId = data.getQueryParameter("dz");
                    // A missing or empty dz query parameter defaults the delivery zone to "0".
                    if (dzId == null || dzId.isEmpty()) {
                        dzId = "0";
                    }

                    Intent intentpd = new Intent(context, ProductDetailPage.class);
                    intentpd.putExtra("productId", pId);
                    intentpd.putExtra("catId", rfcId);
                    intentpd.putExtra("deliveryZoneId", dzId);

                    startActivity(intentpd);
                    // Finishing keeps the splash out of the back stack once the product page is
                    // open.
                    finish();
                }
                else {
                    DeepLinkRouter.routeUrl(fullPath, "", this);
                }
            }
            else {
                // URIs outside the site are resolved as dynamic links; success goes to
                // CallbackDispatcher and failure to CallbackAdapter, both with code 20.
                DynamicLinks.getInstance().getDynamicLink(data).addOnSuccessListener(this, new CallbackDispatcher(this, 20))
                        .addOnFailureListener(this, new CallbackAdapter(this, 20));
            }
        } else {
            DeepLinkRouter.goHomeDelayed(this);
        }
    }
}
