/*
 * Pages through category banners in a ViewPager, inflating one image page per banner. A tap on a
 * page goes to ItemActionClickListener with the position and action code 5. openCategory starts
 * the given activity class with the category id and empty minimum and maximum price extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.navigation.ImageLoader;
import app.model.Banner;
import in.taldanex.app.R;

import java.util.ArrayList;

public class CategoryBannerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public String categoryId = "na";
    public ArrayList<Banner> banners;

    public CategoryBannerAdapter(Context context, ArrayList<Banner> banners, String categoryId) {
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
        // Each page's key object is the root view returned by instantiateItem, so an identity
        // check pairs a page with its key.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.view_pager_home_banner, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);

        // A banner with an empty image URL keeps the layout's default image. The URL must not be
        // null, since isEmpty is called on it.
        if (!banners.get(position).imageUrl.isEmpty()) {
            ImageLoader.loadImage(context,banners.get(position).imageUrl, imageView);
        }

        imageView.setOnClickListener(new ItemActionClickListener(this, position, 5));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added, keeping the container in step with the
        // pager's current pages.
        container.removeView((View) object);
    }

    public final void openCategory(String categoryId, Class productListDisplayClass){

        // Empty strings are sent for both price extras alongside the category id.
        Intent categoryIntent = new Intent(context, productListDisplayClass);
        categoryIntent.putExtra("cateId", categoryId);
        categoryIntent.putExtra("minPrice", "");
        categoryIntent.putExtra("maxPrice", "");
        context.startActivity(categoryIntent);
    }
}
