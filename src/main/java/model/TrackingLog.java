package model;

/** A courier scan of a shipment. */
public class TrackingLog implements java.io.Serializable {
    public String statusDescription;
    public String location;
    public String scanAt;
    public String trackingNumber;
    public String partnerName;

    public TrackingLog() {
    }
}
