/*
 * Shows a list of orders. Each row holds an order's id, recipient, date, coloured status and
 * formatted total, plus a nested RecyclerView of that order's items. onBindViewHolder builds a new
 * OrderListAdapter for the nested list and passes it the order's row position and a CallbackRelay
 * built with this adapter and code 27. OrderAdapter implements OrderListAdapter's action
 * interface, and onOrderAction forwards each call unchanged to the listener given to the
 * constructor. The nested OrderActionListener interface declares that forwarding contract for
 * callers outside.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callback.CallbackRelay;
import in.taldanex.app.R;
import model.OrderItem;
import model.OrderSummary;
import app.navigation.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter implements OrderListAdapter.OrderActionListener
{
    /**
     * Set once in the constructor; every onOrderAction call is passed on to it.
     */
    public final OrderActionListener listener;
    public Context context;
    /**
     * This is reassigned on every bind to the bound order's item list, so it refers to whichever
     * order was bound most recently.
     */
    public List<OrderItem> orderItems = new ArrayList<>();
    public ArrayList<OrderSummary> orders;
    /**
     * It is passed unchanged to every nested OrderListAdapter.
     */
    public String sellerName;

    public class OrderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView orderDateText, orderTotalText, recipientNameText, orderIdText, orderStatusText;
        public RecyclerView orderItemsList;

        public OrderViewHolder(View view)
        {
            super(view);
            this.orderDateText = (TextView) view.findViewById(R.id.tv_order_placed_date);
            this.orderTotalText = view.findViewById(R.id.tv_order_total_price);
            this.recipientNameText = (TextView) view.findViewById(R.id.tv_recipient_name_data);
            this.orderIdText = (TextView) view.findViewById(R.id.tv_order_id_data);
            this.orderStatusText = (TextView) view.findViewById(R.id.tv_order_status_data);
            TextView orderExpectedDate = (TextView) view.findViewById(R.id.tv_expected_delivery_data);
            TextView tv_express_delivery = (TextView) view.findViewById(R.id.tv_express_delivery);
            TextView tv_viewDetail = (TextView) view.findViewById(R.id.tv_view_detail);
            TextView tv_paymentPending = (TextView) view.findViewById(R.id.tv_payment_pending_msg);
            this.orderItemsList = (RecyclerView)view.findViewById(R.id.rv_my_order_list);
            ConstraintLayout cl_itemView = (ConstraintLayout)view.findViewById(R.id.cl_item_view_details);
        }
    }

    public OrderAdapter(Context context, ArrayList<OrderSummary> orders, String countryCode, String sellerName, OrderActionListener listener)
    {
        this.orders = orders;
        this.context = context;
        this.sellerName = sellerName;
        this.listener = listener;
    }


    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_my_orders, parent, false);

        return new OrderViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        OrderSummary order = orders.get(position);

        // The id is shown with a "#" prefix, so "1042" is displayed as "#1042".
        String orderId = "#" + order.orderId;
        viewHolder.orderIdText.setText(orderId);
        viewHolder.recipientNameText.setText(order.recipientName);
        viewHolder.orderDateText.setText(order.purchasedDate);

        String status = order.orderStatus;
        // The match ignores case. The shortened label is then used both by the nested adapter and
        // by the colour choice below.
        if(status.equalsIgnoreCase("Awaiting payment confirmation"))
        {
            status = "Awaiting payment";
        }

        orderItems = order.orderItems;
        // A new nested adapter is created on each bind. It receives the shortened status, the
        // delivery date, the seller name and this row's position along with the relay.
        OrderListAdapter orderListAdapter = new OrderListAdapter(this.context, orderItems, status, order.deliveryDate, this.sellerName, position, new CallbackRelay(this, 27));
        viewHolder.orderItemsList.setAdapter(orderListAdapter);
        // Nested scrolling is turned off so the inner item list does not scroll separately from
        // the outer order list.
        viewHolder.orderItemsList.setNestedScrollingEnabled(false);

        String statusText;
        // All checks ignore case. "Processing" and "Completed" are shown in black and "In
        // Progress" in grey. Any other status, such as "Awaiting payment", is shown in red.
        if (!status.equalsIgnoreCase("Processing") && !status.equalsIgnoreCase("Completed"))
        {
            if (status.equalsIgnoreCase("In Progress"))
                statusText = "[Status: " + "<font color=#7B7776>" + status + "</font> ]";
            else
                statusText = "[Status: " + "<font color=#db0d01>" + status + "</font> ]";
        }
        else
            statusText = "[Status: " + "<font color=#000000>" + status + "</font> ]";
        // Html.fromHtml turns the font tag into a coloured span, so only the status word is
        // coloured inside the bracketed text.
        viewHolder.orderStatusText.setText(Html.fromHtml(statusText));


        // The order total is a raw string and is formatted with the adapter's context like the
        // other prices.
        String orderTotalAmount_ = DeepLinkRouter.formatPrice(this.context, order.orderTotal);
        viewHolder.orderTotalText.setText(orderTotalAmount_);

    }

    @Override
    public void onOrderAction(int position, int itemIndex, int actionType) {
        // The arguments are passed on unchanged and in the same order.
        listener.onOrderAction(position,itemIndex,actionType);
    }

    /**
     * Callers implement this to receive item actions from any order row. Its method has the same
     * signature as the one this adapter implements from OrderListAdapter.
     */
    public interface OrderActionListener {
        void onOrderAction(int position, int itemIndex, int actionType);
    }
}
