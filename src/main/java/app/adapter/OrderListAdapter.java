/*
 * Shows the items of an order as rows: each row shows an OrderItem's name, quantity and image,
 * plus headings that group rows into shipments. Row 0 always heads Shipment-1. The first later row
 * whose delivery type is COURIER Delivery heads Shipment-2, and it is found by scanning the list
 * on each bind. The adapter-wide status, deliveryDate and orderTab values decide the
 * payment-pending and delivery-date messages for all rows. Clicks go to listener classes that get
 * this adapter and the row position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;

import model.OrderItem;
import app.navigation.ImageLoader;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

    public final OrderActionListener listener;
    public List<OrderItem> orders;
    public Context context;
    /**
     * These values apply to every row. A status of "Awaiting payment", in any letter case,
     * switches all rows to the payment-pending message.
     */
    public String status, deliveryDate;
    public String orderTab;
    public int tabType;

    public OrderListAdapter(Context ctx, List<OrderItem> orderList, String status, String deliverDate,String orderTab, int tabType, OrderActionListener listener) {
        this.context = ctx;
        this.orders = orderList;
        this.status = status;
        this.deliveryDate = deliverDate;
        this.listener = listener;
        this.tabType = tabType;
        this.orderTab = orderTab;
    }


    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_my_taldanex_order_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        // Any exception during binding, such as a null shipmentStatus hitting length(), is caught
        // and printed, leaving the row partly bound.
        try {
            OrderItem order = orders.get(position);
            // A null deliveryType is treated as an empty type.
            String deliverType = order.deliveryType == null ? "" : order.deliveryType;

            if (position == 0) {
                viewHolder.orderGroup.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.shipmentHeading.setText("Shipment-1");
                viewHolder.shipmentStatus.setText("Status:" + order.shipmentStatus);
                // Row 0 is bold over its whole text, including the "Status:" prefix, while
                // Shipment-2 bolds only the value.
                viewHolder.shipmentStatus.setTypeface(null, Typeface.BOLD);

            } else {
                viewHolder.orderGroup.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
                if (deliverType.equalsIgnoreCase("COURIER Delivery")) {
                    // Only the first courier row after row 0 in the list shows "Shipment-2", on
                    // every bind of that row.
                    if (position == firstCourierPosition()) {
                        viewHolder.orderGroup.setVisibility(View.VISIBLE);
                        viewHolder.divider.setVisibility(View.VISIBLE);
                        viewHolder.shipmentHeading.setText("Shipment-2");
                        String text = order.shipmentStatus;
                        text = "Status: " + text;

                        // The span starts at 8, the length of "Status: ", so only the value is
                        // bold. Example: "Delivered" gives a span from 8 to 17.
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        // Apply bold style to the status text
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 8, 8 + order.shipmentStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        viewHolder.shipmentStatus.setText(builder);
                    } else {
                        // If shipment has already been shown, hide the group
                        viewHolder.orderGroup.setVisibility(View.GONE);
                        viewHolder.divider.setVisibility(View.GONE);
                    }
                } else {
                    // If deliver type is not "COURIER Delivery", hide the group
                    viewHolder.orderGroup.setVisibility(View.GONE);
                    viewHolder.divider.setVisibility(View.GONE);
                }
            }

            // EXPRESS is checked first, and the checks match substrings with case. For any other
            // type the label is left as it is.
            if (deliverType.contains("EXPRESS")) {
                viewHolder.expressDeliveryText.setText(R.string.express_delivery);
            } else if (deliverType.contains("COURIER")) {
                viewHolder.expressDeliveryText.setText(R.string.courier_delivery);
            }

            if ("Awaiting payment".equalsIgnoreCase(status)) {
                viewHolder.expectedDeliveryText.setVisibility(View.GONE);
                viewHolder.paymentPendingText.setVisibility(View.VISIBLE);
                String text = "(Payment Pending - We are waiting for payment confirmation from bank)";
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Indices 1 to 16 cover "Payment Pending", the 15 characters after the opening
                // parenthesis.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 1, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.paymentPendingText.setText(builder);
            } else {
                viewHolder.paymentPendingText.setVisibility(View.GONE);
                if (orderTab == "CurrentOrders") {
                    viewHolder.expectedDeliveryText.setVisibility(View.VISIBLE);
                    // The wording follows the row's own type, but both labels use the same
                    // adapter-wide deliveryDate; any other type leaves the text unchanged.
                    if (deliverType.equalsIgnoreCase("EXPRESS Delivery")) {
                        String deliveryDateText = "Delivery Date : " + deliveryDate;
                        viewHolder.expectedDeliveryText.setText(deliveryDateText);
                    } else if (deliverType.equalsIgnoreCase("COURIER Delivery")) {
                        String expectedDeliveryText = "Expected Delivery : " + deliveryDate;
                        viewHolder.expectedDeliveryText.setText(expectedDeliveryText);
                    }
                } else {
                    viewHolder.expectedDeliveryText.setVisibility(View.GONE);
                }

            }

            viewHolder.itemNameText.setText(order.productName);
            viewHolder.itemQuantityText.setText("Qty : " + order.quantity);
            ImageLoader.loadImageWithPlaceholder(context, order.imageUrl, viewHolder.orderImage);

            // Click listeners for the order image and the view detail button
            viewHolder.orderImage.setOnClickListener(new IndexedClickListener(this, position, 6));
            // Each click listener captures the position at bind time: code 6 for the image and
            // code 4 for the detail link.
            viewHolder.viewDetailButton.setOnClickListener(new ProductActionClickListener(this, position, 4));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index from 1 up whose type equals COURIER Delivery ignoring case, or -1
     * when there is none; -1 never matches a bound position. Example: types EXPRESS, EXPRESS,
     * COURIER Delivery, COURIER Delivery give 2, so row 2 heads Shipment-2 and row 3 doesn't. Null
     * types are skipped. The whole list is scanned on each courier-row bind.
     */
    private int firstCourierPosition() {
        for (int i = 1; i < orders.size(); i++) {
            String type = orders.get(i).deliveryType;
            if (type != null && type.equalsIgnoreCase("COURIER Delivery")) {
                return i;
            }
        }
        return -1;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView expressDeliveryText;
        public TextView expectedDeliveryText;
        public TextView paymentPendingText;
        public TextView shipmentHeading;
        public TextView shipmentStatus;
        public Group orderGroup;
        public ImageView orderImage;
        public TextView itemNameText;
        public TextView itemQuantityText;
        public TextView viewDetailButton;

        public OrderViewHolder(@NonNull View view) {
            super(view);
            divider = view.findViewById(R.id.view_line);
            expressDeliveryText = view.findViewById(R.id.tv_express_delivery);
            viewDetailButton = view.findViewById(R.id.tv_view_detail);
            ConstraintLayout paymentMessageLayout = view.findViewById(R.id.cl_payment_message_delivery_date);
            expectedDeliveryText = view.findViewById(R.id.tv_expected_delivery_data);
            paymentPendingText = view.findViewById(R.id.tv_payment_pending_msg);
            ConstraintLayout shipmentSection = view.findViewById(R.id.cl_shipment_section);
            shipmentHeading = view.findViewById(R.id.tv_shipment_heading);
            shipmentStatus = view.findViewById(R.id.tv_shipment_status);
            orderGroup = view.findViewById(R.id.grp_taldanex_order);
            orderImage = view.findViewById(R.id.iv_taldanex_order);
            itemNameText = view.findViewById(R.id.tv_order_item_name);
            itemQuantityText = view.findViewById(R.id.tv_order_item_quantity);
        }
    }


    /**
     * Takes an action code and two positions; this class only stores the instance and never calls
     * it.
     */
    public interface OrderActionListener {
        void onOrderAction(int action, int orderPosition, int imagePosition);
    }

}
