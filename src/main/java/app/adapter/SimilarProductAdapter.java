/*
 * Each card is built in code as a vertical LinearLayout of fixed width. It holds a square image, a
 * name capped at two lines, and a price. Binding fills these from the SimilarProduct at that
 * position and puts a new click listener on the card, built from this adapter, the position and
 * kind 7.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import listener.ItemClickListener;
import model.SimilarProduct;

/**
 * The "pick an upgrade" strip of the product page: image, name and price of each similar
 * product; a tap goes to the listener as onItemClick(28, position) (ProductActionClickListener
 * kind 7).
 */
public class SimilarProductAdapter extends RecyclerView.Adapter<SimilarProductAdapter.ProductHolder> {
    public final Context context;
    public final ArrayList<SimilarProduct> items;
    /**
     * Starts null because the constructor does not set it, so it has to be assigned separately.
     */
    public ItemClickListener listener;

    public SimilarProductAdapter(Context context, ArrayList<SimilarProduct> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 120 dp in pixels, truncated; at density 3.0 this is 360 px. The same value sets the card
        // width and both sides of the image.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width and height are both size, so the image is square and as wide as the card.
        card.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        // Two lines at most keeps long names from making one card much taller than the others.
        name.setMaxLines(2);
        card.addView(name);
        TextView price = new TextView(context);
        card.addView(price);
        return new ProductHolder(card, image, name, price);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        SimilarProduct product = items.get(position);
        // Each bind asks for this product's pictureUrl to be loaded into the recycled ImageView.
        ImageLoader.loadImageWithPlaceholder(context, product.pictureUrl, holder.image);
        holder.name.setText(product.productName);
        // The raw price goes through DeepLinkRouter.formatPrice together with the context.
        holder.price.setText(DeepLinkRouter.formatPrice(context, product.productPrice));
        // The whole card is clickable, and its listener is replaced on each bind so it carries the
        // current position.
        holder.itemView.setOnClickListener(new ProductActionClickListener(this, position, 7));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder keeps direct references because the views are made in code and have no ids to
     * look them up by.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView price;

        public ProductHolder(LinearLayout card, ImageView image, TextView name, TextView price) {
            super(card);
            this.image = image;
            this.name = name;
            this.price = price;
        }
    }
}
