/*
 * Holds one product line of an order as plain strings. Quantity is text and is not parsed, and any
 * field left unset is null.
 */
package model;

/** A product line of an order. */
public class OrderItem {
    public String id;
    public String productId;
    public String productName;
    public String title;
    public String imageUrl;
    public String quantity;
    public String deliveryType;
    public String shipmentStatus;
    public String status;

    public OrderItem() {
    }
}
