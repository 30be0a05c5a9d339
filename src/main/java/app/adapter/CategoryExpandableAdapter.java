/*
 * Feeds an ExpandableListView in which each group is a title string. Each group's single child row
 * is a RecyclerView holding all of that group's items. Group titles are also the keys into the
 * children map, so every title needs a matching entry. Taps inside the nested list return through
 * onChildClick, because this adapter passes itself as the ChildClickListener, and are forwarded to
 * the ChildSelectionListener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.listener.ChildClickListener;
import model.BestSellerItem;
import in.taldanex.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter implements ChildClickListener {
    public final Context context;
    /**
     * Ordered group titles; each one is also the key looked up in children.
     */
    public final List groups;
    public final ChildSelectionListener listener;
    /**
     * Maps each group title to its items. A title with no entry yields a null list for the nested
     * adapter.
     */
    public LinkedHashMap<String, ArrayList<BestSellerItem>> children;

    public interface ChildSelectionListener {
        void onChildSelected(BestSellerItem item);
    }

    public CategoryExpandableAdapter(
            Context context, ArrayList<String> groups,
            LinkedHashMap<String, ArrayList<BestSellerItem>> children,
            ChildSelectionListener listener
    ) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because that single row hosts the whole item list. The count
        // therefore does not depend on list size, even when the list is empty.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String group = (String) groups.get(groupPosition);
        // Because each group reports one child, childPosition is 0 here, and this returns the
        // group's first item.
        return children.get(group).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view cannot follow
        // rows across data changes by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupTitle = (String) groups.get(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_item_category_header_expandable, null);
        }

        TextView headerTextView = convertView.findViewById(R.id.tv_category_header);
        ImageView groupImage = convertView.findViewById(R.id.groupImage);

        headerTextView.setText(groupTitle);

        // Expanded groups show the minus icon and collapsed ones the plus icon. The view calls
        // this again whenever the state flips.
        if (isExpanded) {
            groupImage.setImageResource(R.drawable.ic_minus);
        } else {
            groupImage.setImageResource(R.drawable.ic_add);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_item_category_child_expandable, null);
        }

        // The child layout's root must be a RecyclerView, because convertView is cast to one
        // directly.
        RecyclerView childRecyclerView = (RecyclerView) convertView;
        String groupName = (String) groups.get(groupPosition);
        ArrayList<BestSellerItem> childItems = children.get(groupName);

        // A fresh nested adapter is built on every call, including for recycled views, so the row
        // always shows the current group's items. Passing this routes item taps to onChildClick.
        ChildCategoryAdapter adapter = new ChildCategoryAdapter(context, childItems, this);
        childRecyclerView.setAdapter(adapter);
        childRecyclerView.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onChildClick(BestSellerItem item) {
        // Hands the tapped item unchanged to the host's listener.
        listener.onChildSelected(item);
    }
}
