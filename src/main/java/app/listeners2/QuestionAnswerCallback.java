/*
 * Fills the question-and-answer screen from the server's reply: the product picture and name, the
 * paging controls, and the list of questions. A 200 body with "result" shows the scroll view,
 * decides from pages and the two show flags whether the pager appears, and styles each pager
 * button as enabled or disabled. It then rebuilds screen.questions from the slice of
 * productQuestionAnswer between the server's start and end indices and attaches a new
 * QuestionAnswerAdapter whose item clicks go to the screen. A 200 without "result" hides the
 * scroll view, and 5xx codes show the server-not-responding dialog. Loading is hidden on 200, on
 * 5xx, on any exception and in onFailure.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.QuestionAnswerScreen;

import app.adapter.QuestionAnswerAdapter;
import model.ProductQuestion;
import app.navigation.AppDialogs;
import app.navigation.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionAnswerCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final QuestionAnswerScreen screen;

    public QuestionAnswerCallback(QuestionAnswerScreen questionAnswerScreen) {
        this.screen = questionAnswerScreen;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> apiCall, retrofit2.Response<com.google.gson.JsonObject> apiResponse) {
        try {
            int code = apiResponse.code();
            if (code == 200) {
                JSONObject responseObject = new JSONObject(apiResponse.body().toString());
                if (responseObject.has("result")) {
                    this.screen.scrollView.setVisibility(View.VISIBLE);
                    JSONObject resultObject = responseObject.getJSONObject("result");
                    // pages is compared as text, so only the exact string 0 hides the pager
                    // outright; a numeric pages value still works because getString converts it to
                    // text.
                    String pages = resultObject.getString("pages");
                    JSONArray questionArray = resultObject.getJSONArray("productQuestionAnswer");
                    String pictureUrl = resultObject.getString("pictureUrl");
                    String productNameText = resultObject.getString("productName");
                    QuestionAnswerScreen questionAnswerScreen = this.screen;
                    ImageLoader.loadImage(questionAnswerScreen.context, pictureUrl, questionAnswerScreen.productImage);
                    this.screen.productName.setText(productNameText);
                    if (!pages.equals("0")) {
                        boolean showNext = resultObject.getBoolean("showNextButton");
                        boolean showPrevious = resultObject.getBoolean("showPreviousButton");
                        // The pager is shown only when at least one direction is available; with
                        // both flags false it is hidden, just as when pages is 0.
                        if (showNext || showPrevious) {
                            // These page numbers are stored on the screen only in this branch, so
                            // when the pager is hidden the values from an earlier response stay in
                            // place.
                            this.screen.pageLimit = resultObject.getInt("nextPageNo");
                            this.screen.initialPage = resultObject.getInt("previousPageNo");
                            this.screen.pagerLayout.setVisibility(View.VISIBLE);
                            if (showNext) {
                                QuestionAnswerScreen questionAnswerScreen2 = this.screen;
                                // An enabled button gets green with white text and true; a
                                // disabled one gets grey with dark grey text and false.
                                QuestionAnswerScreen.setButtonState(questionAnswerScreen2, questionAnswerScreen2.nextButton, "#1DB018", "#FFFFFF", true);
                            } else {
                                QuestionAnswerScreen questionAnswerScreen3 = this.screen;
                                QuestionAnswerScreen.setButtonState(questionAnswerScreen3, questionAnswerScreen3.nextButton, "#D6D6D6", "#666666", false);
                            }
                            if (showPrevious) {
                                QuestionAnswerScreen questionAnswerScreen4 = this.screen;
                                QuestionAnswerScreen.setButtonState(questionAnswerScreen4, questionAnswerScreen4.previousButton, "#1DB018", "#FFFFFF", true);
                            } else {
                                QuestionAnswerScreen questionAnswerScreen5 = this.screen;
                                QuestionAnswerScreen.setButtonState(questionAnswerScreen5, questionAnswerScreen5.previousButton, "#D6D6D6", "#666666", false);
                            }
                        } else {
                            this.screen.pagerLayout.setVisibility(View.GONE);
                        }
                    } else {
                        this.screen.pagerLayout.setVisibility(View.GONE);
                    }
                    // clear runs only inside this check, so an empty array leaves the earlier
                    // questions and adapter as they were.
                    if (questionArray.length() > 0) {
                        // The server sets the slice bounds, with end exclusive: start 2 and end 5
                        // read elements 2, 3 and 4. An end past the array length makes get throw,
                        // which the catch turns into hidden loading, and an end at or below start
                        // leaves the list cleared and empty.
                        int start = resultObject.getInt("questionStartIndex");
                        int end = resultObject.getInt("questionEndIndex");
                        this.screen.questions.clear();
                        while (start < end) {
                            ProductQuestion productQuestion = new ProductQuestion();
                            JSONObject questionObject = (JSONObject) questionArray.get(start);
                            productQuestion.question = questionObject.getString("question");
                            productQuestion.answer = questionObject.getString("answer");
                            productQuestion.questionId = questionObject.getString("questionId");
                            // Every question built here starts as not helpful, whatever state an
                            // earlier list held.
                            productQuestion.helpful = false;
                            this.screen.questions.add(productQuestion);
                            start++;
                        }
                        // A new adapter is built and set only when the slice produced items; with
                        // none, setAdapter is not called here.
                        if (this.screen.questions.size() > 0) {
                            QuestionAnswerScreen questionAnswerScreen6 = this.screen;
                            questionAnswerScreen6.reviewAdapter = new QuestionAnswerAdapter(questionAnswerScreen6.context, questionAnswerScreen6.questions, 31);
                            QuestionAnswerScreen questionAnswerScreen7 = this.screen;
                            // The screen itself receives item clicks, so it has to implement the
                            // adapter's listener type for this assignment to compile.
                            questionAnswerScreen7.reviewAdapter.itemClickListener = questionAnswerScreen7;
                            questionAnswerScreen7.reviewsList.setAdapter(questionAnswerScreen7.reviewAdapter);
                        }
                    }
                } else {
                    this.screen.scrollView.setVisibility(View.GONE);
                }
                // Runs for every 200 response, whether or not it carried a result.
                this.screen.hideLoading();
            } else if (code >= 500) {
                this.screen.hideLoading();
                AppDialogs.showServerNotResponding(this.screen.context);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.screen.hideLoading();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> apiCall, Throwable throwable) {
        // The call is cancelled before loading is hidden and the throwable is passed to the
        // screen's network-error handling.
        apiCall.cancel();
        this.screen.hideLoading();
        this.screen.handleNetworkError(throwable);
    }
}
