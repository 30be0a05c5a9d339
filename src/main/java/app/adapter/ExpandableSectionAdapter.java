/*
 * Each section row is an ExpandableListView made in code. Binding gives that view a new group
 * adapter, built from the section's subCategories map, and a group-expand listener that is handed
 * this adapter and the holder. Every group adapter shares the one child-selection listener passed
 * to this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.CategoryItem;

/**
 * Category sections, each an expandable list of its sub-category groups (CategoryExpandableAdapter
 * over the section's subCategories); only one group of a section is open at a time.
 */
public class ExpandableSectionAdapter extends RecyclerView.Adapter<ExpandableSectionAdapter.ExpandListHolder> {
    public final Context context;
    public final ArrayList<CategoryItem> sections;
    public final CategoryExpandableAdapter.ChildSelectionListener listener;

    public ExpandableSectionAdapter(Context context, ArrayList<CategoryItem> sections, CategoryExpandableAdapter.ChildSelectionListener listener) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ExpandListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExpandableListView listView = new ExpandableListView(context);
        // WRAP_CONTENT lets the height follow the groups as they expand.
        listView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ExpandListHolder(listView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpandListHolder holder, int position) {
        CategoryItem section = sections.get(position);
        // A new adapter on each bind clears the previous section's groups from a recycled row. The
        // key set is copied into a list, so group order follows the map's iteration order.
        // subCategories must not be null.
        holder.listView.setAdapter(new CategoryExpandableAdapter(context, new ArrayList<>(section.subCategories.keySet()), section.subCategories, listener));
        // The expand listener is replaced on each bind, so it holds the holder that is currently
        // showing this section.
        holder.listView.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no sections.
        return sections.size();
    }

    public static class ExpandListHolder extends RecyclerView.ViewHolder {
        public final ExpandableListView listView;

        public ExpandListHolder(ExpandableListView listView) {
            super(listView);
            this.listView = listView;
        }
    }
}
