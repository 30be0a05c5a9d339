/*
 * Binds combo products to rows showing name, image, selling price, a struck-through list price and
 * a discount label. Row taps go to ItemActionClickListener with type 3 and the row position.
 * Prices are shown through DeepLinkRouter.formatPrice after a trailing ".0" is removed.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.ProductItem;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;

import in.taldanex.app.R;

import java.util.ArrayList;

public class ProductComboAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ProductItem> products;

    /**
     * Takes an Activity but keeps it only as a Context, which is all the binding code uses.
     */
    public ProductComboAdapter(Activity context, ArrayList<ProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductComboViewHolder mHolder=(ProductComboViewHolder)holder;
        mHolder.nameView.setText(products.get(position).name);
        // A trailing ".0" is removed before formatting, so a price of "499.0" is passed on as "499".
        String price=products.get(position).price.replaceAll("\\.0$","");
        price= DeepLinkRouter.formatPrice(context,price);
        mHolder.priceView.setText(price);
        ImageLoader.loadImageWithPlaceholder(context,products.get(position).imageUrl,mHolder.productImage);
        // The list price appears only when its raw text differs from the price text, ignoring
        // case. The comparison uses the strings before ".0" is stripped, so "499" and "499.0"
        // count as different.
        if(!products.get(position).price.equalsIgnoreCase(products.get(position).listPrice)) {
            String listPrice=products.get(position).listPrice.replaceAll("\\.0$","");
            listPrice= DeepLinkRouter.formatPrice(context,listPrice);
            mHolder.listPriceView.setText(listPrice);
            // The strike-through flag is OR-ed into the existing paint flags, so the other text
            // flags stay as they were.
            mHolder.listPriceView.setPaintFlags(mHolder.listPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mHolder.listPriceView.setText("");
        }
        // Only the exact text "0" hides the label, and INVISIBLE keeps its space so the row layout
        // does not shift.
        if(products.get(position).discountPercent.equalsIgnoreCase("0"))
            mHolder.discountView.setVisibility(View.INVISIBLE);
        else {
            mHolder.discountView.setVisibility(View.VISIBLE);
            // Example: a discountPercent of "15.0" is shown as "( 15% off)".
            String discount = "( "+products.get(position).discountPercent.replaceAll("\\.0$","")+"% off)";
            mHolder.discountView.setText(discount);
        }
        mHolder.itemLayout.setOnClickListener(new ItemActionClickListener(this, position, 3));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_combo_product, parent, false);
        return new ProductComboAdapter.ProductComboViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class ProductComboViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView nameView,priceView,listPriceView,discountView;
        public LinearLayout itemLayout;

        public ProductComboViewHolder(View view) {
            super(view);
            productImage=view.findViewById(R.id.ivProductImage);
            nameView=view.findViewById(R.id.tvProductName);
            priceView=view.findViewById(R.id.tvProductPrice);
            listPriceView=view.findViewById(R.id.tvProductListPrice);
            discountView=view.findViewById(R.id.tv_percentage);
            itemLayout=view.findViewById(R.id.llProductItem);

        }
    }
}
