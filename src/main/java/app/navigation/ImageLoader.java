/*
 * Static wrappers around Glide's with/load/into chain; each request follows the context's
 * lifecycle, and loading into a view replaces that view's earlier request.
 */
package app.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into an ImageView with Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadCenterCroppedImage(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to fill the view and trims whatever overflows.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /** Shows a light grey placeholder until the image arrives. */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(Color.LTGRAY)).into(imageView);
    }
}
