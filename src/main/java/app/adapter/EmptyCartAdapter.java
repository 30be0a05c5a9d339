/*
 * Binds each ProductItem to a custom_cart_no_product row with its image, name and price, plus a
 * struck-through list price when a discount is set, following the same discount and sizing rules
 * as CartUnavailableAdapter. Unlike that adapter, there is no remove icon: the whole
 * ConstraintLayout container is the click target. Taps on it go to an AppClickListener that gets
 * this adapter and the code 26, with the position in the container's tag. The adapter holds the
 * list it was given, so callers that change the list must notify the adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import app.util.TimeUtils;
import model.ProductItem;
import in.taldanex.app.R;
import listener.ItemClickListener;

import java.util.ArrayList;

public class EmptyCartAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ProductItem> items;
    public ItemClickListener actionListener;


    public EmptyCartAdapter(Context context, ArrayList<ProductItem> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EmptyCartViewHolder.
        EmptyCartAdapter.EmptyCartViewHolder viewHolder = (EmptyCartAdapter.EmptyCartViewHolder) holder;

        ProductItem item = items.get(position);

        // The shown price is always totalPrice; listPrice appears only as the struck-through
        // comparison.
        String price = item.totalPrice;
        String priceDisplay = DeepLinkRouter.formatPrice(context,price);

        String discount = item.discountPercent;

        // A discountPercent of "0" or an empty string hides the list price and sets both texts to
        // _11ssp. The value is dereferenced before the empty check, so it must be non-null.
        if(discount.equalsIgnoreCase("0") || discount.isEmpty()){
            viewHolder.originalPrice.setVisibility(View.GONE);
            TimeUtils.applyTextSize(context, R.dimen._11ssp, viewHolder.originalPrice,0);
            TimeUtils.applyTextSize(context,R.dimen._11ssp,viewHolder.productPrice,0);
        }else{

            String originalPrice = item.listPrice;
            String actualOriginalPrice = DeepLinkRouter.formatPrice(context,originalPrice);

            viewHolder.originalPrice.setText(actualOriginalPrice);

            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the TextView's other paint flags.
            viewHolder.originalPrice.setPaintFlags( viewHolder.originalPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);

            viewHolder.originalPrice.setVisibility(View.VISIBLE);

            // A discounted row uses _11ssp when DeepLinkRouter reports the default currency and
            // _9ssp otherwise, applied to both price texts alike.
            if(DeepLinkRouter.isDefaultCurrency(context)) {
                TimeUtils.applyTextSize(context, R.dimen._11ssp, viewHolder.originalPrice,0);
                TimeUtils.applyTextSize(context,R.dimen._11ssp,viewHolder.productPrice,0);
            }else {
                TimeUtils.applyTextSize(context, R.dimen._9ssp, viewHolder.originalPrice,0);
                TimeUtils.applyTextSize(context,R.dimen._9ssp,viewHolder.productPrice,0);
            }
        }

        viewHolder.productPrice.setText(priceDisplay);

        String itemName = item.productName;
        viewHolder.productName.setText(itemName);

        String itemImage = item.pictureUrl;
        // Clearing the drawable when there is no URL stops a recycled row from showing the
        // previous item's picture.
        if(itemImage != null && !itemImage.isEmpty()){
            ImageLoader.loadImageWithPlaceholder(context,itemImage, viewHolder.productImage);
        }else{
            viewHolder.productImage.setImageDrawable(null);
        }


        // The position tag is refreshed on every bind, so the shared container listener reads the
        // row's current position.
        viewHolder.container.setTag(position);
        viewHolder.container.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this,  26));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_cart_no_product, parent, false);
        return new EmptyCartAdapter.EmptyCartViewHolder(view);
    }


    public class EmptyCartViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout container;

        public ImageView productImage;
        public TextView productName;
        public TextView productPrice;
        public TextView originalPrice;

        /**
         * Finds the container and the *_popup views once for each inflated row.
         */
        public EmptyCartViewHolder(View v){
            super(v);
            container = v.findViewById(R.id.cl_cart_no_product);
            CardView cardView = v.findViewById(R.id.cv_not_available_item);
            productImage = v.findViewById(R.id.iv_product_image_popup);
            productName = v.findViewById(R.id.tv_not_available_product_name_popup);
            productPrice = v.findViewById(R.id.tv_not_available_product_price_popup);
            originalPrice = v.findViewById(R.id.tv_product_price_original_popup);

        }
    }
}
