/*
 * Handles a tap on one cake weight radio button. When a different row is tapped, it unchecks the
 * adapter's previously selected button. It then records this button and position in the adapter,
 * writes the weight name into ProductDetailPage and asks it to fetch prices.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public class RadioClickListener implements View.OnClickListener {
    public final CakeWeightAdapter adapter;
    public final CakeWeightAdapter.CakeWeightViewHolder holder;
    public final int position;

    public RadioClickListener(CakeWeightAdapter adapter, int position, CakeWeightAdapter.CakeWeightViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A tap on the row that is already selected skips the uncheck, so that button stays
        // checked.
        if (position != adapter.selectedPosition && adapter.selectedButton != null) {
            adapter.selectedButton.setChecked(false);
        }
        holder.radioButton.setBackgroundResource(R.drawable.radioselector);
        adapter.selectedPosition = position;
        adapter.selectedButton = (RadioButton) v;
        ProductDetailPage page = (ProductDetailPage) adapter.selectionListener;
        page.selectedWeight = adapter.items.get(adapter.selectedPosition).name;
        page.fetchPriceDetails();
    }
}
