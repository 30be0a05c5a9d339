/*
 * Provides home-screen banner pages for a ViewPager. Each page is an inflated image view whose
 * picture comes from the banner's relative image path joined to a fixed asset host. Pages are
 * added to the container in instantiateItem, matched by identity in isViewFromObject and removed
 * again in destroyItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.navigation.ImageLoader;
import listener.ItemClickListener;
import model.BannerItem;
import in.taldanex.app.R;

import java.util.ArrayList;

public class HomeBannerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<BannerItem> banners;
    public ItemClickListener callback;


    public HomeBannerAdapter(Context context, ArrayList<BannerItem> banners) {
        this.context = context;
        this.banners = banners;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.view_pager_home_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
        // A banner with an empty path gets neither an image nor a tap handler, so its page cannot
        // be tapped. A null path would throw here.
        if (!banners.get(position).imagePath.isEmpty()) {
            ImageLoader.loadImage(context,("https://assets.shop.example/" + banners.get(position).imagePath), imageView);
            // The handler receives this adapter, the page position and action code 8.
            imageView.setOnClickListener(new ProductActionClickListener(this, position, 8));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
