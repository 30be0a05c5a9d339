/*
 * Handles a tap on a flower tile: it records a category click with the tile's title and label
 * through the adapter's tracker, then asks the hosting FlowerGenericPage to open the listing for
 * the tile's category id, with two empty strings.
 */
package click;

import android.view.View;

import app.adapter.FlowerGenericAdapter;

import in.taldanex.app.activity.productModule.FlowerGenericPage;

import model.FlowerItem;

/**
 * A flower tile: opens the listing of its category.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemClickListener(Object target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        FlowerGenericAdapter adapter = (FlowerGenericAdapter) target;
        FlowerItem tile = (FlowerItem) item;
        adapter.tracker.trackCategoryClick(adapter.context, tile.title, tile.label);
        ((FlowerGenericPage) adapter.context).openProductListing(tile.categoryId, "", "");
    }
}
