/*
 * Shows product cards, each with a price, an optional struck-through list price and an optional
 * discount badge, one card per ProductItem. onBindViewHolder formats prices through
 * DeepLinkRouter.formatPrice and loads images through ImageLoader with a placeholder. It compares
 * price and list price as raw strings to decide whether to show the list price, and hides the
 * badge when the discount is "0". Each card's click goes to a ClickHandler that receives this
 * adapter, the bound position and code 7.
 */
package app.adapter;

import app.chat.ClickHandler;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import model.ProductItem;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class NoProductAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Every item must have non-null price, listPrice and discountPercent, because bind calls
     * string methods on each of them.
     */
    public ArrayList<ProductItem> products;

    public class NoProductViewHolder extends RecyclerView.ViewHolder
    {
        public TextView productNameText, productPriceText, productListPriceText, productPercentageText;
        public CardView productCard;
        public ImageView productImage;


        public NoProductViewHolder(View view)
        {
            super(view);
            this.productCard = (CardView)view.findViewById(R.id.cv_no_product_found);
            this.productImage = (ImageView) view.findViewById(R.id.iv_no_product_image);
            this.productNameText = (TextView) view.findViewById(R.id.tv_no_product_name);
            this.productPriceText = (TextView) view.findViewById(R.id.tv_no_product_price);
            this.productListPriceText = (TextView)view.findViewById(R.id.tv_no_product_list_price);
            this.productPercentageText = (TextView)view.findViewById(R.id.tv_no_percentage);
        }
    }

    public NoProductAdapter(Context context, ArrayList<ProductItem> products)
    {
        this.context = context;
        this.products = products;
    }


    @Override
    public int getItemCount()
    {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_no_product_found, parent, false);
        return new NoProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        NoProductViewHolder viewHolder = (NoProductViewHolder) holder;

        // Name
        viewHolder.productNameText.setText(products.get(position).name);

        // An empty price falls back to "0.0", so formatPrice always gets a number-like string. For
        // example, "" is shown as the formatted "0.0".
        String price = "0.0";

        if(!products.get(position).price.isEmpty())
        {
            price = products.get(position).price;
        }

        String priceData = DeepLinkRouter.formatPrice(this.context, price);
        viewHolder.productPriceText.setText(priceData);

        //Image
        ImageLoader.loadImageWithPlaceholder(context, products.get(position).imageUrl, viewHolder.productImage);

        // This is a case-insensitive string comparison, not a numeric one. "100" and "100.0" count
        // as different, so the list price is shown struck through. It tests the raw price, not the
        // "0.0" fallback.
        if(!products.get(position).price.equalsIgnoreCase(products.get(position).listPrice))
        {
            String listPrice_ = products.get(position).listPrice;
            String listPriceData = DeepLinkRouter.formatPrice(this.context, listPrice_);
            viewHolder.productListPriceText.setText(listPriceData);
            // The strike-through bit is ORed into the view's existing paint flags, so other flags
            // already set stay in place.
            viewHolder.productListPriceText.setPaintFlags(viewHolder.productListPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
            // When the two strings match, the list price text is cleared, so the field keeps its
            // space in the card but shows nothing.
            viewHolder.productListPriceText.setText("");
        }

        String percentage = products.get(position).discountPercent;
        // Only the exact string "0" hides the badge; any other value goes to the branch below.
        if(percentage.equalsIgnoreCase("0"))
        {
            viewHolder.productPercentageText.setVisibility(View.GONE);
        }
        else
        {
            // A trailing ".0" is removed, so "20.0" becomes "20% off".
            String percentageValue = products.get(position).discountPercent.replaceAll("\\.0$", "");
            // The regex matches only a final ".0", so "12.5" becomes "12.5% off" and "10.05" is
            // left unchanged.
            percentageValue += "% off";
            viewHolder.productPercentageText.setText(percentageValue);
            // VISIBLE is set explicitly because a recycled holder may still be GONE from an
            // earlier row whose discount was "0".
            viewHolder.productPercentageText.setVisibility(View.VISIBLE);
        }

        // The position is captured when the row is bound and goes to the handler with this adapter
        // and code 7.
        viewHolder.productCard.setOnClickListener(new ClickHandler(this,position,7));
    }

}
