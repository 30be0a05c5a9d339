package app.home;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;

import java.util.HashMap;
import java.util.Locale;

public final class HomeTaskRunnable implements Runnable
{
    public final int index;
    public final HomeFragment homeFragment;

    public HomeTaskRunnable(HomeFragment homeFragment, int index) {
        this.index = index;
        this.homeFragment = homeFragment;
    }

    public final void run() {
        switch (this.index) {
            case 0: {
                HomeFragment fragment = this.homeFragment;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                Context context = fragment.context;
                String previousPage = fragment.currentPageName;
                HashMap<String, String> contextData = new HashMap<>();
                contextData.put("myapp.pageName", "homepage");
                contextData.put("myapp.channel", "home");
                contextData.put("myapp.pageType", "home page");
                contextData.put("myapp.subsection1", "home|homepage");
                Locale locale = Locale.ROOT;
                // Values are lowercased with Locale.ROOT so the device language can't change them.
                // currentPageName must not be null, or toLowerCase throws.
                contextData.put("myapp.previousPage", previousPage.toLowerCase(locale));
                String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
                // An empty country falls back to India. Hyphens become spaces, so "United-States"
                // turns into "United States" before it is lowercased further down.
                if (countryName.isEmpty()) {
                    countryName = "India";
                } else if (countryName.contains("-")) {
                    countryName = countryName.replace("-", " ");
                }
                String city = EncryptedPrefs.getDecryptedString(context, "city");
                boolean cityEmpty = city.isEmpty();
                // email stays na unless the user passes the logged-in check below.
                String email = "na";
                if (cityEmpty) {
                    city = "na";
                } else if (city.contains("-")) {
                    city = city.replace("-", " ");
                }
                String currency = EncryptedPrefs.getDecryptedString(context, "currencyCode");
                if (currency.isEmpty()) {
                    currency = "INR";
                }
                String mobile;
                String loginStatus;
                String customerId;
                // A user counts as logged in only when userTypeId exists in MyPrefs and decrypts
                // to 1, in any case. Email and mobile are then sent hashed through CryptoUtils,
                // never raw.
                if (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")
                        && EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1")) {
                    customerId = EncryptedPrefs.getDecryptedString(context, "userID");
                    email = CryptoUtils.hash(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
                    mobile = CryptoUtils.hash(EncryptedPrefs.getDecryptedString(context, "stringMobile"));
                    loginStatus = "loggedin";
                } else {
                    loginStatus = "guest";
                    customerId = "na";
                    mobile = "na";
                }
                String appInstall = EncryptedPrefs.getDecryptedString(context, "appInstall");
                // The install event is reported once. The flag is set back to false and the
                // campaign cleared right after both go into the payload, so later visits leave
                // them out.
                if (appInstall != null && appInstall.equalsIgnoreCase("true")) {
                    String campaign = EncryptedPrefs.getDecryptedString(context, "campaign");
                    contextData.put("myapp.installEvent", "1");
                    contextData.put("campaign", campaign);
                    EncryptedPrefs.putEncryptedString(context, "appInstall", "false");
                    EncryptedPrefs.putEncryptedString(context, "campaign", "");
                }
                contextData.put("myapp.customerID", customerId);
                contextData.put("myapp.email", email);
                contextData.put("myapp.mobileNo", mobile);
                contextData.put("myapp.loginStatus", loginStatus);
                contextData.put("myapp.countryName", countryName.toLowerCase(locale));
                contextData.put("myapp.city", city.toLowerCase(locale));
                contextData.put("myapp.currency", currency.toLowerCase(locale));
                contextData.put("myapp.platform", "android");
                MobileCore.trackState("home|homepage", contextData);
                break;
            }
            default: {
                HomeFragment fragment = this.homeFragment;
                // Pagers only rotate when they have more than one item. currentBannerIndex is the
                // next page to show. With 3 banners starting at 0, runs show pages 0, 1 and 2. The
                // index then reaches 3, so the next run resets it to 0 and shows page 0, and the
                // run after that shows 0 again and moves the index to 1.
                if (fragment.bannerPager != null && fragment.banners.size() > 1) {
                    if (fragment.currentBannerIndex >= fragment.banners.size()) {
                        fragment.currentBannerIndex = 0;
                        fragment.bannerPager.setCurrentItem(0);
                    } else {
                        fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex);
                        fragment.currentBannerIndex++;
                    }
                }

                // The strip pager steps the same way but keeps its own position in stripPosition.
                if (fragment.stripPager != null && fragment.stripItems.size() > 1) {
                    if (fragment.stripPosition >= fragment.stripItems.size()) {
                        fragment.stripPosition = 0;
                        fragment.stripPager.setCurrentItem(0);
                    } else {
                        fragment.stripPager.setCurrentItem(fragment.stripPosition);
                        fragment.stripPosition++;
                    }
                }

                // This is posted whether or not either pager moved, so the timer keeps going while
                // a pager is null or has a single item.
                fragment.mainHandler.postDelayed(fragment.pagerRunnable, fragment.bannerIntervalMs);
                break;
            }
        }
    }
}
