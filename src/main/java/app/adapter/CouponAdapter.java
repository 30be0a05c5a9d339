/*
 * Binds coupon records to list rows, turning their numeric text fields into labels for minimum
 * cart value, maximum discount, coupon code and discount. Money values are cut to whole numbers
 * and then passed through DeepLinkRouter.formatPrice.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.CouponItem;
import app.navigation.DeepLinkRouter;

import in.taldanex.app.R;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter {
    public final ArrayList<CouponItem> coupons;
    public Context context;

    public CouponAdapter(Context context,ArrayList<CouponItem> coupons) {
        this.context=context;
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder mHolder=(CouponViewHolder)holder;
        // All parsing sits in one try block. If a value is not a number, Double.parseDouble
        // throws, the exception is printed, and any field not yet set keeps whatever this holder
        // showed before.
        try {
            CouponItem coupon = coupons.get(position);
            // Amounts are parsed as doubles and cast to int, which drops the fraction: "499.99"
            // becomes "499" before formatting.
            String minCartValue =
                    "Applicable on\norders above " + DeepLinkRouter.formatPrice(context,
                            String.valueOf((int) (Double.parseDouble(coupon.minCartTotal))));
            mHolder.minCartView.setText(minCartValue);
            String maxDiscount =
                    "** Maximum\ndiscount " + DeepLinkRouter.formatPrice(context,
                            String.valueOf((int) (Double.parseDouble(coupon.maxDiscountAmount))));
            mHolder.maxDiscountView.setText(maxDiscount);
            mHolder.nameView.setText(coupon.couponCode);
            String discount;
            // usePercentage chooses the source field: discountPercentage when true, discountAmount when false.
            // The other field is not read.
            if (coupon.usePercentage) {
                // Example: a discountPercentage of "12.5" gives "Upto 12 % OFF".
                discount = "Upto " + (int) (Double.parseDouble(coupon.discountPercentage)) + " % OFF";
            } else {
                discount = "Flat " + DeepLinkRouter.formatPrice(context,
                        String.valueOf((int) (Double.parseDouble(coupon.discountAmount))));
            }
            mHolder.discountView.setText(discount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A layout is inflated only for each new holder; later rows reuse holders through
        // onBindViewHolder.
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_coupon_my_taldanex, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Looks up the four text views once per holder, so each bind only sets text.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView discountView,nameView,maxDiscountView,minCartView;
        public CouponViewHolder(View view) {
            super(view);
            discountView=view.findViewById(R.id.tv_discount_percentage_amount);
            nameView=view.findViewById(R.id.tv_coupon_name);
            maxDiscountView=view.findViewById(R.id.tv_max_discount);
            minCartView=view.findViewById(R.id.tv_min_cart_value);
        }
    }
}
