/*
 * Fills the product detail page's question-and-answer section from a Retrofit response. On HTTP
 * 200 with a "result" object, it reads the productQuestionAnswer array. A non-empty array hides
 * the ask layout and shows up to four entries through a new QuestionAnswerAdapter whose click
 * listener is the page. An empty array shows the ask layout instead. A non-200 code or a missing
 * "result" leaves the page unchanged, and the loader is hidden only on an exception or a transport
 * failure.
 */
package app.listeners2;

import android.view.View;

import app.adapter.QuestionAnswerAdapter;
import model.ProductQuestion;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductQuestionsCallback implements Callback<JsonObject> {

    public final ProductDetailPage page;

    public ProductQuestionsCallback(ProductDetailPage instance) {
        page = instance;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            int responseCode = response.code();
            if (responseCode == 200) {
                JSONArray question_answer_array;
                // The Gson body is turned into text and parsed again with org.json. A null body or
                // malformed JSON throws here and reaches the catch below.
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.has("result")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    // A "result" without productQuestionAnswer makes getJSONArray throw, which
                    // also ends in the catch.
                    question_answer_array = result.getJSONArray("productQuestionAnswer");
                    if (question_answer_array.length() > 0) {
                        page.askQuesLayout.setVisibility(View.GONE);
                        page.questionAnswerLayout.setVisibility(View.VISIBLE);
                        // at most four questions are shown; "view all" only when there may be more
                        int iterate_length;
                        // For example, 3 entries show 3 with "view all" hidden; 4 or 7 entries
                        // show 4 with "view all" visible.
                        if (question_answer_array.length() < 4) {
                            iterate_length = question_answer_array.length();
                            page.viewAllQuesText.setVisibility(View.GONE);
                        } else {
                            iterate_length = 4;
                            page.viewAllQuesText.setVisibility(View.VISIBLE);
                        }
                        // The list is cleared before filling, so a repeated response replaces the
                        // earlier items instead of adding to them.
                        page.questionItems.clear();

                        for (int i = 0; i < iterate_length; i++) {
                            ProductQuestion questionAnswerItem = new ProductQuestion();
                            JSONObject jsonObject_quest = (JSONObject) question_answer_array.get(i);
                            // A missing question, answer or questionId key throws. The items added
                            // before the bad entry stay in the list, but no adapter is set.
                            questionAnswerItem.question = jsonObject_quest.getString("question");
                            questionAnswerItem.answer = jsonObject_quest.getString("answer");
                            questionAnswerItem.questionId = jsonObject_quest.getString("questionId");
                            // Every item starts collapsed.
                            questionAnswerItem.expanded = false;
                            page.questionItems.add(questionAnswerItem);
                        }

                        if (page.questionItems.size() > 0) {
                            page.questionAnswerLayout.setVisibility(View.VISIBLE);
                            page.questionAnswerAdapter = new QuestionAnswerAdapter(page.context,
                                    page.questionItems, 32);
                            // The page receives item clicks, so it must be the adapter's listener
                            // type.
                            page.questionAnswerAdapter.itemClickListener = page;
                            page.questionAnswerList.setAdapter(page.questionAnswerAdapter);
                        }
                    } else {
                        page.askQuesLayout.setVisibility(View.VISIBLE);
                        page.questionAnswerLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On the success path the loader is not hidden here, only when parsing throws.
            page.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A transport failure cancels the call and hides the loader, but leaves both question
        // layouts as they were.
        call.cancel();
        page.hideLoading();
    }
}
