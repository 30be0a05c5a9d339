package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

import app.navigation.ImageLoader;
import in.taldanex.app.R;

/**
 * Pager of zoomable PhotoView pages, one for each image URL.
 */
public class ZoomImageAdapter2 extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public String[] imageUrls;

    public ZoomImageAdapter2(Context context, String[] arrayUrls) {
        this.context = context;
        // The page count follows this array's length.
        this.imageUrls = arrayUrls;
    }

    // Number of pages.
    @Override
    public int getCount() {
        return imageUrls.length;
    }

    // Whether the page view belongs to the given key object.
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // Creates and attaches the page for the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is looked up again every time a page is created.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_pager_zoom_image, container, false);

        PhotoView imageView = view.findViewById(R.id.zoomImage);
        // Each URL is loaded as given, with no host prefix.
        ImageLoader.loadImage(context, imageUrls[position], imageView);

        container.addView(view);
        return view;

    }

    // Removes the page for the given position.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
