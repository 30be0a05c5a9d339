/*
 * Binds flower items for FlowerGenericPage into a RecyclerView. Each row gets an image from the
 * asset host and a title wrapped in an HTML font tag, with the color set by the page's textTheme.
 * Tapping a row passes this adapter, the FlowerItem and action code 3 to ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import app.navigation.ImageLoader;
import click.ItemClickListener;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import model.FlowerItem;

import java.util.ArrayList;

public class FlowerGenericAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<FlowerItem> items;
    public String textTheme;

    public AnalyticsTracker tracker;

    /**
     * Takes FlowerGenericPage as the context. textTheme must be non-null, because onBindViewHolder
     * calls equalsIgnoreCase on it.
     */
    public FlowerGenericAdapter(FlowerGenericPage genericPage, ArrayList<FlowerItem> items, String textTheme) {
        this.context = genericPage;
        this.items = items;
        this.textTheme = textTheme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_flower_generic, parent, false);
        return new FlowerGenericViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FlowerGenericViewHolder viewHolder = (FlowerGenericViewHolder) holder;
        tracker = new AnalyticsTracker();

        final FlowerItem header = items.get(position);

        String finalUrl = android.support.v4.media.StringHelpers.newBuilder("https://assets.giftshop.example/").append(header.imageUrl).toString();
        ImageLoader.loadImage(context, finalUrl, viewHolder.image);

        // A textTheme of "1", in any case, gives white title text; any other value gives dark gray
        // #333333.
        if (textTheme.equalsIgnoreCase("1")) {
            viewHolder.title.setText(Html.fromHtml(colorize(header.title, "#FFFFFF")));
        } else {
            viewHolder.title.setText(Html.fromHtml(colorize(header.title, "#333333")));
        }

        // The item object itself, not its position, goes to the listener, so the row refers to the
        // item it was bound with.
        viewHolder.container.setOnClickListener(new ItemClickListener(this, header, 3));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * For example, colorize("Roses", "#FFFFFF") returns <font color=#FFFFFF>Roses</font>, which
     * Html.fromHtml renders as colored text. The text is inserted as is, so any tags inside a
     * title are parsed as markup too.
     */
    public final String colorize(String text, String color) {
        StringBuilder builder = new StringBuilder();
        builder.append("<font color=");
        builder.append(color);
        builder.append(">");
        builder.append(text);
        builder.append("</font>");

        return builder.toString();
    }

    public class FlowerGenericViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView title;
        public ImageView image;

        public FlowerGenericViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.cl_beautiful_combos);
            title = itemView.findViewById(R.id.tvBeautifulCombos);
            image = itemView.findViewById(R.id.ivBeautifulCombos);

        }
    }


}
