/*
 * Shows city rows, each with a name, an image fetched from a fixed asset host, and a background
 * that marks the selected city. Each row's container carries its position as a tag and gets a
 * click handler built from this adapter and the code 29.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;
import model.CityItem;
import app.navigation.ImageLoader;

import in.taldanex.app.R;

import java.util.ArrayList;

public class PopularCityAdapter extends RecyclerView.Adapter {
    public ArrayList<CityItem> cities;
    public Context context;
    public ItemClickListener listener;
    public PopularCityAdapter(Context context,ArrayList<CityItem> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopularCityViewHolder mHolder=(PopularCityViewHolder)holder;
        CityItem city=cities.get(position);

        mHolder.nameView.setText(city.name);
        // The image URL is the fixed asset host with the city's imagePath appended exactly as
        // stored; no separator is added.
        String url= android.support.v4.media.StringHelpers.newBuilder("https://assets.giftshop.example/").append(city.imagePath).toString();
        ImageLoader.loadImage(context,url, mHolder.imageView);
        // The background is chosen on every bind, so a recycled row never keeps the previous
        // city's selected look.
        mHolder.container.setBackgroundResource(city.selected?R.drawable.white_card_background:R.drawable.gray_card_background);
        // The bound position is stored on the container before the click listener is attached, so
        // the view itself carries its row index.
        mHolder.container.setTag(position);
        mHolder.container.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this,29));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.adapter_item_popular_city, parent, false);
        return new PopularCityViewHolder(view);
    }

    public class PopularCityViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView nameView;
        public ImageView imageView;
        public PopularCityViewHolder(View view) {
            super(view);
            container=view.findViewById(R.id.cl_item);
            nameView=view.findViewById(R.id.tv_city_name);
            imageView=view.findViewById(R.id.iv_city_image);
        }
    }
}
