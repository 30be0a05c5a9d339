package model;

/**
 * A coupon and its discount rules. Coupons sort by the cart total they need, lowest first, so the
 * one nearest to reach comes first.
 */
public class CouponItem implements Comparable<CouponItem> {
    public String couponCode;
    public String discountAmount;
    public String discountPercentage;
    public String maxDiscountAmount;
    public String minCartTotal;
    public int minCartValue;
    public int maxDiscountValue;
    public boolean usePercentage;

    public CouponItem() {
    }

    @Override
    public int compareTo(CouponItem other) {
        return Integer.compare(minCartValue, other.minCartValue);
    }
}
