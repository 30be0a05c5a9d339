/*
 * Shows add-on products as rows of a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates the add-on row layout, and the holder looks up the
 * image, name, price and button views once. onBindViewHolder fills those views from the entry at
 * the bound position. It also wires the add-to-cart button to a HolderClickListener that receives
 * this adapter, the holder and the code 4.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import action.HolderClickListener;
import in.taldanex.app.R;
import listener.ItemClickListener;
import model.AddOnProduct;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class CartAddonAdapter extends RecyclerView.Adapter
{
    /**
     * The caller's list is stored, not copied, and getItemCount reads its size on every call.
     */
    public final ArrayList<AddOnProduct> addons;
    public Context context;
    /**
     * The constructor does not set this, so it stays null until something outside the adapter
     * assigns it.
     */
    public ItemClickListener clickListener;

    public class CartAddonViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView addonImage;
        public TextView addonNameText, addonPriceText;
        public Button addToCartButton;

        public CartAddonViewHolder(View view)
        {
            super(view);
            ConstraintLayout parent = view.findViewById(R.id.cl_addons_list);
            addonImage = view.findViewById(R.id.iv_cart_addon);
            addonNameText = view.findViewById(R.id.tv_addons_name);
            addonPriceText = view.findViewById(R.id.tv_addons_price);
            addToCartButton = view.findViewById(R.id.btn_add_cart);
        }
    }

    public CartAddonAdapter(Context context, ArrayList<AddOnProduct> products)
    {
        this.addons = products;
        this.context = context;
    }


    @Override
    public int getItemCount()
    {
        return addons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_cart_addons, parent, false);

        return new CartAddonViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        CartAddonViewHolder viewHolder = (CartAddonViewHolder) holder;

        // The image is loaded with the adapter's stored context, not the context of the row's
        // parent view.
        ImageLoader.loadImage(context, addons.get(position).imageUrl, viewHolder.addonImage);

        viewHolder.addonNameText.setText(addons.get(position).name);

        String addOnPrice = addons.get(position).price;
        // The raw price string goes through DeepLinkRouter.formatPrice with the same context
        // before it is shown.
        viewHolder.addonPriceText.setText(DeepLinkRouter.formatPrice(this.context, addOnPrice));

        // Holders are reused across rows, so the position tag is rewritten on every bind to match
        // the row now shown.
        viewHolder.addToCartButton.setTag(position);

        // A new listener is built on each bind, so it always refers to the holder that is bound
        // now.
        viewHolder.addToCartButton.setOnClickListener(new HolderClickListener(this, viewHolder, 4));

    }
}
