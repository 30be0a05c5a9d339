package model;

/** A courier scan of a shipment. */
public class TrackingLog {
    public String status;
    public String statusDescription;
    public String location;
    public String dateTime;
    public String scanAt;
    public String trackingNumber;
    public String courierName;
    public String partnerName;

    public TrackingLog() {
    }
}
