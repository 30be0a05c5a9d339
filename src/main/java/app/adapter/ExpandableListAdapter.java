/*
 * Builds each category row in code as a padded TextView. Binding sets the row's text to the
 * category name and gives it a click listener built from this adapter, the row position and kind
 * 2. The rows come from the items list, which the adapter reads but never changes, so the caller
 * must notify it after editing that list.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listener.ExpandableSelectListener;
import model.CategoryItem;

/**
 * The category list of the full-screen category dialog: one row per category; a tap hands the
 * category to the listener (ProductActionClickListener kind 2).
 */
public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.CategoryHolder> {
    public final Context context;
    public final ArrayList<CategoryItem> items;
    public final ExpandableSelectListener listener;
    /** Whether the dialog was opened by a tap (kept for the caller; rows look the same). */
    public final boolean clicked;

    /**
     * The list is kept by reference: later edits by the caller appear once the adapter is
     * notified.
     */
    public ExpandableListAdapter(Context context, ArrayList<CategoryItem> items, ExpandableSelectListener listener, boolean clicked) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.clicked = clicked;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp is turned into pixels and the cast truncates. At density 2.0 that is 32 px per
        // side; at 1.5 it is 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        // SP units make the text follow the user's font-size setting.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new CategoryHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.name.setText(items.get(position).name);
        // A fresh listener replaces the old one on every bind, so a recycled row reports its
        // current position. The position is fixed when the row is bound.
        holder.name.setOnClickListener(new ProductActionClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public CategoryHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
