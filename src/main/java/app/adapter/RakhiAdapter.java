/*
 * Shows product items in cards with a name, image and price. The price is formatted through
 * DeepLinkRouter.formatPrice, and the image is loaded from the item's imageUrl as given. Card taps
 * go to ProductActionClickListener along with this adapter, the position and action code 1.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import in.taldanex.app.R;
import listener.ItemClickListener;
import model.ProductItem;

import java.util.ArrayList;

public class RakhiAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProductItem> items;

    public ItemClickListener callback;

    public RakhiAdapter(Context context, ArrayList<ProductItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_rakhi, parent, false);
        return new RakhiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RakhiViewHolder viewHolder = (RakhiViewHolder) holder;

        String itemImage = items.get(position).imageUrl;
        viewHolder.name.setText(items.get(position).name);

        // Unlike the asset-host adapters, imageUrl is passed unchanged, with no host prefix added.
        ImageLoader.loadImage(context, itemImage, viewHolder.image);
        String price = items.get(position).price;
        // An empty price is replaced by "0.0" before formatting, so formatPrice never receives an
        // empty string here; a null price would throw on isEmpty.
        if (price.isEmpty()) {
            price = "0.0";
        }

        String finalPrice = DeepLinkRouter.formatPrice(context, price);
        viewHolder.price.setText(finalPrice);

        // Passes the position captured at bind time together with action code 1.
        viewHolder.card.setOnClickListener(new ProductActionClickListener(this, position, 1));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the card, name, image and price views once per inflated row.
     */
    public class RakhiViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView name, price;
        public ImageView image;


        public RakhiViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cv_rakhi);
            name = itemView.findViewById(R.id.tv_product_name);
            image = itemView.findViewById(R.id.iv_product_image);
            price = itemView.findViewById(R.id.tv_product_price);

        }
    }


}
