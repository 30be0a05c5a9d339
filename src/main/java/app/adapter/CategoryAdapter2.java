/*
 * Shows home-screen category tiles in a RecyclerView, each with a name and an icon, and passes
 * taps to CategoryClickListener. Binding uses a bundled drawable for two fixed names and loads
 * every other image through Glide. The click listener then navigates, either by calling back into
 * openCategoryScreen or through the stored listener. Items are read live by position, so the list
 * must not change without a matching notify call.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import app.model.CategoryItem2;
import app.navigation.EncryptedPrefs;
import com.bumptech.glide.Glide;
import in.taldanex.app.R;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CategoryItem2> items;
    /**
     * Kept so the click listener can reach the host. For category ids "0" and "1",
     * CategoryClickListener casts it to HomeFragment, so on those rows it must be that fragment.
     */
    public final CategoryActionListener listener;

    /**
     * Declares no methods; it only types the host object handed to the constructor.
     */
    public interface CategoryActionListener { }

    public CategoryAdapter2(Context context, ArrayList<CategoryItem2> itemList,
                             CategoryActionListener listener) {
        this.context = context;
        this.items = itemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_home_categories, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        String categoryName = items.get(position).name;
        vh.nameView.setText(categoryName);

        String imageUrl = items.get(position).imageUrl;
        // Names are compared ignoring case, so "all category" also matches. These two tiles use
        // bundled icons and never start a Glide load.
        if (categoryName.equalsIgnoreCase("All Category")) {
            vh.imageView.setImageResource(R.drawable.ic_all_category);
        } else if (categoryName.equalsIgnoreCase("International")) {
            vh.imageView.setImageResource(R.drawable.ic_international);
        } else {
            // A null or empty URL is replaced by a fixed non-URL string so Glide still gets a
            // model. The placeholder drawable shows while the load runs, and decoding is capped at
            // 100 by 100 pixels.
            Glide.with(context)
                    .asDrawable()
                    .load((imageUrl == null || imageUrl.isEmpty()) ? "no_image_available" : imageUrl)
                    .override(100, 100)
                    .placeholder(R.drawable.taldanex_photo_not_available)
                    .into(vh.imageView);
        }

        AnalyticsTracker tracker = new AnalyticsTracker();

        if (EncryptedPrefs.getPrefs(context).contains("cityId")) {
            EncryptedPrefs.getDecryptedString(context, "city");
        }
        // A new listener is built on each bind. It captures this row's position at bind time,
        // together with the tracker created above.
        vh.containerLayout.setOnClickListener(new CategoryClickListener(this, position, tracker));
    }

    /**
     * Starts the given screen with the category id and empty minPrice and maxPrice extras, the
     * same extras the listing fallback sets. NEW_TASK lets the start succeed when the context is
     * not an activity.
     */
    public final void openCategoryScreen(String cid, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("cateId", cid);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three row views once per inflated item, so binding needs no further lookups.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;
        public LinearLayout containerLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_name);
            imageView = itemView.findViewById(R.id.iv_category_image);
            containerLayout = itemView.findViewById(R.id.ll_category_item);
        }
    }
}
