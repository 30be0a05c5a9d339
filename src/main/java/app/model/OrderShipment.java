/*
 * Holds one shipment in public fields; both log lists stay null until assigned, so a reader must
 * check them before iterating.
 */
package app.model;

import java.util.ArrayList;
import model.OrderLog;
import model.TrackingLog;

/** A shipment of an order with its tracking. */
public class OrderShipment {
    public String productId;
    public String deliveryMode;
    public String deliveryType;
    public String deliveryPartnerUrl;
    public String trackingNumber;
    public String trackingUrl;
    public String shipmentStatus;
    public String shipmentDetails;
    public ArrayList<OrderLog> orderLogs;
    public ArrayList<TrackingLog> trackingLogs;

    public OrderShipment() {
    }
}
