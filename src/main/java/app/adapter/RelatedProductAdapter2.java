/*
 * Binds related products into cards that show the name, the sale price, a struck-through list
 * price when it differs, and a discount label. There are two discount views, and
 * DeepLinkRouter.isDefaultCurrency decides which one is visible. A themeMode of 19 turns the card
 * background white. Taps on a row go to ProductActionClickListener with action code 9.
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
import in.taldanex.app.R;
import model.ProductItem;

import java.util.ArrayList;

public class RelatedProductAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProductItem> items;
    public int themeMode;

    public RelatedProductAdapter2(Context context, ArrayList<ProductItem> items, int themeMode) {
        this.context = context;
        this.items = items;
        this.themeMode = themeMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_related_product, parent, false);
        return new RelatedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedProductViewHolder viewHolder = (RelatedProductViewHolder) holder;

        // Only themeMode 19 sets a background; every other mode keeps the background from the
        // layout.
        if (themeMode == 19) {
            viewHolder.card.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        viewHolder.name.setText(items.get(position).name);

        String price = items.get(position).price;
        // The "0.0" substitute is used only for display; the list-price comparison below still
        // reads the raw price.
        if (price.isEmpty()) price = "0.0";

        String finalPrice = DeepLinkRouter.formatPrice(context, price);
        viewHolder.price.setText(finalPrice);
        ImageLoader.loadImageWithPlaceholder(context, items.get(position).imageUrl, viewHolder.image);

        // Compares the raw strings, ignoring case, not their numeric values: "100" and "100.0"
        // count as different, so the list price is shown struck through.
        if (!items.get(position).price.equalsIgnoreCase(items.get(position).listPrice)) {
            String listPrice = DeepLinkRouter.formatPrice(context, items.get(position).listPrice);

            viewHolder.listPrice.setText(listPrice);
            viewHolder.listPrice.setPaintFlags(viewHolder.listPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Clearing the text is enough here, since a strike-through flag has nothing to draw on
            // an empty string.
            viewHolder.listPrice.setText("");
        }

        // Only the exact string "0" hides both labels; any other value reaches the labeled branch.
        if (items.get(position).discountPercent.equalsIgnoreCase("0")) {
            viewHolder.percentage.setVisibility(View.GONE);
            viewHolder.secondaryPercentage.setVisibility(View.GONE);
        } else {

            // Drops a trailing ".0" from the value, e.g. "15.0" becomes "(15% off)" and "0.0"
            // becomes "(0% off)".
            String percentage = android.support.v4.media.StringHelpers.newBuilder("(").append(items.get(position).discountPercent.replaceAll("\\.0$", "")).append("% off)").toString();
            viewHolder.percentage.setText(percentage);
            viewHolder.secondaryPercentage.setText(percentage);

            // Exactly one of the two labels is visible: percentage for the default currency,
            // secondaryPercentage otherwise.
            if (DeepLinkRouter.isDefaultCurrency(context)) {
                viewHolder.percentage.setVisibility(View.VISIBLE);
                viewHolder.secondaryPercentage.setVisibility(View.GONE);
            } else {
                viewHolder.percentage.setVisibility(View.GONE);
                viewHolder.secondaryPercentage.setVisibility(View.VISIBLE);
            }

        }

        // The listener goes on itemLayout rather than the card, and carries action code 9.
        viewHolder.itemLayout.setOnClickListener(new ProductActionClickListener(this, position, 9));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the card, the image, the five text views and the clickable item layout once per
     * inflated row.
     */
    public class RelatedProductViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView name, price, listPrice, percentage, secondaryPercentage;
        public ImageView image;
        public LinearLayout itemLayout;

        public RelatedProductViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cvCombosPremiumSection);
            image = itemView.findViewById(R.id.ivProductImage);
            name = itemView.findViewById(R.id.tvProductName);
            price = itemView.findViewById(R.id.tvProductPrice);
            listPrice = itemView.findViewById(R.id.tvProductListPrice);
            percentage = itemView.findViewById(R.id.tvPercentage);
            secondaryPercentage = itemView.findViewById(R.id.tvPercentage2);
            itemLayout = itemView.findViewById(R.id.llProductItem);

        }

    }


}
