package model;

/** A refund of an order. */
public class RefundRecord {
    public String amount;
    public String refundAmount;
    public String status;
    public String refundRequestStatus;
    public String refundMode;
    public String refundToBank;
    public String bankReference;
    public String bankReferenceNo;
    public String createdDate;
    public String createdOn;

    public RefundRecord() {
    }
}
