/*
 * Shows a city list and marks in yellow the first case-insensitive match of query inside each city
 * name. Taps go through ClickDispatcher kind 0, which reads the row position from the root view's
 * tag and reports it to listener when one is set.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.City;
import listener.ItemClickListener;
import in.taldanex.app.R;

import java.util.List;

public class CitySearchAdapter extends RecyclerView.Adapter {

    public List<City> cities;
    
    
    /**
     * Starts empty, so nothing is highlighted until a caller sets it. Rows only update after a
     * rebind.
     */
    public String query = "";
    /**
     * Assigned by callers after construction; while it is null, taps do nothing.
     */
    public ItemClickListener listener;

    public CitySearchAdapter(Context context, List<City> cityList) {
        this.cities = cityList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_other_city, parent, false);
        return new CityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityViewHolder vh = (CityViewHolder) holder;
        City city = this.cities.get(position);

        // Both the test and the index use lowercased copies, so the match ignores case, while the
        // span is applied to the original name.
        if (this.query.length() > 0 && city.cityName.toLowerCase().contains(this.query.toLowerCase())) {
            String cityNameLower = city.cityName.toLowerCase();
            String queryLower = this.query.toLowerCase();

            int startIndex = cityNameLower.indexOf(queryLower);
            // Example: cityName "New Delhi" and query "del" give startIndex 4 and endIndex 7, so
            // "Del" gets the yellow background. Only the first occurrence is marked.
            int endIndex = this.query.length() + startIndex;

            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(city.cityName);
            spannableBuilder.setSpan(new BackgroundColorSpan(Color.YELLOW), 
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.nameView.setText(spannableBuilder);
        } else {
            vh.nameView.setText(city.cityName);
        }

        // The tag carries the position that ClickDispatcher reads back as an Integer on click.
        vh.rootLayout.setTag(position);
        vh.rootLayout.setOnClickListener(new ClickDispatcher(this, 0));
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_item);
            nameView = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
