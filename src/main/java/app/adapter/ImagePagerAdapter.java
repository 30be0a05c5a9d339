/*
 * Pages through a fixed array of drawable resource ids for a ViewPager, inflating one slide layout
 * per page. The inflated view is returned as the page key, which is why isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import in.taldanex.app.R;

public class ImagePagerAdapter extends PagerAdapter {
    public int[] images;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, int[] images) {
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.slide_image_layout, container, false);

        ImageView imageView = imageLayout.findViewById(R.id.imageViewslide);
        // position runs from 0 to images.length minus 1, and each entry is a drawable resource id.
        imageView.setImageResource(images[position]);

        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The slide layout's root must be a LinearLayout, or this cast fails.
        container.removeView((LinearLayout) object);
    }
}
