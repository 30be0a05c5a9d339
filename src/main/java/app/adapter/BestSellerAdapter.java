/*
 * Shows best-seller items in a RecyclerView, each row with a title and an image whose url is built
 * from the asset host and the item's relative imageUrl. Taps on a row are handed to
 * ItemActionClickListener along with this adapter, the row position and action code 1.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.ImageLoader;
import in.taldanex.app.R;
import model.BestSellerItem;

import java.util.ArrayList;

public class BestSellerAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<BestSellerItem> items;

    public BestSellerAdapter(Context context, ArrayList<BestSellerItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag leaves attaching the row to RecyclerView, which adds it itself.
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_best_seller, parent, false);
        return new BestSellerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BestSellerViewHolder viewHolder = (BestSellerViewHolder) holder;

        // imageUrl is relative and is appended to the asset host prefix, so an item with an empty
        // imageUrl yields only the prefix.
        String actualUrl = android.support.v4.media.StringHelpers.newBuilder("https://assets.giftshop.example/").append(items.get(position).imageUrl).toString();
        viewHolder.title.setText(items.get(position).title);

        ImageLoader.loadImage(context, actualUrl, viewHolder.image);
        // The position is captured at bind time; if items change without a rebind, the listener
        // keeps the old index.
        viewHolder.container.setOnClickListener(new ItemActionClickListener(this, position, 1));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's container, title and image once per inflated row, so later binds reuse them.
     */
    public class BestSellerViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView title;
        public ImageView image;

        public BestSellerViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.cl_best_seller_child);
            title = itemView.findViewById(R.id.tv_best_selling);
            image = itemView.findViewById(R.id.iv_best_selling);
        }
    }


}
