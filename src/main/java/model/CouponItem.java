package model;

/** A coupon and its discount rules. */
public class CouponItem {
    public String name;
    public String couponCode;
    public String discountAmount;
    public String discountPercentage;
    public String percentage;
    public String flatAmount;
    public String flatDiscount;
    public String maxDiscount;
    public String maxDiscountAmount;
    public String minCartTotal;
    public String minOrderAmount;
    public int minCartValue;
    public int maxDiscountValue;
    public boolean isPercentage;
    public boolean usePercentage;

    public CouponItem() {
    }
}
