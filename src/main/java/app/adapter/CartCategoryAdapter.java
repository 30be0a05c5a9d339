/*
 * Shows category tiles as rows of a RecyclerView, one row per CategoryItem in the constructor's
 * list. onCreateViewHolder inflates the category layout, and the holder keeps its container, image
 * and name views. onBindViewHolder sets the name and loads an image from an address built from the
 * category's path. It then tags the container with the position and hands clicks to a
 * ClickDispatcher built with this adapter and code 28.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import in.taldanex.app.R;
import listener.ItemClickListener;
import model.CategoryItem;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class CartCategoryAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as passed and is read on every getItemCount and bind.
     */
    public final ArrayList<CategoryItem> categories;
    public final Context context;
    public ItemClickListener clickListener;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout categoryLayout;
        public ImageView categoryImage;
        public TextView categoryNameText;

        public CategoryViewHolder(View view) {
            super(view);
            categoryLayout = view.findViewById(R.id.cl_category_item);
            categoryImage = view.findViewById(R.id.iv_category_image);
            categoryNameText = view.findViewById(R.id.tv_category_name);
        }
    }

    public CartCategoryAdapter(Context context, ArrayList<CategoryItem> products) {
        this.categories = products;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_cart_categories, parent, false);

        return new CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        CategoryItem category = categories.get(position);

        viewHolder.categoryNameText.setText(category.name);

        // The category's relative imagePath is appended to a fixed asset base, so a path "a/b.png"
        // becomes the base followed directly by "a/b.png", with no separator added.
        String ImageUrl = "https://assets.store.example/" + category.imagePath;
        // This loader variant takes a placeholder, unlike the plain loadImage used for add-ons.
        ImageLoader.loadImageWithPlaceholder(context, ImageUrl, viewHolder.categoryImage);

        // The dispatcher gets only the adapter and a code, not the holder, so the bound position
        // is kept on the container's tag and rewritten on each bind.
        viewHolder.categoryLayout.setTag(position);

        viewHolder.categoryLayout.setOnClickListener(new ClickDispatcher(this, 28));

    }
}
