/*
 * Lists recent search entries by name in a RecyclerView. Tapping an entry passes this adapter, its
 * position and action code 5 to ActionClickListener. The query given to the constructor is kept in
 * a public field.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.SearchItem;
import in.taldanex.app.R;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>{

    public ArrayList<SearchItem> recentSearches;
    public Context context;
    public String query;

    public RecentSearchAdapter(Activity context, ArrayList<SearchItem> recentSearches, String type, String query) {

        this.context = context;
        this.recentSearches = recentSearches;
        this.query = query;

    }

    @Override
    public RecentSearchAdapter.RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_recent_search, parent, false);
        return new RecentSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentSearchAdapter.RecentSearchViewHolder holder, final int position) {
        holder.searchText.setText(recentSearches.get(position).name);
        // Rebuilt on each bind so the listener carries the holder's current position, not that of
        // a row it showed earlier.
        holder.searchLayout.setOnClickListener(new ActionClickListener(this, position, 5));
    }


    @Override
    public int getItemCount() {
        return recentSearches.size();
    }

    /**
     * Caches the entry's text and its tappable layout once per holder.
     */
    public class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView searchText;
        public LinearLayout searchLayout;
        public RecentSearchViewHolder(View itemView) {
            super(itemView);
            searchText = (TextView) itemView.findViewById(R.id.recentSearchText);
            searchLayout = itemView.findViewById(R.id.recentSearch);
        }
    }
}
