/*
 * Lists home-page products in cards. Each row shows the title, a "Starting From" price formatted
 * by DeepLinkRouter, the product image and a fixed arrow icon. The price text size depends on the
 * screen width, measured once in the constructor. Card taps go to ProductActionClickListener with
 * action code 3.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import in.taldanex.app.R;
import model.ProductListItem;

import java.util.ArrayList;

public class ProductListAdapter3 extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProductListItem> items;
    public int screenWidth;

    public AnalyticsTracker tracker = new AnalyticsTracker();

    public ProductListAdapter3(Context context, ArrayList<ProductListItem> items, String origin) {
        this.items = items;
        this.context = context;

        // Reads the display width in pixels once; a later width change, such as a rotation, only
        // takes effect when a new adapter is built.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_home_product_list, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductListViewHolder viewHolder = (ProductListViewHolder) holder;

        viewHolder.title.setText(items.get(position).title);

        float priceSizeFont;

        if (DeepLinkRouter.isDefaultCurrency(context)) {

            // The cut-off is 1080 pixels: a 720-px-wide screen uses R.dimen._8ssp, while a 1080-px
            // or wider screen uses _9ssp.
            priceSizeFont = screenWidth < 1080 ?
                    context.getResources().getDimension(R.dimen._8ssp) :
                    context.getResources().getDimension(R.dimen._9ssp);

        } else {
            priceSizeFont = screenWidth < 1080 ?
                    context.getResources().getDimension(R.dimen._8ssp) :
                    context.getResources().getDimension(R.dimen._9ssp);
        }

        String price = android.support.v4.media.StringHelpers.newBuilder("Starting From ").append(DeepLinkRouter.formatPrice(context, items.get(position).price)).toString();

        viewHolder.price.setText(price);
        // The size is applied in raw pixels because getDimension already returns a pixel value;
        // passing it as SP would scale it a second time.
        viewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSizeFont);
        // Marks the view as selected, which TextView marquee scrolling needs before it runs, if
        // the layout enables it.
        viewHolder.price.setSelected(true);

        // Joins the asset host prefix and the item's relative imageUrl with plain string
        // concatenation.
        final String finalUrl = "https://assets.giftshop.example/" + items.get(position).imageUrl;
        ImageLoader.loadImage(context, finalUrl, viewHolder.image);

        // The arrow image comes from one fixed remote url and is requested again on every bind.
        String arrowIcon = "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/arrow.png";
        ImageLoader.loadImage(context, arrowIcon, viewHolder.arrow);

        // Passes the position captured at bind time together with action code 3.
        viewHolder.card.setOnClickListener(new ProductActionClickListener(this, position, 3));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView title, price;
        public ImageView image, arrow;

        public ProductListViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cv_product_list);
            title = itemView.findViewById(R.id.tv_item_name);
            price = itemView.findViewById(R.id.tv_price);
            image = itemView.findViewById(R.id.iv_item_image);
            arrow = itemView.findViewById(R.id.iv_arrow);

        }
    }


}
