/*
 * Runs each occasion screen under Robolectric and checks what it loads and what a tap starts. Each
 * test builds or receives the screen's Intent, opens it through DiscoveryTest.open, and waits up
 * to twenty seconds for a product list field to equal the ids that DiscoveryTest.served gives for
 * the matching listing path. It then taps a row and reads the next started Intent. The helper
 * occasion does the routing check, the wait and the tap for most pages, using listsOf to find
 * candidate lists and loadingRow to check the paging footer. The rakhi tests also enter through
 * SplashActivity from a browsable link, swap the page's apiService for a server that answers 403,
 * and aim fetchProducts at empty and blank category ids.
 */
package in.taldanex.app.discoveryjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.KidsCakeScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;
import in.taldanex.app.activity.productModule.RakhiScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import model.ProductItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each occasion page opened as DeepLinkRouter opens it, its grid from the backend, a tap to detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OccasionPagesTest {

    /**
     * JUnit runs this before every test: DiscoveryTest.host, then AppStart.launch, so each test
     * opens its screens after both calls.
     */
    @Before
    public void online() {
        DiscoveryTest.host();
        AppStart.launch();
    }

    /** Opens the page for {@code cateId}, waits for the category's grid and taps its first product. */
    static <A extends Activity> A occasion(Class<A> cls, String cateId, Function<A, List<ProductItem>> grid) {
        // The routing check comes first: the Intent that DeepLinkRouter builds for the id must
        // name cls, so a routing change fails here before any screen is created.
        Intent intent = DeepLinkRouter.buildCategoryIntent(RuntimeEnvironment.getApplication(), cateId);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A page = DiscoveryTest.open(intent, cls);
        // Only pageNo=1 with no sort parameter is read, so expected is the first page alone.
        // assertFalse guards the later expected.get(0), which would throw on an empty listing.
        List<String> expected = DiscoveryTest.served("api/v2/category/" + cateId + "/product/list?pageNo=1");
        assertFalse(expected.isEmpty());
        // The message is built once, before waiting, so on failure it shows the grid as it stood
        // at the start. List.equals needs the same ids in the same order.
        assertTrue(cls.getSimpleName() + " shows " + DiscoveryTest.ids(grid.apply(page), false) + " not " + expected,
                AppStart.await(() -> DiscoveryTest.ids(grid.apply(page), false).equals(expected), Duration.ofSeconds(20)));
        // shown is read after the wait, so its size is the loaded page's size and becomes the
        // minimum item count for a list to count as the grid.
        List<ProductItem> shown = grid.apply(page);

        // The grid is the list whose first item opens the detail page of the first product.
        List<RecyclerView> lists = new ArrayList<>();
        // A page may hold several lists of at least that size, so each qualifying RecyclerView is
        // collected in tree order and tried in turn.
        listsOf(page.getWindow().getDecorView(), shown.size(), lists);
        String opened = null;
        for (RecyclerView list : lists) {
            // A list whose tap did not go through is skipped without reading the started
            // activities.
            if (!DiscoveryTest.tryTap(page, list, 0)) continue;
            // getNextStartedActivity removes the Intent it returns. A tap that opened something
            // else, or the detail page of another product, moves on to the next list.
            Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            if (next != null && ProductDetailPage.class.getName().equals(next.getComponent().getClassName())
                    && expected.get(0).equals(next.getStringExtra("productId"))) {
                opened = next.getStringExtra("productId");
                break;
            }
        }
        // opened stays null when no list's first row opened the first expected product, and the
        // page's simple name in the message says which screen failed.
        assertEquals(cls.getSimpleName() + " grid tap", expected.get(0), opened);
        // Returning the page lets callers run more checks, such as loadingRow, on the same
        // instance.
        return page;
    }

    /** The RecyclerViews holding at least {@code count} items. */
    static void listsOf(View v, int count, List<RecyclerView> out) {
        // The walk is depth first. A RecyclerView qualifies only if it has an adapter with at
        // least count items: with count 30, a list of 6 is skipped. A qualifying list is still
        // descended into, so nested lists are found too, parents before children.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() >= count) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) listsOf(((ViewGroup) v).getChildAt(i), count, out);
        }
    }

    /** The row shown while the next page loads: a spinner and its words, not shown once a last, partial page is in; no overlaps. */
    static void loadingRow(Activity page) {
        // The root that AppStart.layout returns is handed to overlaps, and an empty list is the
        // passing result.
        assertEquals(List.of(), AppStart.overlaps(AppStart.layout(page)));
        // The row's first child must be the spinner and its second the text, so reordering the
        // row's children breaks these checks.
        ViewGroup row = page.findViewById(R.id.load_more_items);
        assertTrue(row.getChildAt(0) instanceof android.widget.ProgressBar);
        assertEquals("Loading more products", ((android.widget.TextView) row.getChildAt(1)).getText().toString());
        // Both INVISIBLE and GONE pass. Only VISIBLE fails.
        assertNotEquals(View.VISIBLE, row.getVisibility());
    }

    /** The Cakes page shows the cake header and hides every other category's; nothing on it is drawn over anything else. */
    @Test
    public void birthdayFlowerCake() {
        // Category 4 goes through occasion, so routing, the first page and the tap on its first
        // product are all checked before the header checks.
        BirthdayFlowerCakeScreen page = occasion(BirthdayFlowerCakeScreen.class, "4", p -> p.productList);
        View root = AppStart.layout(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cake_layout).getVisibility());
        // Every other header must be GONE, not merely INVISIBLE. The resource entry name is the
        // assertion message, so a failure names the header.
        for (int other : new int[] {R.id.chocolate_layout, R.id.plants_layout, R.id.photo_layout, R.id.ll_midnight_layout,
                R.id.cl_best_seller, R.id.cl_valentine_gifts, R.id.cl_jewellery_layout, R.id.personalised_gift_layout,
                R.id.cl_photo_art_layout, R.id.cl_rakhi_layout, R.id.cl_gift_layout, R.id.boyfriend_layout, R.id.cl_courier_layout}) {
            assertEquals(page.getResources().getResourceEntryName(other), View.GONE, page.findViewById(other).getVisibility());
        }
        // The root laid out before the header checks is reused for the overlap check.
        assertEquals(List.of(), AppStart.overlaps(root));
    }
    /**
     * Category 222 gets only routing, the first page and the tap; its grid is the cakeProducts
     * list.
     */
    @Test public void kidsCake() { occasion(KidsCakeScreen.class, "222", p -> p.cakeProducts); }
    /** The link /send-rakhi, opened from the launcher, shows the rakhi, trending and best-seller grids; a tap on each opens its product. */
    @Test
    public void sendRakhiLinkShowsItsThreeGrids() {
        // The cast in sendRakhiLink fails with a ClassCastException if the link leads anywhere
        // other than RakhiScreen.
        RakhiScreen page = sendRakhiLink();
        // grids, lists and ids are aligned by index: index i pairs a product list with its
        // RecyclerView and its category id.
        List<List<ProductItem>> grids = List.of(page.rakhiItems, page.trendingItems, page.bestSellerItems);
        List<RecyclerView> lists = List.of(page.rakhiItemsRecycler, page.trendingRecycler, page.bestSellerRecycler);
        String[] ids = {"89", "1175", "760"};
        for (int i = 0; i < 3; i++) {
            List<String> served = DiscoveryTest.served("api/v2/category/" + ids[i] + "/product/list?pageNo=1&sort=popular");
            // Each grid shows only the head of its popular-sorted listing: 16 for the rakhi grid
            // (i == 0) and 6 for the others, or fewer if fewer are served. With 20 served ids,
            // expected holds 16 for category 89 and 6 for 1175.
            List<String> expected = served.subList(0, Math.min(served.size(), i == 0 ? 16 : 6));
            List<ProductItem> grid = grids.get(i);
            assertFalse(expected.isEmpty());
            assertTrue(ids[i] + " shows " + DiscoveryTest.ids(grid, false), AppStart.await(() -> DiscoveryTest.ids(grid, false).equals(expected), Duration.ofSeconds(20)));
        }
        AppStart.report(page);
        assertEquals(List.of(), AppStart.overlaps(AppStart.layout(page)));
        for (int i = 0; i < 3; i++) {
            // A grid must be shown, have height and have laid-out children before its first row
            // can be tapped.
            assertTrue(ids[i] + " grid is not shown", lists.get(i).isShown() && lists.get(i).getHeight() > 0 && lists.get(i).getChildCount() > 0);
            DiscoveryTest.tap(page, lists.get(i), 0);
            // The expected id comes from the page's own list here. The earlier wait already made
            // each list equal its served ids.
            assertEquals(grids.get(i).get(0).productId, DiscoveryTest.next(page).getStringExtra("productId"));
        }
    }
    /**
     * This simulates a browser link: ACTION_VIEW with CATEGORY_BROWSABLE, aimed explicitly at
     * SplashActivity. setup() runs the splash through create, start and resume, and idling the
     * main looper lets its posted work run before AppStart.follow reaches the next activity.
     */
    private static RakhiScreen sendRakhiLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.giftshop.example/send-rakhi"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(RuntimeEnvironment.getApplication(), in.taldanex.app.activity.loginModule.SplashActivity.class);
        Activity splash = org.robolectric.Robolectric.buildActivity(in.taldanex.app.activity.loginModule.SplashActivity.class, link).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return (RakhiScreen) AppStart.follow(splash);
    }
    /** A 4xx from the listing, as a proxy may answer, shows the page and the server dialog. */
    @Test
    public void rakhiClientErrorShowsThePageAndTheServerDialog() throws Exception {
        // The wait lets the first loads fill all three grids before the service is replaced.
        RakhiScreen page = sendRakhiLink();
        assertTrue(AppStart.await(() -> !page.rakhiItems.isEmpty() && !page.trendingItems.isEmpty() && !page.bestSellerItems.isEmpty(), Duration.ofSeconds(20)));
        // Port 0 gives an ephemeral port. Every path gets a 403 with a response length of -1,
        // meaning no body.
        com.sun.net.httpserver.HttpServer proxy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", x -> { x.sendResponseHeaders(403, -1); x.close(); });
        proxy.start();
        try {
            // The replacement service sends later calls to the 403 server, and its callback
            // executor posts responses to the main Looper.
            page.apiService = new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1:" + proxy.getAddress().getPort() + "/")
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post).build().create(app.network.ApiService.class);
            // mainContainer is hidden first, so its turning VISIBLE again shows that the failed
            // load still revealed the page.
            page.mainContainer.setVisibility(View.GONE);
            page.loadProducts("89");
            assertTrue(AppStart.await(() -> page.mainContainer.getVisibility() == View.VISIBLE, Duration.ofSeconds(20)));
            // getLatestDialog returns the dialog shown most recently, and its message view must
            // hold the server-not-responding string.
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(page.getString(R.string.server_not_responding_text),
                    ((android.widget.TextView) shown.findViewById(R.id.tv_alert_message)).getText().toString());
        } finally {
            // stop(0) sits in finally, so the server is stopped even when an assertion fails.
            proxy.stop(0);
        }
    }
    /**
     * Category 166 goes through occasion, and then the loading row is checked on the same page.
     */
    @Test public void anniversary() { loadingRow(occasion(AnniversaryScreen.class, "166", p -> p.productList)); }

    /** A category of more than a page (30 + 2): scrolled to its foot, the page's grid shows the last, short page too. */
    @Test
    public void anniversaryShowsTheLastShortPage() {
        // The page is opened directly with a cateId extra rather than through DeepLinkRouter, so
        // only the listing and its paging are under test.
        AnniversaryScreen page = DiscoveryTest.open(new Intent(RuntimeEnvironment.getApplication(), AnniversaryScreen.class)
                .putExtra("cateId", "1310"), AnniversaryScreen.class);
        List<String> all = new ArrayList<>(DiscoveryTest.served("api/v2/category/1310/product/list?pageNo=1&sort=popular"));
        // The first sorted page holds 30 ids, and the grid must match it before paging is tried.
        assertEquals(30, all.size());
        assertTrue(AppStart.await(() -> DiscoveryTest.ids(page.productList, false).equals(all), Duration.ofSeconds(20)));
        // Page 2 is appended before scrolling, so the next wait expects both pages in order: 30 +
        // 2 = 32 ids.
        all.addAll(DiscoveryTest.served("api/v2/category/1310/product/list?pageNo=2&sort=popular"));
        AppStart.layout(page);
        // Content height minus viewport height is the bottom offset. Content of 5000 with a
        // viewport of 1920 scrolls to 3080. Both heights are the measured values from the layout
        // just above.
        page.scrollView.scrollTo(0, page.scrollView.getChildAt(0).getMeasuredHeight() - page.scrollView.getMeasuredHeight());
        assertTrue(AppStart.await(() -> DiscoveryTest.ids(page.productList, false).equals(all), Duration.ofSeconds(20)));
        // Laying out again gives the recycler holders for the rows added by page 2.
        AppStart.layout(page);
        // all.size() - 1 is the last row, index 31 for 32 ids. A null holder means that row was
        // not laid out.
        assertNotNull("the last row is not laid out", page.productsRecycler.findViewHolderForAdapterPosition(all.size() - 1));
        loadingRow(page);
        // Back at the foot once more: the listing is complete, nothing is asked for or added again.
        page.scrollView.scrollTo(0, 0);
        page.scrollView.scrollTo(0, page.scrollView.getChildAt(0).getMeasuredHeight() - page.scrollView.getMeasuredHeight());
        // The pass case is await returning false after three seconds with the list still at 32.
        assertFalse(AppStart.await(() -> page.productList.size() > all.size(), Duration.ofSeconds(3)));
    }
    /**
     * Category 50, whose grid is the products list, followed by the loading row check.
     */
    @Test public void birthdayGifts() { loadingRow(occasion(BirthdayGiftScreen.class, "50", p -> p.products)); }
    /** Beside its grid the page lists six flowers (12) and six cakes (4). */
    @Test
    public void teachersDay() {
        // occasion checks category 140 first. The side lists are then compared with the first six
        // ids of categories 12 and 4.
        TeachersDayScreen page = occasion(TeachersDayScreen.class, "140", p -> p.teachersDayProducts);
        loadingRow(page);
        // subList(0, 6) throws if fewer than six ids are served, which fails the test before the
        // wait.
        List<String> flowers = DiscoveryTest.served("api/v2/category/12/product/list?pageNo=1&sort=popular").subList(0, 6);
        List<String> cakes = DiscoveryTest.served("api/v2/category/4/product/list?pageNo=1&sort=popular").subList(0, 6);
        assertTrue(AppStart.await(() -> DiscoveryTest.ids(page.flowerProducts, false).equals(flowers)
                && DiscoveryTest.ids(page.cakeProducts, false).equals(cakes), Duration.ofSeconds(20)));
        AppStart.report(page);
    }

    /** The international rakhi page, opened as the drawer's "Rakhi" opens it, fills its grid for the stored country. */
    @Test
    public void rakhiInternational() {
        // The country is stored encrypted before the page is created, and the test expects that
        // page's listing to be category 749.
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "countryId", "61");
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "countryName", "Australia");
        // No extras are put on this Intent, so the expected category comes only from the stored
        // preferences.
        RakhiInternationalScreen page = DiscoveryTest.open(new Intent(RuntimeEnvironment.getApplication(), RakhiInternationalScreen.class),
                RakhiInternationalScreen.class);
        List<String> expected = DiscoveryTest.served("api/v2/category/749/product/list?pageNo=1&sort=popular");
        assertFalse(expected.isEmpty());
        assertTrue(AppStart.await(() -> DiscoveryTest.ids(page.productItems, false).equals(expected), Duration.ofSeconds(20)));
        AppStart.report(page);
        // Australia takes the full page: its trending section shows, the reduced page's section does not.
        assertTrue(page.findViewById(in.taldanex.app.R.id.cl_trending_rakhi).isShown());
        assertFalse(page.findViewById(in.taldanex.app.R.id.cl_send_rakhi_two).isShown());
        assertEquals(List.of(), AppStart.overlaps(AppStart.layout(page)));
        ((app.adapter.ProductListAdapter.ProductViewHolder) page.bestPickupRecycler.findViewHolderForAdapterPosition(0)).itemLayout.performClick();
        // A click on the first row of bestPickupRecycler must start an Intent whose productId is
        // the first served id.
        assertEquals(expected.get(0), DiscoveryTest.next(page).getStringExtra("productId"));
    }
    /** A rakhi category with no products ends the loading and shows the page; one the backend does not know ends the loading too. */
    @Test
    public void rakhiInternationalEmptyOrUnknownCategoryEndsTheLoading() {
        // Only countryId is stored here. The page must load its normal listing before the category
        // is changed.
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "countryId", "61");
        RakhiInternationalScreen page = DiscoveryTest.open(new Intent(RuntimeEnvironment.getApplication(), RakhiInternationalScreen.class),
                RakhiInternationalScreen.class);
        assertTrue(AppStart.await(() -> !page.productItems.isEmpty(), Duration.ofSeconds(20)));
        View loader = page.findViewById(R.id.cl_progress_loader);
        // Precondition: category 99999 serves no ids, so the next fetch is the empty-category
        // case.
        assertTrue(DiscoveryTest.served("api/v2/category/99999/product/list?pageNo=1").isEmpty());
        // mainLayout is hidden, so its being VISIBLE afterwards shows that the empty result still
        // revealed the page.
        page.mainLayout.setVisibility(View.GONE);
        // fetchProducts must show the loader before returning, since the check right after it runs
        // without waiting.
        page.productPageId = "99999";
        page.fetchProducts();
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertTrue("an empty category keeps the loader", AppStart.await(() -> loader.getVisibility() == View.GONE, Duration.ofSeconds(20)));
        assertEquals(View.VISIBLE, page.mainLayout.getVisibility());

        // A blank id is the unknown-category case: the loader must show and then go GONE again.
        page.productPageId = "";
        page.fetchProducts();
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertTrue("an unknown category keeps the loader", AppStart.await(() -> loader.getVisibility() == View.GONE, Duration.ofSeconds(20)));
    }
    @Test public void mothersDay() { loadingRow(occasion(MothersDayScreen.class, "236", p -> p.products)); }
    @Test public void fathersDay() { loadingRow(occasion(FathersDayScreen.class, "243", p -> p.products)); }
    /**
     * Categories 148, 149 and 153 get only the routing, grid and tap checks, without the loading
     * row.
     */
    @Test public void karvaChauth() { occasion(KarvaChauthScreen.class, "148", p -> p.products); }
    @Test public void diwali() { occasion(DiwaliScreen.class, "149", p -> p.products); }
    @Test public void bhaiDooj() { occasion(BhaiDoojScreen.class, "153", p -> p.products); }

    /** The flowers page has no grid of its own: its price tile opens the flowers listing with that price range. */
    @Test
    public void flowerPriceTileOpensFilteredFlowerListing() {
        // Category 12 routes to FlowerGenericPage, so the price tile is clicked instead of a grid
        // row.
        Intent intent = DeepLinkRouter.buildCategoryIntent(RuntimeEnvironment.getApplication(), "12");
        FlowerGenericPage page = DiscoveryTest.open(intent, FlowerGenericPage.class);
        page.below599Image.performClick();
        Intent listing = DiscoveryTest.next(page);
        assertEquals(ProductListingPage.class.getName(), listing.getComponent().getClassName());
        assertEquals("12", listing.getStringExtra("cateId"));
        // The Intent the tile started is opened as it is, and its first listing page must match
        // the ids served for the 1 to 599 price range.
        ProductListingPage plp = DiscoveryTest.open(listing, ProductListingPage.class);
        List<String> expected = DiscoveryTest.served("api/v2/category/12/product/list?pageNo=1&minPrice=1&maxPrice=599");
        assertFalse(expected.isEmpty());
        assertTrue(AppStart.await(() -> DiscoveryTest.ids(plp.products, false).equals(expected), Duration.ofSeconds(20)));
    }

    /** The Teachers' Day page opened without a category id goes back instead of loading. */
    @Test
    public void teachersDayWithoutCategoryGoesBack() {
        // With no cateId extra, the page must call finish while it is being created, which
        // isFinishing then reports.
        TeachersDayScreen page = DiscoveryTest.open(new Intent(RuntimeEnvironment.getApplication(), TeachersDayScreen.class), TeachersDayScreen.class);
        assertTrue(page.isFinishing());
    }
}
