/*
 * Binds cart rows: each bind reads one ProductItem and fills prices, discount, delivery labels,
 * quantity, image and an HTML attribute list into a custom_item_cart row. Click handling goes to
 * separate listener classes that receive this adapter and either the row position, stored as the
 * view's tag, or the ProductItem itself. The expanded and editState fields, set together through
 * setEditable, change what every later bind shows. Attribute text is padded with HTML spacing
 * entities after each known label before Html.fromHtml renders it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;

import app.callbacks.ResetAlphaClickListener;
import app.chat.ClickHandler;
import clicks.BackClickListener;
import listener.ItemClickListener;
import app.listeners.ClickDispatcher;
import model.ProductItem;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter {

    public final ArrayList<ProductItem> items;
    public final Context context;
    /**
     * Set only through setEditable; decides on each bind whether the country name is visible.
     */
    public boolean expanded;
    public ItemClickListener callback;
    /**
     * Set through setEditable; the product name and image are enabled only when it is 1.
     */
    public int editState;

    public CartAdapter(Context ctx, ArrayList<ProductItem> productList) {
        super();
        context = ctx;
        items = productList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CartViewHolder viewHolder = (CartViewHolder) holder;
        // Any exception while binding is caught and printed, so a bad item leaves its row partly
        // bound instead of crashing the list.
        try {
            String text = "(";
            ProductItem item = items.get(position);
            String init = item.totalPrice;
            String priceText = DeepLinkRouter.formatPrice(context, init);
            viewHolder.productPrice.setText(priceText);
            String discountPercent = item.discountPercent;
            // The discount block shows only when discountPercent is non-null, non-empty and not
            // "0". Example: "20" shows the struck-through list price and "(20% off)"; "0" hides
            // both views.
            if (discountPercent != null && !discountPercent.equalsIgnoreCase("0") && !discountPercent.isEmpty()) {
                String fPriceText = item.listPrice;
                String finalPriceText = DeepLinkRouter.formatPrice(context, fPriceText);
                viewHolder.originalPrice.setText(finalPriceText);
                // The strike-through flag is OR-ed into the view's existing paint flags.
                viewHolder.originalPrice.setPaintFlags(viewHolder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discountPercent = text + discountPercent + "% off)";
                viewHolder.discountText.setText(discountPercent);
                viewHolder.originalPrice.setVisibility(View.VISIBLE);
                viewHolder.discountText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.originalPrice.setVisibility(View.GONE);
                viewHolder.discountText.setVisibility(View.GONE);
            }
            viewHolder.productName.setText(item.productName);

            viewHolder.quantityText.setText(item.quantity);
            viewHolder.countryName.setText(item.countryName);
            viewHolder.attributeDescription.setText(item.countryName);
            viewHolder.countryName.setVisibility(expanded ? View.VISIBLE : View.GONE);

            // "Tomorrow" in any letter case is shown in red; every other value, including null, is
            // shown in green.
            if ("Tomorrow".equalsIgnoreCase(item.earliestDay)) {
                viewHolder.deliveryMessage.setTextColor(Color.parseColor("#E56666"));
            } else {
                viewHolder.deliveryMessage.setTextColor(Color.parseColor("#66B266"));
            }

            viewHolder.deliveryMessage.setText(item.earliestDay);
            // Both comparisons are case-sensitive, and a null delivery type counts as no match.
            if ("NORMAL".equals(item.deliveryType) && "15".equals(item.deliveryZoneId)) {
                // Shipping method is "NORMAL" and shipping code is "15", show the TextView
                viewHolder.addonsText.setVisibility(View.VISIBLE);
            } else {
                // Either shipping method is not "NORMAL" or shipping code is not "15", hide the TextView
                viewHolder.addonsText.setVisibility(View.GONE);
            }

            // Only the COURIER type with zone "5" gets the Courier label. Every other combination,
            // including NORMAL with zone "15", is labelled Express.
            if ("COURIER".equals(item.deliveryType) && "5".equals(item.deliveryZoneId)) {
                // Show the courier text view and set the shipping method to "Courier"
                viewHolder.courierText.setVisibility(View.VISIBLE);
                viewHolder.shippingMethod.setText("Courier");
            } else {
                // Hide the courier text view and set the shipping method to "Express"
                viewHolder.courierText.setVisibility(View.GONE);
                viewHolder.shippingMethod.setText("Express");
            }


            // Both quantity buttons carry the row position as a tag, reset on each bind, for the
            // listeners built with this adapter and codes 27 and 28 to read.
            viewHolder.subtractButton.setTag(position);
            viewHolder.subtractButton.setOnClickListener(new ClickDispatcher(this, 27));
            viewHolder.plusButton.setTag(position);
            viewHolder.plusButton.setOnClickListener(new BackClickListener(this, 28));
            viewHolder.productName.setEnabled(editState == 1);
            viewHolder.productImage.setEnabled(editState == 1);
            // A null or empty URL clears the image, so a recycled row doesn't keep another
            // product's picture.
            String imageUrl = item.pictureUrl;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImageLoader.loadImageWithPlaceholder(context, imageUrl, viewHolder.productImage);
            } else {
                viewHolder.productImage.setImageDrawable(null);
            }

            // The remove area is tagged with the position like the quantity buttons; its listener
            // gets code 25.
            viewHolder.removeItemLayout.setTag(position);
            viewHolder.removeItemLayout.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this, 25));
            // Name clicks go to ClickHandler with the item and code 3. Image clicks go to
            // CartItemClickListener type 0, which opens the product page.
            viewHolder.productName.setOnClickListener(new ClickHandler(this, item, 3));
            viewHolder.productImage.setOnClickListener(new CartItemClickListener(this, item, 0));

            // With null or empty attributes both the description and the edit icon are hidden, so
            // the HTML steps below only run on real text.
            if (item.attributes == null || item.attributes.isEmpty()) {
                viewHolder.attributeDescription.setVisibility(View.GONE);
                viewHolder.editMessageIcon.setVisibility(View.GONE);
            } else {
                viewHolder.attributeDescription.setVisibility(View.VISIBLE);
                String attribute = item.attributes;

                // Existing &nbsp; is removed first so it does not add to the padding. Padding
                // added below is kept because this step has already run.
                attribute = attribute.replaceAll("&nbsp;", "");
                // replaceAll takes each label as a regex, and none of these labels has a
                // metacharacter, so each matches literally. Example: "Weight: 1 Kg" becomes
                // "Weight:" plus seven &emsp; entities before " 1 Kg", which fromHtml renders as a
                // wide gap.
                attribute = attribute.replaceAll("Weight:", "Weight:&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;");
                attribute = attribute.replaceAll("Cup Cake Set:", "Cup Cake Set:&emsp;&emsp;&emsp;&emsp;");
                attribute = attribute.replaceAll("Eggless:", "Eggless:&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&ensp;");
                attribute = attribute.replaceAll("Heart Shape:", "Heart Shape:&emsp;&emsp;&emsp;&emsp;&ensp;");
                attribute = attribute.replaceAll("Occasion Date:", "Occasion Date:&emsp;&emsp;&emsp;&ensp;");
                attribute = attribute.replaceAll("Message on cake:", "Message on cake:&emsp;&emsp;&nbsp;");
                // Matching is case-sensitive, so the two letter cases of the cake message label
                // need separate replacements with different padding.
                attribute = attribute.replaceAll("Message On Cake:", "Message On Cake:&emsp;&emsp;");
                attribute = attribute.replaceAll("Message on product:", "Message on product:&emsp;");
                attribute = attribute.replaceAll("Product Type:", "Product Type:&emsp;&emsp;&emsp;&emsp;");
                attribute = attribute.replaceAll("Flavor:", "Flavor:&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&nbsp;");
                attribute = attribute.replaceAll("Upload Photo:", "Upload Photo:&emsp;&emsp;&emsp;&emsp;");

                // Once a photo upload is listed, every comma in the whole string gets a long run
                // of spacing after it, not only the commas in the photo part.
                if (attribute.contains("Upload Photo:")) {
                    attribute = attribute.replaceAll(",", ",&emsp;&emsp;&emsp; &emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&emsp;&nbsp;");

                }
                // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.attributeDescription.setText(Html.fromHtml(attribute, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    viewHolder.attributeDescription.setText(Html.fromHtml(attribute));
                }

                // These checks run on the padded string, which still holds each label's text, so
                // the edit icon shows whenever any of the three message labels is present.
                if (attribute.contains("Message on cake:") || attribute.contains("Message on product:") || attribute.contains("Message On Cake:")) {
                    viewHolder.editMessageIcon.setVisibility(View.VISIBLE);
                    viewHolder.editMessageIcon.setTag(position);
                    // The edit listener gets the position as an argument as well as the icon's
                    // tag, with code 2.
                    viewHolder.editMessageIcon.setOnClickListener(new ActionClickListener(this, position, 2));
                } else {
                    viewHolder.editMessageIcon.setVisibility(View.GONE);
                    viewHolder.editMessageIcon.setTag(position);
                    // Hidden icons still get the no-op listener, which replaces any listener left
                    // from a row this view showed before.
                    viewHolder.editMessageIcon.setOnClickListener(ResetAlphaClickListener.noopFade);
                }
                // Description clicks go to the default branch of CartItemClickListener with the
                // unpadded item, so it checks the raw attributes for Upload Photo.
                viewHolder.attributeDescription.setOnClickListener(new CartItemClickListener(this, item, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_cart, parent, false);
        return new CartViewHolder(view);
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView attributeDescription;
        public TextView deliveryMessage;
        public TextView shippingMethod;
        public TextView productName;
        public TextView addonsText;
        public TextView productPrice;
        public TextView originalPrice;
        public TextView discountText;
        public TextView quantityText;
        public ImageView editMessageIcon;
        public TextView countryName;
        public TextView courierText;
        public Button subtractButton;
        public Button plusButton;
        public ConstraintLayout removeItemLayout;

        public CartViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.iv_product);
            attributeDescription = view.findViewById(R.id.tv_attribute_description);
            deliveryMessage = view.findViewById(R.id.tv_estimate_delivery_msg);
            shippingMethod = view.findViewById(R.id.tv_shipping_method_msg);
            productName = view.findViewById(R.id.tv_product_name);
            addonsText = view.findViewById(R.id.tv_addons);
            productPrice = view.findViewById(R.id.tv_product_price);
            originalPrice = view.findViewById(R.id.tv_product_price_original);
            discountText = view.findViewById(R.id.tv_product_discount);
            quantityText = view.findViewById(R.id.tv_quantity);
            editMessageIcon = view.findViewById(R.id.iv_edit_message);
            countryName = view.findViewById(R.id.tv_country_name);
            courierText = view.findViewById(R.id.tv_courier);
            subtractButton = view.findViewById(R.id.btn_subtract_quantity);
            plusButton = view.findViewById(R.id.btn_plus_quantity);
            removeItemLayout = view.findViewById(R.id.cl_remove_item);
        }
    }

    /**
     * complete goes to expanded and status to editState; bound rows only change after the adapter
     * is notified and rebinds them.
     */
    public void setEditable(boolean complete, int status) {
        this.expanded = complete;
        this.editState=status;
    }

}
