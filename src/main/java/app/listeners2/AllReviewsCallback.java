package app.listeners2;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AllReviewsScreen;

import app.adapter.ReviewAdapter;
import clicks.BackClickListener;
import app.listeners.ClickDispatcher;
import app.navigation.AppDialogs;
import reviews.ReviewItem;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllReviewsCallback implements Callback<JsonObject> {

    public final AllReviewsScreen screen;

    public AllReviewsCallback(AllReviewsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> responseObject) {

        try {
            if (responseObject.code() == 200) {

                NestedScrollView scrollLayout1 = screen.scrollLayout;
                // Scrolls back to the top over 250 ms, so a new page starts at its first review.
                scrollLayout1.smoothScrollTo(0, 0, 250);

                screen.scrollLayout.setVisibility(View.VISIBLE);
                JSONObject response = new JSONObject(responseObject.body().toString());

                // The flag is compared as text, so both a JSON boolean true and the string "true"
                // pass.
                if (response.has("success") && response.getString("success").equalsIgnoreCase("true")) {

                    JSONObject dataRef = response.getJSONObject("data");
                    JSONObject metaDataRef = response.getJSONObject("metaData");
                    JSONArray reviewsArray = dataRef.getJSONArray("reviews");

                    // Keys land in fields with other names: currentPage holds previousPage,
                    // reviewSortOrder holds nextPage, reviewFilter holds totalPages and
                    // reviewSearch holds currentPage. The button checks below rely on this
                    // mapping.
                    screen.currentPage = metaDataRef.getString("previousPage");
                    screen.reviewSortOrder = metaDataRef.getString("nextPage");
                    screen.reviewFilter = metaDataRef.getString("totalPages");
                    screen.reviewSearch = metaDataRef.getString("currentPage");

                    // When totalPages is "1" the paging bar is hidden and neither button is
                    // touched.
                    if (screen.reviewFilter.equalsIgnoreCase("1")) {
                        screen.pagingLayout.setVisibility(View.GONE);
                    } else {
                        screen.pagingLayout.setVisibility(View.VISIBLE);

                        // Previous is disabled only on the first page, where previousPage is "0"
                        // and currentPage is "1". Otherwise it gets a ClickDispatcher with the
                        // value 12.
                        if (screen.currentPage.equalsIgnoreCase("0") && screen.reviewSearch.equalsIgnoreCase("1")) {

                            screen.previousButton.setBackgroundColor(Color.parseColor("#D6D6D6"));
                            screen.previousButton.setTextColor(Color.parseColor("#666666"));
                            screen.previousButton.setClickable(false);

                        } else {

                            screen.previousButton.setBackgroundColor(Color.parseColor("#1DB018"));
                            screen.previousButton.setTextColor(Color.parseColor("#FFFFFF"));
                            screen.previousButton.setClickable(true);
                            screen.previousButton.setOnClickListener(new ClickDispatcher(this, 12));

                        }

                        // Next is disabled when currentPage equals totalPages, e.g. "3" of "3".
                        // When it is lower, e.g. 2 of 3, it is enabled with a BackClickListener of
                        // value 14. If it were higher, neither branch runs and the button keeps
                        // its earlier state.
                        if (screen.reviewSearch.equalsIgnoreCase(screen.reviewFilter)) {

                            screen.nextButton.setBackgroundColor(Color.parseColor("#D6D6D6"));
                            screen.nextButton.setTextColor(Color.parseColor("#666666"));
                            screen.nextButton.setClickable(false);

                        } else if (Integer.parseInt(screen.reviewSearch) < Integer.parseInt(screen.reviewFilter)) {

                                screen.nextButton.setBackgroundColor(Color.parseColor("#1DB018"));
                                screen.nextButton.setTextColor(Color.parseColor("#FFFFFF"));
                                screen.nextButton.setClickable(true);
                                screen.nextButton.setOnClickListener(new BackClickListener(this, 14));
                        }
                    }


                    if (dataRef.has("aggregate")) {
                        // A JSON null ratingValue comes back from getString as the text "null",
                        // and that hides the chart.
                        if (dataRef.getJSONObject("aggregate").getString("ratingValue").equalsIgnoreCase("null")) {
                            screen.ratingChartLayout.setVisibility(View.GONE);
                        } else {
                            screen.ratingChartLayout.setVisibility(View.VISIBLE);
                            String reviews = dataRef.getJSONObject("aggregate").getString("reviewCount") + " " + screen.getString(R.string.reviews_text);
                            screen.reviewsProgressText.setText(reviews);

                            // A star character is appended to the value, so "4.2" is shown
                            // followed by a star.
                            String ratesValue = dataRef.getJSONObject("aggregate").getString("ratingValue") + "\u2605";
                            screen.ratingTextView.setText(ratesValue);

                            if (dataRef.getJSONObject("aggregate").has("fiveStar")) {
                                JSONObject reviewsObj = dataRef.getJSONObject("aggregate");

                                int fiveStar = Integer.parseInt(reviewsObj.getString("fiveStar"));
                                int fourStar = Integer.parseInt(reviewsObj.getString("fourStar"));
                                int threeStar = Integer.parseInt(reviewsObj.getString("threeStar"));
                                int twoStar = Integer.parseInt(reviewsObj.getString("twoStar"));
                                int oneStar = Integer.parseInt(reviewsObj.getString("oneStar"));
                                // Percentages use integer division over the total of the five
                                // counts. With 199 five-star and 1 one-star reviews, five gets
                                // 19900/200 = 99 and one gets 100/200 = 0, raised to 1 below.
                                int multiResult = fiveStar + fourStar + threeStar + twoStar + oneStar;

                                int first = 1;

                                // a non-zero count always shows at least 1%
                                int fiveStarPercent = fiveStar * 100 / multiResult;
                                if (fiveStar >= first && fiveStarPercent < 1) {
                                    fiveStarPercent = first;
                                }
                                int fourStarPercent = fourStar * 100 / multiResult;
                                if (fourStar >= first && fourStarPercent < 1) {
                                    fourStarPercent = first;
                                }
                                int threeStarPercent = threeStar * 100 / multiResult;
                                if (threeStar >= first && threeStarPercent < 1) {
                                    threeStarPercent = first;
                                }
                                int twoStarPercent = twoStar * 100 / multiResult;
                                if (twoStar >= first && twoStarPercent < 1) {
                                    twoStarPercent = first;
                                }
                                int oneStarPercent = oneStar * 100 / multiResult;
                                if (oneStar >= first && oneStarPercent < 1) {
                                    oneStarPercent = first;
                                }

                                // The bars take the percentages, while the labels beside them show
                                // the raw counts.
                                screen.fiveStarBar.setProgress(fiveStarPercent);
                                screen.fourStarBar.setProgress(fourStarPercent);
                                screen.threeStarBar.setProgress(threeStarPercent);
                                screen.twoStarBar.setProgress(twoStarPercent);
                                screen.oneStarBar.setProgress(oneStarPercent);

                                screen.fiveStarValue.setText(String.valueOf(fiveStar));
                                screen.fourStarValue.setText(String.valueOf(fourStar));
                                screen.threeStarValue.setText(String.valueOf(threeStar));
                                screen.twoStarValue.setText(String.valueOf(twoStar));
                                screen.oneStarValue.setText(String.valueOf(oneStar));
                            }
                        }

                    }

                    screen.reviewsSection.setVisibility(View.VISIBLE);
                    // The list is cleared first, so each response replaces the shown page rather
                    // than appending to it.
                    screen.reviews.clear();

                    for (int i = 0; i < reviewsArray.length(); i++) {

                        // The cast assumes every entry is an object. getString throws if any of
                        // the six fields is missing, and the catch below then stops the whole
                        // rebuild.
                        JSONObject tempObj = (JSONObject) reviewsArray.get(i);
                        ReviewItem reviewItem = new ReviewItem();
                        reviewItem.id = tempObj.getString("id");
                        reviewItem.createdAt = tempObj.getString("createdAt");
                        reviewItem.title = tempObj.getString("title");
                        reviewItem.description = tempObj.getString("description");
                        reviewItem.customerName = tempObj.getString("customerName");
                        reviewItem.rating = tempObj.getString("rating");

                        // isNull is true both when imageUri is absent and when it is JSON null; in
                        // both cases images is left unset.
                        if (!tempObj.isNull("imageUri")) {

                            JSONArray imageItemsArray = tempObj.getJSONArray("imageUri");
                            ArrayList<String> imageList = new ArrayList<>();

                            for (int j = 0; j < imageItemsArray.length(); j++) {
                                // Each image path is prefixed with a fixed asset base, so entry p
                                // becomes base plus p.
                                String assetUrl = "https://assets.store.example/";
                                String imageUrl = assetUrl + imageItemsArray.getString(j);
                                imageList.add(imageUrl);
                            }

                            reviewItem.images = imageList;

                        }

                        screen.reviews.add(reviewItem);
                    }

                    // A new adapter is built on every response with the value 61, and the screen
                    // itself receives its review callbacks.
                    screen.reviewsAdapter = new ReviewAdapter(screen.context, screen.reviews, 61);
                    screen.reviewsAdapter.reviewListener = screen;
                    screen.reviewsList.setAdapter(screen.reviewsAdapter);

                }


            } else if (responseObject.code() >= 500) {
                // Codes other than 200 that are below 500 show nothing; both kinds still reach
                // hideLoading.
                AppDialogs.showServerNotResponding(screen.context);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Runs after success, error codes and caught exceptions alike.
        screen.hideLoading();

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        // The loader is hidden before the screen handles the error.
        call.cancel();
        screen.hideLoading();
        screen.handleNetworkError(t);

    }
}
