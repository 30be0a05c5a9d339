package model;

/** A product shown as similar to the current one. */
public class SimilarProduct {
    public String productId;
    public String productName;
    public String productPrice;
    public String pictureUrl;
    public String deliveryZoneId;

    public SimilarProduct() {
    }
}
