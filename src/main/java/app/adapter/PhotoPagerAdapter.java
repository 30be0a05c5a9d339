/*
 * ViewPager calls instantiateItem for each page it needs. Each page is a new ImageView that is
 * added to the container and also returned as the page's key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view. The image at a position comes from ImageLoader
 * using the URL at that index.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.navigation.ImageLoader;

/** Pages of uploaded photos: one full-size image per URL. */
public class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> imageUrls;

    public PhotoPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // FIT_CENTER shows the whole photo at its own aspect ratio inside the page.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(context, imageUrls.get(position), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key is the ImageView created in instantiateItem.
        container.removeView((View) object);
    }

    /** Every page is rebuilt when the URL list changes. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
