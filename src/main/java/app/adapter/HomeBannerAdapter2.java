/*
 * Pages home banners in a ViewPager. Each page is a strip image whose click goes to
 * ActionClickListener2, which logs the click and then either starts a web screen or calls back
 * into openCategory. trackingTag starts as "na", and that listener overwrites it on each banner
 * click.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.taldanex.app.R;
import app.navigation.ImageLoader;
import app.model.Banner;

import java.util.ArrayList;

public class HomeBannerAdapter2 extends androidx.viewpager.widget.PagerAdapter {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Banner> banners;

    public String trackingTag = "na";

    /**
     * Gets the LayoutInflater once, from the context's system service, so instantiateItem can
     * reuse it for every page.
     */
    public HomeBannerAdapter2(Context context, ArrayList<Banner> banners, String type) {
        this.context = context;
        this.banners = banners;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    // Number of pages.
    @Override
    public int getCount() {
        return banners.size();
    }

    // Whether the page view belongs to the given key object.
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page View itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    // Creates and attaches the page for the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.view_pager_home_strip, container, false);
        ImageView imageView = view.findViewById(R.id.iv_strip);
        final Banner banner = banners.get(position);

        // The banner imageUrl is used as given, with no host prefix. An empty url skips loading,
        // but the page still gets its click listener.
        if (!banner.imageUrl.isEmpty()) {
            ImageLoader.loadImage(context, banner.imageUrl, imageView);
        }

        imageView.setOnClickListener(new ActionClickListener2(HomeBannerAdapter2.this, banner, position));
        // instantiateItem has to add the page to the container itself; destroyItem removes it
        // again.
        container.addView(view);
        return view;

    }

    // Removes the page for the given position.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Starts the given activity with the category id under "cateId" and empty "minPrice" and
     * "maxPrice" extras.
     */
    public final void openCategory(String categoryId, Class activity) {
        Intent intent = new Intent(context, activity);

        intent.putExtra("cateId", categoryId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");

        context.startActivity(intent);
    }


}
