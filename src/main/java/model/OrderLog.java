package model;

/** A status step of an order's tracking. */
public class OrderLog implements java.io.Serializable {
    public String activeStatus;
    public String vendorOrderStatus;
    public String logCreatedDate;

    public OrderLog() {
    }
}
