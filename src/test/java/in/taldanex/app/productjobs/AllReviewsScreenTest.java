/*
 * Fetches the backend's first page of reviews for product 1001 directly, then opens the product
 * page, taps "view all reviews" and waits for AllReviewsScreen to hold the same number of reviews.
 * It then compares the first review's name and text, and checks the layout once the screen has
 * been laid out.
 */
package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.productModule.AllReviewsScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** "view all reviews" on the product page lists the backend's reviews of the product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllReviewsScreenTest {

    @Test
    public void viewAllReviewsListsTheBackendReviews() throws Exception {
        Jobs.visitor();
        // The expected reviews are fetched before the screen opens, so the test compares against
        // the same first page the screen requests.
        JSONArray expected = Jobs.get("api/catalog/products/1001/reviews?page=1")
                .getJSONObject("data").getJSONArray("reviews");
        ProductDetailPage page = ProductDetailPageTest.open("1001", "4");
        page.viewAllReviewsText.performClick();
        AllReviewsScreen reviews = (AllReviewsScreen) AppStart.follow(page);
        // Waits up to 20 seconds for the counts to match; only the first review's fields are
        // compared after that.
        assertTrue(AppStart.await(() -> reviews.reviews.size() == expected.length(), Duration.ofSeconds(20)));
        assertEquals(expected.getJSONObject(0).getString("customerName"), reviews.reviews.get(0).customerName);
        assertEquals(expected.getJSONObject(0).getString("description"), reviews.reviews.get(0).description);
        // The rating chart and the reviews show; Previous/Next only with more than one page; nothing overlaps.
        AppStart.layout(reviews);
        assertTrue(reviews.ratingChartLayout.isShown() && reviews.reviewsSection.isShown());
        // The paging row must be shown exactly when reviewFilter is anything other than "1"; a
        // null reviewFilter counts as "not 1".
        assertEquals(!"1".equals(reviews.reviewFilter), reviews.pagingLayout.isShown());
        assertEquals(java.util.List.of(), AppStart.overlaps(reviews.scrollLayout));
    }
}
