/*
 * Holds one order's ids, dates, recipient and total as strings, with its product lines in
 * orderItems.
 */
package model;

import java.util.ArrayList;

/** An order in the orders list. */
public class OrderSummary {
    public String orderId;
    public String orderStatus;
    public String purchasedDate;
    public String deliveryDate;
    public String orderDeliveryDate;
    public String recipientName;
    public String orderTotal;
    /**
     * Null until assigned; the constructor creates no empty list.
     */
    public ArrayList<OrderItem> orderItems;

    public OrderSummary() {
    }
}
