/*
 * Binds a product list in which a null entry becomes a loading row. getItemViewType maps null to 1
 * and products to 0, and onCreateViewHolder inflates either the loading layout or the product card
 * to match. Product binding fills the image, price, discount, rating, delivery and tag views, and
 * hides each block whose data is missing. It also tags the row with its position for
 * TagClickListener code 1. Price text and the choice between the two discount layouts come from
 * DeepLinkRouter; images come from ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import listener.ItemClickListener;
import model.ProductItem;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ItemClickListener handler;

    public ArrayList<ProductItem> products;

    public ProductListAdapter(Context context, ArrayList<ProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of p1, p2, null yields types 0, 0, 1.
        return products.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductItem product = products.get(position);
            ProductViewHolder viewHolder = (ProductViewHolder) holder;

            // Load product image with placeholder
            ImageLoader.loadImageWithPlaceholder(this.context, product.imageUrl, viewHolder.productImage);

            // Set product name
            viewHolder.nameText.setText(product.name);

            // Format and set product price
            String priceStr = product.price.isEmpty() ? "0.0" : product.price;
            // An empty price reaches the formatter as 0.0.
            String priceFormatted = DeepLinkRouter.formatPrice(context, priceStr);
            viewHolder.priceText.setText(priceFormatted);

            // Set strike-through original price for both discount views
            if (!product.discountPercent.equalsIgnoreCase("0")) {
                // Only the exact string 0 means no discount, so any other value shows the discount
                // views. For example, 20 becomes 20% off beside the struck-through list price.
                String origPriceStr = product.listPrice;
                String origPriceFormatted = DeepLinkRouter.formatPrice(context, origPriceStr);
                viewHolder.originalPriceText.setText(origPriceFormatted);
                viewHolder.originalPriceText.setPaintFlags(viewHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Both layouts are filled with the same texts, so the visibility switch below is
                // all that decides which one appears.
                viewHolder.originalPriceText2.setText(origPriceFormatted);
                viewHolder.originalPriceText2.setPaintFlags(viewHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                String discountText = product.discountPercent + "% off";
                viewHolder.discountText.setText(discountText);
                viewHolder.discountText2.setText(discountText);

                // Only one of the two discount layouts is made visible, chosen by whether the
                // default currency is active. The other layout is hidden.
                if (DeepLinkRouter.isDefaultCurrency(context)) {
                    viewHolder.discountGroup.setVisibility(View.VISIBLE);
                    viewHolder.discountGroup2.setVisibility(View.GONE);
                } else {
                    viewHolder.discountGroup2.setVisibility(View.VISIBLE);
                    viewHolder.discountGroup.setVisibility(View.GONE);
                }
            } else {
                // Both groups are hidden explicitly because holders are recycled, and an earlier
                // discounted product may have left one of them visible.
                viewHolder.discountGroup.setVisibility(View.GONE);
                viewHolder.discountGroup2.setVisibility(View.GONE);
            }

            // Set rating if available
            String rating = product.ratingValue;
            // Empty, 0, 0.0 or null rating text hides the block. Any other value is shown, and the
            // bar's progress drawable is tinted with SRC_ATOP.
            if (!rating.isEmpty() && !rating.equalsIgnoreCase("0") && !rating.equalsIgnoreCase("null") && !rating.equalsIgnoreCase("0.0")) {
                viewHolder.ratingBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                viewHolder.ratingText.setText(product.ratingValue);
                // Exactly 1 gives the singular form; anything else gives the plural, for example
                // 12 Reviews.
                String reviewText = product.reviewCount.equalsIgnoreCase("1") ? "1 Review" : product.reviewCount + " Reviews";
                viewHolder.reviewText.setText(reviewText);
                viewHolder.ratingGroup.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the rating block's space in the layout, whereas the delivery and
                // tag blocks below use GONE and collapse theirs.
                viewHolder.ratingGroup.setVisibility(View.INVISIBLE);
            }

            // Set delivery information if available
            String deliveryTxt = product.earliestDay;
            // Delivery text shows unless it is empty or null. Tomorrow, in any letter case, gets
            // one text colour and every other value gets another.
            if (!deliveryTxt.isEmpty() && !deliveryTxt.equalsIgnoreCase("null")) {
                if (deliveryTxt.equalsIgnoreCase("Tomorrow")) {
                    viewHolder.deliveryText.setTextColor(Color.parseColor("#E56666"));
                } else {
                    viewHolder.deliveryText.setTextColor(Color.parseColor("#66B266"));
                }
                viewHolder.deliveryText.setText(deliveryTxt);
                viewHolder.deliveryGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deliveryGroup.setVisibility(View.GONE);
            }

            // Set tag information if available
            String tag = product.promoTag;
            // The four known labels are matched ignoring case to pick a background. An unknown tag
            // clears the background with resource 0 but is still shown.
            if (!tag.isEmpty() && !tag.equalsIgnoreCase("null")) {
                if (tag.equalsIgnoreCase("NEW ARRIVAL")) {
                    viewHolder.tagText.setBackgroundResource(R.drawable.newarrival_background);
                } else if (tag.equalsIgnoreCase("BEST SELLER")) {
                    viewHolder.tagText.setBackgroundResource(R.drawable.bestseller_background);
                } else if (tag.equalsIgnoreCase("PREMIUM")) {
                    viewHolder.tagText.setBackgroundResource(R.drawable.premium_background);
                } else if (tag.equalsIgnoreCase("TRENDING")) {
                    viewHolder.tagText.setBackgroundResource(R.drawable.trending_background);
                } else {
                    viewHolder.tagText.setBackgroundResource(0);
                }
                // The non-empty check above keeps substring(0, 1) in range. BEST SELLER becomes
                // Best seller, and the case changes use the default locale.
                String formattedTag = tag.substring(0, 1).toUpperCase() + tag.substring(1).toLowerCase();
                viewHolder.tagText.setText(formattedTag);
                viewHolder.tagText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagText.setVisibility(View.GONE);
            }

            // Setup click listener for the item
            viewHolder.itemLayout.setTag(position);
            // The row's tag carries its position for TagClickListener, which is created here with
            // code 1.
            viewHolder.itemLayout.setOnClickListener(new TagClickListener(this, 1));

        } else if (holder instanceof LoadingViewHolder) {
            // Loading rows carry no data, so nothing is bound.
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types produced by getItemViewType occur here; any other value returns null.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.custom_item_product, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.layout_loading_more_ride_top, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    /**
     * Holds every view that onBindViewHolder sets or hides, looked up once per inflated card.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;

        public ImageView productImage;

        public TextView nameText;

        public TextView priceText;

        public TextView originalPriceText;

        public TextView originalPriceText2;

        public TextView discountText;

        public TextView discountText2;

        public Group discountGroup;

        public Group discountGroup2;

        public RatingBar ratingBar;

        public TextView ratingText;

        public TextView reviewText;

        public Group ratingGroup;

        public TextView deliveryText;

        public Group deliveryGroup;

        public TextView tagText;

        public ProductViewHolder(@NonNull View view) {
            super(view);
            productImage = view.findViewById(R.id.iv_product_image);
            nameText = view.findViewById(R.id.tv_product_name);
            priceText = view.findViewById(R.id.tv_product_price);
            originalPriceText = view.findViewById(R.id.tv_product_price_original);
            originalPriceText2 = view.findViewById(R.id.tv_product_price_original2);
            discountText = view.findViewById(R.id.tv_product_discount);
            discountText2 = view.findViewById(R.id.tv_product_discount2);
            ratingText = view.findViewById(R.id.tv_product_rating);
            reviewText = view.findViewById(R.id.tv_product_review);
            deliveryText = view.findViewById(R.id.tv_product_delivery);
            tagText = view.findViewById(R.id.tv_product_tag);
            ratingBar = view.findViewById(R.id.rb_product_rating);
            discountGroup = view.findViewById(R.id.grp_product_discount);
            discountGroup2 = view.findViewById(R.id.grp_product_discount2);
            ratingGroup = view.findViewById(R.id.grp_product_rating);
            deliveryGroup = view.findViewById(R.id.grp_product_delivery);
            itemLayout = view.findViewById(R.id.cl_item);
        }
    }

    /**
     * Wraps the loading layout and has no fields of its own.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
