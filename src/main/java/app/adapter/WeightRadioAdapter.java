/*
 * Shows each CakeWeightOption as a radio button and passes the chosen weight's name to the
 * listener, cast to ProductDetailPage, as its selectedWeight before calling fetchPriceDetails.
 * Preselected rows are applied during binding. Taps go to an ActionClickListener2 built with this
 * adapter, the position, the holder and the code 2. selectedPosition and selectedButton hold the
 * current choice.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.CakeWeightOption;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.util.ArrayList;

public class WeightRadioAdapter extends RecyclerView.Adapter {

    /**
     * Position and button of the checked weight; selectedButton is null until a row is preselected
     * or tapped.
     */
    public int selectedPosition;
    public ArrayList<CakeWeightOption> items;
    public final WeightSelectionListener listener;
    public RadioButton selectedButton = null;

    public interface WeightSelectionListener {}

    public WeightRadioAdapter(Context context, ArrayList<CakeWeightOption> items, WeightSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeightViewHolder weightViewHolder = (WeightViewHolder) holder;

        weightViewHolder.weightButton.setText(items.get(position).name);
        weightViewHolder.weightButton.setTag(position);
        // A preSelected value of "true" in any case checks the row and updates the page on every
        // bind of that row, so rebinding it after scrolling fetches prices again.
        if(items.get(position).preSelected.equalsIgnoreCase("true")){
            weightViewHolder.weightButton.setChecked(true);
            selectedPosition = position;
            selectedButton = weightViewHolder.weightButton;
            selectedButton.setBackgroundResource(R.drawable.radioselector);
            String selectedWeight = items.get(position).name;
            ProductDetailPage page = (ProductDetailPage) listener;
            page.selectedWeight = selectedWeight;
            page.fetchPriceDetails();
        }else{
            // Other rows are unchecked explicitly, because the RadioButton may be recycled from a
            // checked row.
            weightViewHolder.weightButton.setBackgroundResource(R.drawable.radioselector);
            weightViewHolder.weightButton.setChecked(false);
        }

        // A new listener is created on every bind, so it captures this row's current position and
        // holder.
        weightViewHolder.weightButton.setOnClickListener(new ActionClickListener2(this, position, weightViewHolder, 2));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_cakeweight_radiobutton, parent, false);
        return new WeightViewHolder(view);
    }


    public class WeightViewHolder extends RecyclerView.ViewHolder{

        public RadioButton weightButton;

        /**
         * Uses the same custom_item_cakeweight_radiobutton layout and gm500 id as OptionAdapter.
         */
        public WeightViewHolder(View v){
            super(v);
            weightButton = v.findViewById(R.id.gm500);

        }
    }

}
