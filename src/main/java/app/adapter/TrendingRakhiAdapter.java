/*
 * Shows trending rakhi products with image, name and formatted price. Row taps go through an
 * ItemActionClickListener with kind 12. Unlike RakhiAdapter2, this adapter treats imagePath as
 * relative and prepends a fixed host prefix before loading.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;
import model.ProductItem;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import in.taldanex.app.R;

import java.util.ArrayList;

public class TrendingRakhiAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProductItem> items;
    /**
     * Not set by the constructor; it stays null until a caller assigns it.
     */
    public ItemClickListener listener;

    public TrendingRakhiAdapter(Context context, ArrayList<ProductItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_trending_rakhi_international, parent, false);
        return new TrendingRakhiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendingRakhiViewHolder vh = (TrendingRakhiViewHolder) holder;

        // The prefix already ends in a slash, so an imagePath of a/b.jpg becomes the prefix
        // followed by a/b.jpg.
        String imageUrl = "https://cdn.example/" + items.get(position).imagePath;
        ImageLoader.loadImage(
                context, imageUrl, vh.imageView);

        vh.nameView.setText(items.get(position).name);

        String rawPrice = items.get(position).price;
        // An empty price becomes "0.0" before formatting, the same rule RakhiAdapter2 uses.
        String safePrice = rawPrice.isEmpty() ? "0.0" : rawPrice;
        String formattedPrice = DeepLinkRouter.formatPrice(context, safePrice);
        vh.priceView.setText(formattedPrice);

        // The position is captured at bind time. Kind 12 is the value handed to
        // ItemActionClickListener.
        vh.rootLayout.setOnClickListener(new ItemActionClickListener(
                this, position, 12));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TrendingRakhiViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;

        public TrendingRakhiViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_item);
            imageView = itemView.findViewById(R.id.iv_rakhi_image);
            nameView = itemView.findViewById(R.id.tv_rakhi_name);
            priceView = itemView.findViewById(R.id.tv_rakhi_price);
        }
    }
}
