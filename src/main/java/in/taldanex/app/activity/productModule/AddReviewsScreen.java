/*
 * Lets a user rate and review one product and attach up to five photos. onCreate checks the
 * product extras and leaves at once if they are missing. It then records the page in encrypted
 * prefs, sends a page-state event to Adobe MobileCore, and wires up the rating bar, text fields,
 * submit button and a three-column image grid. selectedImages is the list behind the grid, and
 * while fewer than five photos are picked it ends with a "dummy" placeholder entry;
 * onActivityResult and onImageItemAction keep that placeholder and the
 * hasMaxImages/canAddMoreImages flags in step. onProgress turns upload percentages into a
 * per-image status line, and onResume/onPause time the visit.
 */
package in.taldanex.app.activity.productModule;

import app.util.TimeUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;

import app.navigation.CryptoUtils;
import app.navigation.ImageLoader;
import app.navigation.EncryptedPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import listener.ActionListener;

import app.listeners2.AddReviewsClickListener;
import app.listeners2.RatingChangeListener;

import clicks.BackClickListener;

import app.adapter.ReviewImageAdapter;
import app.network.ProgressRequestBody;
import analytics.AnalyticsTracker;

import callbacks.PickerCallbacks;
import androidx.core.app.ActivityCompat;
import imagepicker.ImagePicker;
import imagepicker.MediaFile;
import imagepicker.MediaSource;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

public class AddReviewsScreen extends BaseActivity implements ReviewImageAdapter.ReviewImageListener, ProgressRequestBody.ProgressListener, ActionListener {

    public static final int ZERO_VALUE = 0;
    //image pick
    public ImagePicker imageUploader;
    public ReviewImageAdapter imagesAdapter;
    /**
     * Picked files, newest first. In the flows shown, the File("dummy") placeholder sits last
     * while hasMaxImages is false, so the size is one more than the number of real photos.
     */
    public ArrayList<File> selectedImages = new ArrayList<>();
    public Toolbar toolbar;
    public TextView cartBadgeView;
    public ImageView productImageView;
    public TextView productNameView;
    public EditText nameInput;
    public EditText reviewInput;
    public String pendingText;

    public RecyclerView imagesRecyclerView;
    public String reviewerName = "";
    public String reviewerEmail = "";
    public String productId = "";
    public String productName = "";
    public String productImage = "";
    public String productDetail = "na";
    public String pCategoryId = "na";
    public String currentPage = "";
    public double rating = ZERO_VALUE;
    //upload progress
    public TextView uploadStatusView;
    public TextView uploadPercentView;
    /**
     * hasMaxImages is set once five photos fill the list and the placeholder has been dropped;
     * canAddMoreImages is kept as its opposite.
     */
    public boolean hasMaxImages;
    public boolean canAddMoreImages;
    public String userId;
    public Long startTimeSeconds;
    /**
     * One-based number of the image whose upload onProgress is reporting. onProgress raises it
     * only while it is below selectedImages.size(), and removals lower it only while it is above
     * 1.
     */
    public int currentUploadIndex = 1;
    public boolean progressAdvancing;
    public Dialog progressDialog;
    public String guid;
    public AnalyticsTracker eventTracker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent means the picker returned nothing, so the result is not passed to
        // imageUploader.
        if (intent != null) {
            try {
                imageUploader.handleActivityResult(requestCode, resultCode, intent, this, new PickerCallbacks() {

                    @Override
                    public void onPickCanceled(MediaSource source) {

                    }

                    @Override
                    public void onImagesPicked(MediaFile[] files, MediaSource source) {
                        // Each file goes in at index 0 so the placeholder stays last, and files
                        // are added only while the list holds at most five entries. For example,
                        // starting from [dummy] and picking seven files adds five, which reaches
                        // six entries, and skips the other two.
                        for (MediaFile imageFile : files) {

                            if (selectedImages.size() <= 5)
                                selectedImages.add(0, imageFile.file);
                        }
                        // Six entries means five photos plus the placeholder. Dropping the last
                        // entry removes that placeholder and marks the grid full, so the cap is
                        // five photos.
                        if (selectedImages.size() >= 6) {
                            selectedImages.remove(selectedImages.size() - 1);
                            hasMaxImages = true;
                        }
                        // Fewer than five images means the placeholder is still last in the list.
                        canAddMoreImages = !hasMaxImages;

                        // The grid is refreshed as a whole because inserts at the front shift
                        // every position.
                        if (selectedImages.size() > 0)
                            imagesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPickError(Throwable throwable, MediaSource source) {

                        // Pick errors are logged and their message is shown as a toast;
                        // cancellation does nothing.
                        throwable.printStackTrace();

                        showToast(throwable.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The entry count includes the placeholder while it is present. With one entry, which is just
     * the placeholder, the shared loader is hidden; with two or more, progressDialog is dismissed
     * instead. The dismiss is skipped while the activity is finishing.
     */
    public static void updateUploadDialog(AddReviewsScreen activity) {
        if (activity.selectedImages.size() >= 2) {
            if (!activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reviews_screen);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        productName = intent.getStringExtra("productName");
        productImage = intent.getStringExtra("productImage");
        productDetail = intent.getStringExtra("productDetail");
        intent.getStringExtra("totalPrice");
        pCategoryId = intent.getStringExtra("pCategoryId");
        // The screen cannot work without a product, so it backs out when the id, name or image is
        // empty, or when the id contains the text "null".
        if (productId.isEmpty() || productId.contains("null") || productName.isEmpty() || productImage.isEmpty()) {
            onBackPressed();
            return;
        }
        // The previous page name is read before it is overwritten, so myapp.previousPage reports
        // the screen the user came from.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product review page");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        userId = EncryptedPrefs.getDecryptedString(context, "userID");
        guid = EncryptedPrefs.getDecryptedString(context, "guid");
        startTimeSeconds = TimeUtils.nowDividedBy(1000L);
        trackScreen("AddReviewsScreen");

        eventTracker = new AnalyticsTracker();

        // These locals shadow the fields: the local productId holds pCategoryId, and it feeds
        // myapp.productType further down.
        Context context = this.context;
        String productId = this.pCategoryId;
        String previousPage = this.currentPage;
        String productDetail = this.productDetail;

        HashMap<String, String> pageParams =
                TimeUtils.mapOf("myapp.pageName",
                        "product review page", "myapp.channel", "product review");
        pageParams.put("myapp.pageType", "product detail page");
        pageParams.put("myapp.subSection1", "product detail page");
        pageParams.put("myapp.previousPage", previousPage.toLowerCase(Locale.ROOT));
        String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        // Location values default to "India" and "na", and hyphens become spaces before
        // lower-casing. For example, "new-delhi" is sent as "new delhi".
        if (countryName.isEmpty()) {
            countryName = "India";
        } else if (countryName.contains("-")) {
            countryName = countryName.replace("-", " ");
        }

        String city = EncryptedPrefs.getDecryptedString(context, "city");
        if (city.isEmpty()) {
            city = "na";
        } else if (city.contains("-")) {
            city = city.replace("-", " ");
        }

        String currency = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currency.isEmpty())
            currency = "INR";

        String userID, email, mobile, loginStatus;

        // The user counts as logged in only if MyPrefs holds userTypeId and its decrypted value
        // equals "1", ignoring case. Anything else is reported as a guest with "na" identity
        // fields.
        if (!context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")
                || !(EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1"))) {
            userID = "na";
            email = "na";
            mobile = "na";
            loginStatus = "guest";
        } else {

            userID = EncryptedPrefs.getDecryptedString(context, "userID");
            email = EncryptedPrefs.getDecryptedString(context, "stringEmail");
            // Email and mobile are sent only as SHA-256 hex digests, while the user id is sent as
            // stored.
            email = CryptoUtils.sha256Hex(email);

            mobile = EncryptedPrefs.getDecryptedString(context, "stringMobile");
            mobile = CryptoUtils.sha256Hex(mobile);

            loginStatus = "loggedin";
        }
        pageParams.put("myapp.customerID", userID);
        pageParams.put("myapp.email", email);
        pageParams.put("myapp.mobileNo", mobile);
        pageParams.put("myapp.loginStatus", loginStatus);
        pageParams.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
        pageParams.put("myapp.currency", currency.toLowerCase(Locale.ROOT));
        pageParams.put("myapp.city", city.toLowerCase(Locale.ROOT));
        pageParams.put("myapp.platform", "android");
        pageParams.put("myapp.pincode", "na");
        pageParams.put("myapp.productType", productId.toLowerCase(Locale.ROOT));
        pageParams.put("&&products", productDetail);

        pageParams.put("myapp.recipient", "na");
        pageParams.put("myapp.occasion", "na");
        pageParams.put("myapp.eventName", "product review");
        // The state name passed here is "product detail page", while the myapp.pageName parameter
        // says "product review page".
        MobileCore.trackState("product detail page", pageParams);

        toolbar = findViewById(R.id.toolbar);
        ImageView imageView = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, imageView);

        productImageView = (ImageView) findViewById(R.id.iv_product_image);
        productNameView = (TextView) findViewById(R.id.tv_product_name);

        if ((this.productImage != null) && (!this.productImage.isEmpty()))
            ImageLoader.loadImage(context, productImage, productImageView);
        productNameView.setText(productName);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.rb_product_rating);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        nameInput = findViewById(R.id.et_name);
        EditText titleInput = findViewById(R.id.et_title);
        reviewInput = findViewById(R.id.et_review);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        Button submitButton = findViewById(R.id.bt_submit_review);
        submitButton.setOnClickListener(new AddReviewsClickListener(this,1));

        imagesRecyclerView = findViewById(R.id.rv_review_images);
        // Three columns, so the five photos and the placeholder fill at most two rows.
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Placeholder entry at the end of the image grid
        File defaultFile = new File("dummy");
        selectedImages.add(defaultFile);
        imagesAdapter = new ReviewImageAdapter(context, selectedImages, this);
        imagesRecyclerView.setAdapter(imagesAdapter);

        ImagePicker.Builder pickerBuilder = new ImagePicker.Builder(context);
        // Multiple selection lets one pick return several files, which is why onImagesPicked has
        // to enforce the five-photo cap.
        pickerBuilder.setSourceMode(1);
        pickerBuilder.multipleSelection = true;
        imageUploader = pickerBuilder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on each prepare, so cartBadgeView is replaced and
        // the click listeners are bound again every time.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        RelativeLayout cartLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();

        ImageView cartIcon = cartLayout.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartLayout.findViewById(R.id.iv_search_item);
        cartBadgeView =  cartLayout.findViewById(R.id.tv_cart_badge);

        cartIcon.setOnClickListener(new AddReviewsClickListener(this,0));
        searchIcon.setOnClickListener(new BackClickListener(this,12));
        updateCartBadge(cartBadgeView);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant value of 0 is PackageManager.PERMISSION_GRANTED, so the picker opens only when
        // the first two requested permissions were both granted for request code 456.
        if (requestCode == 456 && grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
            imageUploader.openPicker(this);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showPermissionDialog("READ");
        } else {
            showMessageDialog(this.getString(R.string.read_storage_permission_text));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts on each resume, so onPause reports only the time since the last
        // resume.
        startTimeSeconds = TimeUtils.nowDividedBy(1000L);
        updateCartBadge(cartBadgeView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The difference is taken in whole seconds and then scaled to milliseconds. For example, a
        // resume at second 1000 and a pause at 1042.7 s report 42000.
        trackScreenDuration("AddReviewsScreen", (System.currentTimeMillis() / 1000L - startTimeSeconds) * 1000L);
    }

    @Override
    public void onSelectionChanged(int count) {

    }

    @Override
    public void onProgress(int percent) {
        uploadPercentView.setText(percent + "%");
        String token;

        token = String.format(getString(R.string.uploading_image_progress_text), currentUploadIndex + "", selectedImages.size() + "");

        // Each image's progress runs from 0 to 100. Seeing a value of 11 to 14 arms the flag, so
        // repeated 99 or 100 callbacks for one image advance the counter only once.
        if (percent > 10 && percent < 15) {
            progressAdvancing = true;
        }

        // Trace with three entries: index 1, then 12% arms the flag, 99% moves to index 2 and
        // disarms it, and 100% changes nothing until the next image passes 11%.
        if (progressAdvancing && percent >= 99) {
            if (currentUploadIndex < selectedImages.size()) {
                progressAdvancing = false;
                currentUploadIndex++;
            }

        }

        uploadStatusView.setText(token);
    }

    /**
     * Action 9 removes an entry; any other action opens the picker, first asking for storage
     * permission when needsStoragePermission reports it is needed.
     */
    public void onImageItemAction(int action, int position) {
        // Action 9 removes the image at the given position
        if (action == 9) {
            selectedImages.remove(position);
            // The removal is announced first, and then the shifted rows from position onward are
            // rebound so their positions stay correct.
            imagesAdapter.notifyItemRangeRemoved(position, 1);
            imagesAdapter.notifyItemRangeChanged(position, selectedImages.size());
            // Four entries with hasMaxImages set means the grid had five photos and no
            // placeholder, so a new placeholder is appended at the end and adding is allowed
            // again.
            if ((selectedImages.size() == 4) && hasMaxImages) {
                selectedImages.add(selectedImages.size(), new File("dummy"));
                imagesAdapter.notifyItemInserted(selectedImages.size() - 1);
                hasMaxImages = false;
                canAddMoreImages = true;
            }

            // Each removal also steps the upload counter back, but not below 1.
            if (currentUploadIndex > 1) {
                currentUploadIndex = currentUploadIndex - 1;
            }
            return;
        }

        if (needsStoragePermission()) {
            requestStoragePermission();
        } else {
            imageUploader.openPicker(this);
        }
    }
}
