/*
 * Lists the products of a placed order, each row showing the name, a quantity line and an image.
 * The quantity text is the qty_text2 string resource followed by the quantity, and a missing
 * quantity is shown as 1. Images are loaded through ImageLoader with a placeholder, but only when
 * a path is present.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.ProductItem;
import app.navigation.ImageLoader;
import in.taldanex.app.R;

import java.util.ArrayList;

public class OrderItemAdapter extends RecyclerView.Adapter {

    public ArrayList<ProductItem> orders;
    public Context context;

    public OrderItemAdapter(Context context, ArrayList<ProductItem> items) {
        this.orders = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_order_placed, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder vh = (OrderViewHolder) holder;
        ProductItem order = orders.get(position);

        vh.productName.setText(order.productName);

        String quantityText;
        // A null quantity defaults to 1. For quantity "3", the text is the resource prefix
        // followed directly by "3", and no separator is added here.
        if (order.quantity == null) {
            quantityText = context.getString(R.string.qty_text2) + "1";
        } else {
            quantityText = context.getString(R.string.qty_text2) + order.quantity;
        }
        vh.quantityView.setText(quantityText);

        if (order.imagePath != null && !order.imagePath.isEmpty()) {
            ImageLoader.loadImageWithPlaceholder(
                    context, order.imagePath, vh.productImage);
        } else {
            // Holders are recycled, so a row with no path would otherwise keep the previous
            // product's picture.
            vh.productImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView productName;
        public TextView quantityView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.img_productimage);
            productName = itemView.findViewById(R.id.txt_productname);
            quantityView = itemView.findViewById(R.id.txtQuantity);
        }
    }
}
