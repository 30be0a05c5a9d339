/*
 * Lists the items of one expandable group as cards, each showing the item's name. Each card's
 * click is wrapped in an ItemActionClickListener built from this adapter, the row position and
 * kind 2. The ChildClickListener passed in is kept in listener, and CategoryExpandableAdapter
 * supplies itself there.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ChildClickListener;
import model.BestSellerItem;
import in.taldanex.app.R;

import java.util.ArrayList;

public class ChildCategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<BestSellerItem> items;
    public final ChildClickListener listener;

    public ChildCategoryAdapter(Context context, ArrayList<BestSellerItem> itemList, ChildClickListener listener) {
        this.items = itemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_category_child, parent, false);
        return new ChildCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildCategoryViewHolder vh = (ChildCategoryViewHolder) holder;
        vh.labelView.setText(items.get(position).name);

        // The position is captured when the row is bound. Kind 2 is the value handed to
        // ItemActionClickListener.
        vh.cardView.setOnClickListener(
                new ItemActionClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        // items must be non-null. The expandable adapter passes the map's list for the group.
        return items.size();
    }

    public class ChildCategoryViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView labelView;

        public ChildCategoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_category_child_item);
            labelView = itemView.findViewById(R.id.tv_select_child_item);
        }
    }
}
