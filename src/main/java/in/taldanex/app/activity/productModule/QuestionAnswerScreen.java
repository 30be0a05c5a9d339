/*
 * Shows a product's questions and answers and lets the user post a question or mark one as
 * helpful. loadReviews fetches the current page and passes the reply to a QuestionAnswerCallback
 * built with this activity. onFeedback leads to submitQuestion, and onHelpfulClick leads to
 * markHelpful. When either request gets a 401, an OrdersPageLoader is built with an action string
 * and retryCount. Its outcome arrives in onHelpfulResult, which either repeats the request using
 * the saved pendingQuestion or questionPosition, or logs the user out and opens LoginScreen.
 */
package in.taldanex.app.activity.productModule;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.QuestionAnswerAskListener;
import app.listeners2.QuestionAnswerCallback;
import app.listeners2.QuestionAnswerClickListener;

import app.adapter.QuestionAnswerAdapter;

import analytics.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.datepicker.AppClickListener;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.events.SwitchHandler;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonObject;

import listener.FeedbackListener;
import listener.ItemClickListener;

import model.ProductQuestion;

import org.json.JSONObject;

import app.navigation.EncryptedPrefs;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

public class QuestionAnswerScreen extends BaseActivity implements ItemClickListener, FeedbackListener, ApiStatusListener {
    public static final int ZERO = 0;

    public Button buyNowButton;
    public Button askQuestionButton;
    public ImageView productImage;
    public TextView productName;

    public RecyclerView reviewsList;
    public NestedScrollView scrollView;
    public LinearLayout pagerLayout;
    public Button previousButton;
    public Button nextButton;

    public int pageNumber = 1;         // page requested from the server
    public int initialPage = 1;
    public int pageLimit = 2;

    public ArrayList<ProductQuestion> questions = new ArrayList<ProductQuestion>();
    public QuestionAnswerAdapter reviewAdapter;
    public LinearLayoutManager layoutManager;
    public String productId;
    public Dialog dialog;

    public Toolbar toolbar;
    public TextView cartBadge;
    /**
     * retryCount starts at 1 and goes up after each OrdersPageLoader is created. questionPosition
     * is the list index of the question being marked helpful, and it must be set before
     * markHelpful runs.
     */
    public int retryCount = 1, questionPosition;
    /**
     * Holds the last question text that was sent, so a successful "askQuestion" retry in
     * onHelpfulResult can send the same text again.
     */
    public String pendingQuestion = "";

    public AnalyticsTracker progressHelper;

    /**
     * Time in whole seconds. It is reset in onCreate and onResume, and onPause reads it.
     */
    public Long startTime;
    /**
     * Login screens are started through this launcher, and their results go to
     * SwitchHandler.startCallback.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new StartActivityForResult(), SwitchHandler.startCallback);

    /**
     * Both colours go through Color.parseColor, so they must be strings such as "#FFFFFF"; an
     * unparseable string throws IllegalArgumentException. On API 23 and above, the text colour
     * also tints the button's compound drawables.
     */
    public static void setButtonState(QuestionAnswerScreen screen, Button button, String backgroundColor, String textColor, boolean clickable) {
        button.setBackgroundColor(Color.parseColor(backgroundColor));
        button.setTextColor(Color.parseColor(textColor));
        button.setClickable(clickable);
        // compound drawable tinting needs API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_screen);
        // May be null if the caller left out the extra. It is sent with every request on this
        // screen.
        productId = getIntent().getStringExtra("productId");

        EncryptedPrefs.getDecryptedString(context, "currentPage");
        // Records this screen as the current page in the encrypted preferences.
        EncryptedPrefs.putEncryptedString(context, "currentPage", "question_answer");
        startTime = System.currentTimeMillis() / 1000;

        progressHelper = new AnalyticsTracker();
        trackScreen("QuestionAnswerScreen");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView toolbarImageView = (ImageView) findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarImageView);

        productImage = (ImageView) findViewById(R.id.iv_product_qus_ans);
        productName = (TextView) findViewById(R.id.tv_product_name);
        buyNowButton = (Button) findViewById(R.id.btn_buy_now);
        askQuestionButton = (Button) findViewById(R.id.btn_ask_ques);

        // The integer argument picks which action the shared listener class runs for this view.
        buyNowButton.setOnClickListener(new QuestionAnswerClickListener(this, 1));
        askQuestionButton.setOnClickListener(new QuestionAnswerAskListener(this, 1));

        reviewsList = (RecyclerView) findViewById(R.id.rv_quest_answer);
        scrollView = (NestedScrollView) findViewById(R.id.nv_question_answer);
        pagerLayout = (LinearLayout) findViewById(R.id.ll_previous_next);
        previousButton = (Button) findViewById(R.id.btn_previous);
        nextButton = (Button) findViewById(R.id.btn_next);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reviewsList.setLayoutManager(layoutManager);
        // Assigned before loadReviews because that method calls showLoading right away.
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);
        previousButton.setOnClickListener(new AppClickListener(this, 15));
        nextButton.setOnClickListener(new QuestionAnswerClickListener(this, 2));

        // First load uses pageNumber 1. With no network, that page opens NoNetworkActivity instead
        // of showing a toast.
        loadReviews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared first so that repeated prepare calls do not inflate the items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem cartItem = menu.findItem(R.id.action_cart);
        RelativeLayout cartItemLayout = (RelativeLayout) cartItem.getActionView();

        ImageView cartImageView = (ImageView) cartItemLayout.findViewById(R.id.iv_cart_item);
        ImageView searchImageView = (ImageView) cartItemLayout.findViewById(R.id.iv_search_item);
        // Stored in a field so that onResume can refresh the badge count later.
        cartBadge = (TextView) cartItemLayout.findViewById(R.id.tv_cart_badge);
        cartImageView.setOnClickListener(new QuestionAnswerClickListener(this, 0));
        searchImageView.setOnClickListener(new QuestionAnswerAskListener(this, 0));
        updateCartBadge(cartBadge);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting the timer here means onPause measures only the time since the screen last
        // became visible.
        startTime = System.currentTimeMillis() / 1000;
        updateCartBadge(cartBadge);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both ends are truncated to whole seconds and then scaled to milliseconds. For example, a
        // resume at 100.2 s and a pause at 104.9 s give (104 − 100) × 1000 = 4000 ms.
        trackScreenDuration("QuestionAnswerScreen", (System.currentTimeMillis()/1000 - startTime) * 1000);
    }

    @Override
    public void onHelpfulClick(int questionId, int position) {
        // Users of type "2" are sent to LoginScreen with goToScreen "helpful" instead of reaching
        // the server.
        if(EncryptedPrefs.getDecryptedString(context, "userTypeId").equals("2")) {
            Intent intent_ = new Intent(context, LoginScreen.class);
            intent_.putExtra("goToScreen","helpful");
            loginLauncher.launch(intent_, null);
        }else if(!isNetworkAvailable()) {
            showToast(getString(R.string.noInternet));
        }else{
            // Saved before the request because both markHelpful and a later retry read the
            // question at this index.
            questionPosition = position;
            markHelpful();
        }
    }

    @Override
    public void onFeedback(int noOfStar, String feedback) {
        if(!isNetworkAvailable()) {
            showToast(getString(R.string.noInternet));
        }else {
            // Kept so that a retry after a 401 can resubmit the same text.
            pendingQuestion = feedback;

            submitQuestion(feedback);
        }
        // The dialog field must already point to the open dialog. It is dismissed whether or not
        // the question was sent.
        dialog.dismiss();
    }

    /**
     * Posts the question with the stored userID and this productId. It never calls showLoading,
     * but it hides the loader on failure or when parsing throws.
     */
    public final void submitQuestion(String feedback){
        HashMap<String, String> dataMap = new HashMap();
        dataMap.put("question", feedback);
        dataMap.put("userId", EncryptedPrefs.getDecryptedString(context, "userID"));
        dataMap.put("productId", productId);

        Call<JsonObject> call = apiService.postQuestion(dataMap, EncryptedPrefs.getDecryptedString(context, "guid"), "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // A non-200 status or an empty body is ignored without any message.
                    if(response.code() == 200 && response.body() != null) {
                        JSONObject respObj = new JSONObject(response.body().toString());

                        // The reply comes in two shapes. Without "result", a true "success" flag
                        // and a code of "200" show the server's message as a toast. With "result",
                        // a nested code of "401" starts the loader. A missing "success" key makes
                        // getBoolean throw, and the catch block handles it.
                        if(!respObj.has("result")) {
                            if (respObj.getBoolean("success") && respObj.has("code")) {
                                if (respObj.getString("code").equalsIgnoreCase("200")) {
                                    String message = respObj.getString("message");
                                    showToast(message);
                                }
                            }
                        }else{
                            String code = respObj.getJSONObject("result").getString("code");
                            if(code.equals("401")){

                                // The first 401 passes retryCount 1 and the next one passes 2,
                                // because the counter is increased only after the loader is built.
                                OrdersPageLoader ordersPageLoader =
                                        new OrdersPageLoader(getApplicationContext(),"askQuestion", retryCount, QuestionAnswerScreen.this);
                                retryCount++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading();
            }
        });
    }

    /**
     * questionPosition must be a valid index into questions. An out-of-range value throws in
     * questions.get before any request is sent, outside the callback's try block.
     */
    public final void markHelpful(){
        showLoading();
        HashMap<String, String> dataMap = new HashMap();

        dataMap.put("cityId", EncryptedPrefs.getDecryptedString(context, "cityId"));
        dataMap.put("productId", productId);
        dataMap.put("questionId", questions.get(questionPosition).questionId);
        dataMap.put("reviewId", "");
        dataMap.put("cstmrUid", EncryptedPrefs.getDecryptedString(context, "guid"));

        Call<JsonObject> call = apiService.checkHelpful(dataMap, "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int respCode = response.code();
                    if(respCode == 200){
                        // The flag is set on the model and only that row is redrawn. The adapter
                        // is checked for null because it is assigned outside this method.
                        questions.get(questionPosition).markedHelpful = true;
                        if(reviewAdapter!=null){
                            reviewAdapter.notifyItemChanged(questionPosition);
                        }
                    }else if(respCode == 401){
                        // unauthorized: the loader reports back through onHelpfulResult
                        OrdersPageLoader ordersPageLoader =
                                new OrdersPageLoader(getApplicationContext(),"helpful", retryCount, QuestionAnswerScreen.this);
                        retryCount++;
                    }

                    // Runs for every status, so the loader also closes on codes other than 200 and
                    // 401.
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading();
            }
        });
    }

    /**
     * Without network, the first page opens NoNetworkActivity with CLEAR_TOP and later pages only
     * show a toast. The page number is copied into a final local before the request is queued.
     */
    public final void loadReviews() {
        if (!isNetworkAvailable()) {
            if (pageNumber == 1) {
                startActivity(new Intent(context, NoNetworkActivity
                        .class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }else{
                showToast(getString(R.string.noInternet));
            }
        } else {
            final int page = pageNumber;
            showLoading();
            apiService.getQuestionAnswerProductList(productId, String.valueOf(page), EncryptedPrefs.getDecryptedString(context, "cityId"))
                    .enqueue(new QuestionAnswerCallback(this));
        }
    }

    /**
     * Status codes are compared without regard to case. On "200", "askQuestion" resubmits
     * pendingQuestion and any other action calls markHelpful with the saved questionPosition. On
     * "401", "askQuestion" maps to goToScreen "askQues", "helpful" maps to "helpful", and anything
     * else sends an empty string. Other status codes do nothing.
     */
    @Override
    public void onHelpfulResult(String statusCode, String action) {
        if(statusCode.equalsIgnoreCase("200")) {
            if(action.equalsIgnoreCase("askQuestion")){
                // resubmit the pending question
                submitQuestion(pendingQuestion);
            }else{
                // mark the question helpful again
                markHelpful();
            }
        }else if(statusCode.equalsIgnoreCase("401")){
            // The session is cleared before the login screen opens with isSessionExpired set to
            // true.
            logoutUser(this);
            String goToScreen = "";
            if(action.equalsIgnoreCase("askQuestion")){
                goToScreen = "askQues";
            }else if(action.equalsIgnoreCase("helpful")){
                goToScreen = "helpful";
            }
            Intent intent = new Intent(context, LoginScreen.class);
            intent.putExtra("goToScreen", goToScreen);
            intent.putExtra("isSessionExpired",true);
            loginLauncher.launch(intent, null);
        }
    }
}
