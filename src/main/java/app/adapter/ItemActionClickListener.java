/*
 * Handles clicks for many adapters in one class. Each instance keeps a target adapter, a row
 * position and an action code. onClick switches on the code, casts the target to the matching
 * adapter type and reads that adapter's public fields. Depending on the case, it starts an
 * activity with product or category extras, forwards the position to the adapter's listener, or
 * applies a coupon on the cart screen. The code and the target's type must agree, or the click
 * throws ClassCastException. Codes 0 to 11 have their own cases, and any other value falls to the
 * TrendingRakhiAdapter case.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RakhiScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;
import in.taldanex.app.activity.productModule.ZoomImage;

import listener.CouponListener;
import analytics.AnalyticsTracker;

public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch case. It is fixed when the adapter creates the listener during binding.
     */
    public final int action;
    public final Object target;
    /**
     * Row index captured at bind time and used on click to index the target's list.
     */
    public final int position;

    public ItemActionClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The adapter's listener must be an AddOnsAdapter; any other implementation
                // throws here.
                AddonsAdapter TARGET =  (AddonsAdapter) target;
                // This local shadows the field for the rest of the switch block, so later cases
                // must read this.position explicitly.
                int position =  this.position;
                AddonsAdapter.AddonActionListener listener =  TARGET.listener;
                int sectionId = TARGET.sectionId;

                ((AddOnsAdapter)listener).toggleAddOn(sectionId,position,14);
                break;

            case 1:
                BestSellerAdapter BS_TARGET = (BestSellerAdapter) target;
                int pos =  this.position;
                Intent intent = new Intent(BS_TARGET.context, ProductListingPage.class);
                intent.putExtra("cateId", BS_TARGET.items.get(pos).categoryId);
                intent.putExtra("minPrice", "");
                intent.putExtra("maxPrice", "");
                // NEW_TASK lets startActivity succeed even when the adapter's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BS_TARGET.context.startActivity(intent);
                break;

            case 2:
                ChildCategoryAdapter CC_TARGET = (ChildCategoryAdapter) target;
                // Hands the whole category item, not only its position, to the adapter's listener.
                CC_TARGET.listener.onCategorySelected(CC_TARGET.items.get(this.position));
                break;

            case 3:
                ProductComboAdapter PC_TARGET = (ProductComboAdapter)target;
                int PC_POSITION = this.position;

                Intent intent1 = new Intent(PC_TARGET.context, ProductDetailPage.class);
                intent1.putExtra("productId", PC_TARGET.products.get(PC_POSITION).productId);
                intent1.putExtra("deliveryZoneId", PC_TARGET.products.get(PC_POSITION).deliveryZoneId);
                // NO_ANIMATION suppresses the transition when the detail page opens.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                PC_TARGET.context.startActivity(intent1);
                break;

            case 4:
                CouponAdapter2 c_TARGET = (CouponAdapter2) target;
                int c_position =  this.position;
                CouponListener couponListener = c_TARGET.couponListener;
                String couponCode = c_TARGET.coupons.get(c_position).couponCode;
                // couponListener must be a CartScreen. The coupon sheet is cancelled and
                // pendingCouponMessage is set before applyCoupon is called with this row's code.
                CartScreen cartScreen = (CartScreen) couponListener;
                cartScreen.couponSheet.cancel();
                cartScreen.pendingCouponMessage = true;
                cartScreen.applyCoupon(couponCode);
                break;

            case 5:
                CategoryBannerAdapter CB_TARGET = (CategoryBannerAdapter) target;
                int CB_POSITION = this.position;

                String name = CB_TARGET.banners.get(CB_POSITION).name;
                String categoryId = CB_TARGET.banners.get(CB_POSITION).redirectId;

                // Example: a banner named "Cakes" at position 2 gives "home page|Cakes|na|banner
                // click|2|hero banner". The string is stored in the adapter's categoryId field,
                // overwriting its previous value, and is then read back as the analytics label.
                String category = "home page|" + name + "|na|banner click|" + CB_POSITION + "|hero banner";
                CB_TARGET.categoryId = category;
                // This local shadows the action field. The switch has already read the field, so
                // the chosen case is unaffected.
                String action = "home page|" + name;
                String label = CB_TARGET.categoryId;
                AnalyticsTracker tracker = new AnalyticsTracker();
                tracker.trackClick(CB_TARGET.context, name, action, label);
                // The redirect id is matched case-insensitively against fixed ids, and each id
                // opens its own screen. Both "4" and "432" open BirthdayFlowerCakeScreen, and any
                // other id opens ProductListingPage. A null redirectId throws here.
                if (categoryId.equalsIgnoreCase("166")) {
                    CB_TARGET.openCategory(categoryId, AnniversaryScreen.class);
                } else if (categoryId.equalsIgnoreCase("50")) {
                    CB_TARGET.openCategory(categoryId, BirthdayGiftScreen.class);

                } else if (categoryId.equalsIgnoreCase("12")) {
                    CB_TARGET.openCategory(categoryId, FlowerGenericPage.class);
                } else if (categoryId.equalsIgnoreCase("236")) {
                    CB_TARGET.openCategory(categoryId, MothersDayScreen.class);

                } else if (categoryId.equalsIgnoreCase("243")) {
                    CB_TARGET.openCategory(categoryId, FathersDayScreen.class);

                } else if (categoryId.equalsIgnoreCase("89")) {
                    CB_TARGET.openCategory(categoryId, RakhiScreen.class);

                } else if (categoryId.equalsIgnoreCase("140")) {
                    CB_TARGET.openCategory(categoryId, TeachersDayScreen.class);
                } else if (categoryId.equalsIgnoreCase("148")) {
                    CB_TARGET.openCategory(categoryId, KarvaChauthScreen.class);

                } else if (categoryId.equalsIgnoreCase("149")) {
                    CB_TARGET.openCategory(categoryId, DiwaliScreen.class);

                } else if (categoryId.equalsIgnoreCase("153")) {
                    CB_TARGET.openCategory(categoryId, BhaiDoojScreen.class);

                } else if (categoryId.equalsIgnoreCase("4") || categoryId.equalsIgnoreCase("432")) {
                    CB_TARGET.openCategory(categoryId, BirthdayFlowerCakeScreen.class);

                } else {
                    CB_TARGET.openCategory(categoryId, ProductListingPage.class);
                }

                break;

            case 6:
                OrderListAdapter o_TARGET  = (OrderListAdapter)target;
                int o_position = this.position;

                o_TARGET.listener.onOrderAction(o_TARGET.tabType,o_position,27);
                break;

            case 7:
                NoProductAdapter NP_TARGET = (NoProductAdapter) target;
                int NP_position = this.position;

                Intent NP_intent = new Intent(NP_TARGET.context, ProductDetailPage.class);
                NP_intent.putExtra("productId", NP_TARGET.products.get(NP_position).productId);
                NP_intent.putExtra("deliveryZoneId", NP_TARGET.products.get(NP_position).deliveryZoneId);
                NP_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                NP_TARGET.context.startActivity(NP_intent);
                break;

            case 8:
                ImageSliderAdapter IS_TARGET = (ImageSliderAdapter) target;
                int IS_POSITION = this.position;
                Intent intent2 = new Intent(IS_TARGET.context, ZoomImage.class);
                intent2.putExtra("pos_value", String.valueOf(IS_POSITION));
                // Both the position and the image collection are passed as strings produced by
                // String.valueOf.
                intent2.putExtra("imagesArray", String.valueOf(IS_TARGET.imageArray));
                IS_TARGET.context.startActivity(intent2);
                // The zoom screen opens whether or not a listener is set; only the callback is
                // guarded against null.
                if (IS_TARGET.listener != null) {
                    IS_TARGET.listener.onItemClick(27,IS_POSITION);
                }
                break;

            case 9:
                QuestionAnswerAdapter QA_TARGET = (QuestionAnswerAdapter) target;
                int QA_POSITION = this.position;
                // The adapter's layoutType, set at construction, is passed to the listener as the
                // first argument.
                QA_TARGET.itemClickListener.onItemClick(QA_TARGET.layoutType,QA_POSITION);
                break;

            case 10:
                ProductListAdapter2 PLA_TARGET = (ProductListAdapter2) target;
                int PLA_POSITION = this.position;

                Intent PLA_intent = new Intent(PLA_TARGET.context, ProductDetailPage.class);
                PLA_intent.putExtra("productId", PLA_TARGET.products.get(PLA_POSITION).productId);
                PLA_intent.putExtra("deliveryZoneId", PLA_TARGET.products.get(PLA_POSITION).deliveryZoneId);
                PLA_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                PLA_TARGET.context.startActivity(PLA_intent);
                break;

            case 11:
                ReviewAdapter R_TARGET = (ReviewAdapter) target;
                int R_POSITION = this.position;
                R_TARGET.reviewListener.onItemClick(R_TARGET.reviewType,R_POSITION);
                break;

            default:
                // Any code not matched above lands here, including negative values and values
                // above 11, so such a code must be paired with a TrendingRakhiAdapter target.
                TrendingRakhiAdapter TR_TARGET = (TrendingRakhiAdapter) target;
                int TR_POSITION = this.position;
                TR_TARGET.listener.onItemClick(38,TR_POSITION);
                break;
        }
    }
}
