/*
 * Dispatches row clicks for a second set of adapters in the same way. Each instance stores a
 * target adapter, a row position and an action code, and onClick casts the target according to the
 * code. Most cases forward the position to a listener on the adapter together with a fixed first
 * argument. Case 3 logs a click and then opens a category screen, and case 9 opens a product
 * detail page. Codes 0 to 9 have their own cases, and any other value treats the target as a
 * SearchSuggestionAdapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;

import model.BestSellerItem;

public final class ProductActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int position;

    public ProductActionClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AddonsAdapter TARGET =  (AddonsAdapter) target;
                // Shadows the position field for the rest of the switch block, so later cases read
                // this.position explicitly.
                int position =  this.position;
                AddonsAdapter.AddonActionListener listener =  TARGET.listener;
                int sectionId = TARGET.sectionId;

                ((AddOnsAdapter)listener).toggleAddOn(sectionId,position,15);
                break;
            case 1:
                RakhiAdapter R_TARGET = (RakhiAdapter) target;
                int R_POSITION = this.position;
                    R_TARGET.callback.onItemClick(36,R_POSITION);
                break;

            case 2:
                ExpandableListAdapter E_TARGET = ((ExpandableListAdapter) target);
                int E_POSITION = this.position;
                // Wraps the expandable item's categoryId and name in a BestSellerItem, with its
                // other three fields set to empty strings.
                BestSellerItem bestSellerItem = new BestSellerItem(E_TARGET.items.get(E_POSITION).categoryId,"",E_TARGET.items.get(E_POSITION).name,"","");
                E_TARGET.listener.onItemSelected(bestSellerItem);
                break;

            case 3:
                ProductListAdapter3 PLA3_TARGET = (ProductListAdapter3) target;
                int PLA3_POSITION = this.position;
                // This local shadows the action field only after the switch has already chosen the
                // case.
                String action = (PLA3_TARGET.items.get(PLA3_POSITION)).action;
                String category = (PLA3_TARGET.items.get(PLA3_POSITION)).category;
                String name = (PLA3_TARGET.items.get(PLA3_POSITION)).name;
                // The click is tracked before any navigation, so it is logged even when screenName
                // matches none of the screens below.
                PLA3_TARGET.tracker.trackClick(PLA3_TARGET.context, action, name, category);

                // screenName is matched case-insensitively against three screens, and any other
                // value opens nothing. These intents add no flags.
                if (PLA3_TARGET.items.get(PLA3_POSITION).screenName.equalsIgnoreCase("ProductScreen")) {
                    Intent intent = new Intent(PLA3_TARGET.context, ProductListingPage.class);
                    intent.putExtra("cateId", PLA3_TARGET.items.get(PLA3_POSITION).categoryId);
                    intent.putExtra("minPrice", "");
                    intent.putExtra("maxPrice", "");
                    PLA3_TARGET.context.startActivity(intent);

                } else if (PLA3_TARGET.items.get(PLA3_POSITION).screenName.equalsIgnoreCase("BirthdayFlowerCakeScreen")) {
                    Intent intent = new Intent(PLA3_TARGET.context, BirthdayFlowerCakeScreen.class);
                    intent.putExtra("cateId", PLA3_TARGET.items.get(PLA3_POSITION).categoryId);
                    intent.putExtra("minPrice", "");
                    intent.putExtra("maxPrice", "");
                    PLA3_TARGET.context.startActivity(intent);

                } else if (PLA3_TARGET.items.get(PLA3_POSITION).screenName.equalsIgnoreCase("KidsCakeScreen")) {
                    Intent intent = new Intent(PLA3_TARGET.context, KidsCakeScreen.class);
                    intent.putExtra("cateId", PLA3_TARGET.items.get(PLA3_POSITION).categoryId);
                    intent.putExtra("minPrice", "");
                    intent.putExtra("maxPrice", "");
                    PLA3_TARGET.context.startActivity(intent);
                }

                break;

            case 4:
                OrderListAdapter O_TARGET = (OrderListAdapter) target;
                int O_POSITION = this.position;

                O_TARGET.listener.onOrderAction(O_TARGET.tabType,O_POSITION,26);
                break;

            case 5:
                OffersAdapter OF_TARGET = (OffersAdapter) target;
                int OF_POSITION = this.position;

                // The listener is optional, and without it the click does nothing. The adapter's
                // itemCount field, not the position, is passed as the first argument.
                if (OF_TARGET.clickListener != null) {
                    OF_TARGET.clickListener.onItemClick(OF_TARGET.itemCount,OF_POSITION);
                }
                break;

            case 6:
                OrderDetailAdapter OD_TARGET = (OrderDetailAdapter) target;
                int OD_POSITION = this.position;

                ((SingleOrderDetail)OD_TARGET.callback).onItemAction(OD_POSITION,25);
                break;

            case 7:
                SimilarProductAdapter SP_TARGET = (SimilarProductAdapter) target;
                int SP_POSITION = this.position;

                if (SP_TARGET.listener != null) {
                    SP_TARGET.listener.onItemClick(28,SP_POSITION);
                }
                break;

            case 8:
                HomeBannerAdapter HB_TARGET = (HomeBannerAdapter) target;
                int HB_POSITION = this.position;
                HB_TARGET.callback.onItemClick(35,HB_POSITION);
                break;

            case 9:
                RelatedProductAdapter2 RPA2_TARGET = (RelatedProductAdapter2) target;
                int RPA_POSITION = this.position;
                Intent RPA_intent = new Intent(RPA2_TARGET.context, ProductDetailPage.class);
                RPA_intent.putExtra("productId", RPA2_TARGET.items.get(RPA_POSITION).productId);
                RPA_intent.putExtra("deliveryZoneId", RPA2_TARGET.items.get(RPA_POSITION).deliveryZoneId);
                RPA_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                RPA2_TARGET.context.startActivity(RPA_intent);
                break;

            default:
                SearchSuggestionAdapter SS_TARGET = (SearchSuggestionAdapter) target;
                int SS_POSITION = this.position;

                // Any code not matched above lands here, so such a listener must be built with a
                // SearchSuggestionAdapter target.
                SS_TARGET.clickListener.onItemClick(1,SS_POSITION);
                break;

        }
    }
}
