/*
 * Shows one banner image per Banner in a RecyclerView, inflating a pager banner layout for each
 * row and loading its URL through ImageLoader. Each bound image is tagged with its row position
 * and gets a listener built from this adapter and code 28. A click handler can therefore find the
 * clicked banner by reading the tag against the banners list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;

import listener.ItemClickListener;
import app.model.Banner;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class BannerAdapter
    extends RecyclerView.Adapter {
    /**
     * The adapter reads this list directly, so changes to it show only after the adapter is
     * notified.
     */
    public ArrayList<Banner> banners;
    public Context context;
    /**
     * Never set in the constructor; it stays null until assigned from outside.
     */
    public ItemClickListener callback;

    public BannerAdapter(Context _ctx2, ArrayList<Banner> banners2, String eventType) {
        context = _ctx2;
        banners = banners2;
    }

    public int getItemCount() {
        return this.banners.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder view = (BannerViewHolder) holder;
        String bannerUrl = banners.get(position).imageUrl;
        // An empty URL skips the load and clears the image, so a recycled view does not keep the
        // image it last showed. A null imageUrl throws NullPointerException.
        if (!bannerUrl.isEmpty()) {

            ImageLoader.loadImage(context, bannerUrl, view.bannerImage);
        } else {
            view.bannerImage.setImageDrawable(null);
        }

        // The tag is reset on every bind so a recycled image view always reports its current row,
        // not the one it showed before.
        view.bannerImage.setTag(position);
        view.bannerImage.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this, 28));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.view_pager_international_banner, parent, false));
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public BannerViewHolder(View view) {
            super(view);
            bannerImage = view.findViewById(R.id.iv_image);
        }
    }
}
