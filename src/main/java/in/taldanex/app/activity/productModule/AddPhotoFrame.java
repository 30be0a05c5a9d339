/*
 * Lets the user place a photo inside a frame image, lay a styled text message over it, and upload
 * the result. onCreate reads the frame URL and an optional Base64 image from the launching intent,
 * wires every control and builds imagePicker. It then loads the frame into frameImageView through
 * Glide. A picked photo comes back through onActivityResult, is turned upright from its EXIF
 * orientation and set on stickerView, and hasImage then makes back presses ask before leaving.
 * Saving ends in saveBitmapAndUpload and uploadImages, which keep a progress dialog (fed by
 * onProgress) up until the multipart request answers; on success the first returned value becomes
 * the activity result.
 */
package in.taldanex.app.activity.productModule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import sticker.CallDataInterface;
import be.TextColorAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import app.network.ProgressRequestBody;

import app.navigation.AppDialogs;

import in.taldanex.app.R;
import in.taldanex.app.imageEditor.StickerView;
import in.taldanex.app.utility.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.ActionListener;
import listener.ItemClickListener;

import app.listeners2.AddPhotoFrameClickListener;
import app.listeners2.CharacterCountWatcher;
import app.listeners2.AddPhotoFrameCallback;
import app.listeners2.RotationSeekBarListener;
import app.listeners2.SavePngClickListener;
import app.listeners2.StickerTouchListener;
import app.listeners2.TextSizeSeekBarListener;

/**
 * The activity is its own listener for several roles: text watcher on messageEdit, drag handler
 * for messageView, color-pick listener for the color adapter, progress listener for each upload
 * body, and action listener.
 */
public class AddPhotoFrame extends BaseActivity implements CallDataInterface, TextWatcher, View.OnTouchListener, ItemClickListener, ProgressRequestBody.ProgressListener, ActionListener {
    /**
     * Taken from the intent extras and handed to Glide at the end of onCreate.
     */
    public String photoFrameUrl = "";
    /**
     * Base64 text of an image from the intent extras; when non-empty it is decoded in onCreate and
     * placed on stickerView before anything is picked.
     */
    public String uploadedImage = "";
    /**
     * Passed as the span flags argument in updateMessageStyle.
     */
    public static final int DEFAULT_INT = 0;
    public FrameLayout container;
    public ImageView frameImageView;
    public ProgressBar loaderBar;
    public StickerView stickerView;
    public Button uploadButton, changeImageButton, addMessageButton;
    public TextView imageNoteView;
    public Button continueButton, cancelButton, setButton;
    public EditText messageEdit;
    public TextView messageLengthView;
    public TextView messageView;
    public CheckBox boldCheckBox;
    public CheckBox italicCheckBox;
    /**
     * Color strings in the same order as the adapter's rows, so onColorSelected can index this
     * list by the clicked position.
     */
    public List<String> textColors;
    /**
     * Mirrors boldCheckBox; read together with italicEnabled by updateMessageStyle.
     */
    public boolean boldEnabled;
    public boolean italicEnabled;
    public RecyclerView colorsRecycler;
    public SeekBar textSizeSeekBar, rotationSeekBar;
    public NestedScrollView scrollView;
    /**
     * Difference between the dragged view's position and the finger's raw position, set on
     * ACTION_DOWN and added back on each ACTION_MOVE.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Built fresh by every uploadImages call and null before the first one, so closeLoadingDialog
     * must only run after an upload has started.
     */
    public Dialog loadingDialog;
    public TextView uploadPercentView;
    public TextView uploadMessageView;
    /**
     * Set once a picked photo is placed; while true, onBackPressed shows a confirmation dialog
     * instead of leaving.
     */
    public boolean hasImage;
    /**
     * Assigned near the end of onCreate.
     */
    public uh.a_2 imagePicker;

    @SuppressLint({"AppCompatCustomView", "CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo_frame);

        // Without extras the activity goes back and returns before any view is bound; hasImage is
        // still false then, so onBackPressed takes the plain back path rather than building a
        // dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            photoFrameUrl = bundle.getString("photoFrameUrl");
            uploadedImage = bundle.getString("uploadedImage");
        } else {
            onBackPressed();
            return;
        }
        container = findViewById(R.id.fl_container);
        frameImageView = findViewById(R.id.iv_photo_frame);
        loaderBar = findViewById(R.id.pb_loader);
        stickerView = findViewById(R.id.sv_selected_photo);
        uploadButton = findViewById(R.id.bt_upload_image);
        changeImageButton = findViewById(R.id.bt_change_image);
        addMessageButton = findViewById(R.id.bt_add_message);
        imageNoteView = findViewById(R.id.tv_image_note);
        ConstraintLayout messageTextLayout = findViewById(R.id.cl_message);
        continueButton = findViewById(R.id.bt_continue);
        cancelButton = findViewById(R.id.bt_cancel);
        setButton = findViewById(R.id.bt_set);
        messageEdit = findViewById(R.id.et_message);
        messageLengthView = findViewById(R.id.tv_message_length);
        messageView = findViewById(R.id.tv_message);
        boldCheckBox = findViewById(R.id.cb_bold);
        italicCheckBox = findViewById(R.id.cb_italic);
        colorsRecycler = findViewById(R.id.rv_colors);
        textSizeSeekBar = findViewById(R.id.sb_text_size);
        rotationSeekBar = findViewById(R.id.sb_text_rotation);
        scrollView = findViewById(R.id.nsv_message);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        scrollView.setNestedScrollingEnabled(false);
        // Same resource array the adapter receives, so list index and adapter position match.
        textColors = Arrays.asList(getResources().getStringArray(R.array.text_colors_array));
        TextColorAdapter textColorAdapter = new TextColorAdapter(context, textColors);
        textColorAdapter.listener = this;
        colorsRecycler.setAdapter(textColorAdapter);

        if (!uploadedImage.equals("")) {
            try {
                // Base64.DEFAULT decoding is applied to the whole string, and the resulting bytes
                // are decoded as a bitmap with the same tag "1" used for picked photos.
                byte[] decodeValue = Base64.decode(uploadedImage, Base64.DEFAULT);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodeValue, 0, decodeValue.length);
                stickerView.addSticker(decodedBitmap, "1");
            } catch (Exception e) {
                // A decoding failure leaves the frame without a sticker and is not shown to the
                // user.
                e.getMessage();
            }
        }
        handleTouchEvent(stickerView);
        stickerView.setCallDataInterface(this);
        messageEdit.addTextChangedListener(this);
        messageView.setOnTouchListener(this);
        // The lambdas read imagePicker when tapped, not now, so they see the instance assigned
        // further down in onCreate.
        // Upload clears the placed photo and opens the picker, asking for storage only where it is needed.
        uploadButton.setOnClickListener(new AddPhotoFrameClickListener(this, 0));
        changeImageButton.setOnClickListener(v -> imagePicker.f(this));
        addMessageButton.setOnClickListener(v -> {
            hideKeyboard();
            // The arguments are View.VISIBLE (0) and View.GONE (8): this hides the upload and
            // add-message buttons, keeps change-image visible and opens the message panel.
            setButtonVisibilities(8, 0, 8, 0);
        });
        setButton.setOnClickListener(v-> {
            // The typed message is put on the photo first.
            new AddPhotoFrameClickListener(this, 1).onClick(v);
            hideKeyboard();
            // Shows the upload button and message panel again while hiding change-image and
            // add-message.
            setButtonVisibilities(0, 8, 8, 0);
            // Clearing hasImage when no message is shown means a later back press leaves without
            // the confirmation dialog.
            if (messageView.length() == 0) {
                hasImage = false;
            }
        });
        // Continue saves the framed photo and uploads it.
        continueButton.setOnClickListener(new SavePngClickListener(this, 1));
        // Cancel runs exactly the Set path, including the hasImage check on an empty message.
        cancelButton.setOnClickListener(v-> setButton.performClick());
        boldCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boldEnabled = isChecked;
            // Each toggle rebuilds the whole message style from both flags, so the order of
            // checking the two boxes does not matter.
            updateMessageStyle();
        });
        italicCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            italicEnabled = isChecked;
            updateMessageStyle();
        });
        // A second watcher on the same field; the activity itself was registered earlier and both
        // receive every change.
        messageEdit.addTextChangedListener(new CharacterCountWatcher(this));
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this));
        rotationSeekBar.setOnSeekBarChangeListener(new RotationSeekBarListener(this));
        uh.a_2.a_3 builder = new uh.a_2.a_3(context);
        builder.b(1);
        builder.c = false;
        imagePicker = builder.a();
        // The frame is loaded last, after imagePicker exists, with AddPhotoFrameCallback receiving
        // Glide's load result.
        Glide
                .with(context)
                .load(photoFrameUrl)
                .listener(new AddPhotoFrameCallback(this))
                .into(frameImageView);
    }

    /**
     * Sets the shared touch listener on the given view.
     * @param view: An instance of {@link View}.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void handleTouchEvent(View view) {
        // One shared listener instance serves every view passed here; messageView instead uses the
        // activity's own onTouch.
        view.setOnTouchListener(StickerTouchListener.INSTANCE);
    }
    public static void closeLoadingDialog(AddPhotoFrame frame) {
        // The dismiss is skipped when the dialog is not showing.
        if(frame.loadingDialog.isShowing()) {
            frame.loadingDialog.dismiss();
        }
    }
    /**
     * Picks the note text by hasImage and bolds fixed character ranges of it, so the string
     * resources must stay long enough for these offsets or setSpan throws.
     */
    public final void updateImageNote() {
        String imageNoteText;
        SpannableString imageNote;
        if (hasImage) {
            imageNoteText = getString(R.string.upload_image_delete_and_rotate_note_text);
            imageNote = new SpannableString(imageNoteText);
            // End offsets are exclusive: the range 0 to 5 bolds the first five characters.
            imageNote.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            imageNote.setSpan(new StyleSpan(Typeface.BOLD), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            imageNote.setSpan(new StyleSpan(Typeface.BOLD), 56, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            imageNoteText = getString(R.string.upload_image_note_text);
            imageNote = new SpannableString(imageNoteText);
            imageNote.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        imageNoteView.setText(imageNote);
    }
    public final void updateMessageStyle() {
        // Rebuilding from plain, trimmed text drops any earlier spans, so turning a style off
        // really removes it; leading and trailing spaces of the shown message are lost here.
        SpannableString spannable = new SpannableString(messageView.getText().toString().trim());
        if (boldEnabled && italicEnabled) {
            // Two separate spans over the full length give bold italic text; for an empty message
            // both cover the range 0 to 0.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), DEFAULT_INT);
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), DEFAULT_INT);
        } else if (boldEnabled) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), DEFAULT_INT);
        } else if (italicEnabled) {
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), DEFAULT_INT);
        } else {
            // A NORMAL span keeps the text plain when neither box is checked.
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannable.length(), DEFAULT_INT);
        }
        messageView.setText(spannable);
    }
    public final void uploadImages(List<File> imageFiles) {
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog layout's own drawing visible.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setContentView(R.layout.dialog_upload_progress_loader);
        // A square dialog 95% of the screen width: on a 1080-pixel-wide display the window is 1026
        // by 1026.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
        Objects.requireNonNull(loadingDialog.getWindow()).setLayout(width, width);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The user cannot dismiss it by tapping outside or pressing back; only closeLoadingDialog
        // closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        LottieAnimationView progressLavView = loadingDialog.findViewById(R.id.lav_upload_percent);
        uploadPercentView = loadingDialog.findViewById(R.id.tv_upload_percent);
        uploadMessageView = loadingDialog.findViewById(R.id.tv_upload_message);
        // One multipart part per file, all under the form field "fileName" with the file's own
        // name.
        okhttp3.MultipartBody.Part[] imageParts = new okhttp3.MultipartBody.Part[imageFiles.size()];
        for (int index = 0; index < imageFiles.size(); index++) {
            File file = new File(imageFiles.get(index).getPath());
            // Each body reports upload progress to onProgress, which writes into the dialog views
            // found just above.
            ProgressRequestBody requestBody = new ProgressRequestBody(file, "image", this);
            imageParts[index] = okhttp3.MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
        }
        retrofit2.Call<JsonObject> call = apiService.uploadAttributeImage(imageParts);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                try {
                    JSONObject jsonObject;
                    int code = response.code();
                    // A 200 body either carries "result", whose first "value" entry is returned,
                    // or "error", whose message is shown.
                    if (code == HttpURLConnection.HTTP_OK) {
                        jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.has("result")) {
                            jsonObject = jsonObject.getJSONObject("result");
                            JSONArray values = jsonObject.getJSONArray("value");
                            String value = values.getString(0);
                            Intent intent = new Intent().putExtra("value", value);
                            // -1 is Activity.RESULT_OK; the caller receives the uploaded value
                            // under the "value" extra.
                            setResult(-1, intent);
                            finish();
                            showToast(getResources().getString(R.string.uploading_done_text));
                        } else if (jsonObject.has("error")) {
                            jsonObject = jsonObject.getJSONObject("error");
                            String errorMessage = jsonObject.getString("message");
                            showToast(errorMessage);
                        }
                    } else if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
                        // For 400 the JSON comes from the error body, and an "error" object with
                        // "message" is required or the catch below runs.
                        jsonObject = new JSONObject(response.errorBody().string());
                        jsonObject = jsonObject.getJSONObject("error");
                        String errorMessage = jsonObject.getString("message");
                        showToast(errorMessage);

                    } else if (code == HttpURLConnection.HTTP_ENTITY_TOO_LARGE || code == HttpURLConnection.HTTP_UNAVAILABLE) {
                        showToast(getString(R.string.upload_image_size_limit_text));
                    } else if (code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        AppDialogs.showServerNotResponding(context);
                    }

                    // On success, finish() has already run, and this call still dismisses the
                    // dialog before the activity is destroyed. The other branches, including status codes not matched
                    // above, such as 404, close the dialog here.
                    closeLoadingDialog(AddPhotoFrame.this);
                } catch (Exception e) {
                    // A malformed body or missing key lands here, and the dialog is still closed
                    // so the screen is not left blocked.
                    e.printStackTrace();
                    closeLoadingDialog(AddPhotoFrame.this);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable error) {
                // String.valueOf keeps the log call working when the error has no message.
                Log.e("Uploading image error:", String.valueOf(error.getMessage()));
                showToast(getString(R.string.unable_to_save_image_text));
                closeLoadingDialog(AddPhotoFrame.this);
                // Generic network handling runs after the dialog is gone, so any UI it shows is
                // not covered by it.
                handleNetworkError(error);
            }
        });
    }

    @Override
    public void onActionClick(int position) {
        // Goes straight to the base back behaviour, skipping the hasImage confirmation in
        // onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an emptied field touches messageView here, blanking the shown message at once;
        // non-empty edits do not change it in this method.
        if (s.length() == 0) {
            messageView.setText(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests returning no intent are ignored entirely, so imagePicker.b only sees results
        // with data.
        if (data == null) {
            return;
        }
        try {
            // Results go through imagePicker.b, which reports back through the anonymous
            // callback's h, e and b methods; exceptions it throws are caught below.
            imagePicker.b(requestCode, resultCode, data, this, new k.e() {
                @Override
                public void h(uh.d_2 source) {

                }

                @Override
                public void e(uh.c_2[] imagesFiles, uh.d_2 source) {
                    List<File> images = new ArrayList<>();
                    for (uh.c_2 imagesFile : imagesFiles) {
                        // Each picked entry's j field holds the file to use.
                        images.add(imagesFile.j);
                    }
                    if (images.size() > 0) {
                        // Existing stickers are removed first so the frame holds a single photo.
                        stickerView.stickers.clear();
                        stickerView.invalidate();
                        // When several files come back, only the first is used.
                        String filePath = images.get(0).getAbsolutePath();
                        /*
                         * Get the image orientation to change bitmap
                         */
                        Bitmap bitmap = null;
                        try
                        {
                            ExifInterface exif = new ExifInterface(filePath);
                            // Images without the tag read as ORIENTATION_NORMAL and so get no
                            // rotation.
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            int rotangle = 0;
                            // Only the three pure rotations map to an angle, e.g.
                            // ORIENTATION_ROTATE_90 gives 90; every other value leaves rotangle at
                            // 0.
                            switch(orientation)
                            {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotangle = 90;
                                    break;

                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotangle = 180;
                                    break;

                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotangle = 270;
                                    break;
                            }
                            Matrix matrix = new Matrix();
                            // With rotangle at 0 the pre-rotation is a no-op, so non-rotated
                            // images pass through the matrix unchanged.
                            if (orientation != 0) {
                                matrix.preRotate(rotangle);
                            }
                            Bitmap unrotatedBitmap = BitmapFactory.decodeFile(filePath);
                            // createBitmap applies the matrix with filtering; a 4000 by 3000 photo
                            // tagged ROTATE_90 becomes 3000 by 4000.
                            bitmap = Bitmap.createBitmap(unrotatedBitmap, 0, 0, unrotatedBitmap.getWidth(), unrotatedBitmap.getHeight(), matrix, true);
                        }
                        catch(IOException ioException)
                        {
                            ioException.printStackTrace();
                            showToast(getString(R.string.unable_to_fetch_image_text));
                            setButtonVisibilities(0, 8, 8, 8);
                            return;
                        }
                        stickerView.addSticker(bitmap, "1");
                        // After a photo is placed, upload is hidden, change-image and add-message
                        // are shown, and the message panel stays closed.
                        setButtonVisibilities(8, 0, 0, 8);
                        hasImage = true;
                        // Must follow setting hasImage so the note switches to the
                        // delete-and-rotate text.
                        updateImageNote();
                    } else {
                        showToast(getString(R.string.unable_to_fetch_image_text));
                        setButtonVisibilities(0, 8, 8, 8);
                    }
                }

                @Override
                public void b(Throwable error, uh.d_2 source) {
                    error.printStackTrace();
                    // The picker's error message is shown as a toast.
                    showToast(error.getMessage());
                }
            });
        } catch (Exception imageException) {
            imageException.printStackTrace();
        }
    }

    /**
     * Drags the touched view along with the finger.
     * @param view: An instance of {@link View}.
     * @param event: An instance of {@link MotionEvent}.
     * @return: Whether the event was handled.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int touchAction = event.getAction();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                // Example: a view at x 100 touched at raw x 250 stores an offset of -150.
                touchOffsetX = view.getX() - event.getRawX();
                touchOffsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Continuing the example, moving the finger to raw x 300 places the view at x 150;
                // duration 0 moves it without visible animation.
                view.animate().x(event.getRawX() + touchOffsetX).y(event.getRawY() + touchOffsetY).setDuration(0).start();
                break;
            default:
                // Other actions, such as ACTION_UP, are not consumed.
                return false;
        }
        return true;
    }
    @Override
    public void onColorSelected(int colorId, int position) {
        /*
         * Change the text color
         */
        String textColor = textColors.get(position);
        // Color.parseColor throws IllegalArgumentException unless the string is a format it
        // accepts, such as #RRGGBB.
        messageView.setTextColor(Color.parseColor(textColor));
    }
    @Override
    public void onProgress(int progress) {
        // Progress arrives as a whole-number percentage and is shown with a percent sign.
        uploadPercentView.setText(progress + "%");
        // Both format arguments are "1", matching the single file this screen uploads.
        String uploadingText = String.format(getString(R.string.uploading_image_progress_text), "1", "1");
        uploadMessageView.setText(uploadingText);
    }
    /**
     * Saves the bitmap to the files folder and uploads it to the server.
     * @param bitmap: An instance of {@link Bitmap}.
     */
    public final void saveBitmapAndUpload(Bitmap bitmap) {
        List<File> bitmapImagePath = new ArrayList<>();
        File tempDir = getFilesDir();
        // The same file name in the app's private files folder is reused, so each save overwrites
        // the previous one.
        File tempFile = new File(tempDir, "photo_frame.jpg");
        try {
            // try-with-resources closes the stream before the file is handed to the upload, so the
            // full JPEG is on disk first.
            try (OutputStream outputStream = new FileOutputStream(tempFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            bitmapImagePath.add(tempFile);
            /*
             * Upload image files
             */
            uploadImages(bitmapImagePath);
            // uploadImages only queues the request, so this runs before any response; the upload
            // dialog stays until its own callbacks close it.
            hideLoading();
        } catch (Exception error) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", error);
            hideLoading();
        }
    }

    /**
     * Each argument is a View visibility value such as View.VISIBLE (0) or View.GONE (8);
     * statusVisibility controls the message panel's scroll view.
     */
    public final void setButtonVisibilities(int uploadButtonVisibility, int changeImageVisibility, int addMessageVisibility, int statusVisibility) {
        uploadButton.setVisibility(uploadButtonVisibility);
        changeImageButton.setVisibility(changeImageVisibility);
        addMessageButton.setVisibility(addMessageVisibility);
        scrollView.setVisibility(statusVisibility);
    }

    @Override
    public void onBackPressed() {
        // With a placed photo the user must confirm before leaving; otherwise back acts
        // immediately.
        if (hasImage) {
            Context dialogContext = context;
            Dialog dialog = new Dialog(dialogContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_frame_changes_lost);
            // The confirmation is 90% of the screen width and as tall as its content.
            int width = (int) (dialogContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Back and outside taps do not close it; only the cancel icon, No or Yes do.
            dialog.setCancelable(false);

            TextView noTextView = dialog.findViewById(R.id.tv_no);
            TextView yesTextView = dialog.findViewById(R.id.tv_yes);
            ImageView cancelImage = dialog.findViewById(R.id.iv_cancel);

            noTextView.setText((dialogContext.getString(R.string.cancel_text)));
            yesTextView.setText((dialogContext.getString(R.string.ok_text)));
            cancelImage.setOnClickListener(view -> dialog.dismiss());
            noTextView.setOnClickListener(view -> dialog.dismiss());
            yesTextView.setOnClickListener(view-> {
                dialog.dismiss();
                // Calls the base implementation directly so the confirmation is not shown again.
                super.onBackPressed();
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both of the first two results must be granted for the picker to be reopened.
        if (requestCode == 456 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.f(this);
        } else {
            // The rationale dialog appears only when both storage permissions report that a
            // rationale should be shown; otherwise a toast explains the need.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) &&
                    (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                showPermissionDialog("READ");
            } else {
                showToast(getString(R.string.read_storage_permission_text));
            }
        }
    }
}
