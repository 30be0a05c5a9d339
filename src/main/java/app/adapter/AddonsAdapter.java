/*
 * Shows add-on products in a RecyclerView, using a list or a grid row layout chosen once by the
 * isList flag. Each bind fills the image, name and formatted price. It then switches the row
 * between its added and not-added look based on the item's added flag. Finally it attaches new
 * click listeners that capture the row position. Those listener classes receive this adapter and
 * read its listener and sectionId to report which action happened on which row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import model.AddOnProduct;
import in.taldanex.app.R;

import java.util.ArrayList;

public class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.AddonViewHolder> {
    /**
     * The constructor stores the caller's list directly. Changes to it become visible only after
     * the adapter is notified.
     */
    public final ArrayList<AddOnProduct> items;
    public final Context context;
    public final AddonActionListener listener;
    /**
     * Passed to the listener as the group position, so one listener can tell rows of different
     * add-on sections apart.
     */
    public final int sectionId;
    public final boolean isList;

    public interface AddonActionListener {
        /**
         * Receives the section id, the row position and a fixed numeric action code chosen by
         * whichever click listener fired.
         */
        void toggleAddOn(int groupPosition, int position, int actionCode);
    }

    public AddonsAdapter(Context context, ArrayList<AddOnProduct> items, int sectionId, boolean isList, AddonActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.sectionId = sectionId;
        this.isList = isList;
    }

    public AddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout does not depend on the viewType argument, so every row of one adapter uses
        // the same list or grid layout.
        if (isList) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_item_addons, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.custom_item_addons_grid, parent, false);
        }
        return new AddonViewHolder(view);
    }

    public void onBindViewHolder(AddonViewHolder holder, int position) {
        AddOnProduct item = items.get(position);
        // The image loads only when a URL is present. Otherwise the image is cleared so a
        // recycled holder does not keep the previous row's image.
        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            ImageLoader.loadImageWithPlaceholder(context, item.imageUrl, holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // The delete icon is loaded on every bind from a fixed image address, whatever the item.
        ImageLoader.loadImageWithPlaceholder(context, "https://assets.shop.example/groot/2023/06/19/addons/trash-bin.png", holder.deleteImage);
        holder.nameText.setText(item.name);
        holder.priceText.setText(DeepLinkRouter.formatPrice(context, item.price));
        final boolean active = item.added;
        // Added rows show the added panel and a highlighted background and hide the add button.
        // Other rows do the reverse, and background resource 0 removes any highlight left over
        // from a recycled holder.
        if (active) {
            holder.addedLayout.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            holder.addonsLayout.setBackgroundResource(R.drawable.background_add_addons);
        } else {
            holder.addedLayout.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addonsLayout.setBackgroundResource(0);
        }
        // Listeners are rebuilt on each bind so they carry this row's position and added state,
        // not those of the row the holder showed before.
        holder.addButton.setOnClickListener(new ItemActionClickListener(this, position, 0));
        holder.addedButton.setOnClickListener(new ProductActionClickListener(this, position, 0));
        holder.deleteImage.setOnClickListener(new ActionClickListener(this, position, 1));
        holder.imageView.setOnClickListener(new AddonClickListener(this, active, position));
    }

    public int getItemCount() {
        return items.size();
    }

    public static class AddonViewHolder extends RecyclerView.ViewHolder {
        public Button addButton, addedButton;
        public RelativeLayout addedLayout;
        public LinearLayout addonsLayout;
        public ImageView deleteImage, imageView;
        public TextView nameText, priceText;

        /**
         * Looks up every view once. Both row layouts must contain all these ids, or binding would
         * call methods on a null view.
         */
        public AddonViewHolder(View view) {
            super(view);
            addonsLayout = view.findViewById(R.id.ll_addons_child);
            imageView = view.findViewById(R.id.iv_addons_image);
            nameText = view.findViewById(R.id.tv_addons_name);
            priceText = view.findViewById(R.id.tv_addons_price);
            addedLayout = view.findViewById(R.id.rl_added_addons);
            addButton = view.findViewById(R.id.btn_add_addons);
            addedButton = view.findViewById(R.id.btn_added_button);
            deleteImage = view.findViewById(R.id.iv_delete_addons);
        }
    }
}
