package model;

/** A payment offer. */
public class OfferItem {
    public String amount;
    public String content;
    public String requestUrl;
    public String imageUrl;
    public String logoUrl;
    public String link;
    public boolean availNow;
    public boolean availableNow;
    public boolean hasTnc;
    public boolean hasTerms;

    public OfferItem() {
    }
}
