/*
 * Carries one order refund's amount, status, bank details and date, all as unparsed strings.
 */
package model;

/** A refund of an order. */
public class RefundRecord {
    public String refundAmount;
    public String refundRequestStatus;
    public String refundToBank;
    public String bankReferenceNo;
    public String createdDate;

    public RefundRecord() {
    }
}
