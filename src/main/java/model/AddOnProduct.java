/*
 * Holds one add-on as public strings plus two flags. With only a no-argument constructor, callers
 * assign the fields directly, and any field never set stays null.
 */
package model;

/** An add-on product offered with the main product. */
public class AddOnProduct {
    public String id;
    public String productId;
    public String sku;
    public String name;
    public String productName;
    public String price;
    public String productPrice;
    public String imageUrl;
    public String productImage;
    public String category;
    public String secondaryCategory;
    public String deliveryZoneId;
    public String earliestDeliveryDate;
    public String extraInfo;
    public boolean selected;
    public boolean added;

    public AddOnProduct() {
    }
}
