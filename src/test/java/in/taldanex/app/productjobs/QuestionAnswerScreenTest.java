/*
 * Checks, as a visitor on product 1001, that the question screen reached from the product page
 * lists as many questions as the backend's first page, starting with the same question, and shows
 * its pager only when the backend reports a next page.
 */
package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.QuestionAnswerScreen;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** "view all questions" on the product page lists the backend's answered questions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionAnswerScreenTest {

    @Test
    public void viewAllQuestionsListsTheBackendQuestions() throws Exception {
        Jobs.visitor();
        // The expected list is page 1 of the question-answer endpoint for the same product id that
        // the page is opened with below.
        org.json.JSONObject result = Jobs.get("app/v1/question-answer/list?productId=1001&pageNo=1").getJSONObject("result");
        JSONArray expected = result.getJSONArray("productQuestionAnswer");
        ProductDetailPage page = ProductDetailPageTest.open("1001", "4");
        page.viewAllQuesText.performClick();
        QuestionAnswerScreen qa = (QuestionAnswerScreen) AppStart.follow(page);
        // The questions arrive after the screen opens, so the count is polled for up to 20 seconds
        // before the first item is read.
        assertTrue(AppStart.await(() -> qa.questions.size() == expected.length(), Duration.ofSeconds(20)));
        assertEquals(expected.getJSONObject(0).getString("question"), qa.questions.get(0).question);
        // Previous/Next show only when there is another page; the questions are drawn over nothing.
        AppStart.layout(qa);
        assertEquals(result.getBoolean("showNextButton"), qa.pagerLayout.isShown());
        assertEquals(java.util.List.of(), AppStart.overlaps(qa.scrollView));
    }
}
