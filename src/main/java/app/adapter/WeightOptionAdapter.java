/*
 * Lists cake weight options as radio buttons. Binding a row whose preSelected is "true" checks it,
 * records it as the selected position and button, sets its name as ProductDetailPage's
 * selectedWeight and then calls fetchPriceDetails. The listener must therefore be a
 * ProductDetailPage. Other rows are unchecked on bind. Each button's click goes to
 * ActionClickListener2 with the adapter, position and holder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import model.CakeWeightOption;

import java.util.ArrayList;

public class WeightOptionAdapter
        extends RecyclerView.Adapter {
    public ArrayList<CakeWeightOption> items;
    public final ProductDetailCallback listener;

    /**
     * Changed on each bind of a preselected row; if several rows are preselected, the last one
     * bound wins.
     */
    public int selectedPosition;
    /**
     * Holds the button of the last bound preselected row, a view that RecyclerView may later reuse
     * for another row.
     */
    public RadioButton selectedButton = null;

    public WeightOptionAdapter(Context context, ArrayList<CakeWeightOption> productList, ProductDetailCallback _listener) {
        items = productList;
        listener = _listener;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_cakeweight_radiobutton, parent, false);
        return new WeightViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeightViewHolder viewHolder = (WeightViewHolder) holder;
        viewHolder.radioButton.setText(items.get(position).name);
        viewHolder.radioButton.setTag(position);
        // preSelected must be non-null, and the match ignores case, so "TRUE" also selects. The
        // price fetch runs on every bind of this row, including rebinds after scrolling.
        if (items.get(position).preSelected.equalsIgnoreCase("true")) {
            viewHolder.radioButton.setChecked(true);
            selectedPosition = position;
            selectedButton = viewHolder.radioButton;
            selectedButton.setBackgroundResource(R.drawable.radioselector);
            // A listener of any other type throws ClassCastException here. selectedWeight is set
            // before fetchPriceDetails is called.
            ProductDetailPage page = (ProductDetailPage) listener;
            page.selectedWeight = items.get(position).name;
            page.fetchPriceDetails();

        } else {
            viewHolder.radioButton.setBackgroundResource(R.drawable.radioselector);
            viewHolder.radioButton.setChecked(false);

        }
        // The listener gets the position and holder as they were at this bind.
        viewHolder.radioButton.setOnClickListener(new ActionClickListener2(this, position, viewHolder, 0));
    }

    public interface ProductDetailCallback {
    }

        public class WeightViewHolder extends RecyclerView.ViewHolder {
            public RadioButton radioButton;

            public WeightViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.gm500);
            }
        }
    }
