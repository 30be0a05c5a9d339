/*
 * Supplies ViewPager pages, one for each URL in imageUrls, each an inflated layout whose image is
 * loaded with Glide. The first successful load hides the shared loading view, and a failed load
 * shows a toast. A tap on an image goes to ItemActionClickListener with type 8 and the page
 * position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.GlideException;
import in.taldanex.app.R;
import listener.ItemClickListener;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import org.json.JSONArray;

public class ImageSliderAdapter extends PagerAdapter {
    public Context context;
    public String[] imageUrls;
    public JSONArray imageArray;
    public ImageView loadingView;
    /**
     * Overwritten on each instantiateItem call, so it refers to the image of the page created most
     * recently, not the one on screen.
     */
    public ImageView image;
    public ItemClickListener listener;

    public ImageSliderAdapter(Context context, String[] imageUrls, JSONArray imageArray,
                              ImageView loadingView) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageArray = imageArray;
        this.loadingView = loadingView;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity because instantiateItem returns the inflated layout itself
        // as the page key.
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.view_pager, container, false);

        image = imageLayout.findViewById(R.id.image);
        Glide.with(context)
                .load(imageUrls[position])
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // After the toast, returning false lets Glide still run its normal failure
                        // handling on the target.
                        Toast.makeText(context,context.getString(R.string.unable_to_fetch_image_text),Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The visibility check means the hide happens once; later pages find the
                        // loading view already gone.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            new DrawableCrossFadeFactory.Builder(600);
                            loadingView.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide place the drawable into the ImageView as
                        // usual.
                        return false;
                    }
                })
                .into(image);


        image.setOnClickListener(new ItemActionClickListener(this, position, 8));

        // This method must add the page to the container itself, and it returns the same view so
        // destroyItem can remove it.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
