/*
 * Binds each ProductItem in the list to a custom_cart_not_available_list row showing its image,
 * name and price, plus a struck-through list price when a discount is set. Price text and the
 * currency check come from DeepLinkRouter, text sizing from TimeUtils, and image loading from
 * ImageLoader. The adapter keeps the list it was given, so anyone who changes that list must use
 * the usual RecyclerView notify calls for the change to appear. Taps on a row's removeButton go to
 * a BackClickListener that gets this adapter and the code 29, with the row position carried in the
 * button's tag.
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
import androidx.recyclerview.widget.RecyclerView;

import app.util.TimeUtils;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import model.ProductItem;
import in.taldanex.app.R;
import listener.ItemClickListener;
import clicks.BackClickListener;

import java.util.ArrayList;

public class CartUnavailableAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ProductItem> items;
    public ItemClickListener actionListener;


    public CartUnavailableAdapter(Context context, ArrayList<ProductItem> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UnavailableViewHolder, so
        // every holder passed here is of that type.
        CartUnavailableAdapter.UnavailableViewHolder viewHolder = (CartUnavailableAdapter.UnavailableViewHolder) holder;

        ProductItem item = items.get(position);

        // The displayed price always comes from totalPrice; listPrice is only read as the
        // struck-through comparison price.
        String price = item.totalPrice;
        String priceDisplay = DeepLinkRouter.formatPrice(context,price);

        String discount = item.discountPercent;

        // A discountPercent of "0" or an empty string counts as no discount, so the list price is
        // hidden and both texts use _11ssp. equalsIgnoreCase is called on the value first, so it
        // must be non-null here.
        if(discount.equalsIgnoreCase("0") || discount.isEmpty()){
            viewHolder.originalPrice.setVisibility(View.GONE);
            TimeUtils.applyTextSize(context, R.dimen._11ssp, viewHolder.originalPrice,0);
            TimeUtils.applyTextSize(context,R.dimen._11ssp,viewHolder.productPrice,0);

        }else{

            String originalPrice = item.listPrice;
            String actualOriginalPrice = DeepLinkRouter.formatPrice(context,originalPrice);

            viewHolder.originalPrice.setText(actualOriginalPrice);

            // ORing the strike-through flag into the current paint flags keeps any other flags the
            // TextView already has.
            viewHolder.originalPrice.setPaintFlags( viewHolder.originalPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);

            viewHolder.originalPrice.setVisibility(View.VISIBLE);

            // With a discount, both texts use _11ssp when DeepLinkRouter reports the default
            // currency and _9ssp otherwise; both texts get the same size so they stay matched.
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
        // A null or empty pictureUrl clears the drawable, so a recycled row does not keep the
        // previous item's image.
        if(itemImage != null && !itemImage.isEmpty()){
            ImageLoader.loadImageWithPlaceholder(context,itemImage, viewHolder.productImage);
        }else{
            viewHolder.productImage.setImageDrawable(null);
        }


        // The tag holds the bound position so the click listener can tell which item was tapped.
        // It is rewritten on every bind because holders are reused for other rows.
        viewHolder.removeButton.setTag(position);
        viewHolder.removeButton.setOnClickListener(new BackClickListener(this, 29));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_cart_not_available_list, parent, false);
        return new CartUnavailableAdapter.UnavailableViewHolder(view);
    }


    /**
     * Looks up the row's views once for each inflated layout, so binding only has to set their
     * content.
     */
    public class UnavailableViewHolder extends RecyclerView.ViewHolder{

        public ImageView productImage;
        public TextView productName;
        public TextView productPrice;
        public TextView originalPrice;

        public ImageView removeButton;

        public UnavailableViewHolder(View v){
            super(v);
            CardView cardView = v.findViewById(R.id.cv_not_available_item);
            productImage = v.findViewById(R.id.iv_product_image);
            productName = v.findViewById(R.id.tv_not_available_product_name);
            productPrice = v.findViewById(R.id.tv_not_available_product_price);
            originalPrice = v.findViewById(R.id.tv_product_price_original);

            removeButton = v.findViewById(R.id.iv_not_available_remove_item);

        }
    }
}
