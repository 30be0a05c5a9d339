package in.taldanex.app.activity.productModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CakeWeightAdapter;
import app.adapter.ImageSliderAdapter;
import app.adapter.OptionAdapter;
import adapter.PhotoSlotAdapter;
import app.adapter.QuestionAnswerAdapter;
import app.adapter.ReviewAdapter;
import app.adapter.WeightOptionAdapter;
import app.adapter.WeightRadioAdapter;

import analytics.AnalyticsTracker;
import analytics.EventLogger;

import click.AddToCartClickListener;

import com.adobe.marketing.mobile.MobileCore;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.data.Product;

import app.sync.CallbackAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import imagepicker.ImagePicker;
import imagepicker.PickSource;
import imagepicker.PickedFile;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import indicator.DotClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;

import listener.ActionListener;
import listener.DatePickerCallback;
import listener.FeedbackListener;
import listener.ItemClickListener;

import model.CakeWeightOption;
import model.OfferItem;
import model.PhotoSlot;
import model.ProductItem;
import model.CakeWeightOption;
import model.ProductQuestion;
import model.ServingInfo;
import model.SimilarProduct;

import okhttp3.MultipartBody;

import app.network.ApiStatusListener;
import app.network.ProgressRequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;

import pickerresult.PickerCallback;

import app.listeners2.CharCountWatcher;
import app.listeners2.PaymentOffersCallback;
import app.listeners2.ProductDetailCallback3;
import app.listeners2.ProductAppBarOffsetListener;
import app.listeners2.ProductDetailActionListener;
import app.listeners2.ProductDetailClickListener;
import app.listeners2.ProductDetailPageClient;
import productdetail.ProductDetailTapListener;
import productdetail.CartEventHelper;
import app.listeners2.ProductDetailWebViewClient;
import app.listeners2.ProductDetailCallback4;
import app.listeners2.ProductImagePageListener;
import app.listeners2.ProductImageUploadCallback;
import app.listeners2.ProductQuestionsCallback;
import app.listeners2.QuestionHelpfulCallback;
import app.listeners2.ProductDetailCallback2;
import app.listeners2.ReviewHelpfulCallback;
import app.listeners2.SimilarProductsCallback;

import reviews.ReviewItem;

import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

/**
 * The activity implements the listener interfaces of its adapters, dialogs, date picker and upload
 * request body, so those objects call straight back into it. All page state lives in the public
 * fields below, which the separate listener and callback classes can read and write through the
 * page reference they receive.
 */
public class ProductDetailPage extends BaseActivity implements WeightOptionAdapter.ProductDetailCallback, CakeWeightAdapter.RadioSelectionListener, WeightRadioAdapter.WeightSelectionListener, OptionAdapter.OptionSelectionListener,
        PhotoSlotAdapter.PhotoSlotListener, ItemClickListener, ProgressRequestBody.ProgressListener, FeedbackListener, ApiStatusListener, ActionListener, DatePickerCallback
{
    public static final int defaultIndex = 0;
    public CheckBox eggCheckBox;
    public JSONArray photoTypesJson;
    public WebView highlightsWebView;
    public TextView handDeliveryPrice;
    public CheckBox heartShapeCheckBox;
    public TextView countryOriginText;
    public TextView handDeliveryPriceTwo;
    public ConstraintLayout flavourLayout;
    public TextView productDetailHeading;
    public TextView courierDeliveryText;
    public Spinner flavourSpinner;
    public TextView productDetailText;
    public TextView earliestCourierText;
    public Spinner newFlavourSpinner;
    public ConstraintLayout buyingCombosLayout;
    public TextView courierDeliveryTime;
    public String productName;
    public ConstraintLayout calendarDateLayout;
    public TextView viewAllBuyingText;
    public TextView courierProductPrice;
    public String productId;
    public TextView calendarDateText;
    public RecyclerView mostBuyingCombosList;
    public TextView courierDeliveryPrice;
    public JSONArray imagesJson;
    public ConstraintLayout photoSectionLayout;
    public ConstraintLayout askQuesLayout;
    public ImageView handDeliveryTick;
    public String userTypeId;
    public TextView choosePhotoText;
    public ConstraintLayout questionAnswerLayout;
    public ImageView courierDeliveryTick;
    public String userId;
    public ImageView uploadedImageView;
    public TextView viewAllQuesText;
    public ConstraintLayout offersLayout;
    /**
     * Epoch seconds taken in onCreate; onCreate subtracts it from a later reading to get the
     * duration passed to trackScreenDuration.
     */
    public Long productTimeMillis;
    public ImageView removeImageView;
    public RecyclerView questionAnswerList;
    public TextView courierProductText;
    /**
     * Running clock for the cut-off countdown: fetchDeliveryCutOff sets it to the server's current
     * time, and each tick moves it on by one second.
     */
    public Calendar deliveryCalendar;
    public ImageView gifView;
    public Button askUsButton;
    public CoordinatorLayout coordinateLayout;
    public ConstraintLayout multiplePhotoLayout;
    public ConstraintLayout productReviewsLayout;
    public AppBarLayout appBarLayout;
    public ImageView uploadingGifView;
    public ConstraintLayout firstReviewLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextView uploadTitleText;
    public Button writeFirstReviewButton;
    public TextView promoTagText;
    public TextView multipleUploadErrorText;
    public View productReviewView;
    public ImageView productShareButton;
    public TextView multipleUploadInfoText;
    public TextView viewAllReviewsText;
    public Toolbar toolBar;
    public TextView savedText;
    public ConstraintLayout reviewsSectionLayout;
    public ImageView backButton;
    public ConstraintLayout uploadWithFrameLayout;
    public ConstraintLayout ratingProgressLayout;
    public ImageView backOutButton;
    public ImageView uploadFrameView;
    public TextView ratingCountText;
    public ImageView cartOutButton;
    public ConstraintLayout messageSectionLayout;
    public TextView reviewsProgressText;
    public TextView titleText;
    public EditText cakeMessageEdit;
    public RecyclerView reviewsList;
    public TextView cartCountOutText;
    public TextView messageCountText;
    public ProgressBar fiveStarProgress;
    public ImageView productImageView;
    public ConstraintLayout pincodeDeliveryLayout;
    public ProgressBar fourStarProgress;
    public ViewPager productViewPager;
    public EditText pincodeSearchEdit;
    public ProgressBar threeStarProgress;
    public LinearLayout dotsLayout;
    public TextView pincodeResponseText;
    public ProgressBar twoStarProgress;
    public CakeWeightOption selectedProductOption;
    /**
     * One indicator view per slider image. setupImageSlider creates them only once, guarded by
     * slotsInitialized, and recolours them on later calls.
     */
    public ImageView[] dotImages;
    public ImageView tickImageView;
    public ProgressBar oneStarProgress;
    public TextView cartBadgeText;
    public Button availableCourierButton;
    public ImagePicker imagePicker;
    public TextView fiveStarValueText;
    /**
     * hoursLeft, minutesLeft and secondsLeft hold the parts of the last gap computed by
     * updateDeliveryCountdown; that method also chooses the countdown wording from them.
     */
    public long hoursLeft;
    public ImageView cartItemIcon;
    public Button checkPincodeButton;
    public Dialog uploadDialog;
    public TextView fourStarValueText;
    public long minutesLeft;
    public AnalyticsTracker analyticsTracker;
    public ImageView searchItemIcon;
    public ImageView cancelPincodeIcon;
    public TextView uploadPercentText;
    public TextView threeStarValueText;
    public long secondsLeft;
    public String currencyCode;
    public TextView productNameText;
    public ConstraintLayout pickUpgradeLayout;
    public TextView uploadMessageText;
    public TextView twoStarValueText;
    /**
     * Index into questionItems or reviewItems of the row whose helpful-vote request was sent most
     * recently; onItemAction sets it just before the request.
     */
    public int selectedPosition;
    public String previousPage;
    public ConstraintLayout ratingSectionLayout;
    public RecyclerView pickUpgradeList;
    public PhotoSlotAdapter photoSlotAdapter;
    public TextView oneStarValueText;
    public TextView ratingBarText;
    /**
     * True from the moment fetchPriceDetails sends its request until that request's response or
     * failure is handled.
     */
    public boolean isRequestInFlight;
    public Button writeReviewsButton;
    /**
     * When true, onRestart puts the cart button back to its green ADD TO CART state; a successful
     * reprice also clears it.
     */
    public boolean addToCartPending;
    public TextView reviewsText;
    public String[] flavourNames;
    /**
     * Slot last filled by assignUploadedImage. Once the slot adapter exists, setupPhotoSlots
     * refreshes only this row.
     */
    public int uploadSlotIndex;
    public int maxMessageLength;
    public Dialog askQuestionDialog;
    public boolean stepDateUpdated;
    public RatingBar ratingBar;
    public JSONArray flavourValues;
    /**
     * Set when a slot asks to pick a new image (action 8 in onPhotoRemoved). While it is set,
     * onUploadCancelled keeps the upload count unchanged and onProgress counts images against all
     * slots rather than one.
     */
    public boolean isPendingAction;
    public QuestionAnswerAdapter questionAnswerAdapter;
    public ConstraintLayout inclusiveSection;
    public String[] newFlavourNames;
    /**
     * Marks that photoSlots has been built from maxImages, so setupPhotoSlots builds the list only
     * once.
     */
    public boolean photoSlotsReady;
    public ReviewAdapter reviewsAdapter;
    public TextView priceText;
    public String[] newFlavourValues;
    /**
     * True only when every photo slot has a non-empty image URL, as worked out by
     * updateSubmitButton; onPhotoRemoved clears it.
     */
    public boolean allSlotsFilled;
    public LinearLayoutManager questionLayoutManager;
    public TextView actualPriceText;
    public String[] weightNames;
    public TextView discountText;
    public JSONArray weightValues;
    public Button uploadSubmitButton;
    public ConstraintLayout relatedProductLayout;
    public TextView servingInfoText;
    public String[] optionNames;
    public RecyclerView photoSlotsList;
    public RecyclerView relatedProductList;
    public TextView selectWeightText;
    public String[] optionValues;
    public TextView cakeNotesText;
    public ConstraintLayout recentlyViewedLayout;
    public TextView inclusiveDiscountText;
    public String[] photoTypeNames;
    public ConstraintLayout productTypeLayout;
    public TextView viewAllRecentlyText;
    public String productSlug;
    public TextView inclusiveText;
    public JSONArray cakeWeightsJson;
    public RecyclerView productOptionList;
    public RecyclerView recentlyViewedList;
    public ImageView offerInfoDiscountIcon;
    public JSONArray cupCakeJson;
    public ConstraintLayout photoTypeLayout;
    public CardView cartLayoutCard;
    public ImageView offerInfoIcon;
    public JSONArray pickUpgradeJson;
    public RecyclerView photoTypeList;
    public TextView addCartText;
    public ConstraintLayout cakeLayout;
    public JSONArray combosJson;
    public ImageView customerImageOne;
    public TextView deliveryConstraintText;
    public RecyclerView cakeWeightList;
    public JSONArray friendBuyJson;
    public ImageView customerImageTwo;
    public CardView switchDetailCard;
    public ConstraintLayout cupCakeLayout;
    public JSONArray otherSimilarJson;
    public ImageView customerImageThree;
    public ConstraintLayout handDeliveryLayout;
    public RecyclerView cupCakeWeightList;
    public JSONArray relatedJson;
    public ImageView customerImageFour;
    public ConstraintLayout courierDeliveryLayout;
    public ConstraintLayout eggHeartLayout;
    public JSONArray askQuestionsJson;
    public ImageView customerImageFive;
    public TextView handDeliveryText;
    public CardView egglessCard;
    public JSONArray reviewsJson;
    public ConstraintLayout productDescriptionLayout;
    public TextView earliestText;
    public CardView heartShapeCard;
    public JSONArray offersJson;
    public WebView detailsWebView;
    public TextView handDeliveryTime;
    /**
     * Product id from the intent. onCreate leaves the page at once if it is null or empty, and
     * every product request uses it.
     */
    public String productIdValue = "";
    public String productImage = "no_image";
    public String categoryId = "";
    public String queryId = "";
    public String searchIndex = "";
    /**
     * Delivery zone from the intent; just as required as productIdValue, and sent with the product
     * detail and price requests.
     */
    public String deliveryZoneId = "";
    public String campaign = "";
    public String subCategoryName = "na";
    public String price = "";
    public String listPrice = "";
    public String productType = "";
    public String productCategory = "";
    public String productsParam = "";
    public String brandName = "";
    public String defaultValue = "na";
    /**
     * Number of product images. setupImageSlider shows indicator dots only when it is above 1.
     */
    public int imageCount = 0;
    public int slotsInitialized = 0;
    /**
     * Maximum number of photos for this product. It sets how many slots setupPhotoSlots creates,
     * whether the picker allows multiple selection, and the cap in onActivityResult.
     */
    public int maxImages = 0;
    /**
     * Running count of photos accepted so far. It goes up once per file accepted in
     * onActivityResult, and down on removal, on a cancelled upload (unless isPendingAction is set)
     * and when a batch is rejected for size.
     */
    public int uploadedCount = 0;
    public String discountSaving = "";
    public String discountPercent = "";
    public String defaultCount = "0";
    public String deliveryDate = "";
    /**
     * Row count of the recently viewed table, read once in onCreate and used to choose which
     * stored ids are sent.
     */
    public int pageIndexCount = 0;
    /**
     * From here on, each *AttrId field holds a product attribute id and the selected* field next
     * to it holds the chosen value for that attribute. fetchPriceDetails sends only the pairs
     * whose value is non-empty.
     */
    public String weightAttrId = "";
    public String selectedWeight = "";
    public String egglessAttrId = "";
    public String selectedEggless = "";
    public String heartShapeAttrId = "";
    public String selectedHeartShape = "";
    public String flavourAttrId = "";
    public String selectedFlavour = "";
    public String productTypeAttrId = "";
    public String selectedOption = "";
    public String photoTypeAttrId = "";
    public String selectedOtherOption = "";
    public String messageText = "";
    /**
     * Value chosen for the photo-upload attribute. It is set from the frame screen result, copied
     * into the first empty slot by assignUploadedImage, and emptied when a photo is removed.
     */
    public String selectedValue = "";
    public String photoUrl = "";
    public String photoType = "";
    public String photoUploadAttrId = "";
    public String occasionDateAttrId = "";
    public String deliveryTime = "";
    /**
     * Occasion date in dd-MM-yyyy form, written by onDateSet and sent as the occasion-date
     * attribute.
     */
    public String selectedDate = "";
    public String frameType = "";
    /**
     * Frame image URL taken from the frame screen's result value.
     */
    public String selectedPageUrl = "";
    public int uploadTimeoutSeconds = 30;
    /**
     * Either "Yes" or "No", set by loadCategoryDetails from the success flag of the add-on
     * response.
     */
    public String deliveryAvailable = "No";
    public ArrayList<PhotoSlot> photoSlots = new ArrayList<>();
    /**
     * Pincode last checked. When it is non-empty, onCreate (for a saved pincode) and onRestart
     * check availability again.
     */
    public String pincode = "";
    public int pageIndex = 1;
    public ArrayList<CakeWeightOption> pageNumber = new ArrayList<>();
    public ArrayList<CakeWeightOption> cupCakeWeightOptions = new ArrayList<>();
    public ArrayList<CakeWeightOption> pickUpgradeOptions = new ArrayList<>();
    public ArrayList<CakeWeightOption> productOptions = new ArrayList<>();
    public ArrayList<CakeWeightOption> photoTypeOptions = new ArrayList<>();
    public ArrayList<CakeWeightOption> deliveryOptions = new ArrayList<>();
    public List<Product> recentlyViewedItems = new ArrayList<>();
    public ArrayList<OfferItem> legalLinks = new ArrayList<>();
    public ArrayList<SimilarProduct> suggestedProducts = new ArrayList<>();
    public ArrayList<ProductQuestion> questionItems = new ArrayList<>();
    public ArrayList<ServingInfo> answerItems = new ArrayList<>();
    public ArrayList<ReviewItem> reviewItems = new ArrayList<>();
    public Boolean eggiesCheck;
    /**
     * This chained assignment runs during field initialization and sets both eggiesCheck and
     * heartCheck to Boolean.FALSE, so neither starts as null.
     */
    public Boolean heartCheck = eggiesCheck = Boolean.FALSE;
    public String deliveryMode = "na";
    /**
     * One-based number of the image whose upload progress is shown. onProgress moves it forward;
     * onPhotoRemoved moves it back but never below 1.
     */
    public int currentImageIndex = 1;
    /**
     * Chooses which of two images loadCustomerImages puts in the second customer slot.
     */
    public boolean isFirstLaunch = false;
    public String offerCode = "";
    public String currentPage = "";
    public String selectedOptions = "";
    public String categoryName = "na";
    public String specificationTitle = "";
    public String messageAttrId = "";
    public String photoFrameUrl = "";
    public String uploadedImage = "";
    public String ratingValue = "";
    public String reviewCount = "";
    public boolean sessionFlag;
    public boolean sessionFlagCopy;
    public int retryCount = 0;
    public JSONArray attributes;
    public JSONArray sizeValues;
    public JSONArray egglessValues;
    public JSONArray heartShapeValues;
    public JSONArray productTypeValues;
    public JSONArray servingInfoArray;
    public String[] thumbnailUrls;
    public String[] egglessPreSelected;
    public String[] egglessNames;
    public String[] heartShapeIds;
    public String[] heartShapePreSelected;
    public String[] heartShapeNames;
    public String[] flavourIds;
    public String[] flavourPreSelected;
    public ArrayList<ProductItem> reviewItemsA = new ArrayList<>();
    public ArrayList<ProductItem> reviewItemsB = new ArrayList<>();
    public ArrayList<ProductItem> reviewItemsC = new ArrayList<>();
    public ProductItem pendingReview;
    public CartEventHelper cartHelper = new CartEventHelper();
    /**
     * Both fields point to the same CartEventHelper object, so a change made through either one is
     * seen through the other.
     */
    public CartEventHelper eventHelper = cartHelper;
    public EventLogger eventLogger;
    /**
     * Created while the activity object is built, so it posts to that thread's looper.
     * fetchDeliveryCutOff and onDestroy both remove all of its pending countdown ticks.
     */
    private final Handler countdownHandler = new Handler();

    /**
     * Registered as a field initializer, which runs before the activity is started, as
     * registerForActivityResult requires. The login results are handled by CallbackAdapter with
     * the code 25.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new StartActivityForResult(),
            new CallbackAdapter(this, 25)
    );

    /**
     * Receives the result of a screen that returns a markup string in its "value" extra. The frame
     * image URL is taken from that string and shown in place of the multiple-photo section.
     */
    public ActivityResultLauncher<Intent> screenLauncher = registerForActivityResult(
            new StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    // -1 is Activity.RESULT_OK; any other result, such as a cancel, leaves the
                    // page unchanged.
                    if (activityResult.getResultCode() == -1) {
                        Intent data = activityResult.getData();
                        selectedValue = data.getStringExtra("value");
                        // Takes the text between the first "href='" and the next "'>". For
                        // example, "<a href='X'>Y</a>" gives "X". The whole string stays in
                        // selectedValue for pricing, and the URL is kept in selectedPageUrl.
                        String frameUrl = selectedValue.split("href='")[1].split("'>")[0];
                        selectedPageUrl = frameUrl;
                        ImageLoader.loadImage(context, frameUrl, uploadFrameView);
                        // Only one of the two upload sections is visible at a time: the framed
                        // preview is shown and the multiple-photo grid is hidden.
                        uploadWithFrameLayout.setVisibility(View.VISIBLE);
                        multiplePhotoLayout.setVisibility(View.GONE);
                    }
                }
            });

    /**
     * Sets up the page in one pass: it reads the intent extras, checks the required ids, loads
     * saved preferences, binds all section views and their click listeners, then, if the network
     * is up, sends every data request and updates the recently viewed table. The order matters,
     * because the early pincode check uses views bound before it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_product_detail_page);

        Intent intent = getIntent();
        productIdValue = intent.getStringExtra("productId");
        deliveryZoneId = intent.getStringExtra("deliveryZoneId");
        if (intent.hasExtra("campaign")) {
            campaign = intent.getStringExtra("campaign");
        }
        if (intent.hasExtra("catId")) {
            categoryId = intent.getStringExtra("catId");
        }
        if (intent.hasExtra("queryId")) {
            queryId = intent.getStringExtra("queryId");
        }
        if (intent.hasExtra("searchIndex")) {
            searchIndex = intent.getStringExtra("searchIndex");
        }
        // Without a product id or a delivery zone no request can be made, so the page backs out
        // and returns before any view is bound.
        if (productIdValue == null || productIdValue.isEmpty() || deliveryZoneId == null || deliveryZoneId.isEmpty()) {
            onBackPressed();
            return;
        }
        // The previous value of "currentPage" is read first, before it is overwritten with this
        // page's label.
        previousPage = EncryptedPrefs.getDecryptedString(context,"currentPage");
        EncryptedPrefs.putEncryptedString(context,"currentPage","product detail page");
        EncryptedPrefs.putEncryptedString(context,"pId","35");
        EncryptedPrefs.getDecryptedString(context,"countryId");
        userTypeId = EncryptedPrefs.getDecryptedString(context,"userTypeId");
        userId = EncryptedPrefs.getDecryptedString(context,"userID");
        currencyCode = EncryptedPrefs.getDecryptedString(context,"currencyCode");
        // An empty stored currency falls back to "INR".
        if (currencyCode.isEmpty())
            currencyCode = "INR";

        analyticsTracker = new AnalyticsTracker();
        eventLogger = new EventLogger(context, null, null);
        deliveryCalendar = Calendar.getInstance();

        // page open time in seconds
        productTimeMillis = Long.valueOf(System.currentTimeMillis() / 1000L);

        // Reports the screen view first, before the views are bound and the requests are sent.
        trackScreen("ProductDetailPage");

        toolBar = findViewById(R.id.tool_bar);
        titleText = findViewById(R.id.tv_title);
        setSupportActionBar(toolBar);
        NestedScrollView nestedScrollView = findViewById(R.id.nsv_layout);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        coordinateLayout = findViewById(R.id.coordinate_layout);
        cartCountOutText = findViewById(R.id.tv_cart_item_count_out);
        cartOutButton = findViewById(R.id.iv_cart_out);
        backButton = findViewById(R.id.iv_back);
        backOutButton = findViewById(R.id.iv_back_out);
        productShareButton = findViewById(R.id.iv_product_share);

        //Promo
        promoTagText = findViewById(R.id.tv_promo_tag);

        backOutButton.setOnClickListener(new ProductDetailClickListener(this, 0));
        backButton.setOnClickListener(new ProductDetailActionListener(this, 4));
        cartOutButton.setOnClickListener(new ProductDetailActionListener(this, 5));
        productShareButton.setOnClickListener(new ProductDetailClickListener(this, 5));

        //product image view
        productImageView = findViewById(R.id.iv_product_image);
        productViewPager = findViewById(R.id.vp_pdp);
        dotsLayout = findViewById(R.id.ll_dots_pdp);

        productNameText = findViewById(R.id.tv_product_name);
        //rating section
        ratingSectionLayout = findViewById(R.id.cl_rating_section);
        ratingBarText = findViewById(R.id.tv_rating_bar);
        ratingBar = findViewById(R.id.rb_star);
        reviewsText = findViewById(R.id.tv_reviews);

        //price section
        ConstraintLayout priceSection = findViewById(R.id.cl_price_section);
        priceText = findViewById(R.id.tv_price);
        actualPriceText = findViewById(R.id.tv_actual_price);
        discountText = findViewById(R.id.tv_discount);
        // The strike-through flag is ORed into the existing paint flags, so the list price is
        // always drawn crossed out and the other flags are kept.
        actualPriceText.setPaintFlags(actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Cake section
        cakeLayout = findViewById(R.id.cl_cake_layout);
        selectWeightText = findViewById(R.id.tv_select_weight);
        servingInfoText = findViewById(R.id.tv_serving_info);

        //Inclusive section
        inclusiveSection = findViewById(R.id.cl_inclusive_section);
        inclusiveText = findViewById(R.id.tv_inclusive);
        inclusiveDiscountText = findViewById(R.id.tv_inclusive_discount);
        offerInfoIcon = findViewById(R.id.iv_offer_info);
        offerInfoDiscountIcon = findViewById(R.id.iv_offer_info_discount);


        offerInfoIcon.setOnClickListener(new ProductDetailTapListener(this, 5));
        offerInfoDiscountIcon.setOnClickListener(new ProductDetailActionListener(this, 6));

        cakeWeightList = findViewById(R.id.rv_cake_weight);
        // Weight choices are laid out in a grid three columns wide.
        cakeWeightList.setLayoutManager(new GridLayoutManager(context, 3));

        servingInfoText.setOnClickListener(new ProductDetailClickListener(this, 6));

        //CupCake section
        cupCakeLayout = findViewById(R.id.cl_cup_cake_layout);
        TextView cupCakeText = findViewById(R.id.tv_cup_cake);
        cupCakeWeightList = findViewById(R.id.rv_cup_cake_weight);

        //Egg Heart layout
        eggHeartLayout = findViewById(R.id.cl_egg_heart_option);
        egglessCard = findViewById(R.id.cv_eggless);
        heartShapeCard = findViewById(R.id.cv_heart_shape);
        eggCheckBox = findViewById(R.id.cb_eggless);
        heartShapeCheckBox = findViewById(R.id.cb_heart_shape);
        flavourLayout = findViewById(R.id.cl_flavour);
        flavourSpinner = findViewById(R.id.spin_flavour);
        newFlavourSpinner = findViewById(R.id.spin_flavour_new);

        calendarDateLayout = findViewById(R.id.cl_calendar_date);
        calendarDateText = findViewById(R.id.tv_calendar_date);

        // Photo Section
        photoSectionLayout = findViewById(R.id.cl_photo_section);
        choosePhotoText = findViewById(R.id.tv_choose_photo);
        uploadedImageView = findViewById(R.id.iv_uploaded_image);
        removeImageView = findViewById(R.id.iv_remove_image);
        gifView = findViewById(R.id.iv_gif);
        choosePhotoText.setOnClickListener(new ProductDetailTapListener(this, 6));
        gifView.setOnClickListener(new ProductDetailActionListener(this, 7));

        //Multiple photo layout
        multipleUploadErrorText = findViewById(R.id.tv_multiple_upload_error);
        multipleUploadInfoText = findViewById(R.id.tv_multiple_upload_info);
        savedText = findViewById(R.id.tv_saved);
        multiplePhotoLayout = findViewById(R.id.cl_multiple_photo_section);

        ConstraintLayout uploadMultiplePhoto = findViewById(R.id.cl_upload_multiple);
        uploadingGifView = findViewById(R.id.iv_uploading_gif);
        uploadTitleText = findViewById(R.id.tv_upload_title);

        ImageLoader.loadImage(context,"https://assets.giftstore.example//groot/2022/3/30/icons8-upload.gif",gifView);
        ImageLoader.loadImage(context,"https://assets.giftstore.example//groot/2022/3/30/icons8-upload.gif",uploadingGifView);

        //Upload with frame layout
        uploadWithFrameLayout = findViewById(R.id.cl_upload_with_frame);
        uploadFrameView = findViewById(R.id.iv_upload_frame);
        TextView changeImageText = findViewById(R.id.tv_change_image);

        removeImageView.setOnClickListener(new ProductDetailClickListener(this, 7));
        uploadedImageView.setOnClickListener(new ProductDetailTapListener(this, 1));
        uploadWithFrameLayout.setOnClickListener(new ProductDetailActionListener(this, 1));
        multiplePhotoLayout.setOnClickListener(new ProductDetailClickListener(this, 1));

        // Message Section
        messageSectionLayout = findViewById(R.id.cl_message_section);
        cakeMessageEdit = findViewById(R.id.et_message_cake);
        messageCountText = findViewById(R.id.tv_message_count);
        cakeNotesText = findViewById(R.id.tv_cake_notes);
        // CharCountWatcher is built with this activity, so it can update the remaining-characters
        // text as the message changes.
        cakeMessageEdit.addTextChangedListener(new CharCountWatcher(this));

        // product options layout
        productTypeLayout = findViewById(R.id.cl_product_type);
        productOptionList = findViewById(R.id.rv_product_option);

        // Photo Type layout
        photoTypeLayout = findViewById(R.id.cl_photo_type);
        photoTypeList = findViewById(R.id.rv_photo_type);

        //pincode LAyout
        pincodeDeliveryLayout = findViewById(R.id.cl_pincode_delivery);
        pincodeSearchEdit = findViewById(R.id.et_search_pincode);
        checkPincodeButton = findViewById(R.id.btn_check_pincode);
        pincodeResponseText = findViewById(R.id.tv_response_msg);
        tickImageView = findViewById(R.id.iv_tick);

        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/07/17/pdp/tick.png", tickImageView);

        availableCourierButton = findViewById(R.id.tv_available_courier);
        cancelPincodeIcon = findViewById(R.id.iv_cancel_pincode);

        String countryId = EncryptedPrefs.getDecryptedString(context,"countryId");
        // A saved pincode is checked immediately, only for country "91" or an unset country. This
        // must stay after pincodeResponseText and loadingLayout are bound, because
        // loadProductDetails uses them.
        if (countryId.equals("91") || countryId.isEmpty()) {
            pincodeDeliveryLayout.setVisibility(View.VISIBLE);
            pincode = EncryptedPrefs.getDecryptedString(context,"cartPinCode");
            if (!pincode.isEmpty()) {
                pincodeSearchEdit.setText(pincode);
                loadProductDetails();
            }
        }

        checkPincodeButton.setOnClickListener(new ProductDetailTapListener(this, 2));
        availableCourierButton.setOnClickListener(new ProductDetailActionListener(this, 2));
        cancelPincodeIcon.setOnClickListener(new ProductDetailClickListener(this, 2));

        // pick upgrade layout
        pickUpgradeLayout = findViewById(R.id.cl_pick_upgrade);
        pickUpgradeList = findViewById(R.id.rv_pick_upgrade);

        // customer section
        ConstraintLayout customerSection = findViewById(R.id.cl_customer_section);
        customerImageOne = findViewById(R.id.iv_customer_1);
        customerImageTwo = findViewById(R.id.iv_customer_2);
        customerImageThree = findViewById(R.id.iv_customer_3);
        customerImageFour = findViewById(R.id.iv_customer_4);
        customerImageFive = findViewById(R.id.iv_customer_5);

        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/09/8/pdp/purchase-protection-desktop.png",customerImageOne);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2022/11/17/productdetailpage/mobile/customer_satisfaction.png", customerImageThree);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2022/11/17/productdetailpage/mobile/million.png", customerImageFour);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2022/11/17/productdetailpage/mobile/pincodes.png", customerImageFive);

        loadCustomerImages();

        // Product Description layout
        productDescriptionLayout = findViewById(R.id.cl_product_description);
        countryOriginText = findViewById(R.id.tv_country_origin);
        productDetailHeading = findViewById(R.id.tv_product_detail_heading);
        productDetailText = findViewById(R.id.tv_product_detail);
        detailsWebView = findViewById(R.id.web_view_details);
        // Both description web views run JavaScript with a 14-point default font, and each gets
        // its own client class built with this activity.
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        detailsWebView.getSettings().setDefaultFontSize(14);
        detailsWebView.setWebViewClient(new ProductDetailPageClient(this));

        highlightsWebView = findViewById(R.id.web_view_highlights);
        highlightsWebView.getSettings().setJavaScriptEnabled(true);
        highlightsWebView.getSettings().setDefaultFontSize(14);
        highlightsWebView.setWebViewClient(new ProductDetailWebViewClient(this));

        //Most buying combo section
        buyingCombosLayout = findViewById(R.id.cl_buying_combos);
        viewAllBuyingText = findViewById(R.id.tv_view_all_buying);
        mostBuyingCombosList = findViewById(R.id.rv_most_buying_combos);
        viewAllBuyingText.setOnClickListener(new ProductDetailTapListener(this, 3));

       // Ask question without listing
        askQuesLayout = findViewById(R.id.cl_ask_ques_without_listing);
        ((Button) findViewById(R.id.bt_ask_us_without_listing)).setOnClickListener(new ProductDetailActionListener(this, 3));

        //Question answer layout
        questionAnswerLayout = findViewById(R.id.cl_question_answer);
        questionAnswerList = findViewById(R.id.rv_question_answer);
        viewAllQuesText = findViewById(R.id.tv_view_all_ques);
        askUsButton = findViewById(R.id.bt_ask_us);
        questionLayoutManager = new LinearLayoutManager(this, 1, false);
        questionLayoutManager.setOrientation(1);
        questionAnswerList.setLayoutManager(questionLayoutManager);

        viewAllQuesText.setOnClickListener(new ProductDetailClickListener(this, 3));
        askUsButton.setOnClickListener(new ProductDetailTapListener(this, 4));

        //first Reviews section
        firstReviewLayout = findViewById(R.id.cl_first_review_section);
        writeFirstReviewButton = findViewById(R.id.bt_write_reviews_first);

        //Product reviews
        productReviewsLayout = findViewById(R.id.cl_product_reviews);
        productReviewView = (findViewById(R.id.view_product_review));
        viewAllReviewsText = findViewById(R.id.tv_view_all_reviews);

        //Reviews section
        reviewsSectionLayout = findViewById(R.id.cl_reviews_section);
        ratingProgressLayout = findViewById(R.id.cl_rating_progress_bar);
        ratingCountText = findViewById(R.id.tv_rating_count);
        reviewsProgressText = findViewById(R.id.tv_reviews_progress);
        reviewsList = findViewById(R.id.rv_reviews);
        fiveStarProgress = findViewById(R.id.progress_bar_five);
        fourStarProgress = findViewById(R.id.progress_bar_four);
        threeStarProgress = findViewById(R.id.progress_bar_three);
        twoStarProgress = findViewById(R.id.progress_bar_two);
        oneStarProgress = findViewById(R.id.progress_bar_one);
        fiveStarValueText = findViewById(R.id.tv_five_star_value);
        fourStarValueText = findViewById(R.id.tv_four_star_value);
        threeStarValueText = findViewById(R.id.tv_three_star_value);
        twoStarValueText = findViewById(R.id.tv_two_star_value);
        oneStarValueText = findViewById(R.id.tv_one_star_value);

        writeReviewsButton = findViewById(R.id.bt_write_reviews);

        // Related Product
        relatedProductLayout = findViewById(R.id.cl_related_product);
        relatedProductList = findViewById(R.id.rv_related_product);

        //Recently viewed
        recentlyViewedLayout = findViewById(R.id.cl_recently_viewed);
        viewAllRecentlyText = findViewById(R.id.tv_view_all_recently);
        recentlyViewedList = findViewById(R.id.rv_recently_viewed);
        viewAllRecentlyText.setOnClickListener(new ProductDetailClickListener(this, 4));

        //cart layout
        cartLayoutCard = findViewById(R.id.cl_cart_layout);
        addCartText = findViewById(R.id.tv_add_cart);
        deliveryConstraintText = findViewById(R.id.tv_delivery_constrain);

        collapsingToolbar = findViewById(R.id.collapsing_tool_bar);
        appBarLayout = findViewById(R.id.app_bar_layout);

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.TransparentText);
        // The listener is built with this activity, so it can change the toolbar views as the app
        // bar collapses and expands.
        appBarLayout.addOnOffsetChangedListener(new ProductAppBarOffsetListener(this));

        final Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator is passed to the add-to-cart listener, which is built with the page and the
        // code 2.
        addCartText.setOnClickListener(new AddToCartClickListener(this, vibrator, 2));

        // comparison section
        switchDetailCard = findViewById(R.id.cv_switch_product_detail_section);

        handDeliveryLayout = findViewById(R.id.cl_hand_delivery);
        courierDeliveryLayout = findViewById(R.id.cl_courier_delivery);

        handDeliveryText = findViewById(R.id.tv_hand_delivery);
        earliestText = findViewById(R.id.tv_earliest);
        handDeliveryTime = findViewById(R.id.tv_hand_delivery_time);
        handDeliveryPrice = findViewById(R.id.tv_hand_delivery_price);
        handDeliveryPriceTwo = findViewById(R.id.tv_hand_delivery_price2);

        courierDeliveryText = findViewById(R.id.tv_courier_delivery);
        earliestCourierText = findViewById(R.id.tv_earliest_courier);
        courierDeliveryTime = findViewById(R.id.tv_courier_delivery_time);
        courierProductPrice = findViewById(R.id.tv_courier_product_price);
        courierDeliveryPrice = findViewById(R.id.tv_courier_delivery_price);
        handDeliveryTick = findViewById(R.id.iv_hand_delivery_tick);
        courierDeliveryTick = findViewById(R.id.iv_courier_delivery_tick);

        //Offers layout
        offersLayout = findViewById(R.id.cl_offers_section);
        TextView offersCouponText = findViewById(R.id.tv_offers_coupon);

        offersCouponText.setText(getString(R.string.offers_coupon_txt));
        courierProductText = findViewById(R.id.tv_courier_product_text);

        // The duration is worked out in whole seconds and then multiplied by 1000, so it is always
        // a multiple of 1000 ms. For example, opening at second 1700 and measuring at second 1701
        // gives 1000.
        trackScreenDuration("ProductDetailPage", (Long.valueOf(System.currentTimeMillis() / 1000).longValue() - productTimeMillis.longValue()) * 1000);

        // With no network, NoNetworkActivity is opened with CLEAR_TOP and none of the requests
        // below are sent. This activity itself is not finished.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(this, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            // Questions are loaded for page "1"; showLoading follows, and the detail callbacks are
            // responsible for hiding the loader.
            apiService.getQuestionAnswerProductList(productIdValue, "1", EncryptedPrefs.getDecryptedString(context,"cityId")).enqueue(new ProductQuestionsCallback(this));
            showLoading();

            String countryIdValue = EncryptedPrefs.getDecryptedString(context,"countryId");
            String cityIdParam;
            if (countryIdValue.equals("91")) {
                cityIdParam = EncryptedPrefs.getDecryptedString(context,"cityId");
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("1078"); arrayList.add("1235"); arrayList.add("1236"); arrayList.add("1238"); arrayList.add("1239"); arrayList.add("1240"); arrayList.add("1241");
                arrayList.add("1242"); arrayList.add("1243"); arrayList.add("1244"); arrayList.add("1245"); arrayList.add("1246"); arrayList.add("1247"); arrayList.add("1248");
                arrayList.add("1250"); arrayList.add("1251"); arrayList.add("1252"); arrayList.add("1253"); arrayList.add("1254"); arrayList.add("1256"); arrayList.add("1257");
                arrayList.add("1258"); arrayList.add("1259"); arrayList.add("1260"); arrayList.add("1261"); arrayList.add("1262"); arrayList.add("1263"); arrayList.add("1264");
                arrayList.add("1265"); arrayList.add("1266"); arrayList.add("1267"); arrayList.add("1268"); arrayList.add("1269"); arrayList.add("1270"); arrayList.add("1272");
                arrayList.add("1299"); arrayList.add("1300"); arrayList.add("1301"); arrayList.add("1302"); arrayList.add("1303"); arrayList.add("1304"); arrayList.add("1305");
                arrayList.add("1306"); arrayList.add("1307"); arrayList.add("1340"); arrayList.add("1349"); arrayList.add("1357"); arrayList.add("1736"); arrayList.add("1737");

                // Because && binds tighter than ||, each country check goes only with its own
                // category. The fixed id "652" replaces the saved city when the category is in the
                // list above or matches one of those three country and category pairs; otherwise
                // the saved cityId is used.
                cityIdParam = arrayList.contains(categoryId) || countryIdValue.equals("64") && categoryId.equals("751")
                        || countryIdValue.equals("966") && categoryId.equals("756")
                        || countryIdValue.equals("353") && categoryId.equals("1704") ? "652"
                        : EncryptedPrefs.getDecryptedString(context,"cityId");
            }
            // The fully qualified name picks this package's ProductDetailCallback for the main
            // details. The related-products request below uses the one from app.listeners2, which
            // has the same simple name.
            apiService.getProductDetails(productIdValue, this.deliveryZoneId, cityIdParam, queryId, searchIndex, String.valueOf(screenWidth), String.valueOf(screenHeight), String.valueOf(sdkVersion), buildVersion, "AndroidApp").enqueue(new in.taldanex.app.activity.productModule.ProductDetailCallback(this));
            apiService.getSimilarProducts(productIdValue, EncryptedPrefs.getDecryptedString(context,"cityId")).enqueue(new SimilarProductsCallback(this));
            apiService.getRelatedProducts(productIdValue, EncryptedPrefs.getDecryptedString(context,"cityId"), buildVersion, String.valueOf(screenWidth), String.valueOf(screenHeight), String.valueOf(sdkVersion), "AndroidApp").enqueue(new app.listeners2.ProductDetailCallback(this));
            apiService.getRelatedCombos(productIdValue, EncryptedPrefs.getDecryptedString(context,"cityId"), buildVersion, String.valueOf(screenWidth), String.valueOf(screenHeight), String.valueOf(sdkVersion), "AndroidApp").enqueue(new ProductDetailCallback4(this));

            // Both the count and the list come from the table before the current product is
            // inserted further down. So the current product is in this list only if it had been
            // viewed before.
            pageIndexCount = database.getProductDao().getAll().size();
            recentlyViewedItems.addAll(database.getProductDao().getAll());
            int count = pageIndexCount;
            // Recently viewed products are requested only when more than one is stored. Ids are
            // collected from the end of the list backwards, up to six of them.
            if (count > 1) {
                String productIds = "";
                if (count < 6) {
                    for (int i = count - 1; i >= 0; i--) {
                        productIds = productIds + recentlyViewedItems.get(i).productId + ",";
                    }
                } else {
                    // For a count of 8, i goes from 7 down to 2, which gives six ids. A count of
                    // exactly 6 goes through the branch above and also collects all six.
                    for (int i = count - 1; i >= pageIndexCount - 6; i--) {
                        productIds = productIds + recentlyViewedItems.get(i).productId + ",";
                    }
                }
                // Drops the trailing comma; for example, "c,b,a," becomes "c,b,a".
                String substring = productIds.substring(0, productIds.length() - 1);
                String cityId = EncryptedPrefs.getDecryptedString(context,"cityId");
                apiService.getRecentlyViewedList(substring, "1", cityId).enqueue(new ProductDetailCallback2(this));
            }
            // The recently viewed table is updated only when the country is empty or "91" and a
            // city id is saved.
            String countryIdValue2 = EncryptedPrefs.getDecryptedString(context,"countryId");
            if (countryIdValue2.isEmpty() || countryIdValue2.equalsIgnoreCase("91")) {
                String cityId = EncryptedPrefs.getDecryptedString(context,"cityId");
                if (!cityId.isEmpty()) {
                    List<Product> storedProducts = database.getProductDao().getAll();
                    recentlyViewedItems = storedProducts;
                    Product product = new Product(productIdValue, cityId);
                    // Each product is kept in the table only once. If it is already there, its row
                    // is deleted and inserted again. If it is new and the table already holds 10
                    // or more rows, deleteAnyOne first removes one row so the table does not grow
                    // past that.
                    if (storedProducts.size() >= 10) {
                        if (database.getProductDao().findByProductId(productIdValue) != null) {
                            database.getProductDao().deleteByProductId(productIdValue);
                            database.getProductDao().insertAll(product);
                        } else {
                            database.getProductDao().deleteAnyOne();
                            database.getProductDao().insertAll(product);
                        }
                    } else if (database.getProductDao().findByProductId(productIdValue) != null) {
                        database.getProductDao().deleteByProductId(productIdValue);
                        database.getProductDao().insertAll(product);
                    } else {
                        database.getProductDao().insertAll(product);
                    }
                }
            }
            // The payment offers request does not depend on the product and is sent last.
            apiService.getPaymentOffers().enqueue(new PaymentOffersCallback(this));
        }
    }

    /**
     * Key code 4 is the Back key. The activity is finished, and the key event is still passed to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == 4) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar's up button, which is handled as a back
        // press.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Inflates the menu again each time it is prepared, then hides the cart icon, search icon and
     * badge of the action view and attaches their listeners. updateCartBadge then runs for both
     * the toolbar badge and the collapsed-header cart count.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        RelativeLayout actionView = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        cartItemIcon = actionView.findViewById(R.id.iv_cart_item);
        searchItemIcon = actionView.findViewById(R.id.iv_search_item);
        cartBadgeText = actionView.findViewById(R.id.tv_cart_badge);
        cartItemIcon.setVisibility(View.GONE);
        searchItemIcon.setVisibility(View.GONE);
        cartBadgeText.setVisibility(View.GONE);
        cartItemIcon.setOnClickListener(new ProductDetailTapListener(this, 0));
        searchItemIcon.setOnClickListener(new ProductDetailActionListener(this, 0));
        updateCartBadge(cartBadgeText);
        updateCartBadge(cartCountOutText);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Checks whether the product can be delivered to the current pincode. The old response is
     * hidden first, so nothing stale stays on screen while offline or while the request runs.
     * ProductDetailCallback3 receives the result.
     */
    public final void loadProductDetails() {
        pincodeResponseText.setVisibility(View.GONE);
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.oops_no_internet_connection_text));
        } else {
            hideKeyboard();
            showLoading();
            apiService.getSearchPincodeAvailability(pincode, productIdValue).enqueue(new ProductDetailCallback3(this));
        }
    }

    /**
     * For request 456, the picker opens only when the first two results are both 0
     * (PERMISSION_GRANTED). Otherwise, if the system would still show a rationale for both storage
     * permissions, an explanation dialog is shown; if not, only a message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 456 && grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
            imagePicker.openChooser(this);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showPermissionDialog("READ");
        } else {
            showMessageDialog(getString(R.string.read_storage_permission_text));
        }
    }

    /**
     * Picks the image for the second customer slot from isFirstLaunch. refreshProductViews calls
     * it again when the flag may have changed.
     */
    public final void loadCustomerImages() {
        if (isFirstLaunch) {
            ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/09/8/pdp/eggless-desktop.png",customerImageTwo);
        } else {
            ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/09/8/pdp/timely-delivery-desktop.jpg",customerImageTwo);
        }
    }

    /**
     * Asks for add-on data by productSlug and the saved city, and records the success flag in
     * deliveryAvailable. hideLoading runs for every response code unless parsing throws; onFailure
     * only cancels the call and leaves deliveryAvailable unchanged.
     */
    public void loadCategoryDetails() {
        apiService.getGiftAddOnData(productSlug, EncryptedPrefs.getDecryptedString(context,"cityId")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> apiResponse) {
                try {
                    if (apiResponse.code() == 200) {
                        JsonObject body = apiResponse.body();
                        if (new JSONObject(body.toString()).getString("success").equalsIgnoreCase("true")) {
                            deliveryAvailable = "Yes";
                        } else {
                            deliveryAvailable = "No";
                        }
                    }
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> apiCall, Throwable t) {
                apiCall.cancel();
            }
        });
    }

    /**
     * Loads the delivery cut-off and starts a one-second countdown toward it. Only the time of day
     * after "T" is compared. For example, a cut-off of "...T18:00:00" and a current time of
     * "...T17:59:30.123" parse to 18:00:00 and 17:59:30, which shows 30 seconds left.
     */
    public void fetchDeliveryCutOff() {
        apiService.getDeliveryConstraints(productIdValue, EncryptedPrefs.getDecryptedString(context,"cityId"), buildVersion).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> apiResponse) {
                if (apiResponse.code() == 200) {
                    try {
                        JSONObject responseJson = new JSONObject(apiResponse.body().toString());
                        if (responseJson.getString("success").equalsIgnoreCase("true")) {
                            JSONObject productFinal = responseJson.getJSONObject("result").getJSONObject("productFinal");
                            if (productFinal.getString("isDeliveryPossible").equalsIgnoreCase("true")) {
                                String cutOffTime = productFinal.getString("cutOffTime");
                                String currentTime = productFinal.getString("currentTime");
                                if (!cutOffTime.isEmpty() && !cutOffTime.equalsIgnoreCase("null")) {
                                    if (!currentTime.isEmpty() && !currentTime.equalsIgnoreCase("null")) {
                                        String[] cutOffParts = productFinal.getString("cutOffTime").split("T");
                                        // The fraction after the dot is removed from the current
                                        // time, so both strings fit the "HH:mm:ss" pattern.
                                        String[] currentParts = productFinal.getString("currentTime").split("T")[1].split("\\.");
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                                        Date cutOff = simpleDateFormat.parse(cutOffParts[1]);
                                        Date now = simpleDateFormat.parse(currentParts[0]);
                                        // The countdown is drawn at once only if the cut-off is
                                        // still ahead; otherwise the text is left as it was.
                                        if (now.before(cutOff)) {
                                            updateDeliveryCountdown(ProductDetailPage.this, cutOff, now);
                                        }
                                        // Calendar field 13 is Calendar.SECOND. The local clock
                                        // starts one second after the server's current time, ready
                                        // for the first tick.
                                        deliveryCalendar.setTime(now);
                                        deliveryCalendar.add(13, 1);

                                        // Removes the ticks of any earlier run, so two countdowns
                                        // never update the same text.
                                        countdownHandler.removeCallbacksAndMessages(null);
                                        final Handler handler = countdownHandler;
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Each tick redraws the countdown, moves the clock
                                                // on one second, and schedules a DeferredTask built
                                                // from this runnable 1000 ms later. Once the clock
                                                // reaches the cut-off, no further tick is scheduled.
                                                if (deliveryCalendar.getTime().before(cutOff)) {
                                                    updateDeliveryCountdown(ProductDetailPage.this, cutOff, deliveryCalendar.getTime());
                                                    Calendar calendar = deliveryCalendar;
                                                    calendar.setTime(calendar.getTime());
                                                    deliveryCalendar.add(13, 1);
                                                    handler.postDelayed(new androidx.activity.DeferredTask(this, 17), 1000L);
                                                }
                                            }
                                        }, 1000L);
                                    }
                                } else {
                                    // A cut-off that is missing or the text "null" hides the
                                    // countdown. When delivery is not possible, the same happens
                                    // in the else branch further down.
                                    deliveryConstraintText.setVisibility(View.GONE);
                                }
                            } else {
                                deliveryConstraintText.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every response, including non-200 codes and responses whose parsing
                // failed.
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonObject> apiCall, Throwable t) {
                apiCall.cancel();
            }
        });
    }

    /**
     * Results with no data are ignored. Otherwise imagePicker, which setupPhotoUpload must have
     * built, decodes the picked files and calls back below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                imagePicker.handleActivityResult(requestCode, resultCode, data, this, new PickerCallback() {
                    @Override
                    public void onFilesPicked(PickedFile[] images, PickSource imageSource) {
                        final ArrayList<File> imageFiles = new ArrayList<>();
                        for (PickedFile result : images) {
                            // Files are accepted only while the count is below maxImages; later
                            // files in the same batch are dropped. For example, with maxImages 3
                            // and two already counted, picking three files accepts one and the
                            // count becomes 3.
                            if (uploadedCount < maxImages) {
                                imageFiles.add(result.file);
                                uploadedCount++;
                            }
                        }
                        // When the batch is too large, nothing is uploaded and the counter gives
                        // back only this batch's files, keeping earlier rounds counted.
                        if (DeepLinkRouter.isCacheOverLimit(imageFiles)) {
                            String alertMsg = getString(R.string.image_size_error_text);
                            AppDialogs.showAlertMessage(context, alertMsg, ProductDetailPage.this);
                            uploadedCount -= imageFiles.size();
                            return;
                        }
                        uploadDialog = new Dialog(context);
                        // The dialog has no title (feature 1) and a transparent window background
                        // (17170445 is android.R.color.transparent).
                        uploadDialog.requestWindowFeature(1);
                        uploadDialog.setContentView(R.layout.dialog_upload_progress_loader);
                        uploadDialog.getWindow().setBackgroundDrawableResource(17170445);
                        // The dialog is a square 95% of the screen width on each side; for
                        // example, a 1080 px screen gives a 1026 px square.
                        int displayWidth= (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
                        uploadDialog.getWindow().setLayout(displayWidth, displayWidth);
                        // The user cannot dismiss the dialog; dismissUploadDialog closes it.
                        uploadDialog.setCanceledOnTouchOutside(false);
                        uploadDialog.setCancelable(false);
                        uploadDialog.show();

                        LottieAnimationView lottieUploadView = uploadDialog.findViewById(R.id.lav_upload_percent);
                        uploadPercentText = uploadDialog.findViewById(R.id.tv_upload_percent);
                        uploadMessageText = uploadDialog.findViewById(R.id.tv_upload_message);

                        // Each file becomes one "fileName" form part. Its ProgressRequestBody
                        // reports to this activity's onProgress, which updates the dialog's text
                        // views set just above.
                        MultipartBody.Part[] partArr = new MultipartBody.Part[imageFiles.size()];
                        for (int i = 0; i < imageFiles.size(); i++) {
                            File file = new File(imageFiles.get(i).getPath());
                            ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, "image", ProductDetailPage.this);
                            partArr[i] = MultipartBody.Part.createFormData("fileName", file.getName(), progressRequestBody);
                        }
                        // ProductImageUploadCallback receives the upload result together with this
                        // activity.
                        apiService.uploadAttributeImage(partArr).enqueue(new ProductImageUploadCallback(ProductDetailPage.this));
                    }

                    @Override
                    public void onPickerCanceled(PickSource imageSource) {

                    }

                    @Override
                    public void onPickerError(Throwable error, PickSource imageSource) {
                        // A picker error is printed and its message shown as a toast; a cancel
                        // does nothing.
                        error.printStackTrace();
                        showToast(error.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A cancelled upload gives back one counted image, except while a slot is picking a new image.
     */
    @Override
    public void onUploadCancelled(int index) {
        if(isPendingAction) {
            return;
        }
        uploadedCount--;
    }

    /**
     * Must run before openImagePicker or onActivityResult, because both use page.imagePicker.
     * Multiple selection is allowed unless the product takes exactly one image.
     */
    public static void setupPhotoUpload(ProductDetailPage page) {
        ImagePicker.Builder builder = new ImagePicker.Builder(page.context);
        builder.setChooserType(1);
        builder.allowMultiple = page.maxImages != 1;
        page.imagePicker = builder.build();
    }

    /**
     * Action 8 starts picking a new image for a slot. Any other action empties the slot at
     * position, gives back one counted image and brings back the uploading hint. For example,
     * removing the second of three filled slots leaves it empty, sets allSlotsFilled to false and
     * greys the submit button.
     */
    public void onPhotoRemoved(int action, int position) {
        if (action == 8) {
            isPendingAction = true;
            openImagePicker();
            return;
        }
        photoSlots.get(position).imageUrl = "";
        photoSlotAdapter.notifyItemRangeChanged(position, 1);
        allSlotsFilled = false;
        savedText.setVisibility(View.GONE);
        uploadingGifView.setVisibility(View.VISIBLE);
        selectedValue = "";
        uploadedCount--;
        // The image number in the progress text never goes below 1.
        if (currentImageIndex > 1) {
            currentImageIndex--;
        }
        updateSubmitButton();
    }

    /**
     * Asks for storage permission when needed; the picker then opens from
     * onRequestPermissionsResult. Otherwise the picker opens at once.
     */
    public final void openImagePicker() {
        if (needsStoragePermission()) {
            requestStoragePermission();
        } else {
            imagePicker.openChooser(this);
        }
    }

    @Override
    public void onNoOp(String status, String requestTag) {

    }

    /**
     * Shows the percentage and "image n of m" text. The flag is set only when a report falls
     * between 11 and 14 percent; a later report of 99 or more then moves to the next image. For
     * example, with three slots and isPendingAction set, reports of 12 and then 99 move from image
     * 1 to image 2. When m is 1, the number never goes up.
     */
    @Override
    public void onProgress(int percent) {
        uploadPercentText.setText(percent + "%");

        int countInt = 1;
        if (isPendingAction) {
            countInt = photoSlots.size();
        }

        String str = String.format(
                getString(R.string.uploading_image_progress_text),
                currentImageIndex + "",
                countInt + ""
        );

        if (percent > 10 && percent < 15) {
            stepDateUpdated = true;
        }
        if (stepDateUpdated && percent >= 99 && currentImageIndex < countInt) {
            stepDateUpdated = false;
            currentImageIndex++;
        }
        uploadMessageText.setText(str);
    }

    /**
     * Starts from the not-covered message in red bold. An available product saves the city and
     * pincode, shows the tick, adds the cash-on-delivery note if it applies, and shows the cart
     * bar. A courier-only pincode saves them too, shows the courier button in normal red, and
     * hides the cart bar. Any other result keeps the not-covered text. A missing key throws, is
     * caught, and leaves the response text hidden.
     */
    public static void applyPincodeResponse(ProductDetailPage page, JSONObject jSONObject) {
        String message = "No, we have not covered this pincode - " + page.pincode;
        page.setPincodeResponseStyle(R.color.color_FF0000, 1);
        try {
            if (jSONObject.getBoolean("productAvailable")) {
                page.saveCityPreference(jSONObject.getString("cityName"), jSONObject.getString("cityId"));
                EncryptedPrefs.putEncryptedString(page.context,"cartPinCode",page.pincode);
                page.tickImageView.setVisibility(View.VISIBLE);
                message = jSONObject.getString("productAvailableMessage");
                if (jSONObject.getBoolean("isCodAvailable")) {
                    message = message + "\n  " + jSONObject.getString("codAvailableMessage");
                }
                // Style 1 is Typeface.BOLD and style 0, in the courier branch, is Typeface.NORMAL.
                page.setPincodeResponseStyle(R.color.text_color_333333, 1);
                page.cartLayoutCard.setVisibility(View.VISIBLE);
            } else {
                if (jSONObject.has("pincodeType")) {
                    if (jSONObject.getString("pincodeType").equals("COURIER")) {
                        page.saveCityPreference(jSONObject.getString("cityName"), jSONObject.getString("cityId"));
                        EncryptedPrefs.putEncryptedString(page.context,"cartPinCode",page.pincode);
                        page.availableCourierButton.setVisibility(View.VISIBLE);
                        page.availableCourierButton.setText(page.getString(R.string.view_gift_txt) + page.pincode);
                        if (jSONObject.has("productAvailableMessage")) {
                            message = jSONObject.getString("productAvailableMessage");
                        }
                        page.setPincodeResponseStyle(R.color.color_E03131, 0);
                        page.cartLayoutCard.setVisibility(View.GONE);
                    } else {
                        page.cartLayoutCard.setVisibility(View.VISIBLE);
                        page.availableCourierButton.setVisibility(View.GONE);
                    }
                } else {
                    page.cartLayoutCard.setVisibility(View.VISIBLE);
                }
                page.tickImageView.setVisibility(View.GONE);
            }
            page.pincodeResponseText.setText(message);
            page.pincodeResponseText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the three price text sizes, larger for the default currency, then draws the selling
     * price with its currency prefix smaller and the number bold.
     */
    public static void updatePriceText(ProductDetailPage page) {
        float priceSize;
        float actualPriceSize;
        float discountSize;
        if (DeepLinkRouter.isDefaultCurrency(page.context)) {
            priceSize = page.getResources().getDimension(R.dimen._33ssp);
            actualPriceSize = page.getResources().getDimension(R.dimen._12ssp);
            discountSize = page.getResources().getDimension(R.dimen._11ssp);
        } else {
            priceSize = page.getResources().getDimension(R.dimen._31ssp);
            actualPriceSize = page.getResources().getDimension(R.dimen._11ssp);
            discountSize = page.getResources().getDimension(R.dimen._10ssp);
        }

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since it returns
        // pixels.
        page.priceText.setTextSize(0, priceSize);
        page.actualPriceText.setTextSize(0, actualPriceSize);
        page.discountText.setTextSize(0, discountSize);

        String receivedPrice = DeepLinkRouter.formatPrice(page.context, page.price);
        // length of the currency prefix that is drawn smaller
        int currency_spacing = DeepLinkRouter.isDefaultCurrency(page.context) ? 1 : 4;
        SpannableString price_with_currency_layout = new SpannableString(receivedPrice);

        // The first 1 or 4 characters are drawn at 75% size and the rest in bold. For example, a
        // six-character default-currency string gets character 0 smaller and characters 1 to 5
        // bold. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        price_with_currency_layout.setSpan(new RelativeSizeSpan(0.75f), 0, currency_spacing, 0);
        price_with_currency_layout.setSpan(new StyleSpan(Typeface.BOLD), currency_spacing, receivedPrice.length(), 33);

        page.priceText.setText(price_with_currency_layout);
    }

    /**
     * Returns the first item whose text matches, ignoring case. If nothing matches it returns 0,
     * the same as a match on the first item.
     */
    public static int findSpinnerPosition(ProductDetailPage page, Spinner spinner, String text) {
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(text)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Opens the login screen with screenId as the "goToScreen" extra. loginLauncher routes the
     * result to CallbackAdapter.
     */
    private void launchLoginScreen(String screenId) {
        loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen", screenId), null);
    }

    /**
     * Splits the gap into hours, minutes and seconds, using only what is left after whole days,
     * and pads each part to two digits. For example, 3725000 ms is 1 h 2 min 5 s, which shows
     * "01:02:05 hour left for today's delivery".
     */
    public static void updateDeliveryCountdown(ProductDetailPage page, Date cutoffTime, Date currentTime) {
        long time = cutoffTime.getTime() - currentTime.getTime();
        long days = time / 86400000L;
        long dayRemainder = time % 86400000L;
        long hours = dayRemainder / 3600000L;
        page.hoursLeft = hours;
        long hourRemainder = dayRemainder % 3600000L;
        page.minutesLeft = hourRemainder / 60000L;
        page.secondsLeft = hourRemainder % 60000L / 1000L;
        String hoursText = hours < 10L ? "0" + page.hoursLeft : String.valueOf(hours);
        long minutes = page.minutesLeft;
        String minutesText = minutes < 10L ? "0" + page.minutesLeft : String.valueOf(minutes);
        long seconds = page.secondsLeft;
        String secondsText = seconds < 10L ? "0" + page.secondsLeft : String.valueOf(seconds);

        page.deliveryConstraintText.setVisibility(View.VISIBLE);
        long hoursRemaining = page.hoursLeft;
        // The text uses the largest non-zero unit, with a plural word only when that unit is above
        // 1. If all three parts are zero, the text stays visible with its previous value.
        if (hoursRemaining > 0) {
            String countdownText = hoursRemaining > 1
                    ? hoursText + ":" + minutesText + ":" + secondsText + " hours left for today's delivery"
                    : hoursText + ":" + minutesText + ":" + secondsText + " hour left for today's delivery";
            page.deliveryConstraintText.setText(countdownText);
        } else {
            long minutesRemaining = page.minutesLeft;
            if (minutesRemaining > 0) {
                String countdownText = minutesRemaining > 1 ? minutesText + ":" + secondsText + " minutes left for today's delivery. HURRY!"
                        : minutesText + ":" + secondsText + " minute left for today's delivery. HURRY!";
                page.deliveryConstraintText.setText(countdownText);
            } else {
                long secondsRemaining = page.secondsLeft;
                if (secondsRemaining > 0) {
                    String countdownText = secondsRemaining > 1 ? secondsText + " seconds left for today's delivery. HURRY!"
                            : secondsText + " second left for today's delivery. HURRY!";
                    page.deliveryConstraintText.setText(countdownText);
                }
            }
        }
    }

    /**
     * Reprices the product for the current choices. On success it updates price, sku, the list
     * price and the discount text, and puts the cart button back to green ADD TO CART. A status of
     * 500 or above shows the server dialog; other codes change nothing.
     */
    public final void fetchPriceDetails() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        isRequestInFlight = true;
        // Only non-empty attribute values are sent, each under its attribute id. This is a HashMap,
        // so if two attributes share an id, the one put later wins, in the order below.
        HashMap<String, String> map = new HashMap<>();
        if (!selectedWeight.equalsIgnoreCase("")) {
            map.put(weightAttrId, selectedWeight);
        }
        if (!selectedHeartShape.equalsIgnoreCase("")) {
            map.put(heartShapeAttrId, selectedHeartShape);
        }
        if (!selectedFlavour.equalsIgnoreCase("")) {
            map.put(flavourAttrId, selectedFlavour);
        }
        if (!selectedOption.equalsIgnoreCase("")) {
            map.put(productTypeAttrId, selectedOption);
        }
        if (!selectedOtherOption.equalsIgnoreCase("")) {
            map.put(photoTypeAttrId, selectedOtherOption);
        }
        if (!selectedEggless.equalsIgnoreCase("")) {
            map.put(egglessAttrId, selectedEggless);
        }
        if (!selectedValue.equalsIgnoreCase("")) {
            map.put(photoUploadAttrId, selectedValue);
        }
        if (!selectedDate.equalsIgnoreCase("")) {
            map.put(occasionDateAttrId, selectedDate);
        }

        apiService.getPriceByAttributes(productIdValue, deliveryZoneId, map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> apiResponse) {
                try {
                    int code = apiResponse.code();
                    if (code == 200) {
                        JSONObject responseJson = new JSONObject(apiResponse.body().toString());
                        // Only a response whose success flag is true changes any price field or
                        // view.
                        if (responseJson.getBoolean("success")) {
                            JSONObject priceJson = responseJson.getJSONObject("result").getJSONObject("price");
                            price = priceJson.getString("price");
                            productId = priceJson.getString("sku");
                            updatePriceText(ProductDetailPage.this);
                            // The struck-through list price is updated only when it differs from
                            // the selling price. Otherwise the struck-through text is cleared.
                            if (!priceJson.getString("price").equalsIgnoreCase(priceJson.getString("listPrice"))) {
                                listPrice = priceJson.getString("listPrice");
                                actualPriceText.setText(DeepLinkRouter.formatPrice(context, listPrice));
                            } else {
                                listPrice = priceJson.getString("listPrice");
                                actualPriceText.setText("");
                            }
                            if (priceJson.has("discount")) {
                                // The regex removes only a dot followed by nothing but zeros at
                                // the end: "15.0" becomes "15", while "15.50" is left unchanged.
                                discountSaving = priceJson.getJSONObject("discount").getString("saving").replaceAll("\\.0+$", "");
                                discountPercent = priceJson.getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                // A zero percent shows the inclusive text instead of a percent-off
                                // label.
                                if (!discountPercent.equalsIgnoreCase("0")) {
                                    discountText.setText(discountPercent + getString(R.string.percent_off_text));
                                    inclusiveDiscountText.setVisibility(View.VISIBLE);
                                } else {
                                    inclusiveText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                inclusiveText.setVisibility(View.VISIBLE);
                            }
                            addToCartPending = false;
                            addCartText.setText("ADD TO CART");
                            addCartText.setBackgroundColor(Color.parseColor("#3CB324"));
                        }
                    } else if (code >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the flag is cleared even when parsing throws.
                isRequestInFlight = false;
            }

            @Override
            public void onFailure(Call<JsonObject> apiCall, Throwable t) {
                isRequestInFlight = false;
                apiCall.cancel();
                handleNetworkError(t);
            }
        });
    }

    /**
     * Binds the slider adapter with this page as its listener. Dots appear only for more than one
     * image: they are created once, then all reset to the plain drawable with the first one pink.
     */
    public static void setupImageSlider(ProductDetailPage page, String[] imageUrls) {
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(page, imageUrls, page.imagesJson, page.productImageView);
        imageSliderAdapter.listener = page;
        page.productViewPager.setAdapter(imageSliderAdapter);
        if (page.imageCount > 1) {
            if (page.slotsInitialized == 0) {
                page.dotImages = new ImageView[Arrays.asList(imageUrls).size()];
                int i = 0;
                while (true) {
                    ImageView[] imageViewArr = page.dotImages;
                    if (i >= imageViewArr.length) {
                        break;
                    }
                    imageViewArr[i] = new ImageView(page.context);
                    // -2 is LayoutParams.WRAP_CONTENT; each dot gets a 10 px margin on its left
                    // and right.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMargins(10, 0, 10, 0);
                    page.dotImages[i].setLayoutParams(layoutParams);
                    page.dotImages[i].setImageResource(R.drawable.selected_drawable);
                    page.dotImages[i].setOnClickListener(DotClickListener.INSTANCE);
                    page.dotsLayout.addView(page.dotImages[i]);
                    page.dotsLayout.bringToFront();
                    i++;
                }
                page.slotsInitialized++;
            }
            for (ImageView imageView : page.dotImages) {
                imageView.setImageResource(R.drawable.selected_drawable);
            }
            page.dotImages[0].setImageResource(R.drawable.selected_drawable_pink);
            page.productViewPager.addOnPageChangeListener(new ProductImagePageListener(page));
            page.dotsLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dots row's space in the layout, whereas GONE would not.
            page.dotsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the slot list the first time it is called. Later calls attach a new adapter if the
     * list has lost it, or else refresh just the slot last filled. Each path ends by updating the
     * submit button colour.
     */
    public final void setupPhotoSlots() {
        if (!photoSlotsReady) {
            photoSlots.clear();
            for (int i = 0; i < maxImages; i++) {
                // Slots are labelled "1" up to maxImages; with maxImages 0 the list is empty.
                photoSlots.add(new PhotoSlot(String.valueOf(i + 1), false));
            }
            photoSlotAdapter = new PhotoSlotAdapter(context, photoSlots, this);
            photoSlotsList.setAdapter(photoSlotAdapter);
            photoSlotsReady = true;
        } else if (photoSlotsList.getAdapter() == null) {
            photoSlotAdapter = new PhotoSlotAdapter(context, photoSlots, this);
            photoSlotsList.setAdapter(photoSlotAdapter);
        } else {
            photoSlotAdapter.notifyItemChanged(uploadSlotIndex);
        }
        updateSubmitButton();
    }

    /**
     * The number 60 given to the adapter matches the review-helpful branch of onItemAction, which
     * receives the adapter's events through reviewListener.
     */
    public static void setupReviewsAdapter(ProductDetailPage page) {
        ReviewAdapter reviewAdapter = new ReviewAdapter(page.context, page.reviewItems, 60);
        page.reviewsAdapter = reviewAdapter;
        reviewAdapter.reviewListener = page;
        page.reviewsList.setAdapter(reviewAdapter);
    }

    /**
     * Replaces all input filters on the field with a single length limit, and shows the full
     * allowance as remaining.
     */
    public void setMessageMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        messageCountText.setText(maxLength + " character(s) remaining");
    }

    /**
     * The month comes in zero-based, so 1 is added. For example, day 5 and month 0 give "05-01-"
     * followed by the year.
     */
    @Override
    public void onDateSet(int day, int month, int year) {
        selectedDate = String.format("%02d", Integer.valueOf(day)) + "-" + String.format("%02d", month + 1) + "-" + year;
        calendarDateText.setText(selectedDate);
    }

    /**
     * Sizes are in pixels (unit 0). Only the color_008000 colour gets the larger size;
     * typefaceStyle is a Typeface style constant.
     */
    public final void setPincodeResponseStyle(int colorRes, int typefaceStyle) {
        pincodeResponseText.setTextColor(ContextCompat.getColor(context, colorRes));
        if (colorRes == R.color.color_008000) {
            pincodeResponseText.setTextSize(0, getResources().getDimension(R.dimen._14sdp));
        } else {
            pincodeResponseText.setTextSize(0, getResources().getDimension(R.dimen._13sdp));
        }
        pincodeResponseText.setTypeface(null, typefaceStyle);
    }

    /**
     * Puts selectedValue into the first slot with a null or empty image URL. If no slot is empty,
     * nothing changes and uploadSlotIndex keeps its old value.
     */
    public static void assignUploadedImage(ProductDetailPage page) {
        for (int i = 0; i < page.photoSlots.size(); i++) {
            if (page.photoSlots.get(i).imageUrl == null || page.photoSlots.get(i).imageUrl.isEmpty()) {
                page.photoSlots.get(i).imageUrl = page.selectedValue;
                page.uploadSlotIndex = i;
                break;
            }
        }
        page.setupPhotoSlots();
    }

    /**
     * The current city and cityId are copied to the previous_* keys before they are overwritten,
     * so this order must be kept.
     */
    public final void saveCityPreference(String city, String cityId) {
        String previousCityId = EncryptedPrefs.getDecryptedString(context,"cityId");
        String previousCity = EncryptedPrefs.getDecryptedString(context,"city");
        EncryptedPrefs.putEncryptedString(context,"previous_city",previousCity);
        EncryptedPrefs.putEncryptedString(context,"previous_cityId",previousCityId);
        EncryptedPrefs.putEncryptedString(context,"city",city);
        EncryptedPrefs.putEncryptedString(context,"cityId",cityId);
    }

    /**
     * The submit button is orange only when every slot has an image URL. With no slots at all, the
     * loop finds nothing missing, so the button is orange.
     */
    public final void updateSubmitButton() {
        boolean allPresent = true;
        for (int i = 0; i < photoSlots.size(); i++) {
            if (photoSlots.get(i).imageUrl == null || photoSlots.get(i).imageUrl.isEmpty()) {
                allPresent = false;
            }
        }
        allSlotsFilled = allPresent;
        if (allPresent) {
            uploadSubmitButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange_color)));
        } else {
            uploadSubmitButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGrey)));
        }
    }

    /**
     * Reads the user ids again each time the page comes back, because login may have changed them
     * while another screen was open.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(cartBadgeText);
        updateCartBadge(cartCountOutText);
        EncryptedPrefs.getDecryptedString(context,"countryId");
        userTypeId = EncryptedPrefs.getDecryptedString(context,"userTypeId");
        userId = EncryptedPrefs.getDecryptedString(context,"userID");
    }

    /**
     * Puts back a cart button left in a pending state, then checks the saved pincode again; if
     * there is no pincode, the tick is hidden instead.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (addToCartPending) {
            addToCartPending = false;
            addCartText.setText("ADD TO CART");
            addCartText.setBackgroundColor(Color.parseColor("#3CB324"));
        }
        if (!pincode.isEmpty()) {
            loadProductDetails();
            return;
        }
        tickImageView.setVisibility(View.GONE);
    }

    /**
     * Removes pending countdown ticks before destruction, so none of them runs after the activity
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles row events by action code: 27 sends an analytics action, 28 opens a suggested
     * product, 32 and 60 send helpful votes for a question or review, and 39 and 40 open a legal
     * link.
     */
    @Override
    public void onItemAction(int action, int position) {
        Intent intent;
        if (action == 27) {
            HashMap<String, String> map = new HashMap<>();
            map.put("myapp.linkpageName", "product detail page");
            map.put("myapp.ctaName", "product image click");
            map.put("myapp.pageType", "product detail Page");
            map.put("myapp.subSection", subCategoryName.toLowerCase(Locale.ROOT) + "|product image click");
            map.put("myapp.subSection1", "product detail page");
            // Hyphens in the country and city names become spaces. An empty country falls back to
            // "India", an empty city to "na", and an empty currency to "INR".
            String countryName = EncryptedPrefs.getDecryptedString(context,"countryName");
            if (countryName.isEmpty()) {
                countryName = "India";
            } else if (countryName.contains("-")) {
                countryName = countryName.replace("-", " ");
            }
            String cityName = EncryptedPrefs.getDecryptedString(context,"city");
            if (cityName.isEmpty()) {
                cityName = "na";
            } else if (cityName.contains("-")) {
                cityName = cityName.replace("-", " ");
            }
            String currency = EncryptedPrefs.getDecryptedString(context,"currencyCode");
            if (currency.isEmpty()) {
                currency = "INR";
            }
            String customerId;
            String email;
            String mobNo;
            String loginStatus;
            SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // A user counts as logged in only if the plain "MyPrefs" file contains "userTypeId"
            // and the decrypted value is "1". Email and mobile are sent only after being hashed by
            // CryptoUtils.hash.
            if (prefs.contains("userTypeId") && EncryptedPrefs.getDecryptedString(context,"userTypeId").equalsIgnoreCase("1")) {
                customerId = EncryptedPrefs.getDecryptedString(context,"userID");
                email = CryptoUtils.hash(EncryptedPrefs.getDecryptedString(context,"stringEmail"));
                mobNo = CryptoUtils.hash(EncryptedPrefs.getDecryptedString(context,"stringMobile"));
                loginStatus = "loggedin";
            } else {
                loginStatus = "guest";
                mobNo = "na";
                customerId = "na";
                email = "na";
            }
            map.put("myapp.customerID", customerId);
            map.put("myapp.email", email);
            map.put("myapp.mobileNo", mobNo);
            map.put("myapp.loginStatus", loginStatus);
            map.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
            map.put("myapp.currency", currency.toLowerCase(Locale.ROOT));
            map.put("myapp.city", cityName.toLowerCase(Locale.ROOT));
            map.put("myapp.platform", "android");
            map.put("myapp.pincode", "na");
            map.put("myapp.mid", "na");
            map.put("myapp.productType", productType.toLowerCase(Locale.ROOT));
            map.put("myapp.recipient", "na");
            map.put("myapp.occasion", "na");
            map.put("&&products", productsParam);
            map.put("&&events", "event12=" + price + ",prodView");
            MobileCore.trackAction("myapp.ctaclick", map);
        } else if (action == 28) {
            // Opens a new copy of this page for the suggested product with its own delivery zone,
            // without a transition animation.
            intent = new Intent(this, ProductDetailPage.class);
            intent.putExtra("productId", suggestedProducts.get(position).productId);
            intent.putExtra("deliveryZoneId", suggestedProducts.get(position).deliveryZoneId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else if (action == 32) {
            // A userTypeId of "2" is sent to login first, with the help vote's screen id.
            // Otherwise selectedPosition is stored before the request, and QuestionHelpfulCallback
            // receives the result.
            if (EncryptedPrefs.getDecryptedString(context,"userTypeId").equals("2")) {
                launchLoginScreen("questionHelpful");
            } else if (!isNetworkAvailable()) {
                showToast(getString(R.string.noInternet));
            } else {
                selectedPosition = position;
                showLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("cityId", EncryptedPrefs.getDecryptedString(context,"cityId"));
                map.put("productId", productIdValue);
                map.put("questionId", questionItems.get(selectedPosition).questionId);
                map.put("reviewId", "");
                map.put("cstmrUid", EncryptedPrefs.getDecryptedString(context,"guid"));
                apiService.checkHelpful(map, "Bearer " + EncryptedPrefs.getDecryptedString(context,"Token")).enqueue(new QuestionHelpfulCallback(this));
            }
        } else if (action == 60) {
            if (EncryptedPrefs.getDecryptedString(context,"userTypeId").equals("2")) {
                launchLoginScreen("reviewHelpful");
            } else if (!isNetworkAvailable()) {
                showToast(getString(R.string.noInternet));
            } else {
                selectedPosition = position;
                showLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("cityId", EncryptedPrefs.getDecryptedString(context,"cityId"));
                map.put("productId", productIdValue);
                map.put("reviewId", reviewItems.get(selectedPosition).id);
                map.put("cstmrUid", EncryptedPrefs.getDecryptedString(context,"guid"));
                apiService.checkProductReviewHelpful(map, "Bearer " + EncryptedPrefs.getDecryptedString(context,"Token")).enqueue(new ReviewHelpfulCallback(this));
            }
        } else if (action == 39 || action == 40) {
            // A signup link opens the login screen with an empty goToScreen; any other link is
            // opened in PrivacyScreen as a path under the site root.
            String link = legalLinks.get(position).requestUrl;
            if (link.contains("customer/signup")) {
                intent = new Intent(context, LoginScreen.class);
                intent.putExtra("goToScreen", "");
                startActivity(intent);
                return;
            }
            intent = new Intent(context, PrivacyScreen.class);
            intent.putExtra("url", "https://www.giftstore.example/" + link);
            startActivity(intent);
        }
    }

    /**
     * Posts the question for the current user and product, and ProductQuestionsCallback receives
     * the reply. The dialog is dismissed whether or not the network was available; the code
     * argument is not read.
     */
    @Override
    public void submitQuestion(int code, String postQuestionText) {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.noInternet));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("question", postQuestionText);
            map.put("userId", EncryptedPrefs.getDecryptedString(context,"userID"));
            map.put("productId", productIdValue);
            apiService.postQuestion(map, EncryptedPrefs.getDecryptedString(context,"guid"), "Bearer " + EncryptedPrefs.getDecryptedString(context,"Token")).enqueue(new ProductQuestionsCallback(this));
        }
        if (askQuestionDialog != null && askQuestionDialog.isShowing()) {
            askQuestionDialog.dismiss();
        }
    }

    public static void refreshProductViews(ProductDetailPage page) {
        page.loadCustomerImages();
    }

    /**
     * Dismisses the upload dialog unless the activity is finishing. uploadDialog must already have
     * been created by an upload in onActivityResult.
     */
    public static void dismissUploadDialog(ProductDetailPage page) {
        if (!page.isFinishing()) {
            page.uploadDialog.dismiss();
        }
    }

    /**
     * A userTypeId of "2" is sent to login with "askQues"; otherwise the ask-question dialog opens
     * and is kept so submitQuestion can dismiss it.
     */
    public static void onAskQuesClicked(ProductDetailPage page, View view) {
        if (EncryptedPrefs.getDecryptedString(page.context,"userTypeId").equals("2")) {
            page.launchLoginScreen("askQues");
        } else {
            page.askQuestionDialog = AppDialogs.showAskQuestion(page.context, page);
        }
    }

    public static void openLoginScreen(ProductDetailPage page, String screenId) {
        page.launchLoginScreen(screenId);
    }

    /**
     * Behaves exactly like onAskQuesClicked, for a second button.
     */
    public static void onAskQuesTapped(ProductDetailPage page, View view) {
        if (EncryptedPrefs.getDecryptedString(page.context,"userTypeId").equals("2")) {
            page.launchLoginScreen("askQues");
        } else {
            page.askQuestionDialog = AppDialogs.showAskQuestion(page.context, page);
        }
    }
}
