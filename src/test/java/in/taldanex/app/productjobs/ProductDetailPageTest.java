/*
 * Runs the product page and the photo-frame editor under Robolectric against the backend reached
 * through AppStart. Each test registers a visitor with Jobs.visitor and builds the activity with
 * product, category and delivery-zone extras. It waits with AppStart.await for the asynchronous
 * load, then acts on views and checks the screen and, through Jobs, the backend cart. Photo tests
 * write a solid-colour JPEG with photo() and return it as a picker result. They then follow the
 * framed upload from AddPhotoFrame's result intent to the page, the cart line and the viewer.
 */
package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.UploadedPhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The product page shows the backend's product, re-prices a chosen weight, takes an occasion date and adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailPageTest {

    /**
     * Builds the page and blocks until the product name has loaded and the weight list has exactly
     * three entries, so callers can click weight rows at once. The hard-coded name and count mean
     * it only suits the product every caller passes, 1001.
     */
    static ProductDetailPage open(String productId, String catId) {
        Intent intent = new Intent(Jobs.app(), ProductDetailPage.class)
                .putExtra("productId", productId).putExtra("catId", catId).putExtra("deliveryZoneId", "1");
        ProductDetailPage page = Robolectric.buildActivity(ProductDetailPage.class, intent).setup().get();
        // Fails the calling test if the page is not ready within 20 s.
        assertTrue(AppStart.await(() -> "Red Velvet Cake".equals(page.productNameText.getText().toString())
                && page.cakeWeightList.getAdapter() != null && page.cakeWeightList.getAdapter().getItemCount() == 3,
                Duration.ofSeconds(20)));
        return page;
    }

    @Test
    public void weightRepricesAndAddToCartReachesTheBackendCart() throws Exception {
        String visitor = Jobs.visitor();
        ProductDetailPage page = open("1001", "4");
        // Takes the base price shown before any weight is chosen.
        assertTrue(page.priceText.getText().toString(), page.priceText.getText().toString().contains("799"));

        // Clicks the view in weight row 1. The price then doubles: 799 × 2 = 1598. Stripping
        // non-digits turns a text such as "₹1,598" into "1598" before the prefix check.
        Jobs.clickRow(page, page.cakeWeightList, 1, R.id.gm500);
        assertTrue(AppStart.await(() -> page.priceText.getText().toString().replaceAll("[^0-9]", "").startsWith("1598"), Duration.ofSeconds(20)));

        // The product asks for an occasion date: its field opens the date picker, whose OK fills it.
        assertEquals(android.view.View.VISIBLE, page.calendarDateLayout.getVisibility());
        page.calendarDateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // DatePicker months are zero-based, so month index 1 is February, which is why the field
        // is expected to show month 02.
        picker.updateDate(2027, 1, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted, so the field has its text before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("14-02-2027", page.calendarDateText.getText().toString());
        AppStart.report(page);

        page.addCartText.performClick();
        // The lambda cannot assign a local, so each poll copies the backend's cart lines into this
        // effectively final array.
        JSONArray items = new JSONArray();
        assertTrue(AppStart.await(() -> {
            JSONObject cart = Jobs.get("app/v4/cart/list?userId=" + visitor);
            JSONArray got = cart.optJSONObject("result").optJSONObject("cart").optJSONArray("cartProducts");
            if (got != null) for (int i = 0; i < got.length(); i++) items.put(got.opt(i));
            // Polling stops once the backend cart holds exactly one line.
            return got != null && got.length() == 1;
        }, Duration.ofSeconds(20)));
        // Row 1 of the weight list is the 1 Kg weight, and the cart line must name it.
        assertTrue(items.getJSONObject(0).toString(), items.getJSONObject(0).toString().contains("1 Kg"));
        // The chosen occasion date travels in the line's attributes string.
        assertTrue(items.getJSONObject(0).toString(), items.getJSONObject(0).getString("attributes").contains("14-02-2027"));
        assertTrue(AppStart.await(() -> "1".equals(Jobs.pref("cartValue")), Duration.ofSeconds(20)));
        Activity next = AppStart.follow(page);
        // Either screen is accepted as the next step after adding to the cart.
        assertTrue(next.getClass().getSimpleName(), next.getClass().getSimpleName().matches("CartScreen|AddOnsScreen"));
    }

    /** Each page shows the options of its product alone (a bouquet none, a cake its weights, a photo mug its upload), nothing drawn over anything. */
    @Test
    public void pageShowsTheOptionsOfItsProductAlone() {
        Jobs.visitor();
        ProductDetailPage cake = open("1001", "4");
        // The mug and bouquet pages are built without open(), because open() waits for the cake's
        // name and weights.
        ProductDetailPage mug = Robolectric.buildActivity(ProductDetailPage.class, new Intent(Jobs.app(), ProductDetailPage.class)
                .putExtra("productId", "1038").putExtra("catId", "432").putExtra("deliveryZoneId", "1")).setup().get();
        ProductDetailPage bouquet = Robolectric.buildActivity(ProductDetailPage.class, new Intent(Jobs.app(), ProductDetailPage.class)
                .putExtra("productId", "1005").putExtra("catId", "12").putExtra("deliveryZoneId", "1")).setup().get();
        // The cake is already loaded through open(); this waits until the bouquet's name and the
        // mug's photo option have arrived as well.
        assertTrue(AppStart.await(() -> "Mixed Bouquet".contentEquals(bouquet.productNameText.getText())
                && mug.multiplePhotoLayout.getVisibility() == android.view.View.VISIBLE, Duration.ofSeconds(20)));
        // These labels belong to product options; the bouquet page must show none of them.
        String[] options = {"Select weight", "Cupcake", "Eggless", "Heart shape", "Please choose a date", "Upload photo", "Flavour"};
        String onCake = AppStart.words(AppStart.layout(cake)), onMug = AppStart.words(AppStart.layout(mug)), onBouquet = AppStart.words(AppStart.layout(bouquet));
        for (String option : options) assertFalse(option, onBouquet.contains(option));
        assertTrue(onCake, onCake.contains("Select weight") && onCake.contains("Eggless") && onCake.contains("Please choose a date") && !onCake.contains("Upload photo"));
        assertTrue(onMug, onMug.contains("Upload photo and write name") && !onMug.contains("Select weight") && !onMug.contains("Eggless"));
        for (ProductDetailPage page : java.util.List.of(cake, mug, bouquet)) {
            // Each laid-out page must report no pair of views drawn over each other.
            assertEquals(java.util.List.of(), AppStart.overlaps(AppStart.layout(page)));
        }
        AppStart.report(bouquet);
    }

    @Test
    public void addingWhatTheCartHoldsTurnsTheButtonToGoToCart() {
        String visitor = Jobs.visitor();
        // The product is put in the visitor's cart on the backend before the page opens, so the
        // page's own add finds it already there.
        Jobs.post("app/v3/cart/add-product/1001/user/2/" + visitor + "/1/4");
        ProductDetailPage page = open("1001", "4");
        page.addCartText.performClick();
        assertTrue(AppStart.await(() -> "GO TO CART".contentEquals(page.addCartText.getText()), Duration.ofSeconds(20)));
        // The second add neither adds a line nor leaves the page; it only relabels the button and
        // sets addToCartPending.
        assertTrue(page.addToCartPending);
        assertEquals(1, Jobs.cart(visitor).length());
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }
    @Test
    public void pincodeCheckShowsTheCityForAServedPincodeAndTheRefusalOtherwise() {
        Jobs.visitor();
        ProductDetailPage page = open("1001", "4");
        // A served pin code: the reply names the city, shows the tick and stores that city's id,
        // which is 20 here.
        page.pincodeSearchEdit.setText("110017");
        page.checkPincodeButton.performClick();
        assertTrue(AppStart.await(() -> page.pincodeResponseText.getText().toString().contains("Delhi"), Duration.ofSeconds(20)));
        assertEquals(android.view.View.VISIBLE, page.tickImageView.getVisibility());
        assertEquals("20", Jobs.pref("cityId"));
        AppStart.report(page);

        // The cancel icon is clicked before the second check, so the second check starts from an
        // empty state.
        page.cancelPincodeIcon.performClick();
        page.pincodeSearchEdit.setText("999999");
        page.checkPincodeButton.performClick();
        // For a pin code that is not served, the reply quotes the pin code back and the tick is
        // hidden again.
        assertTrue(AppStart.await(() -> page.pincodeResponseText.getText().toString().contains("not covered this pincode - 999999"),
                Duration.ofSeconds(20)));
        assertEquals(android.view.View.GONE, page.tickImageView.getVisibility());
    }

    /** A photo picked on a personalised product's page is uploaded and its preview shows. */
    @Test
    public void photoPickedOnThePageIsUploadedAndPreviewed() throws Exception {
        Jobs.visitor();
        ProductDetailPage page = Robolectric.buildActivity(ProductDetailPage.class, new Intent(Jobs.app(), ProductDetailPage.class)
                .putExtra("productId", "1037").putExtra("catId", "432").putExtra("deliveryZoneId", "1")).setup().get();
        assertTrue(AppStart.await(() -> page.photoSectionLayout.getVisibility() == android.view.View.VISIBLE, Duration.ofSeconds(20)));
        page.choosePhotoText.performClick();
        // Answers the picker the page started for a result with RESULT_OK and a file Uri of a
        // freshly written photo.
        org.robolectric.Shadows.shadowOf(page).receiveResult(org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.rgb(30, 120, 200)))));
        assertTrue(AppStart.await(() -> page.uploadedImageView.getVisibility() == android.view.View.VISIBLE
                && page.uploadedImageView.getDrawable() != null, Duration.ofSeconds(20)));
        // After upload, selectedValue must be a single HTML link to a file under the backend's
        // media/uploads path, with non-empty link text.
        assertTrue(page.selectedValue, page.selectedValue.matches("<a href='" + AppStart.backend().baseUrl() + "media/uploads/[^']+'>[^<]+</a>"));
        AppStart.report(page);
    }

    /**
     * Writes a 600×400 JPEG of one solid colour at quality 90 into the cache directory. The file
     * name is fixed, so each call overwrites the same file.
     */
    static File photo(int color) throws java.io.IOException {
        File photo = new File(Jobs.app().getCacheDir(), "asha.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** A photo the user deselected is not removed by a tap where its hidden delete icon would be. */
    @Test
    public void deselectedPhotoInTheFrameEditorIsNotRemovedByATapAtItsCorner() throws Exception {
        AddPhotoFrame editor = editorWithPhoto();
        // The editor holds one sticker after a single pick, so the first value is the picked
        // photo.
        sticker.StickerItem photo = editor.stickerView.stickers.values().iterator().next();

        // A tap near the top-left corner, away from the photo, clears the selection first.
        tap(editor.stickerView, 1, 1);
        assertFalse("a tap on empty space clears the selection", photo.selected);
        // Then the tap lands at the centre of the deselected photo's delete area. The photo count
        // stays 1 and hasImage stays true.
        tap(editor.stickerView, photo.deleteHitRect.centerX(), photo.deleteHitRect.centerY());
        assertEquals(1, editor.stickerView.stickers.size());
        assertTrue(editor.hasImage);
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, with both events sharing the down
     * time, as one tap.
     */
    private static void tap(android.view.View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Continue in the frame editor also saves the framed photo in the gallery: the picture is written and no longer pending. */
    @Test
    public void frameEditorContinueSavesThePictureInTheGallery() throws Exception {
        AddPhotoFrame editor = editorWithPhoto();
        assertTrue(editor.hasImage);

        editor.continueButton.performClick();
        // Continue finishes the editor once saving and uploading are done; the gallery is queried
        // only after that.
        assertTrue(AppStart.await(editor::isFinishing, Duration.ofSeconds(20)));

        Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        long id;
        int pending;
        // No selection is given, so the query returns every image row, and only the first is read.
        try (android.database.Cursor row = editor.getContentResolver().query(images, new String[] {android.provider.MediaStore.MediaColumns._ID,
                android.provider.MediaStore.MediaColumns.IS_PENDING}, null, null, null)) {
            assertTrue("the gallery holds no picture", row != null && row.moveToFirst());
            id = row.getLong(0);
            pending = row.getInt(1);
        }
        // IS_PENDING must be back to 0, meaning the write was completed and the picture is visible
        // to other apps.
        assertEquals("the gallery picture stays pending", 0, pending);
        Bitmap written;
        try (java.io.InputStream in = editor.getContentResolver().openInputStream(android.content.ContentUris.withAppendedId(images, id))) {
            written = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertTrue("the gallery picture holds no image", written != null && written.getWidth() > 0);
    }

    /** The frame editor as the product page opens it for a photo product without a photo yet, with a photo picked. */
    private static AddPhotoFrame editorWithPhoto() throws Exception {
        Jobs.visitor();
        AddPhotoFrame editor = Robolectric.buildActivity(AddPhotoFrame.class, new Intent(Jobs.app(), AddPhotoFrame.class)
                .putExtra("uploadedImage", "").putExtra("photoFrameUrl", "https://assets.giftshop.example/frames/1038.png")).setup().get();
        // The editor is laid out before the pick so its sticker view has a size to place the photo
        // in.
        AppStart.layout(editor);
        editor.uploadButton.performClick();
        org.robolectric.Shadows.shadowOf(editor).receiveResult(org.robolectric.Shadows.shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.rgb(30, 120, 200)))));
        return editor;
    }

    /** A photo picked in the frame editor is framed, uploaded, shown on the page, added to the cart and opened from there. */
    @Test
    public void photoPickedInTheFrameEditorIsUploadedAndReachesTheCart() throws Exception {
        String visitor = Jobs.visitor();
        ProductDetailPage page = Robolectric.buildActivity(ProductDetailPage.class, new Intent(Jobs.app(), ProductDetailPage.class)
                .putExtra("productId", "1038").putExtra("catId", "432").putExtra("deliveryZoneId", "1")).setup().get();
        assertTrue(AppStart.await(() -> page.multiplePhotoLayout.getVisibility() == android.view.View.VISIBLE, Duration.ofSeconds(20)));
        page.multiplePhotoLayout.performClick();
        Intent toEditor = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        // The editor is built from the exact intent the page started, so it receives the page's
        // extras.
        AddPhotoFrame editor = Robolectric.buildActivity(AddPhotoFrame.class, toEditor).setup().get();
        AppStart.layout(editor);

        // The picker hands back a photo; a message goes on it; Continue saves the framed photo and uploads it.
        editor.uploadButton.performClick();
        org.robolectric.Shadows.shadowOf(editor).receiveResult(org.robolectric.Shadows.shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.rgb(30, 120, 200)))));
        assertTrue(editor.hasImage);
        editor.addMessageButton.performClick();
        editor.messageEdit.setText("Asha");
        editor.setButton.performClick();
        assertEquals("Asha", editor.messageView.getText().toString());
        AppStart.report(editor);
        editor.continueButton.performClick();
        assertTrue(AppStart.await(editor::isFinishing, Duration.ofSeconds(20)));
        Intent framed = org.robolectric.Shadows.shadowOf(editor).getResultIntent();
        // Takes the text between href=' and '>: for a value such as "<a href='U'>name</a>" this
        // yields U.
        String url = framed.getStringExtra("value").split("href='")[1].split("'>")[0];
        assertTrue(url, url.startsWith(AppStart.backend().baseUrl() + "media/uploads/"));
        Bitmap uploaded;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            uploaded = android.graphics.BitmapFactory.decodeStream(in);
        }
        int photoPixels = 0;
        // Samples every fourth pixel in both directions for speed.
        for (int x = 0; x < uploaded.getWidth(); x += 4) {
            for (int y = 0; y < uploaded.getHeight(); y += 4) {
                int c = uploaded.getPixel(x, y);
                // The picked colour, red 30 and blue 200, passes this test. A sampled pixel
                // passing it shows the photo survived framing and compression.
                if (Color.blue(c) > 160 && Color.red(c) < 70) photoPixels++;
            }
        }
        assertTrue("the uploaded image holds the picked photo", photoPixels > 0);

        // The page shows the framed photo, and add to cart sends it as the product's photo.
        org.robolectric.Shadows.shadowOf(page).receiveResult(toEditor, Activity.RESULT_OK, framed);
        assertEquals(android.view.View.VISIBLE, page.uploadWithFrameLayout.getVisibility());
        assertTrue(AppStart.await(() -> page.uploadFrameView.getDrawable() != null, Duration.ofSeconds(20)));
        AppStart.report(page);
        page.addCartText.performClick();
        assertTrue(AppStart.await(() -> Jobs.cart(visitor).length() == 1, Duration.ofSeconds(20)));
        // The cart line names the uploaded URL in an Upload Photo link inside its attributes.
        assertTrue(Jobs.cart(visitor).getJSONObject(0).getString("attributes").contains("Upload Photo: <a href='" + url + "'>"));

        // The cart line's photo opens the viewer on the uploaded image.
        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 1, Duration.ofSeconds(20)));
        // Clicks the attribute text of the first cart row, which holds the photo link.
        Jobs.clickRow(cart, cart.cartRecycler, 0, R.id.tv_attribute_description);
        AppStart.report(cart);
        UploadedPhoto viewer = (UploadedPhoto) AppStart.follow(cart);
        // The viewer gets exactly one URL, the uploaded one.
        assertEquals(java.util.List.of(url), viewer.imageUrls);
    }

    @Test
    public void comboPriceWithPaiseIsShownAtItsAmount() {
        Jobs.visitor();
        ProductDetailPage page = open("1001", "4");
        assertTrue(AppStart.await(() -> page.mostBuyingCombosList.getAdapter() != null
                && page.mostBuyingCombosList.getAdapter().getItemCount() > 0, Duration.ofSeconds(20)));
        // the backend writes an amount with paise as two decimals, e.g. 1049.05
        app.adapter.ProductComboAdapter adapter = (app.adapter.ProductComboAdapter) page.mostBuyingCombosList.getAdapter();
        // The price is changed in the page's list, and the adapter is told item 0 changed so the
        // row rebinds from that list.
        page.reviewItemsA.get(0).price = "1049.05";
        adapter.notifyItemChanged(0);
        // Lays the page out so row 0 is bound and has a view holder to read.
        AppStart.layout(page);
        app.adapter.ProductComboAdapter.ProductComboViewHolder row =
                (app.adapter.ProductComboAdapter.ProductComboViewHolder) page.mostBuyingCombosList.findViewHolderForAdapterPosition(0);
        // The row must show the same text the app's shared formatter gives, which for 1049.05
        // includes the grouped "1,049".
        assertEquals(app.navigation.DeepLinkRouter.formatPrice(page, "1049.05"), row.priceView.getText().toString());
        assertTrue(row.priceView.getText().toString(), row.priceView.getText().toString().contains("1,049"));
    }
}
