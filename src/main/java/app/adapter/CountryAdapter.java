/*
 * Lists countries as rows that each show a flag image and a name. Row clicks go to
 * TagClickListener with code 0, and each bound row stores its adapter position as the item
 * layout's tag, so the position travels with the clicked view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.taldanex.app.R;
import listener.ItemClickListener;
import app.model.CountryItem;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<CountryItem> countries;
    public ItemClickListener handler;
    /**
     * Starts at 1, but the constructor always overwrites it. The position parameter of
     * onBindViewHolder hides this field.
     */
    public int position = 1;

    public CountryAdapter(Context context, ArrayList<CountryItem> countries, int position) {
        this.countries = countries;
        this.context = context;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;

        // Any exception while binding is printed and swallowed, so a bad entry leaves the row with
        // whatever the holder showed before.
        try {
            CountryItem country = countries.get(position);
            // The flag loads only when the item has a file name. That name is appended to a fixed
            // asset base, and Glide shows the circle background until the image arrives.
            if (country.flagImage != null && !country.flagImage.isEmpty()) {
                String imageUrl = "https://assets.giftshop.example/" + country.flagImage;
                ImageView flagView = viewHolder.flagImage;
                String source = imageUrl == null || imageUrl.isEmpty() ? "no_image_available" : imageUrl;
                Glide.with(context).asDrawable().load(source).placeholder(R.drawable.background_country_circle).into(flagView);

            }
            viewHolder.nameText.setText(country.countryName);
            viewHolder.itemLayout.setTag(position);
            viewHolder.itemLayout.setOnClickListener(new TagClickListener(this, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context; attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_country, parent, false);
        return new CountryViewHolder(view);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;

        public ImageView flagImage;

        public TextView nameText;

        public CountryViewHolder(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.cl_item);
            flagImage = view.findViewById(R.id.civ_country_flag);
            nameText = view.findViewById(R.id.tv_country_name);
        }
    }
}
