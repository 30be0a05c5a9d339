/*
 * Shows each BestSellerItem as a card with a title and an image loaded from a fixed asset base URL
 * followed by the item's imageUrl. The type string passed to the constructor picks one of two row
 * layouts, and both are read through the same CategoryViewHolder ids. Taps on a card go to a
 * ClickDispatcher that gets this adapter and the code 29, with the position stored in the card's
 * tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import app.navigation.ImageLoader;
import model.BestSellerItem;
import in.taldanex.app.R;
import listener.ItemClickListener;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter{


    public ItemClickListener listener;
    public String type;
    public int extraValue;

    public ArrayList<BestSellerItem> items;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<BestSellerItem> items, String type, int extraValue){
        this.items = items;
        this.context = context;
        this.type = type;
        this.extraValue = extraValue;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;


        // The relative imageUrl is appended to a fixed base URL, and Java string concatenation
        // turns a null value into the text "null".
        String imageUrl =  "https://assets.shop.example/"+ items.get(position).imageUrl;

        categoryViewHolder.title.setText(items.get(position).name);


        ImageLoader.loadImage(context,imageUrl, categoryViewHolder.icon);

        categoryViewHolder.card.setTag(position);
        // Tag and listener are set on every bind, so a recycled card always reports the position
        // it currently shows.
        categoryViewHolder.card.setOnClickListener(new ClickDispatcher(this, 29));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view;

         // Only the exact string "category" selects custom_category_list_item; any other value,
         // null included, selects custom_occasion_list. Both layouts must contain cv_category,
         // tv_category and iv_category, because the same holder looks up those ids.
         if("category".equals(type)) {
            view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_category_list_item, parent, false);
         }else{
             view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_occasion_list, parent, false);
         }
            return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public CardView card;
        public TextView title;
        public ImageView icon;


        /**
         * Looks up the card, title and icon once for each inflated row.
         */
        public CategoryViewHolder(View v){
            super(v);
            card = v.findViewById(R.id.cv_category);
            title = v.findViewById(R.id.tv_category);
            icon = v.findViewById(R.id.iv_category);

        }
    }
}
