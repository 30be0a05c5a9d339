/*
 * Shows related products as cards in a RecyclerView, using one layout whatever viewType is stored.
 * Each bind sets the name, a white card background, the formatted price and the image. It adds a
 * struck-out list price when that differs from the price and fills the second discount label,
 * while the first is always hidden. The row position is stored as the item's tag, and the click
 * listener is built with only this adapter and code 27.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import model.ProductItem;
import listener.ItemClickListener;
import in.taldanex.app.R;

import java.util.ArrayList;

public class RelatedProductAdapter extends RecyclerView.Adapter {
    public Context context;
    public int viewType;
    public ArrayList<ProductItem> products;
    public ItemClickListener listener;

    public RelatedProductAdapter(Context context, ArrayList<ProductItem> products, int viewType) {
        this.context = context;
        this.viewType = viewType;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_related_product_home, parent, false);
        return new RelatedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        RelatedProductViewHolder relatedProductViewHolder = (RelatedProductViewHolder) holder;
        relatedProductViewHolder.nameText.setText(products.get(position).name);
        // Set on every bind, so each card is white whatever its recycled holder showed before.
        relatedProductViewHolder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        String priceString = products.get(position).price;
        // An empty price is formatted as "0.0" instead of being passed through empty.
        if (priceString.isEmpty()) {
            priceString = "0.0";
        }
        relatedProductViewHolder.priceText.setText(DeepLinkRouter.formatPrice(context, priceString));

        ImageLoader.loadImage(context,products.get(position).imageUrl, relatedProductViewHolder.imageView);

        // Compares the raw strings, so "100" against "100.0" counts as different and shows a
        // struck list price.
        if (!products.get(position).price.equalsIgnoreCase(products.get(position).listPrice)) {
            relatedProductViewHolder.listPriceText.setText(DeepLinkRouter.formatPrice(context, products.get(position).listPrice));
            relatedProductViewHolder.listPriceText.setPaintFlags(relatedProductViewHolder.listPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            relatedProductViewHolder.listPriceText.setText("");
        }

        String percentage = products.get(position).discountPercent;
        relatedProductViewHolder.discountText.setVisibility(View.GONE);

        // A percent of "0" leaves the label invisible but still taking space. "20.0" becomes "(
        // 20% off)" once the regex drops the trailing ".0".
        if (percentage.equalsIgnoreCase("0")) {
            relatedProductViewHolder.discountText2.setVisibility(View.INVISIBLE);
        } else {
            relatedProductViewHolder.discountText2.setVisibility(View.VISIBLE);
            percentage = "( " + percentage.replaceAll("\\.0$", "") + "% off)";
            relatedProductViewHolder.discountText2.setText(percentage);
        }

        // The position travels in the tag because the listener is given only the adapter and a
        // code.
        relatedProductViewHolder.productItem.setTag(Integer.valueOf(position));
        relatedProductViewHolder.productItem.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this, 27));

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the card, image, texts and tappable layout once per holder, all from the single
     * related-product layout.
     */
    public class RelatedProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameText, priceText;
        public TextView listPriceText, discountText, discountText2;
        public LinearLayout productItem;
        public CardView cardView;


        public RelatedProductViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cvCombosPremiumSection);
            imageView = itemView.findViewById(R.id.ivProductImage);
            nameText = itemView.findViewById(R.id.tvProductName);
            priceText = itemView.findViewById(R.id.tvProductPrice);
            listPriceText = itemView.findViewById(R.id.tvProductListPrice);
            discountText2 = itemView.findViewById(R.id.tvPercentage2);
            discountText = itemView.findViewById(R.id.tvPercentage);
            productItem = (LinearLayout) itemView.findViewById(R.id.llProductItem);

        }
    }
}
