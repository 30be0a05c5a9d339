/*
 * Turns site-style link paths into app navigation and holds static helpers for prices, dates,
 * cache size, rating prompts and promo checks. routeUrl matches a path against an ordered chain of
 * prefixes to get a code string, then a second chain maps that code to an activity started through
 * openProductScreen or openWebPage, or schedules goHomeDelayed when nothing matches. On the way it
 * writes location choices into EncryptedPrefs under keys such as city, cityId, countryId and
 * countryName, and reads city rows from LayoutDataBase. formatPrice reads the same currencyCode
 * key that isDefaultCurrency reads, and buildCategoryIntent repeats part of routeUrl's
 * code-to-screen mapping but returns the Intent instead of starting it.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.PostedTask;

import app.data.City;
import app.data.Currency2;
import app.catalog.CatalogData;
import app.model.CountryItem;

import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RakhiScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;
import in.taldanex.app.room.LayoutDataBase;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so the class is used without an instance; its own state is the two timer
 * fields.
 */
public class DeepLinkRouter {

    /**
     * Being static, this is one slot for the whole process; assigning it replaces whatever timer
     * it held before.
     */
    public static CountDownTimer redirectTimer;
    /** The countdown of the notification that expires (NotificationAlarmReceiver). */
    public static CountDownTimer notificationTimer;

    /**
     * Groups a number string by thousands with the default locale's grouping symbol, so "1234567"
     * becomes "1,234,567". The pattern has no fraction digits, so any decimal part is rounded
     * away. If the string does not parse, the exception is printed and the input comes back
     * unchanged.
     */
    public static String formatThousands(String sValue) {
        String value = sValue;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
            value = decimalFormat.format(Double.parseDouble(sValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a display price from a base amount. For a stored code other than INR it multiplies
     * the amount by that currency's factor from the database and shows two decimals; otherwise it
     * shows a rupee sign and a whole number grouped by thousands. Any failure, such as no row for
     * the code or an unparseable factor, falls back to the rupee form, so a foreign prefix appears
     * only when conversion fully succeeded.
     */
    public static String formatPrice(Context context, String sAmount) {
        double price = 0;
        String strPrice;
        DecimalFormat df;
        String sCurrencySymbol = "";

        try {
            LayoutDataBase layoutDataBase = LayoutDataBase.getDatabase(context);
            df = new DecimalFormat("0.00");
            String currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
            // A null, empty or INR code takes the rupee branch below; the compare ignores case, so
            // "inr" behaves like "INR".
            if ((currencyCode != null) && (!currencyCode.isEmpty()) && (!currencyCode.equalsIgnoreCase("INR"))) {
                List<Currency2> currencyList = layoutDataBase.getCurrencyDao().findByCode(currencyCode);
                // Only the first row for the code is used; an empty list throws here and lands in
                // the catch. Example: factor "0.012" and amount "1000" give 12.0, formatted as
                // "12.00".
                price = Double.parseDouble(currencyList.get(0).currencyFactor) * Double.parseDouble(sAmount);
                df.setRoundingMode(RoundingMode.HALF_UP);
                // Codes that isDefaultCurrency accepts (USD, GBP or EUR here, since INR cannot
                // reach this branch) show the row's symbol; any other code shows its own letters,
                // so 12.0 in AUD prints as "AUD 12.00".
                if (isDefaultCurrency(context))
                    sCurrencySymbol = currencyList.get(0).currencySymbol + " ";
                else
                    sCurrencySymbol = currencyCode + " ";
                strPrice = sCurrencySymbol + df.format(price);
            } else {
                price = Double.parseDouble(sAmount);
                // "%.0f" rounds to a whole number before grouping, so "1234.6" becomes "1235" and
                // then "1,235".
                strPrice = "\u20B9" + " " + formatThousands(String.format(Locale.getDefault(), "%.0f", price));
            }
        } catch (Exception e) {
            // The raw amount is set first so that, if it cannot be parsed either, the result is
            // the rupee sign followed by the unchanged input.
            e.printStackTrace();
            strPrice = "\u20B9 " + sAmount;
            try {
                price = Double.parseDouble(sAmount);
                strPrice = "\u20B9 " + formatThousands(String.format(Locale.getDefault(), "%.0f", price));
            } catch (Exception ignored) {
            }
        }

        return strPrice;
    }

    /**
     * Reformats a date string between fixed patterns picked by pos: 1 drops the time from the "MMM
     * dd, yyyy hh:mm a" form, 2 turns day-month-year with dashes into year-month-day, 3 does the
     * reverse, and 4 drops the time from "yyyy-MM-dd hh:mm:ss". Both patterns use the default
     * locale, so month names for pos 1 must match that locale's text.
     */
    public static String convertDate(String strDate, int pos) {
        String formattedDate = null;
        SimpleDateFormat readFormat = null;
        SimpleDateFormat writeFormat = null;
        if (pos == 1) {
            readFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
            writeFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        } else if (pos == 2) {
            readFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            writeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else if (pos == 3) {
            readFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            writeFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        } else if (pos == 4) {
            readFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
            writeFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        }

        // Only ParseException is caught; input that does not fit the read pattern of the chosen
        // pos is printed and null is returned.
        try {
            formattedDate = writeFormat.format(readFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Posts a PostedTask built from the activity and the value 25 to the main thread, to run 3500
     * ms later; routeUrl uses it when a link matches no route. The Handler is not kept, so the
     * post cannot be cancelled through this class.
     */
    public static void goHomeDelayed(Activity context) {
        new Handler(Looper.getMainLooper()).postDelayed(new PostedTask(context, 25), 3500);
    }

    /**
     * Starts intentTo with the code under "cateId", the campaign, empty min and max price filters
     * and "home" as goToScreen. It does not finish the caller; routeUrl does that afterwards.
     */
    public static void openProductScreen(String sCateId, String sCampaign, Activity context, Class<?> intentTo) {
        Intent intent = new Intent(context, intentTo);
        intent.putExtra("cateId", sCateId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        intent.putExtra("campaign", sCampaign);
        intent.putExtra("goToScreen", "home");
        context.startActivity(intent);
    }

    /**
     * Routes a link path in two stages. The first chain sets sCateId: "000" to "011" are screen
     * codes handled here, "flowers" picks the generic flower page, other values are passed to
     * product screens as the cateId extra, and an empty string means no match. The second stage
     * acts on the code and then finishes the calling activity; with no match the activity stays
     * open and goHomeDelayed is scheduled instead.
     */
    public static void routeUrl(String sBannerUrl, String sCampaign, Activity context) {
        String sUrl = "";
        String sCateId;
        String sCountryId = "";
        String sCountryName = "";
        // Map the link path to a category id or a screen code
        boolean isIntCountry = sBannerUrl.contains("australia") || sBannerUrl.contains("usa") || sBannerUrl.contains("canada")
                || sBannerUrl.contains("uk") || sBannerUrl.contains("uae") || sBannerUrl.contains("germany") ||
                sBannerUrl.contains("japan") || sBannerUrl.contains("indonesia") || sBannerUrl.contains("south-africa") ||
                sBannerUrl.contains("singapore") || sBannerUrl.contains("new-zealand") || sBannerUrl.contains("philippines") ||
                sBannerUrl.contains("ireland") || sBannerUrl.contains("malaysia") ||
                sBannerUrl.contains("saudi-arabia") || sBannerUrl.contains("kuwait") || sBannerUrl.contains("nepal");
        // The country test runs first and uses contains, so a path holding one of those substrings
        // anywhere takes the country flow whatever its prefix. Order in the rest of the chain
        // matters: "/send-rakhi-to-international" must stay above "/send-rakhi", and
        // "/cake/eggless-cake" above the "/cake" block, or the shorter prefix would catch the
        // longer path. The mothers-day and fathers-day tests use contains rather than startsWith.
        if (isIntCountry)
            sCateId = "000";
        else if (sBannerUrl.startsWith("/international"))
            sCateId = "001";
        else if (sBannerUrl.startsWith("/send-rakhi-to-international"))
            sCateId = "002";
        else if (sBannerUrl.startsWith("/category-menu"))
            sCateId = "003";
        else if (sBannerUrl.startsWith("/contact-us"))
            sCateId = "004";
        else if (sBannerUrl.startsWith("/s/privacy-policy"))
            sCateId = "005";
        else if (sBannerUrl.startsWith("/s/terms-and-conditions"))
            sCateId = "006";
        else if (sBannerUrl.startsWith("/about-us"))
            sCateId = "007";
        else if (sBannerUrl.startsWith("/s/faq"))
            sCateId = "008";
        else if (sBannerUrl.startsWith("/stores"))
            sCateId = "009";
        else if (sBannerUrl.startsWith("/delivery-cities"))
            sCateId = "010";
        else if (sBannerUrl.startsWith("/franchise"))
            sCateId = "011";
        else if (sBannerUrl.contains("/mothers-day"))
            sCateId = "236";
        else if (sBannerUrl.contains("/fathers-day"))
            sCateId = "243";
        else if (sBannerUrl.startsWith("/send-rakhi"))
            sCateId = "89";
        else if (sBannerUrl.startsWith("/teachers-day"))
            sCateId = "140";
        else if (sBannerUrl.startsWith("/janmashtami"))
            sCateId = "322";
        else if (sBannerUrl.startsWith("/ganeshchaturthi"))
            sCateId = "326";
        else if (sBannerUrl.startsWith("/navratri"))
            sCateId = "370";
        else if (sBannerUrl.startsWith("/boss-day"))
            sCateId = "147";
        else if (sBannerUrl.startsWith("/dussehra"))
            sCateId = "362";
        else if (sBannerUrl.startsWith("/karva-chauth"))
            sCateId = "148";
        else if (sBannerUrl.startsWith("/childrens-day"))
            sCateId = "154";
        else if (sBannerUrl.startsWith("/republic"))
            sCateId = "235";
        else if (sBannerUrl.startsWith("/valentine"))
            sCateId = "112";
        else if (sBannerUrl.startsWith("/womens-day"))
            sCateId = "239";
        else if (sBannerUrl.startsWith("/parents-day"))
            sCateId = "456";
        else if (sBannerUrl.startsWith("/friendship-day-gifts"))
            sCateId = "82";
        else if (sBannerUrl.startsWith("/independence-day"))
            sCateId = "424";
        else if (sBannerUrl.startsWith("/diwali"))
            sCateId = "149";
        else if (sBannerUrl.startsWith("/bhai-dooj"))
            sCateId = "153";
        else if (sBannerUrl.startsWith("/christmas"))
            sCateId = "160";
        else if (sBannerUrl.startsWith("/new-year"))
            sCateId = "161";
        else if (sBannerUrl.startsWith("/lohri"))
            sCateId = "423";
        else if (sBannerUrl.startsWith("/makar-sankranti"))
            sCateId = "425";
        else if (sBannerUrl.startsWith("/holi"))
            sCateId = "240";
        else if (sBannerUrl.startsWith("/anniversary-gifts"))
            sCateId = "166";
        else if (sBannerUrl.startsWith("/anniversary-cakes"))
            sCateId = "224";
        else if (sBannerUrl.startsWith("/anniversary-flowers"))
            sCateId = "226";
        else if (sBannerUrl.startsWith("/anniversary/combos"))
            sCateId = "720";
        else if (sBannerUrl.startsWith("/birthday-gifts"))
            sCateId = "50";
        else if (sBannerUrl.startsWith("/birthday-cakes"))
            sCateId = "218";
        else if (sBannerUrl.startsWith("/birthday-flowers"))
            sCateId = "225";
        else if (sBannerUrl.startsWith("/cake/eggless-cake"))
            sCateId = "40";
        else if (sBannerUrl.startsWith("/cake")) {
            // The text after "/cake/" is the slug, so "/cake/abc" gives "abc"; a bare "/cake" has
            // no second part and the literal "xyz" is looked up instead.
            String[] parts = sBannerUrl.split("/cake/");
            final String sSlug = parts.length > 1 ? parts[1] : "xyz";
            // The slug is tried as a city name before the fixed list below, so a city match wins
            // over every sub-path. On a match the code is "4" and the city name and id are saved
            // to encrypted preferences, replacing the current city choice.
            City city = LayoutDataBase.getDatabase(context).getCityDao().findByName(sSlug);
            if (city != null) {
                sCateId = "4";
                String sCityId = String.valueOf(city.cityId);
                EncryptedPrefs.putEncryptedString(context, "city", String.valueOf(city.cityName));
                EncryptedPrefs.putEncryptedString(context, "cityId", sCityId);
            } else {
                // Reached only when the slug is not a city; unknown sub-paths fall back to "4",
                // the same code as a city match, but leave the stored city unchanged.
                if (sBannerUrl.startsWith("/cake/1st-birthday-cakes"))
                    sCateId = "447";
                else if (sBannerUrl.startsWith("/cake/kids-cakes"))
                    sCateId = "222";
                else if (sBannerUrl.startsWith("/cake/unicorn-cake"))
                    sCateId = "1184";
                else if (sBannerUrl.startsWith("/cake/photo-cake"))
                    sCateId = "116";
                else if (sBannerUrl.startsWith("/cake/chocolate-cake"))
                    sCateId = "303";
                else if (sBannerUrl.startsWith("/cake/truffle-cakes"))
                    sCateId = "446";
                else if (sBannerUrl.startsWith("/cake/barbie-cakes"))
                    sCateId = "311";
                else if (sBannerUrl.startsWith("/cake/pinata-cake"))
                    sCateId = "1101";
                else if (sBannerUrl.startsWith("/cake/cartoon-cakes"))
                    sCateId = "314";
                else if (sBannerUrl.startsWith("/cake/half-cake"))
                    sCateId = "1185";
                else if (sBannerUrl.startsWith("/cake/red-velvet-cake"))
                    sCateId = "304";
                else if (sBannerUrl.startsWith("/cake/black-forest-cake"))
                    sCateId = "305";
                else if (sBannerUrl.startsWith("/cake/butterscotch-cake"))
                    sCateId = "307";
                else if (sBannerUrl.startsWith("/cake/rasmalai-cake"))
                    sCateId = "1183";
                else if (sBannerUrl.startsWith("/cake/premium-cakes"))
                    sCateId = "164";
                else if (sBannerUrl.startsWith("/cake/best-sellers"))
                    sCateId = "415";
                else if (sBannerUrl.startsWith("/cake/heart-shape-cake"))
                    sCateId = "131";
                else if (sBannerUrl.startsWith("/cake/pineapple-cake"))
                    sCateId = "312";
                else if (sBannerUrl.startsWith("/cake/cup-cakes"))
                    sCateId = "299";
                else if (sBannerUrl.startsWith("/cake/fruit-cake"))
                    sCateId = "435";
                else if (sBannerUrl.startsWith("/cake/vanilla-cake"))
                    sCateId = "434";
                else if (sBannerUrl.startsWith("/cake/express-delivery"))
                    sCateId = "581";
                else
                    sCateId = "4";
            }
        } else if (sBannerUrl.startsWith("/flowers")) {
            // Same slug-as-city step as the cake block: a match gives "12" and saves the city;
            // otherwise the sub-path list applies and anything unknown gives "flowers".
            String[] parts = sBannerUrl.split("/flowers/");
            final String sSlug = parts.length > 1 ? parts[1] : "xyz";
            City city = LayoutDataBase.getDatabase(context).getCityDao().findByName(sSlug);
            if (city != null) {
                sCateId = "12";
                String sCityId = String.valueOf(city.cityId);
                EncryptedPrefs.putEncryptedString(context, "city", String.valueOf(city.cityName));
                EncryptedPrefs.putEncryptedString(context, "cityId", sCityId);
            } else {
                if (sBannerUrl.startsWith("/flowers/orchids"))
                    sCateId = "199";
                else if (sBannerUrl.startsWith("/flowers/best-sellers"))
                    sCateId = "416";
                else if (sBannerUrl.startsWith("/flowers/mixed"))
                    sCateId = "200";
                else if (sBannerUrl.startsWith("/flowers/exotic"))
                    sCateId = "133";
                else if (sBannerUrl.startsWith("/flowers/express-delivery"))
                    sCateId = "582";
                else if (sBannerUrl.startsWith("/flowers/bouquet"))
                    sCateId = "1073";
                else if (sBannerUrl.startsWith("/flowers/lilies"))
                    sCateId = "198";
                else if (sBannerUrl.startsWith("/flowers/basket"))
                    sCateId = "695";
                else
                    sCateId = "flowers";
            }
        } else if (sBannerUrl.startsWith("/combos")) {
            // "/combos/cake" and "/combos/flowers" sit below the longer "/combos/cakes-and-..."
            // and "/combos/flowers-and-..." tests because they are prefixes of them; moved up,
            // they would capture those links. Unknown combo paths give "461".
            if (sBannerUrl.startsWith("/combos/flowers-and-chocolates"))
                sCateId = "460";
            else if (sBannerUrl.startsWith("/combos/best-sellers"))
                sCateId = "690";
            else if (sBannerUrl.startsWith("/combos/cakes-and-chocolates"))
                sCateId = "458";
            else if (sBannerUrl.startsWith("/combos/express-delivery"))
                sCateId = "583";
            else if (sBannerUrl.startsWith("/combos/cakes-and-teddies"))
                sCateId = "459";
            else if (sBannerUrl.startsWith("/combos/flowers-and-teddies"))
                sCateId = "208";
            else if (sBannerUrl.startsWith("/combos/cake"))
                sCateId = "462";
            else if (sBannerUrl.startsWith("/combos/flowers"))
                sCateId = "463";
            else
                sCateId = "461";
        } else if (sBannerUrl.startsWith("/gifts")) {
            // Same city step again: a match gives "265", also the code for an unknown gift
            // sub-path, so both open the same screen and differ only in whether the stored city
            // changes.
            String[] parts = sBannerUrl.split("/gifts/");
            final String sSlug = parts.length > 1 ? parts[1] : "xyz";
            City city = LayoutDataBase.getDatabase(context).getCityDao().findByName(sSlug);
            if (city != null) {
                sCateId = "265";
                String sCityId = String.valueOf(city.cityId);
                EncryptedPrefs.putEncryptedString(context, "city", String.valueOf(city.cityName));
                EncryptedPrefs.putEncryptedString(context, "cityId", sCityId);
            } else {
                if (sBannerUrl.startsWith("/gifts/for-husband"))
                    sCateId = "253";
                else if (sBannerUrl.startsWith("/gifts/for-wife"))
                    sCateId = "260";
                else if (sBannerUrl.startsWith("/gifts/for-boys"))
                    sCateId = "260";
                else if (sBannerUrl.startsWith("/gifts/for-girls"))
                    sCateId = "250";
                else if (sBannerUrl.startsWith("/gifts/for-boyfriend"))
                    sCateId = "251";
                else if (sBannerUrl.startsWith("/gifts/for-girlfriend"))
                    sCateId = "258";
                else if (sBannerUrl.startsWith("/gifts/for-him"))
                    sCateId = "252";
                else if (sBannerUrl.startsWith("/gifts/for-her"))
                    sCateId = "259";
                else if (sBannerUrl.startsWith("/gifts/for-brother"))
                    sCateId = "254";
                else if (sBannerUrl.startsWith("/gifts/for-sister"))
                    sCateId = "261";
                else if (sBannerUrl.startsWith("/gifts/baskets"))
                    sCateId = "429";
                else
                    sCateId = "265";
            }
        } else if (sBannerUrl.startsWith("/personalised-gifts")) {
            // No city lookup here; unknown personalised sub-paths give "432", which the second
            // stage sends to the same screen as "4".
            if (sBannerUrl.startsWith("/personalised-gifts/mugs"))
                sCateId = "431";
            else if (sBannerUrl.startsWith("/personalised-gifts/photo-frames"))
                sCateId = "643";
            else if (sBannerUrl.startsWith("/personalised-gifts/cushions"))
                sCateId = "439";
            else if (sBannerUrl.startsWith("/personalised-gifts/caricatures"))
                sCateId = "1413";
            else if (sBannerUrl.startsWith("/personalised-gifts/lamps"))
                sCateId = "590";
            else
                sCateId = "432";
        } else if (sBannerUrl.startsWith("/chocolates"))
            sCateId = "9";
        else if (sBannerUrl.startsWith("/plants"))
            sCateId = "457";
        else if (sBannerUrl.startsWith("/express-delivery"))
            sCateId = "135";
        else
            sCateId = "";

        if (!sCateId.isEmpty()) {
            if (sCateId.equalsIgnoreCase("000")) {
                // Find the country whose name appears in the link, defaulting to India
                ArrayList<CountryItem> isoCountryCodeList = CatalogData.getIsoCountryFlags();
                String sCountryName_ = "";

                // The first country in the list whose normalised name occurs in the link wins.
                // Both sides lose hyphens and the name is also lowercased with spaces removed, so
                // "/send-gifts-to-new-zealand" becomes "/sendgiftstonewzealand" and a country
                // named "New Zealand" becomes "newzealand" and matches.
                for (int i = 0; i < isoCountryCodeList.size(); i++) {
                    sBannerUrl = sBannerUrl.replace("-", "");
                    sCountryName_ = isoCountryCodeList.get(i).countryName;
                    sCountryName_ = sCountryName_.replace("-", "").toLowerCase(Locale.getDefault()).replaceAll("\\s+", "");
                    if (sBannerUrl.contains(sCountryName_)) {
                        sCountryId = isoCountryCodeList.get(i).countryId;
                        sCountryName = isoCountryCodeList.get(i).countryName;
                        // For the chosen country, sUrl holds its cityId, which is later
                        // stored as the city id.
                        sUrl = isoCountryCodeList.get(i).cityId;
                        break;
                    }
                }

                // No name matched, so the route falls back to id "91" named "India", which then
                // selects the MainActivity path below.
                if (sCountryId.isEmpty()) {
                    sCountryId = "91";
                    sCountryName = "India";
                }

                // The city name is cleared for every country, while the city id depends on the
                // branch below: cleared for "91", otherwise set to the matched country's cityId in
                // both cityId and previous_cityId.
                EncryptedPrefs.putEncryptedString(context, "countryId", sCountryId);
                EncryptedPrefs.putEncryptedString(context, "countryName", sCountryName);
                EncryptedPrefs.putEncryptedString(context, "city", "");
                Intent i;
                if (sCountryId.equals("91")) {
                    EncryptedPrefs.putEncryptedString(context, "cityId", "");
                    EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");
                    i = new Intent(context, MainActivity.class);
                } else {
                    EncryptedPrefs.putEncryptedString(context, "cityId", sUrl);
                    EncryptedPrefs.putEncryptedString(context, "previous_cityId", sUrl);
                    i = new Intent(context, InternationalHomePage.class);
                }
                // setFlags leaves CLEAR_TOP as the only flag, and finishAffinity closes this
                // activity and those below it in the task sharing its affinity, so the chosen home
                // screen starts with the country extras and the earlier screens are gone.
                context.startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("countryId", sCountryId).putExtra("countryName", sCountryName));
                context.finishAffinity();
            } else if (sCateId.equalsIgnoreCase("001")) {
                Intent i = new Intent(context, SelectCountry.class);
                i.putExtra("goToScreen", "home");
                context.startActivity(i);
            } else if (sCateId.equalsIgnoreCase("002")) {
                Intent i = new Intent(context, SelectCountry.class);
                i.putExtra("isRakhiCountries", true);
                i.putExtra("goToScreen", "home");
                context.startActivity(i);
            } else if (sCateId.equalsIgnoreCase("003")) {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("selectedTabPos", 1);
                context.startActivity(i);
            } else if (sCateId.equalsIgnoreCase("004"))
                openProductScreen(sCateId, sCampaign, context, HelpContactUsPage.class);
            else if (sCateId.equalsIgnoreCase("005"))
                openWebPage(context, "https://www.giftshop.example/s/privacy-policy?utm_source=android&utm_medium=giftshop-app");
            else if (sCateId.equalsIgnoreCase("006"))
                openWebPage(context, "https://www.giftshop.example/s/terms-and-conditions?utm_source=android&utm_medium=giftshop-app");
            else if (sCateId.equalsIgnoreCase("007"))
                openWebPage(context, "https://www.giftshop.example/about-us?utm_source=android&utm_medium=giftshop-app");
            else if (sCateId.equalsIgnoreCase("008"))
                openWebPage(context, "https://www.giftshop.example/s/faq?utm_source=android&utm_medium=giftshop-app");
            else if (sCateId.equalsIgnoreCase("009"))
                openWebPage(context, "https://www.giftshop.example/stores");
            else if (sCateId.equalsIgnoreCase("010")) {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("selectedTabPos", 2);
                context.startActivity(i);
            } else if (sCateId.equalsIgnoreCase("011"))
                openWebPage(context, "https://www.giftshop.example/franchise");
            else {
                // Codes with dedicated screens are listed here; "4" and "432" share one screen,
                // and anything else, including "12" from a matched flowers city and "265" from
                // gifts, opens ProductListingPage with the code as cateId.
                if (sCateId.equalsIgnoreCase("flowers"))
                    openProductScreen(sCateId, sCampaign, context, FlowerGenericPage.class);
                else if (sCateId.equalsIgnoreCase("166"))
                    openProductScreen(sCateId, sCampaign, context, AnniversaryScreen.class);
                else if (sCateId.equalsIgnoreCase("50"))
                    openProductScreen(sCateId, sCampaign, context, BirthdayGiftScreen.class);
                else if (sCateId.equalsIgnoreCase("222"))
                    openProductScreen(sCateId, sCampaign, context, KidsCakeScreen.class);
                else if (sCateId.equalsIgnoreCase("243"))
                    openProductScreen(sCateId, sCampaign, context, FathersDayScreen.class);
                else if (sCateId.equalsIgnoreCase("236"))
                    openProductScreen(sCateId, sCampaign, context, MothersDayScreen.class);
                else if (sCateId.equalsIgnoreCase("89"))
                    openProductScreen(sCateId, sCampaign, context, RakhiScreen.class);
                else if (sCateId.equalsIgnoreCase("140"))
                    openProductScreen(sCateId, sCampaign, context, TeachersDayScreen.class);
                else if (sCateId.equalsIgnoreCase("148"))
                    openProductScreen(sCateId, sCampaign, context, KarvaChauthScreen.class);
                else if (sCateId.equalsIgnoreCase("149"))
                    openProductScreen(sCateId, sCampaign, context, DiwaliScreen.class);
                else if (sCateId.equalsIgnoreCase("153"))
                    openProductScreen(sCateId, sCampaign, context, BhaiDoojScreen.class);
                else if ((sCateId.equalsIgnoreCase("4")) || (sCateId.equalsIgnoreCase("432")))
                    openProductScreen(sCateId, sCampaign, context, BirthdayFlowerCakeScreen.class);
                else
                    openProductScreen(sCateId, sCampaign, context, ProductListingPage.class);
            }

            context.finish();
        } else
            goHomeDelayed(context);
    }

    /**
     * Every web page route opens PrivacyScreen; the page address travels in the "url" extra.
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, PrivacyScreen.class);
        intent.putExtra("url", url);
        intent.putExtra("goToScreen", "home");
        context.startActivity(intent);
    }

    /**
     * Returns true at most once per day string in "dd-MMM-yyyy": a missing or different stored day
     * is overwritten with today's and true is returned, and later calls with the same string
     * return false. Each call that returns true uses up that day's showing. The month text follows
     * the default locale, so a locale change gives a new string and true again.
     */
    public static boolean shouldShowRatingToday(Context context) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String todayDay = sdf.format(date.getTime());
        String ratingDay = EncryptedPrefs.getDecryptedString(context, "ratingDay");

        if (ratingDay == null || !ratingDay.equals(todayDay)) {
            EncryptedPrefs.putEncryptedString(context, "ratingDay", todayDay);
            return true;
        }

        return false;
    }

    /**
     * Sums sizes in whole megabytes: each length is divided by 1024 twice with integer division
     * before adding, so a 1.5 MB file adds 1 and a file under 1 MB adds 0. Returns true once the
     * sum reaches 20; an empty list gives false.
     */
    public static boolean isCacheOverLimit(ArrayList<File> fileList) {
        long cacheSize = 0L;
        for (int i = 0; i < fileList.size(); i++) {
            cacheSize += fileList.get(i).length() / 1024L / 1024L;
        }
        return cacheSize >= 20;
    }

    /**
     * True for no code, an empty code, or INR, USD, GBP or EUR in any case; formatPrice uses it to
     * show the currency's symbol instead of its letter code.
     */
    public static boolean isDefaultCurrency(Context context) {
        String currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode == null || currencyCode.isEmpty() ||
                currencyCode.equalsIgnoreCase("INR") || currencyCode.equalsIgnoreCase("USD") || currencyCode.equalsIgnoreCase("GBP") || currencyCode.equalsIgnoreCase("EUR"))
            return true;
        else
            return false;
    }

    /**
     * Removes the listed codes, the rupee and dollar signs and commas, case-sensitively, leaving
     * other text such as spaces in place; "AUD 1,234.50" becomes " 1234.50". Null input gives an
     * empty string.
     */
    public static String stripCurrencySymbols(String priceToTrim) {
        String trimmedPrice = "";
        if (priceToTrim != null) {
            trimmedPrice = priceToTrim.replace("AUD", "")
                    .replace("AED", "")
                    .replace("SGD", "")
                    .replace("QAR", "")
                    .replace("MYR", "")
                    .replace("CAD", "")
                    .replace("NZD", "")
                    .replace("THB", "")
                    .replace("EUR", "")
                    .replace("GBP", "")
                    .replace("₹", "")
                    .replace("$", "")
                    .replace(",", "");
        }
        return trimmedPrice;
    }

    /**
     * Maps a code to its screen without starting it, with the same cateId, price and goToScreen
     * extras as openProductScreen but no campaign. Unlike routeUrl, "000" just opens MainActivity
     * with no country lookup or preference changes, and "12" opens FlowerGenericPage. A null or
     * empty code also opens MainActivity, still carrying that value as cateId.
     */
    public static Intent buildCategoryIntent(Context context, String cateId) {
        Intent intent;
        if (cateId != null && !cateId.isEmpty()) {
            if (cateId.equalsIgnoreCase("000"))
                intent = new Intent(context, MainActivity.class);
            else if (cateId.equalsIgnoreCase("001"))
                intent = new Intent(context, SelectCountry.class);
            else if (cateId.equalsIgnoreCase("002"))
                intent = new Intent(context, SelectCountry.class).putExtra("isRakhiCountries", true);
            else if (cateId.equalsIgnoreCase("166"))
                intent = new Intent(context, AnniversaryScreen.class);
            else if (cateId.equalsIgnoreCase("50"))
                intent = new Intent(context, BirthdayGiftScreen.class);
            else if (cateId.equalsIgnoreCase("12"))
                intent = new Intent(context, FlowerGenericPage.class);
            else if (cateId.equalsIgnoreCase("243"))
                intent = new Intent(context, FathersDayScreen.class);
            else if (cateId.equalsIgnoreCase("236"))
                intent = new Intent(context, MothersDayScreen.class);
            else if (cateId.equalsIgnoreCase("222"))
                intent = new Intent(context, KidsCakeScreen.class);
            else if (cateId.equalsIgnoreCase("89"))
                intent = new Intent(context, RakhiScreen.class);
            else if (cateId.equalsIgnoreCase("140"))
                intent = new Intent(context, TeachersDayScreen.class);
            else if (cateId.equalsIgnoreCase("148"))
                intent = new Intent(context, KarvaChauthScreen.class);
            else if (cateId.equalsIgnoreCase("149"))
                intent = new Intent(context, DiwaliScreen.class);
            else if (cateId.equalsIgnoreCase("153"))
                intent = new Intent(context, BhaiDoojScreen.class);
            else if ((cateId.equalsIgnoreCase("4")) || (cateId.equalsIgnoreCase("432")))
                intent = new Intent(context, BirthdayFlowerCakeScreen.class);
            else
                intent = new Intent(context, ProductListingPage.class);
        } else
            intent = new Intent(context, MainActivity.class);

        intent.putExtra("cateId", cateId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        intent.putExtra("goToScreen", "home");
        return intent;
    }

    /**
     * True in three cases: type 10 anywhere; type 20 or 30 when cityId is "2"; type 30 when cityId
     * is "1" and the cart is empty. So (30, "1", 0) is true, (30, "1", 2) is false and (20, "1",
     * 0) is false. For type 10 the short-circuit means cityId is never read.
     */
    public static boolean isEligibleForPromo(int iPromoType, String cityId, int cartTotalItems) {
        if (iPromoType == 10 ||
                ((iPromoType == 20 || iPromoType == 30) && (cityId.equals("2"))) ||
                ((iPromoType == 30) && (cityId.equals("1")) && (cartTotalItems == 0)))
            return true;

        return false;
    }
}
