/*
 * Shows rakhi products as cards with name, image and formatted price. Image paths go to
 * ImageLoader unchanged, and prices pass through DeepLinkRouter.formatPrice. A card tap is handled
 * by an ActionClickListener built from this adapter, the position and kind 6.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;
import model.ProductItem;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import in.taldanex.app.R;

import java.util.ArrayList;

public class RakhiAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProductItem> items;
    /**
     * Not set by the constructor; it stays null until a caller assigns it.
     */
    public ItemClickListener listener;

    public RakhiAdapter2(Context context, ArrayList<ProductItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_rakhi, parent, false);
        return new RakhiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RakhiViewHolder vh = (RakhiViewHolder) holder;

        String imageUrl = items.get(position).imagePath;
        vh.nameView.setText(items.get(position).name);

        ImageLoader.loadImage(
                context, imageUrl, vh.imageView);

        String rawPrice = items.get(position).price;
        // An empty price becomes "0.0" before formatting, and any non-empty value passes through
        // as is.
        String safePrice = rawPrice.isEmpty() ? "0.0" : rawPrice;
        String formattedPrice = DeepLinkRouter.formatPrice(context, safePrice);
        vh.priceView.setText(formattedPrice);

        // The position is captured at bind time. Kind 6 is the value handed to
        // ActionClickListener.
        vh.cardView.setOnClickListener(new ActionClickListener(this, position, 6));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RakhiViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView nameView;
        public ImageView imageView;
        public TextView priceView;

        public RakhiViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_rakhi);
            nameView = itemView.findViewById(R.id.tv_product_name);
            imageView = itemView.findViewById(R.id.iv_product_image);
            priceView = itemView.findViewById(R.id.tv_product_price);
        }
    }
}
