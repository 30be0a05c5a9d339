/*
 * Search entry screen that shows popular searches, lists suggestions while the user types, and
 * accepts voice input. Typed or spoken text goes to SearchItemList, and a tapped suggestion opens
 * ProductListingPage in "SEARCH" mode. onCreate stores "searchpage" as the current page, wires the
 * views, and when online shows the loader and requests popular queries with a
 * SearchResponseCallback; text changes go to a SearchTextWatcher, and both helpers receive this
 * activity. The public query, suggestions and popularSearches fields are the state the activity
 * shares with them and with the static showSuggestions.
 */
package in.taldanex.app.activity.productModule;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecentSearchAdapter;
import app.adapter.SearchSuggestionAdapter;

import analytics.AnalyticsTracker;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import listener.ItemClickListener;

import java.util.ArrayList;

import app.listeners2.SearchResponseCallback;
import app.listeners2.SearchTextWatcher;

import model.SearchItem;

import app.navigation.EncryptedPrefs;

public class SearchProductScreen extends BaseActivity implements ItemClickListener {

    public RecyclerView searchList,suggestionList;
    public ImageView backButton,clearButton,voiceButton;
    public EditText searchInput;
    public ConstraintLayout noResultLayout;
    public CardView popularSearchCard;
    public TextView searchProductText;
    /**
     * Sent as the result position in every predictive-search event.
     */
    public int resultPosition=0;
    public ArrayList<SearchItem> popularSearches = new ArrayList<>();
    public ArrayList<SearchItem> suggestions = new ArrayList<>();
    public RecentSearchAdapter suggestionAdapter;
    /**
     * query holds the last submitted or spoken text; currentPage keeps the page name stored before
     * this screen replaced it.
     */
    public String query,currentPage;

    /**
     *
     * Initialize the views
     * @param savedInstanceState
     *
     **/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_screen);
        currentPage=EncryptedPrefs.getDecryptedString(context, "currentPage");
        // SearchItemList later reads this value as the page the user came from.
        EncryptedPrefs.putEncryptedString(context, "currentPage", "searchpage");
        EncryptedPrefs.putEncryptedString(context,"pId","35");
        backButton=findViewById(R.id.iv_search_back);
        clearButton=findViewById(R.id.iv_search_cross);
        voiceButton=findViewById(R.id.iv_voice_search);
        searchList=findViewById(R.id.rv_search_list);
        searchInput=findViewById(R.id.et_search_product);
        noResultLayout=findViewById(R.id.cl_no_product_found);
        searchProductText=findViewById(R.id.tv_search_product);
        loadingLayout=findViewById(R.id.cl_progress_loader);
        popularSearchCard=findViewById(R.id.cv_popular_search);
        suggestionList=findViewById(R.id.rv_popular_search);
        backButton.setOnClickListener((View.OnClickListener) v-> onBackPressed());
        // After clearing, updateHint decides what shows based on the last submitted query, not on
        // the now-empty input.
        clearButton.setOnClickListener(v->{
            searchInput.setText("");
            updateHint();
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Both the Done and Search keys submit the text exactly as typed; returning true
            // consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                query = searchInput.getText().toString();
                hideKeyboard();
                new AnalyticsTracker().trackPredictiveSearch(context,query,String.valueOf(resultPosition),"predictive","na");
                Intent resultIntent= new Intent(context,SearchItemList.class)
                        .putExtra("searchItem",query);
                startActivity(resultIntent);
                return true;
            }

            return false;
        });
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        voiceButton.setOnClickListener(v->{
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            voiceSearchLauncher.launch(intent);
        });
        // The keyboard opens right away so the user can type without tapping the field.
        showSoftKeyboard(searchInput);
        if(!isNetworkAvailable()){
            startActivity(new Intent(context, NoNetworkActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }else{
            // The loader is shown before the popular-queries request.
            showLoading();
            apiService.getPopularQueries().enqueue(new SearchResponseCallback(this));

        }


        
    }

    /**
     *
     * Update hint to the user
     *
     **/

    public final void updateHint(){
        // Uses the stored query: "ros" (3 characters) hides both lists, while "ro" shows the
        // popular card, clears the input and restores the hint.
        if(query.length()>2){
            popularSearchCard.setVisibility(View.GONE);
            searchList.setVisibility(View.GONE);
        }else{
            popularSearchCard.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            searchInput.setText("");;
            searchInput.setHint(getString(R.string.search_for_gifts_text));
        }
    }

    /**
     *
     * Handle suggestion item click and navigate to the search result
     * @param type
     * @param position
     *
     **/

    @Override
    public void onItemClick(int type,int position) {
        hideKeyboard();
        // With no suggestions a tap only hides the keyboard; otherwise position indexes
        // suggestions.
        if(suggestions.size()>0){
            searchInput.setText(suggestions.get(position).name);
            AnalyticsTracker analyticsTracker= new AnalyticsTracker();
            analyticsTracker.trackPredictiveSearch(context,query,String.valueOf(resultPosition),"predictive",String.valueOf(position));
            Intent pageIntent = new Intent(context, ProductListingPage.class);
            pageIntent.putExtra("type", "SEARCH");
            pageIntent.putExtra("cateId", suggestions.get(position).id);
            pageIntent.putExtra("minPrice", "");
            pageIntent.putExtra("maxPrice", "");
            startActivity(pageIntent);
            // The input is cleared and the list hidden, so the screen is reset when the user comes
            // back.
            searchInput.setText("");
            searchList.setVisibility(View.GONE);
        }
    }

    /**
     *
     * Show the loaded suggestions, or fall back to the hint when there are none
     *
     **/

    public static void showSuggestions(SearchProductScreen searchActivity){

        // A new SearchSuggestionAdapter is built on each call and routes taps to this activity's
        // onItemClick.
        if (searchActivity.suggestions.size()>0) {
            SearchSuggestionAdapter recentSearchAdapter= new SearchSuggestionAdapter(searchActivity,searchActivity.suggestions,searchActivity.query);
            recentSearchAdapter.clickListener=searchActivity;
            searchActivity.searchList.setAdapter(recentSearchAdapter);
            searchActivity.searchList.setVisibility(View.VISIBLE);
            searchActivity.noResultLayout.setVisibility(View.GONE);
        } else {
            searchActivity.updateHint();
        }
    }

    /**
     *
     * Implement Voice search option to search products from the voice assistant.
     *
     * **/

    public ActivityResultLauncher<Intent> voiceSearchLauncher
            = registerForActivityResult(
            new StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a successful recognition is used, and only its first result.
                    if (result.getResultCode() == RESULT_OK) {
                        ArrayList<String> searchResult = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if(!searchResult.isEmpty()){
                            // Text containing "search" goes to a web search with that word
                            // replaced by a space, so "search roses" becomes "  roses".
                            if (searchResult.get(0).contains("search")) {
                                String searchRequest = searchResult.get(0).replace("search", " ");
                                Intent webIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                                webIntent.putExtra(SearchManager.QUERY, searchRequest);
                                startActivity(webIntent);
                            }else{
                                query=searchResult.get(0);
                                // Spoken queries of 3 or more characters open the results screen;
                                // shorter ones fall back to updateHint.
                                if(query.length()>2){
                                    hideKeyboard();
                                    new AnalyticsTracker().trackPredictiveSearch(context,query,String.valueOf(resultPosition),"predictive","na");
                                    Intent resultIntent= new Intent(context,SearchItemList.class)
                                            .putExtra("searchItem",query);
                                    startActivity(resultIntent);
                                }
                                else {
                                    updateHint();
                                }

                            }
                        }
                    }
                }
            });

    @Override
    public void onResume() {
        super.onResume();
        // Shows the popular card again on each return to this screen once popular searches exist.
        showPopularSearches();
    }
    /**
     *
     * Show the popular searches card once popular searches are loaded.
     *
     **/

    public final void showPopularSearches() {
        // Does nothing while popularSearches is empty.
        if (popularSearches.size()>0) {
            popularSearchCard.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
        }
    }

}
