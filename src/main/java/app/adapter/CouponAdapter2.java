/*
 * Lists the cart's coupons, writes the discount text for each, and enables a coupon's apply button
 * only when the cart total reaches that coupon's minimum. The cart total arrives as a string and
 * is compared as a truncated integer with each coupon's minCartTotal. Prices are formatted through
 * DeepLinkRouter.formatPrice. Taps on apply are handled by an ItemActionClickListener with action
 * 4, which reads coupons and couponListener from this adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import model.CouponItem;
import in.taldanex.app.R;
import listener.CouponListener;

import java.util.ArrayList;

public class CouponAdapter2 extends RecyclerView.Adapter {
    public final CouponListener couponListener;
    public Context context;
    public final ArrayList<CouponItem> coupons;
    /**
     * Cart total as a numeric string. It is parsed on every bind, so a value that cannot be parsed
     * stops each row partway through binding.
     */
    public String cartAmount;

    public CouponAdapter2(Context context, ArrayList<CouponItem> coupons, String cartAmount, CouponListener couponListener) {
        this.context = context;
        this.coupons = coupons;
        this.cartAmount = cartAmount;
        this.couponListener=couponListener;
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // Attached before the try block, so the button keeps a handler even when the parsing below
        // throws.
        couponViewHolder.applyButton.setOnClickListener(new ItemActionClickListener(this,position,4));
        try {

            String savingAmountComment, couponCodeDiscountAmount, couponCodeDiscountMessage;
            // Truncates through a double, so "499.99" becomes 499. A null or non-numeric
            // minCartTotal throws here, and the catch below handles it.
            int minimumOrderAmount = (int) Double.parseDouble(coupons.get(position).minCartTotal);
            String minimumOrderAmountText = DeepLinkRouter.formatPrice(context, String.valueOf(minimumOrderAmount));

            // Percentage coupons advertise their cap, maxDiscountAmount, with "UPTO" wording. Flat
            // coupons show discountAmount with "Flat" wording.
            if (coupons.get(position).usePercentage) {
                int couponDiscountAmount = (int) Double.parseDouble(coupons.get(position).maxDiscountAmount);
                String couponDiscountAmountText = DeepLinkRouter.formatPrice(context, String.valueOf(couponDiscountAmount));
                couponCodeDiscountAmount = "Save UPTO " + couponDiscountAmountText;
                couponCodeDiscountMessage = "Save upto " + couponDiscountAmountText + " off on minimum purchase of " + minimumOrderAmountText;
                savingAmountComment = "You will Save UPTO " + couponDiscountAmountText + " with this code";
            } else {
                int couponDiscountAmount = (int) Double.parseDouble(coupons.get(position).discountAmount);
                String couponDiscountAmountText = DeepLinkRouter.formatPrice(context, String.valueOf(couponDiscountAmount));
                couponCodeDiscountAmount = "Save " + couponDiscountAmountText;
                couponCodeDiscountMessage = "Flat " + couponDiscountAmountText + " off on minimum purchase of " + minimumOrderAmountText;
                savingAmountComment = "You will Save " + couponDiscountAmountText + " with this code";
            }

            couponViewHolder.discountAmountText.setText(couponCodeDiscountAmount);
            couponViewHolder.discountMessageText.setText(couponCodeDiscountMessage);
            couponViewHolder.couponCodeText.setText(coupons.get(position).couponCode);

            // The cart total is truncated the same way, so a cart of "499.50" against a minimum of
            // 499 counts as eligible.
            int productMainPrice = (int) Double.parseDouble(cartAmount);

            if (productMainPrice >= minimumOrderAmount) {
                couponViewHolder.saveAmountMessageText.setText(savingAmountComment);
                // Restores the colors captured when the holder was created, because a recycled
                // holder may still carry the colors set for an ineligible row.
                couponViewHolder.saveAmountMessageText.setTextColor(couponViewHolder.defaultSaveAmountColors);
                couponViewHolder.applyButton.setTextColor(couponViewHolder.defaultApplyColors);
                couponViewHolder.applyButton.setEnabled(true);
                couponViewHolder.applyButton.setClickable(true);
                couponViewHolder.availableCouponText.setText("Available Coupons");
            } else {
                // Example: a minimum of 500 and a cart of 350 give 150, shown as "Add items worth"
                // followed by the formatted 150.
                int amountdiff = minimumOrderAmount - productMainPrice;
                String comment = "Add items worth " + DeepLinkRouter.formatPrice(context, String.valueOf(amountdiff)) + " more to apply this offer";
                couponViewHolder.saveAmountMessageText.setText(comment);
                couponViewHolder.saveAmountMessageText.setTextColor(Color.parseColor("#DA0E68"));
                couponViewHolder.applyButton.setTextColor(Color.parseColor("#9E9E9E"));
                couponViewHolder.applyButton.setEnabled(false);
                couponViewHolder.availableCouponText.setText("Unavailable Coupons");

            }

            // The first row always shows its header. Later rows show it only for an ineligible
            // coupon that follows an eligible one, so one header split works only if eligible
            // coupons come before ineligible ones.
            if (position == 0) {
                couponViewHolder.availableCouponText.setVisibility(View.VISIBLE);
            } else {
                // Example with a cart of 350: the previous coupon's minimum is 300 (eligible) and
                // this one's is 500 (ineligible), so this row shows the "Unavailable Coupons"
                // header. With two ineligible rows in a row, only the first shows it.
                if(productMainPrice < minimumOrderAmount && productMainPrice >= (int) Double.parseDouble(coupons.get(position - 1).minCartTotal)){
                    couponViewHolder.availableCouponText.setVisibility(View.VISIBLE);

                }else{
                    couponViewHolder.availableCouponText.setVisibility(View.GONE);

                }
            }

        } catch (Exception e) {
            // Any exception, such as a parse failure, is printed and swallowed, and the row keeps
            // whatever was set before it.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_coupon, parent, false);

        return new CouponViewHolder(view);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView discountAmountText, discountMessageText, couponCodeText, applyButton, saveAmountMessageText, availableCouponText;
        public ColorStateList defaultSaveAmountColors, defaultApplyColors;

        public CouponViewHolder(View itemView) {
            super(itemView);
            discountAmountText = itemView.findViewById(R.id.tv_coupon_code_discount_amount);
            discountMessageText = itemView.findViewById(R.id.tv_coupon_code_discount_message);
            couponCodeText = itemView.findViewById(R.id.tv_coupon_code);
            applyButton = itemView.findViewById(R.id.tv_coupon_apply);
            saveAmountMessageText = itemView.findViewById(R.id.tv_coupon_code_save_amount_message);
            availableCouponText = itemView.findViewById(R.id.tv_available_coupon);
            // Captured once from the inflated layout so onBindViewHolder can restore the default
            // colors after it has overridden them.
            defaultSaveAmountColors = saveAmountMessageText.getTextColors();
            defaultApplyColors = applyButton.getTextColors();
        }
    }
}
