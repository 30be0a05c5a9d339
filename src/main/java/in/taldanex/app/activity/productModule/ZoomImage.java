/*
 * Shows a product's images full-screen in a swipeable pager, with a horizontal strip of thumbnails
 * beneath it. onCreate reads a start index and a JSON array of image objects from the launching
 * intent. It copies each object's mediumUrl into imageUrls for the pager adapter and into
 * imageItems for the thumbnail adapter, and marks the item at the start index as selected. Because
 * both adapters are built from these parallel collections, pager page i and thumbnail i refer to
 * the same image. The thumbnail adapter and the page change listener both receive this activity,
 * and the options menu wires the cart and search icons and refreshes the cart badge each time it
 * is prepared.
 */
package in.taldanex.app.activity.productModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ZoomImageAdapter;
import app.adapter.ZoomImageAdapter2;
import clicks.BackClickListener;
import app.listener.ZoomImageListener;
import app.listeners.ClickDispatcher;
import app.listeners2.ZoomImagePageListener;
import app.model.ImageItem;
import app.navigation.EncryptedPrefs;

import com.google.android.material.datepicker.AppClickListener;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;
import in.taldanex.app.utility.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoomImage extends BaseActivity implements ZoomImageListener {
    public static final int DEFAULT_FLAG = 0;

    // UI components
    public Toolbar toolbar;
    public ViewPagerFixed imagePager;
    public RecyclerView thumbnailList;
    public ConstraintLayout overlayLayout;
    public Button gotItButton;
    public TextView cartBadge;
    public ZoomImageAdapter thumbnailAdapter;

    // Data holders
    public String[] imageUrls;
    /**
     * One entry per parsed image, in array order, built once in onCreate and passed to the
     * thumbnail adapter.
     */
    public List<ImageItem> imageItems = new ArrayList<>();
    public JSONArray imagesJson;
    public String position;
    /**
     * Stays -1 until pos_value parses, and afterwards holds the same index as position.
     */
    public int initialPosition = -1;
    /**
     * Whole seconds since the epoch, taken in onCreate for the screen duration figure.
     */
    public Long startTime;
    public String screenName = "ZoomImageScreen";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);

        try {
            Intent intent = getIntent();
            position = intent.getStringExtra("pos_value");
            // pos_value must hold a decimal integer, because a NumberFormatException from this
            // line is not a JSONException and the catch below does not handle it.
            initialPosition = Integer.parseInt(position);
            imagesJson = new JSONArray(intent.getStringExtra("imagesArray"));
            // Sized from the JSON array, so index i here lines up with element i of imagesJson and
            // of imageItems.
            imageUrls = new String[imagesJson.length()];

            for (int i = 0; i < imagesJson.length(); i++) {
                JSONObject imageObj = imagesJson.getJSONObject(i);
                String url = imageObj.getString("mediumUrl");
                imageUrls[i] = url;
                ImageItem imageItem = new ImageItem();
                imageItem.url = imageUrls[i];
                // Exactly one thumbnail starts selected when the start index is in range; for
                // example, pos_value "2" over five images selects only the third.
                imageItem.selected = i == Integer.parseInt(position);
                imageItems.add(imageItem);
            }
        } catch (JSONException e) {
            // A parse error stops the loop, leaving imageItems with only the entries read so far.
            e.printStackTrace();
        }

        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product detail page");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        startTime = System.currentTimeMillis()/1000;
        trackScreen(screenName);

        toolbar = findViewById(R.id.toolbar);
        ImageView logo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, logo);

        gotItButton = findViewById(R.id.btn_got_it);
        overlayLayout = findViewById(R.id.cl_overlay);
        imagePager = findViewById(R.id.vp_zoom_image);
        thumbnailList = findViewById(R.id.rv_product_images);

        // The manager is built reversed and then set back to non-reversed, so the strip ends up
        // laid out left to right from index 0.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        thumbnailList.setLayoutManager(layoutManager);
        layoutManager.setReverseLayout(false);
        thumbnailAdapter = new ZoomImageAdapter(context,imageItems,this);
        thumbnailList.setAdapter(thumbnailAdapter);

        ZoomImageAdapter2 adapter = new ZoomImageAdapter2(context, imageUrls);
        imagePager.setAdapter(adapter);
        // Opens the pager on the image the caller asked for, while the strip's highlight comes
        // from the selected flags set in the loop.
        imagePager.setCurrentItem(Integer.parseInt(position));
        imagePager.addOnPageChangeListener(new ZoomImagePageListener(this));

        String zoomValue = EncryptedPrefs.getDecryptedString(context, "zoomValue");
        // The overlay stays visible while the stored zoomValue is empty, and is hidden once any
        // value has been saved there.
        if(zoomValue.isEmpty()) {
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.setVisibility(View.GONE);
        }
        gotItButton.setOnClickListener(new ClickDispatcher(this,19));

        Long endTime = System.currentTimeMillis()/1000;
        // Both ends are whole seconds, so the difference times 1000 gives milliseconds in steps of
        // 1000; for example, start 100 and end 101 yield 1000.
        Long elapsedTime = (endTime - startTime) * 1000;
        trackScreenDuration(screenName, elapsedTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // The home item triggers back navigation, but the item is still passed to the superclass,
        // and its return value is used.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps repeated prepare calls from inflating the menu items a second time.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        RelativeLayout mycart = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartIcon = (ImageView) mycart.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = (ImageView) mycart.findViewById(R.id.iv_search_item);
        // Kept in a field so the badge view from the latest menu preparation is the one that gets
        // updated.
        cartBadge = (TextView) mycart.findViewById(R.id.tv_cart_badge);
        cartIcon.setOnClickListener(new BackClickListener(this,20));
        searchIcon.setOnClickListener(new AppClickListener(this,19));
        updateCartBadge(cartBadge);
        return super.onPrepareOptionsMenu(menu);
    }
}
