/*
 * Holds a payment offer's text, amount, request URL and image, with two flags, filled field by
 * field.
 */
package model;

/** A payment offer. */
public class OfferItem {
    public String amount;
    public String content;
    public String requestUrl;
    public String imageUrl;
    public boolean availNow;
    public boolean hasTnc;

    public OfferItem() {
    }
}
