package listener;

/** The cart screen as the handler of a coupon chosen from the coupon list. */
public interface CouponListener {
}
