/*
 * Carries one product through the list, cart, order and detail screens as flat public fields,
 * mostly strings with no parsing or checks. Three constructors fill different subsets and leave
 * the rest null, except productType and productArea, which start as "na". The accessors read and
 * write the same public fields, so a setter and a direct assignment have the same effect. Being
 * Serializable, it is written whole, tracking and order log lists included, wherever Java
 * serialization is used.
 */
package model;

import java.util.ArrayList;

/** A product as the lists, cart, orders and detail screens hold it, filled from the API's JSON. */
public class ProductItem implements java.io.Serializable {
    public String productId;
    /**
     * A separate field from productId; no constructor or accessor links the two.
     */
    public String id;
    public String name;
    /**
     * Distinct from name: the constructors set name, but getProductName returns this field, so a
     * product built as ProductItem("p1", "Rose", "499", "img") returns null from getProductName
     * until setProductName is called.
     */
    public String productName;
    /**
     * Prices are kept as text, such as "499", and nothing here converts or validates them.
     */
    public String price;
    public String listPrice;
    public String totalPrice;
    public String discountPercent;
    public String imageUrl;
    public String imagePath;
    public String description;
    public String descriptionHtml;
    public String htmlText;
    public String promoTag;
    public String productTag;
    public String tags;
    public String keywords;
    public String ratingValue;
    public String reviewCount;
    public String primaryCategory;
    public String secondaryCategory;
    public String secondaryCategoryName;
    public String category;
    public String categoryName;
    public String categoryNames;
    public String categories;
    public String productCode;
    /**
     * Starts as "na" rather than null; the seven-argument constructor replaces it with whatever it
     * is passed, null included.
     */
    public String productType = "na";
    public String productTypeId;
    public String quantity;
    public String cartItemId;
    public String comboCartItemId;
    public String addonId;
    public String attributes;
    public String attributeSize;
    public String deliveryZoneId;
    public String deliveryDate;
    public String deliveryTime;
    public String deliveryMode;
    public String deliveryType;
    public String earliestDate;
    public String earliestDay;
    public String countryName;
    public String location;
    public String occasion;
    /**
     * Starts as "na", and no constructor or accessor here changes it.
     */
    public String productArea = "na";
    public String actionLabel;
    public String shipmentStatus;
    public String shipmentDetails;
    public String trackingNumber;
    public String trackingUrl;
    public String pictureUrl;
    /**
     * Null until assigned; serializing this object also writes these lists and every element in
     * them.
     */
    public ArrayList<TrackingLog> trackingLogs;
    public ArrayList<OrderLog> orderLogs;

    public ProductItem() {
    }

    /**
     * Sets only id, name, price and image path; productType and productArea keep "na".
     */
    public ProductItem(String productId, String name, String price, String imagePath) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.imagePath = imagePath;
    }

    /** The product the detail page hands to the add-ons screen. */
    public ProductItem(String productId, String name, String price, String ratingValue, String productType, String category, String occasion) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.ratingValue = ratingValue;
        // Overwrites the "na" default.
        this.productType = productType;
        this.category = category;
        this.occasion = occasion;
    }

    /**
     * The getters return the stored fields unchanged, null included.
     */
    public String getAttributes() {
        return attributes;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getPrimaryCategory() {
        return primaryCategory;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSecondaryCategory() {
        return secondaryCategory;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Both setAttributes and setAttribute write the same attributes field, so the last call wins.
     */
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setAttribute(String attributes) {
        this.attributes = attributes;
    }

    /**
     * Cart ids exist only on items read from the cart; products built by the constructors keep
     * null here.
     */
    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setComboCartItemId(String comboCartItemId) {
        this.comboCartItemId = comboCartItemId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryZoneId(String deliveryZoneId) {
        this.deliveryZoneId = deliveryZoneId;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setEarliestDate(String earliestDate) {
        this.earliestDate = earliestDate;
    }

    public void setEarliestDay(String earliestDay) {
        this.earliestDay = earliestDay;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrimaryCategory(String primaryCategory) {
        this.primaryCategory = primaryCategory;
    }

    /**
     * Changes productId only; id stays as it was.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * Quantity stays a string, such as "2"; no range or number check is made.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSecondaryCategory(String secondaryCategory) {
        this.secondaryCategory = secondaryCategory;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
