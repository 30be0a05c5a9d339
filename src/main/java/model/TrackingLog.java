package model;

/** A courier scan of a shipment. */
public class TrackingLog {
    public String statusDescription;
    public String location;
    public String scanAt;
    public String trackingNumber;
    public String partnerName;

    public TrackingLog() {
    }
}
