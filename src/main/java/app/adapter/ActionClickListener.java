/*
 * Handles a tap on a list row by switching on an integer type fixed at construction. The stored
 * target is cast to the adapter class for that type, and the stored row position is passed to that
 * adapter's callback with a fixed action code. Most branches only call a listener. The
 * search-suggestion branch logs an analytics event and starts a product screen itself. The
 * position is captured when the listener is built, so a click reports the row that was bound, not
 * the view's current adapter position.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import listener.ItemClickListener;

public final class ActionClickListener
implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 5 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int type;
    /**
     * The adapter the click reports to, held as Object and cast inside each branch, so it must be
     * of the class that the type expects.
     */
    public final Object target;
    public final int position;

    public ActionClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Reached for any type other than 0 to 5. The target is then treated as a
            // RakhiAdapter2, and its listener is called without a null check.
            default: {
                RakhiAdapter2 adapter = (RakhiAdapter2)this.target;
                int position = this.position;
                adapter.listener.onItemClick(37, position);
                return;
            }
            case 5: {
                RecentSearchAdapter adapter = (RecentSearchAdapter) this.target;
                int position = this.position;
                // A row named " POPULAR CITIES" (case ignored, leading space included) does
                // nothing on click; every other row is tracked and opens a screen.
                if (!adapter.recentSearches.get(position).name.equalsIgnoreCase(" POPULAR CITIES")) {
                    // Tracking runs before navigation and sends the row name, the current query,
                    // the label "predictive" and the position as text.
                    new AnalyticsTracker().trackSearchClick(adapter.context, adapter.recentSearches.get(position).name, String.valueOf(adapter.query), "predictive", String.valueOf(position));
                    // Routing is by category id string. For example, id "432" opens
                    // BirthdayFlowerCakeScreen with cateId "432" and empty minPrice and maxPrice
                    // extras.
                    if (adapter.recentSearches.get(position).id.equalsIgnoreCase("4") || adapter.recentSearches.get(position).id.equalsIgnoreCase("432")) {
                        Intent intent = new Intent(adapter.context, BirthdayFlowerCakeScreen.class);
                        intent.putExtra("cateId", adapter.recentSearches.get(position).id);
                        intent.putExtra("minPrice", "");
                        intent.putExtra("maxPrice", "");
                        adapter.context.startActivity(intent);
                    } else if (adapter.recentSearches.get(position).id.equalsIgnoreCase("12")) {
                        Intent intent = new Intent(adapter.context, FlowerGenericPage.class);
                        adapter.context.startActivity(intent);
                    } else if (adapter.recentSearches.get(position).id.equalsIgnoreCase("50")) {
                        Intent intent = new Intent(adapter.context, BirthdayGiftScreen.class);
                        intent.putExtra("cateId", adapter.recentSearches.get(position).id);
                        intent.putExtra("minPrice", "");
                        intent.putExtra("maxPrice", "");
                        adapter.context.startActivity(intent);
                    } else if (adapter.recentSearches.get(position).id.equalsIgnoreCase("166")) {
                        Intent intent = new Intent(adapter.context, AnniversaryScreen.class);
                        intent.putExtra("cateId", adapter.recentSearches.get(position).id);
                        intent.putExtra("minPrice", "");
                        intent.putExtra("maxPrice", "");
                        adapter.context.startActivity(intent);
                    } else {
                        // Any id not matched above opens the general listing page with type
                        // "SEARCH".
                        Intent intent = new Intent(adapter.context, ProductListingPage.class);
                        intent.putExtra("type", "SEARCH");
                        intent.putExtra("cateId", adapter.recentSearches.get(position).id);
                        intent.putExtra("minPrice", "");
                        intent.putExtra("maxPrice", "");
                        adapter.context.startActivity(intent);
                    }
                }
                return;
            }
            case 4: {
                ProfileOptionAdapter adapter = (ProfileOptionAdapter) this.target;
                int position = this.position;
                ItemClickListener optionListener = adapter.optionListener;
                // With no listener set the tap does nothing; cases 2 and 0 use the same guard.
                if (optionListener != null) {
                    optionListener.onItemClick(57, position);
                }
                return;
            }
            case 2: {
                CartAdapter adapter = (CartAdapter) this.target;
                int position = this.position;
                ItemClickListener callback = adapter.callback;
                if (callback != null) {
                    callback.onItemClick(13, position);
                }
                return;
            }
            case 3: {
                OrderDetailAdapter adapter = (OrderDetailAdapter) this.target;
                // The callback is cast to SingleOrderDetail, and onItemAction takes the position
                // first and the code 26 second.
                int position = this.position;
                ((SingleOrderDetail) adapter.callback).onItemAction(position, 26);
                return;
            }
            case 0: {
                AddOnsAdapter adapter = (AddOnsAdapter) this.target;
                int position = this.position;
                ItemClickListener itemClickListener = adapter.handler;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(1, position);
                }
                return;
            }
            case 1: {
                AddonsAdapter adapter = (AddonsAdapter) this.target;
                int position = this.position;
                AddonsAdapter.AddonActionListener listener = adapter.listener;
                // The adapter's section id is passed with the row position, and the listener is
                // cast to AddOnsAdapter to reach toggleAddOn.
                int sectionId = adapter.sectionId;
                ((AddOnsAdapter) listener).toggleAddOn(sectionId, position, 15);

                return;
            }
        }
    }
}
