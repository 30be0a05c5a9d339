/*
 * Tests product discovery under Robolectric: category listing with paging, sort and filter, search
 * with popular and live suggestions, search results, and recently viewed products. Each check
 * compares what a screen holds with product ids fetched straight from the backend by served(),
 * polling with AppStart.await for up to 20 s. The helpers tap and tryTap lay a screen out at
 * 1080×1920 and click a list row's first view with click listeners, next consumes the intent a
 * screen started, and open builds a screen from an intent and reports it. The @Before method
 * readies the application and launches the app before every test.
 */
package in.taldanex.app.discoveryjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;
import app.navigation.EncryptedPrefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.SearchItemList;
import in.taldanex.app.activity.productModule.SearchProductScreen;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.ProductItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Category listing with sort and filter, search with live suggestions, results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryTest {

    /**
     * Runs before every test, so each starts with the app readied and launched.
     */
    @Before
    public void online() {
        host();
        AppStart.launch();
    }

    /**
     * Each test gets a new application, while AppStart hosts only the first: this device is online
     * with an ANDROID_ID in every test, as on a connected phone.
     */
    static void host() {
        // Unlike Screens.host, this does not skip an application it has seen before; it re-applies
        // the ANDROID_ID and online state each time.
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2b1c9e7a3d4e60");
        AppStart.online(app);
        AppStart.beforeEachScreen(AppStart::online);
    }

    /** The product ids the backend serves for a GET path (result.products or products). */
    static List<String> served(String path) {
        // Fetches the path straight from the backend, bypassing the app, so the ids it returns are
        // what the screens should end up showing.
        try (InputStream in = new URL(AppStart.backend().baseUrl() + path).openStream()) {
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Accepts both reply shapes: products inside a result object, or at the top level.
            JsonObject holder = o.has("result") && o.get("result").isJsonObject() ? o.getAsJsonObject("result") : o;
            List<String> ids = new ArrayList<>();
            for (JsonElement e : holder.getAsJsonArray("products")) ids.add(e.getAsJsonObject().get("productId").getAsString());
            return ids;
        } catch (java.io.IOException e) {
            // A failed fetch fails the test rather than yielding an empty list that could match an
            // empty screen.
            throw new AssertionError(e);
        }
    }

    /**
     * byId picks ProductItem.id, which search results use, instead of productId, which listings
     * use.
     */
    static List<String> ids(List<ProductItem> items, boolean byId) {
        List<String> out = new ArrayList<>();
        for (ProductItem p : items) out.add(byId ? p.id : p.productId);
        return out;
    }

    /** Lays the screen out and taps item {@code pos} of the list (its view or its first clickable child). */
    static void tap(Activity a, RecyclerView list, int pos) {
        assertTrue("item " + pos + " is not laid out or takes no tap", tryTap(a, list, pos));
    }

    /**
     * The whole window is measured and laid out first so the list has a size; the list is then
     * scrolled and laid out again so a view holder exists for pos. Returns false, without
     * clicking, when no holder is bound at pos or nothing in it has click listeners.
     */
    static boolean tryTap(Activity a, RecyclerView list, int pos) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.scrollToPosition(pos);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        View target = holder == null ? null : clickable(holder.itemView);
        if (target == null) return false;
        target.performClick();
        // Running the main looper lets the click's posted work, such as starting a screen, finish
        // before the caller checks for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return true;
    }

    /**
     * A depth-first search that returns the first view with click listeners, the root before its
     * children and children in order; for a row with no listener whose first child card has one,
     * the card is returned.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    static Intent next(Activity a) {
        // getNextStartedActivity consumes the intent, so each call returns the next screen
        // started.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(a.getClass().getSimpleName() + " opened no screen", next);
        return next;
    }

    static <A extends Activity> A open(Intent intent, Class<A> cls) {
        // setup() takes the activity through its creation and onto the screen before it is
        // reported.
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.report(a);
        return a;
    }

    /** Scrolls the list down the way a finger does, a little at a time, to its end. */
    static void scrollDown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // 60 px steps, up to 500 of them (30000 px at most), stopping once the list cannot move
        // further down; small steps let the list's scroll handling see each position on the way,
        // as with a finger.
        for (int i = 0; i < 500 && list.canScrollVertically(1); i++) list.scrollBy(0, 60);
    }

    @Test
    public void listingFromHomeLoadsNextPageOnScrollTapOpensDetailAndSortAndFilterRequestAgain() {
        // Home's "view all" of premium gifts opens the listing of category 1310, which holds more than a page.
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "threeimages", "threeimages");
        // Launching the app reaches MainActivity here, whose home fragment holds the "view all"
        // link.
        MainActivity main = (MainActivity) AppStart.launch();
        HomeFragment home = AppStart.homeFragment(main);
        // The loop drains every intent started so far, so the follow below picks up the one the
        // "view all" click starts.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        home.getView().findViewById(R.id.tv_view_all_premium_gift).performClick();
        ProductListingPage page = (ProductListingPage) AppStart.follow(main);
        List<String> expected = served("api/v2/category/1310/product/list?pageNo=1");
        // Page one is full at 30 products, which is what lets the scroll below ask for page two.
        assertEquals(30, expected.size());
        assertTrue("shows " + ids(page.products, false) + " not " + expected,
                AppStart.await(() -> ids(page.products, false).equals(expected), Duration.ofSeconds(20)));

        // Scrolling near the end of a full page asks for the next one.
        List<String> both = new ArrayList<>(expected);
        both.addAll(served("api/v2/category/1310/product/list?pageNo=2"));
        // Page two must add products, or the paging check below would pass without any new
        // request.
        assertTrue(both.size() > 30);
        scrollDown(page.productList);
        // The list must hold page one followed by page two, in the backend's order.
        assertTrue("shows " + page.products.size(), AppStart.await(() -> ids(page.products, false).equals(both), Duration.ofSeconds(20)));
        AppStart.report(page);
        // A full page shows the sort and filter bar, no "no product found" section and, once loaded, no loading row.
        assertEquals(View.VISIBLE, page.filterSortCard.getVisibility());
        assertEquals(View.GONE, page.noProductLayout.getVisibility());
        assertEquals(View.GONE, page.loadingLayout.getVisibility());
        assertEquals(List.of(), AppStart.overlaps(AppStart.layout(page)));

        tap(page, page.productList, 0);
        Intent detail = next(page);
        assertEquals(ProductDetailPage.class.getName(), detail.getComponent().getClassName());
        // Tapping row 0 opens the detail page of the first product page one served.
        assertEquals(expected.get(0), detail.getStringExtra("productId"));

        // Sort: high to low from the sheet the sort button opens.
        page.sortButton.performClick();
        assertEquals(View.VISIBLE, page.bottomSheet.findViewById(R.id.cl_sorting_section).getVisibility());
        assertEquals(View.GONE, page.bottomSheet.findViewById(R.id.cl_filter_section).getVisibility());
        page.bottomSheet.findViewById(R.id.tv_high_low).performClick();
        assertEquals("priceHighLow", page.sortBy);
        List<String> sorted = served("api/v2/category/1310/product/list?pageNo=1&sort=priceHighLow");
        // The sorted order must differ from the default, so the wait below proves a new request
        // was made.
        assertFalse(sorted.equals(expected));
        assertTrue(AppStart.await(() -> ids(page.products, false).equals(sorted), Duration.ofSeconds(20)));
        // Prices must never rise down the list.
        for (int i = 1; i < page.products.size(); i++) {
            assertTrue("high to low", Double.parseDouble(page.products.get(i - 1).price) >= Double.parseDouble(page.products.get(i).price));
        }
        // The first price must be strictly above the 30th, so a list of equal prices cannot pass
        // as sorted.
        assertTrue(Double.parseDouble(page.products.get(0).price) > Double.parseDouble(page.products.get(29).price));

        // Filter: Rs. 500 to 999 from the filter button's sheet.
        page.filterButton.performClick();
        assertEquals(View.VISIBLE, page.bottomSheet.findViewById(R.id.cl_filter_section).getVisibility());
        assertEquals(View.GONE, page.bottomSheet.findViewById(R.id.cl_sorting_section).getVisibility());
        page.bottomSheet.findViewById(R.id.tv_500_999).performClick();
        // The filter keeps the chosen sort: the expected list is served with both the sort and the
        // price range.
        List<String> filtered = served("api/v2/category/1310/product/list?pageNo=1&sort=priceHighLow&minPrice=500&maxPrice=999");
        // Fewer products than unfiltered shows that the range actually narrowed the list.
        assertTrue(filtered.size() < expected.size());
        assertTrue(AppStart.await(() -> ids(page.products, false).equals(filtered), Duration.ofSeconds(20)));

    }

    /** A fling moves the last shown row in one jump: the counter names that row from 1, and a fling past the paging mark still asks for the next page. */
    @Test
    public void listingFlungToItsEndLoadsTheNextPageAndCountsRowsFromOne() {
        // The listing is opened directly with category 1310 and empty price bounds, without going
        // through home.
        ProductListingPage page = open(new Intent(RuntimeEnvironment.getApplication(), ProductListingPage.class)
                .putExtra("cateId", "1310").putExtra("minPrice", "").putExtra("maxPrice", ""), ProductListingPage.class);
        List<String> expected = served("api/v2/category/1310/product/list?pageNo=1");
        assertEquals(30, expected.size());
        assertTrue(AppStart.await(() -> ids(page.products, false).equals(expected), Duration.ofSeconds(20)));
        RecyclerView list = page.productList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        while (page.layoutManager.findLastVisibleItemPosition() <= 10) list.scrollBy(0, 600);
        int shown = page.layoutManager.findLastVisibleItemPosition();
        // The row reached stays below 25, so the counter is checked while still within page one's
        // 30 rows.
        assertTrue(shown < 25);
        // The counter text is the category name, three spaces, the last shown row counted from 1,
        // a slash and the product count; a last visible position of 11 shows as 12.
        assertEquals(page.categoryName + "   " + (shown + 1) + "/" + page.productsCount, page.productCountText.getText().toString());

        List<String> both = new ArrayList<>(expected);
        both.addAll(served("api/v2/category/1310/product/list?pageNo=2"));
        // A single 100000 px scroll jumps straight to the end, and page two must still be fetched
        // and appended.
        list.scrollBy(0, 100000);
        assertTrue("shows " + page.products.size(), AppStart.await(() -> ids(page.products, false).equals(both), Duration.ofSeconds(20)));
    }

    @Test
    public void searchShowsPopularThenLiveSuggestionsAndSubmitOpensResultsFromBackend() {
        SearchProductScreen search = open(new Intent(RuntimeEnvironment.getApplication(), SearchProductScreen.class),
                SearchProductScreen.class);
        // Five popular searches load, the first named "cakes".
        assertTrue(AppStart.await(() -> search.popularSearches.size() == 5, Duration.ofSeconds(20)));
        assertEquals("cakes", search.popularSearches.get(0).name);
        // The popular searches show in their card, as chips; no "no product found" section.
        AppStart.report(search);
        assertEquals(View.VISIBLE, search.popularSearchCard.getVisibility());
        assertTrue(AppStart.words(search.popularSearchCard).startsWith("Popular searches cakes"));
        assertEquals(View.GONE, search.noResultLayout.getVisibility());
        assertEquals(List.of(), AppStart.overlaps(AppStart.layout(search)));

        // A popular search opens the cakes page, filled.
        tap(search, search.suggestionList, 0);
        // The popular chip opens a cakes screen, whose category id comes from its own intent extra
        // for the backend comparison.
        BirthdayFlowerCakeScreen cakes = open(next(search), BirthdayFlowerCakeScreen.class);
        List<String> cakeIds = served("api/v2/category/" + cakes.getIntent().getStringExtra("cateId") + "/product/list?pageNo=1");
        assertFalse(cakeIds.isEmpty());
        assertTrue(AppStart.await(() -> ids(cakes.productList, false).equals(cakeIds), Duration.ofSeconds(20)));

        // Suggestions are categories; one opens a filled listing.
        search.searchInput.setText("golden");
        // Typing alone, with no submit, fetches live suggestions.
        assertTrue(AppStart.await(() -> !search.suggestions.isEmpty(), Duration.ofSeconds(20)));
        assertEquals(View.VISIBLE, search.searchList.getVisibility());
        assertEquals("Flowers", search.suggestions.get(0).name);
        AppStart.report(search);
        tap(search, search.searchList, 0);
        ProductListingPage listing = open(next(search), ProductListingPage.class);
        List<String> flowers = served("api/v2/category/" + listing.getIntent().getStringExtra("cateId") + "/product/list?pageNo=1");
        assertFalse(flowers.isEmpty());
        assertTrue(AppStart.await(() -> ids(listing.products, false).equals(flowers), Duration.ofSeconds(20)));
        // The listing a suggestion opens takes the suggestion's name as its title.
        assertEquals("Flowers", listing.productNameText.getText().toString());

        search.searchInput.setText("cake");
        // Firing the keyboard's search action submits the query without tapping a button.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = next(search);
        assertEquals(SearchItemList.class.getName(), results.getComponent().getClassName());
        // The results screen receives the typed query as its searchItem extra.
        assertEquals("cake", results.getStringExtra("searchItem"));
    }

    @Test
    public void searchResultsListTheQueryMatchesAndTapOpensDetail() {
        SearchItemList list = open(new Intent(RuntimeEnvironment.getApplication(), SearchItemList.class)
                .putExtra("searchItem", "roses"), SearchItemList.class);
        // The search endpoint's first page for the same query the screen was opened with.
        List<String> expected = served("api/search-list?page=1&q=roses");
        assertFalse(expected.isEmpty());
        // Search results are compared by ProductItem.id, hence byId true.
        assertTrue(AppStart.await(() -> ids(list.products, true).equals(expected), Duration.ofSeconds(20)));
        // Results found: no "no product found" section, no loading row, nothing drawn over another.
        AppStart.report(list);
        assertEquals(View.GONE, list.noProductLayout.getVisibility());
        assertEquals(View.GONE, list.loadingLayout.getVisibility());
        assertEquals(List.of(), AppStart.overlaps(AppStart.layout(list)));

        tap(list, list.searchRecycler, 0);
        Intent detail = next(list);
        assertEquals(ProductDetailPage.class.getName(), detail.getComponent().getClassName());
        assertEquals(expected.get(0), detail.getStringExtra("productId"));
        // searchIndex counts from 1, so row 0 passes "1".
        assertEquals("1", detail.getStringExtra("searchIndex"));
    }

    @Test
    public void recentlyViewedListsTheProductsOpenedBefore() {
        // A city id is stored before the detail pages open; both are also given delivery zone 1.
        app.navigation.EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "cityId", "1");
        // 1001 is opened before 1004, so recently viewed lists 1004 first, newest first.
        for (String id : new String[]{"1001", "1004"}) {
            ProductDetailPage page = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailPage.class)
                    .putExtra("productId", id).putExtra("deliveryZoneId", "1"), ProductDetailPage.class);
            // A non-empty product name shows the detail page has loaded, which comes before
            // viewing the next product.
            assertTrue(AppStart.await(() -> !page.productNameText.getText().toString().isEmpty(), Duration.ofSeconds(20)));
            if (id.equals("1004")) {
                page.viewAllRecentlyText.performClick();
                in.taldanex.app.activity.productModule.RecentViewedProductScreen recent =
                        (in.taldanex.app.activity.productModule.RecentViewedProductScreen) AppStart.follow(page);
                assertTrue(AppStart.await(() -> recent.recentItems.size() == 2, Duration.ofSeconds(20)));
                assertEquals(List.of("1004", "1001"), ids(recent.recentItems, false));
                // Row 1 is the older product, 1001, whose detail page the tap must open.
                assertTrue(tryTap(recent, recent.recentlyViewedList, 1));
                AppStart.report(recent);
                assertEquals(List.of(), AppStart.overlaps(AppStart.layout(recent)));
                assertEquals("1001", next(recent).getStringExtra("productId"));
            }
        }
    }

    /** With nothing viewed yet the recently viewed screen opens empty and its loader goes. */
    @Test
    public void recentlyViewedWithNothingViewedOpensEmpty() {
        in.taldanex.app.activity.productModule.RecentViewedProductScreen recent = open(new Intent(RuntimeEnvironment.getApplication(),
                in.taldanex.app.activity.productModule.RecentViewedProductScreen.class), in.taldanex.app.activity.productModule.RecentViewedProductScreen.class);
        // The loader going shows the load has finished, so an empty list below means no products
        // and not a load still in flight.
        assertTrue(AppStart.await(() -> recent.loadingLayout.getVisibility() == View.GONE, Duration.ofSeconds(20)));
        assertEquals(List.of(), ids(recent.recentItems, false));
    }
}
