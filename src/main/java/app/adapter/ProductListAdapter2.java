/*
 * Feeds product cards to a RecyclerView, with layout and fields set by the viewType given to the
 * constructor rather than by RecyclerView's per-item type. Type 22 uses the related-product card,
 * 23 the combo card and any other value the recent-product card. The holder looks up only the
 * views its layout has, and binding fills only those, adding ratings and delivery text only for
 * type 24. Every row shows the name, formatted price, image, a struck-out list price when it
 * differs, and a discount label. Taps go to ItemActionClickListener with the position and code 10.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import model.ProductItem;
import in.taldanex.app.R;

import java.util.ArrayList;

public class ProductListAdapter2 extends RecyclerView.Adapter {
    public ArrayList<ProductItem> products;
    public Context context;
    /**
     * Read by onCreateViewHolder and by each holder's constructor. It must not change once holders
     * exist, or binding would reach views an older holder never looked up.
     */
    public int viewType;

    public ProductListAdapter2(Context context, ArrayList<ProductItem> products, int viewType) {
        this.context = context;
        this.products = products;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder productViewHolder;
        View view;

        // The method's viewType parameter is ignored in favour of the field.
        if (this.viewType == 22) {
            view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_related_product_home, parent, false);
        } else if (this.viewType == 23) {
            view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_combo_product, parent, false);
        } else
            view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_view_all_recent_product, parent, false);

        productViewHolder = new ProductViewHolder(view);
        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ProductViewHolder viewHolder = (ProductViewHolder) holder;

        //assign product name
        viewHolder.nameText.setText(products.get(position).name);

        //assign product price
        String priceString = products.get(position).price;
        // An empty price is shown as "0.0" formatted, instead of passing an empty string to
        // formatPrice.
        if (priceString.isEmpty()) {
            priceString = "0.0";
        }
        String price = DeepLinkRouter.formatPrice(context, priceString);
        viewHolder.priceText.setText(price);

        ImageLoader.loadImage(context,products.get(position).imageUrl, viewHolder.imageView);

        //assign list price and set strike through flag
        if (!products.get(position).price.equalsIgnoreCase(products.get(position).listPrice)) {
            // Reached when the raw price and list price strings differ, so "100" against "100.0"
            // still shows a struck list price. The strike flag is OR-ed into the view's existing
            // paint flags.
            String listPrice = DeepLinkRouter.formatPrice(context, products.get(position).listPrice);
            viewHolder.listPriceText.setText(listPrice);
            viewHolder.listPriceText.setPaintFlags(viewHolder.listPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.listPriceText.setText("");
        }

        String percentage = products.get(position).discountPercent;

        if (this.viewType == 22) {

            viewHolder.discountText.setVisibility(View.GONE);

            // Type 22 hides the first discount label and uses the second. A percent of "0" makes
            // it invisible while still taking space. "12.0" becomes "( 12% off)" because the regex
            // drops a trailing ".0", while "12.5" stays "( 12.5% off)".
            if (percentage.equalsIgnoreCase("0")) {
                viewHolder.discountText2.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discountText2.setVisibility(View.VISIBLE);
                percentage = "( " + percentage.replaceAll("\\.0$", "") + "% off)";
                viewHolder.discountText2.setText(percentage);
            }

        } else {

            // Other types use the first label, with no space after the bracket, so "15.0" becomes
            // "(15% off)". Only the exact text "0" hides it.
            if (percentage.equalsIgnoreCase("0")) {
                viewHolder.discountText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discountText.setVisibility(View.VISIBLE);
                percentage = "(" + percentage.replaceAll("\\.0$", "") + "% off)";
                viewHolder.discountText.setText(percentage);
            }
            // Only type 24 fills rating and delivery views. Those views are looked up for every
            // type other than 22 and 23.
            if (this.viewType == 24) {

                String customerRatings = products.get(position).ratingValue;
                // An empty value, "0", "0.0" or the text "null" hides the rating block. Any other
                // value must parse as a float, or parseFloat throws NumberFormatException.
                if (customerRatings.isEmpty() || customerRatings.equalsIgnoreCase("0")
                        || customerRatings.equalsIgnoreCase("null") || customerRatings.equalsIgnoreCase("0.0")) {
                    viewHolder.ratingSection.setVisibility(View.INVISIBLE);
                } else {

                    viewHolder.ratingSection.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setRating(Float.parseFloat(products.get(position).ratingValue));
                    viewHolder.ratingCountText.setText(products.get(position).ratingValue);

                    // Only exactly "1" gets the singular label; for example "7" becomes "7
                    // Reviews".
                    if (products.get(position).reviewCount.equalsIgnoreCase("1")) {
                        viewHolder.reviewText.setText("1 Review");
                    } else
                        viewHolder.reviewText.setText(products.get(position).reviewCount + " Reviews");
                }

                String deliveryDate = products.get(position).earliestDay;
                // An empty or "null" date hides the delivery row. "Tomorrow", in any case, gets
                // one text colour and every other date another.
                if (deliveryDate.isEmpty() || deliveryDate.equalsIgnoreCase("null")) {
                    viewHolder.deliveryConstrain.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.deliveryConstrain.setVisibility(View.VISIBLE);
                    if (deliveryDate.equalsIgnoreCase("Tomorrow")) {
                        viewHolder.deliveryText.setTextColor(Color.parseColor("#E56666"));
                    } else {
                        viewHolder.deliveryText.setTextColor(Color.parseColor("#66B266"));
                    }
                    viewHolder.deliveryText.setText(deliveryDate);
                }
            }
        }
        // The listener captures the position at bind time, so it is rebuilt on every bind.
        viewHolder.productItem.setOnClickListener(new ItemActionClickListener(this, position, 10));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameText, priceText;
        public LinearLayout deliveryConstrain, ratingSection, productItem;
        public TextView listPriceText, discountText, discountText2, reviewText, ratingCountText;
        public RatingBar ratingBar;
        public TextView deliveryText;

        public ProductViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.ivProductImage);
            nameText = view.findViewById(R.id.tvProductName);
            priceText = view.findViewById(R.id.tvProductPrice);
            listPriceText = view.findViewById(R.id.tvProductListPrice);

            // Reads the outer adapter's viewType, which needs this holder to be an inner,
            // non-static class.
            if (viewType == 22) {
                discountText2 = view.findViewById(R.id.tvPercentage2);
                discountText = view.findViewById(R.id.tvPercentage);
            } else if (viewType == 23) {
                discountText = view.findViewById(R.id.tv_percentage);
            } else {
                discountText = view.findViewById(R.id.tv_percentage);
                ratingSection = view.findViewById(R.id.ll_rating_section);
                ratingCountText = view.findViewById(R.id.tv_rating_count_recent);
                reviewText = view.findViewById(R.id.tv_review_recent);
                ratingBar = view.findViewById(R.id.rb_star_recent);
                deliveryConstrain = view.findViewById(R.id.ll_delivery_constrain);
                TextView deliveryDiscountText = view.findViewById(R.id.tv_product_earliest_delivery);
                deliveryText = view.findViewById(R.id.tv_product_delivery);
            }
            productItem = (LinearLayout) view.findViewById(R.id.llProductItem);
        }
    }
}
