/*
 * Binds each ProductItem of an order to a row showing its name, price, quantity, image,
 * attributes, tracking steps and shipment heading. Each row with order logs gets two nested lists
 * built from the same logs: TrackingStepAdapter for the step text and TrackingProgressAdapter for
 * the progress markers. Shipment numbers come from deliveryMode. An EXPRESS row at position 0 is
 * Shipment-1, and each COURIER row is numbered with courierRowsBefore and expressRowBefore, so the
 * number depends only on list order. Clicks on the image, the attribute and the track button go to
 * separate listener objects that get this adapter and an action code.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ClickHandler;
import app.navigation.DeepLinkRouter;
import app.navigation.ImageLoader;
import model.OrderLog;
import model.ProductItem;
import in.taldanex.app.R;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter  {

    /**
     * Callback supplied at construction, which receives a row position and an action code.
     */
    public interface OrderDetailCallback {
        void onItemAction(int position, int action);
    }

    public ArrayList<ProductItem> items;
    public final OrderDetailCallback callback;
    public Context context;
    /**
     * Both fields are set from the row's position during binding, so shipment numbers follow the
     * order of the rows in the list.
     */
    public boolean courierHeaderShown = false;
    public int shipmentCounter = 1;
    /**
     * The label most recently written during binding, for example "Shipment-2".
     */
    public String shipmentLabel;

    public OrderDetailAdapter(Context context, ArrayList<ProductItem> items, String orderId, String paymentUrl, OrderDetailCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts the rows before position whose deliveryMode contains COURIER but not EXPRESS; a mode
     * with both words is left out. For modes [EXPRESS, COURIER, COURIER] and position 2 the result
     * is 1. Each call walks the list from the start, so its cost grows with position.
     */
    private int courierRowsBefore(int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            String mode = items.get(i).deliveryMode;
            if (mode != null && !mode.contains("EXPRESS") && mode.contains("COURIER")) count++;
        }
        return count;
    }

    /**
     * Returns true as soon as any earlier row's deliveryMode contains EXPRESS; rows with a null
     * mode are skipped.
     */
    private boolean expressRowBefore(int position) {
        for (int i = 0; i < position; i++) {
            String mode = items.get(i).deliveryMode;
            if (mode != null && mode.contains("EXPRESS")) return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderDetailAdapter.OrderDetailViewHolder viewHolder = (OrderDetailAdapter.OrderDetailViewHolder) holder;
       // Any exception during binding is caught and printed, and the row keeps whatever views were
       // set before the failure.
       try {


           ProductItem p = items.get(position);

           viewHolder.productName.setText(p.productName);
           String price = p.price;
           // The price text is the price_text_new string, a rupee sign and the price as formatted
           // by DeepLinkRouter.formatThousands.
           String priceDisplay = context.getString(R.string.price_text_new) +" ₹ "+ DeepLinkRouter.formatThousands(price);
           viewHolder.price.setText(priceDisplay);

           String quantityDisplay = context.getString(R.string.qty_text2) + p.quantity;
           viewHolder.quantity.setText(quantityDisplay);

           String productImage = p.imageUrl;
           if(productImage != null && !productImage.isEmpty()){
               // Every "_130" in the image URL is removed before loading. Rows without an image
               // also drop the click listener, so a recycled view does not keep the previous
               // item's handler.
               ImageLoader.loadImageWithPlaceholder(context,productImage.replace("_130",""), viewHolder.productImage);
               viewHolder.productImage.setOnClickListener(new ActionClickListener(this, position, 3));
           } else {
               viewHolder.productImage.setImageDrawable(null);
               viewHolder.productImage.setOnClickListener(null);
           }

           ArrayList<OrderLog> trackingItems = p.orderLogs;
           if (trackingItems != null && trackingItems.size() > 0) {
               // New nested adapters are created on every bind, and both read the same orderLogs
               // list, so the step text and the progress markers line up by index.
               TrackingStepAdapter trackingStepAdapter = new TrackingStepAdapter(context, p.orderLogs);
               viewHolder.trackingRecycler.setAdapter(trackingStepAdapter);

               TrackingProgressAdapter trackingProgressAdapter = new TrackingProgressAdapter(context, p.orderLogs);
               viewHolder.trackingProgressRecycler.setAdapter(trackingProgressAdapter);

               viewHolder.trackingRecycler.setVisibility(View.VISIBLE);
               viewHolder.trackingProgressRecycler.setVisibility(View.VISIBLE);

           } else {
               viewHolder.trackingRecycler.setVisibility(View.GONE);
               viewHolder.trackingProgressRecycler.setVisibility(View.GONE);
           }

           // The heading is made visible first, and only express rows after position 0 hide it
           // again.
           viewHolder.shipmentHeading.setVisibility(View.VISIBLE);
           // EXPRESS is checked before COURIER, so a mode containing both words is handled as
           // express.
           if(p.deliveryMode != null && p.deliveryMode.contains("EXPRESS")){

               shipmentCounter = 2;

               // Only the express row at position 0 shows Shipment-1 with its date and time.
               // Express rows at any other position hide the heading, the delivery block and both
               // tracking lists.
               if(position == 0){

                   shipmentLabel = "Shipment-"+1;

                   String dateTimeTxt = "["+p.deliveryDate+" - "+p.deliveryTime+" ]";
                   viewHolder.deliveryLayout.setVisibility(View.VISIBLE);
                   viewHolder.shipmentLayout.setVisibility(View.VISIBLE);
                   viewHolder.shipmentHeading.setText(shipmentLabel);
                   viewHolder.deliveryMode.setText("Delivery Mode : Express Delivery");
                   viewHolder.deliveryDateTime.setText(dateTimeTxt);

               }else{

                   viewHolder.deliveryLayout.setVisibility(View.GONE);
                   viewHolder.shipmentHeading.setVisibility(View.GONE);
                   viewHolder.trackingRecycler.setVisibility(View.GONE);
                   viewHolder.trackingProgressRecycler.setVisibility(View.GONE);

               }

               // Express rows never show a tracking number or the track button.
               viewHolder.trackingNumber.setVisibility(View.GONE);
               viewHolder.trackPackagesButton.setVisibility(View.GONE);

           }else if(p.deliveryMode != null && p.deliveryMode.contains("COURIER")){
               viewHolder.shipmentLayout.setVisibility(View.VISIBLE);

               int courierBefore = courierRowsBefore(position);
               // Numbering starts at 2 when an express row comes earlier, because that row took
               // Shipment-1, and then adds the earlier courier rows. With [EXPRESS, COURIER,
               // COURIER], position 1 gives 2 + 0 = Shipment-2 and position 2 gives 2 + 1 =
               // Shipment-3. With [COURIER, COURIER], the rows are Shipment-1 and Shipment-2.
               shipmentCounter = (expressRowBefore(position) ? 2 : 1) + courierBefore;
               courierHeaderShown = courierBefore > 0;

               shipmentLabel = "Shipment-"+ shipmentCounter;
               viewHolder.shipmentHeading.setText(shipmentLabel);

               // Only the first courier row in the list shows delivery mode and date. Later courier rows
               // hide the delivery layout.
               if(!courierHeaderShown) {
                   courierHeaderShown = true;

                   String deliveryDate = "["+p.deliveryDate+" ]";
                   viewHolder.deliveryLayout.setVisibility(View.VISIBLE);
                   viewHolder.deliveryMode.setText("Delivery Mode : Courier Delivery");
                   viewHolder.deliveryDateTime.setText(deliveryDate);
               }else{
                   viewHolder.deliveryLayout.setVisibility(View.GONE);
               }
               // Courier rows reset the attribute text to a normal typeface.
               viewHolder.attribute.setTypeface(null, Typeface.NORMAL);

               // The increment changes the field only after the label is built. Each courier bind
               // recomputes shipmentCounter from position before reading it.
               shipmentCounter++;

               String awbNumber  = p.trackingNumber;

               // The tracking number is shown only when it is non-null, non-empty and not the
               // literal text "null" in any case; otherwise both the number and the track button
               // are hidden.
               if(awbNumber != null && !awbNumber.equalsIgnoreCase("null") && !awbNumber.isEmpty()) {
                   String trackingNumber = p.trackingNumber;
                   viewHolder.trackingNumber.setVisibility(View.VISIBLE);
                   viewHolder.trackPackagesButton.setVisibility(View.VISIBLE);

                   String text = "Tracking No: <font color=#666666>" + trackingNumber + "</font>";

                   Spanned htmlSpannedString = Html.fromHtml(text);

                   // String.valueOf on the Spanned gives plain text, which is "Tracking No: "
                   // followed by the number, so the bold span can start at a fixed offset.
                   String finalString = String.valueOf(htmlSpannedString);

                   // For tracking number "AB123" the text has 18 characters, and the bold span
                   // covers offsets 13 to 18, which is exactly the number.
                   SpannableStringBuilder strBuilder = new SpannableStringBuilder(finalString);

                   // 13 is the length of the "Tracking No: " prefix
                   strBuilder.setSpan(new StyleSpan(Typeface.BOLD), 13, trackingNumber.length()+13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                   viewHolder.trackingNumber.setText(strBuilder);
               }else{
                   viewHolder.trackingNumber.setVisibility(View.GONE);
                   viewHolder.trackPackagesButton.setVisibility(View.GONE);
               }
           }

           // A null value hides the attribute.
           if(p.attributes == null || p.attributes.isEmpty()){
               viewHolder.attribute.setVisibility(View.GONE);
           }else{
               // From Android N on, the compact HTML mode flag is passed; older versions use the
               // single-argument fromHtml.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                   viewHolder.attribute.setText(Html.fromHtml(p.attributes, Html.FROM_HTML_MODE_COMPACT));
               else
                   viewHolder.attribute.setText(Html.fromHtml(p.attributes));

                viewHolder.attribute.setVisibility(View.VISIBLE);
           }

           // The attribute listener receives the ProductItem itself rather than its position.
           viewHolder.attribute.setOnClickListener(new ClickHandler(this,p, 4));

           // The track button carries its position in both the tag and the listener, and it is
           // wired even when it is hidden.
           viewHolder.trackPackagesButton.setTag(position);
           viewHolder.trackPackagesButton.setOnClickListener(new ProductActionClickListener(this, position, 6));
       }catch (Exception e){
           e.printStackTrace();
       }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_single_order_detail, parent, false);
        return new OrderDetailAdapter.OrderDetailViewHolder(view);
    }


    /**
     * Because the class is static, the holder keeps no reference to an adapter instance; it looks
     * up its views once for each inflated row.
     */
    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder{

        public ImageView productImage;
        public TextView productName;
        public TextView price;
        public TextView quantity;
        public TextView attribute;
        public TextView deliveryMode;
        public TextView deliveryDateTime;
        public LinearLayout deliveryLayout;
        public RecyclerView trackingRecycler, trackingProgressRecycler;

        public RelativeLayout shipmentLayout;
        public TextView shipmentHeading;
        public TextView trackPackagesButton;
        public TextView trackingNumber;


        public OrderDetailViewHolder(View v){
            super(v);
            productImage = v.findViewById(R.id.iv_product);
            productName = v.findViewById(R.id.tv_product_name);
            price = v.findViewById(R.id.tv_price);
            quantity = v.findViewById(R.id.tv_quantity);
            attribute = v.findViewById(R.id.tv_attribute);
            deliveryMode = v.findViewById(R.id.tv_delivery_mode);
            deliveryDateTime = v.findViewById(R.id.tv_delivery_date_time);
            deliveryLayout = v.findViewById(R.id.ll_delivery);
            trackingRecycler = v.findViewById(R.id.rv_order_tracking);
            trackingProgressRecycler = v.findViewById(R.id.rv_order_tracking_progress);
            shipmentLayout = v.findViewById(R.id.rl_tracking_shipment);
            shipmentHeading = v.findViewById(R.id.tv_shipment_heading);
            trackPackagesButton = v.findViewById(R.id.tv_track_packages);
            trackingNumber = v.findViewById(R.id.tv_tracking_number);
        }
    }

}
