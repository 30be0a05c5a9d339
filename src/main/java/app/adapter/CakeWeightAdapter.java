/*
 * Shows cake weight choices as a list of radio buttons and keeps one of them selected. Binding
 * selects the row whose preSelected flag is "true". Each click goes through a RadioClickListener
 * that shares this adapter's selectedPosition and selectedButton. Both paths write the chosen name
 * into the ProductDetailPage behind selectionListener and ask it to fetch prices.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import model.CakeWeightOption;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.util.ArrayList;

public class CakeWeightAdapter extends RecyclerView.Adapter {
    public final RadioSelectionListener selectionListener;  // Interface for communication
    public ArrayList<CakeWeightOption> items;
    /**
     * Index of the checked row. It is 0 until a preselected row binds or a row is clicked.
     */
    public int selectedPosition;
    /**
     * Holds the checked button so a click on another row can uncheck it. It stays null until a
     * preselected row binds or a row is clicked.
     */
    public RadioButton selectedButton = null;

    public CakeWeightAdapter(Context context, ArrayList<CakeWeightOption> items,RadioSelectionListener selectionListener) {
        this.items = items;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CakeWeightViewHolder cakeWeightViewHolder = (CakeWeightViewHolder) holder;
        cakeWeightViewHolder.radioButton.setText(items.get(position).name);
        cakeWeightViewHolder.radioButton.setTag(position);
        // The flag is a string compared case-insensitively, so "TRUE" also selects the row. Every
        // bind of that row repeats the price fetch.
        if (items.get(position).preSelected.equalsIgnoreCase("true")) {
            cakeWeightViewHolder.radioButton.setChecked(true);
            selectedPosition = position;
            selectedButton = cakeWeightViewHolder.radioButton;
            cakeWeightViewHolder.radioButton.setBackgroundResource(R.drawable.radioselector);
            // selectionListener must be a ProductDetailPage; any other implementation throws
            // ClassCastException here.
            ProductDetailPage page = (ProductDetailPage) selectionListener;
            page.selectedWeight = this.items.get(position).name;
            page.fetchPriceDetails();
        } else {
            cakeWeightViewHolder.radioButton.setBackgroundResource(R.drawable.radioselector);
            // Unchecks explicitly because a recycled view may still be checked from the row it
            // showed before.
            cakeWeightViewHolder.radioButton.setChecked(false);
        }

        // A new listener on each bind captures this row's position and holder.
        RadioClickListener clickListener = new RadioClickListener(this,position,cakeWeightViewHolder);
        cakeWeightViewHolder.radioButton.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_cakeweight_radiobutton, parent, false);

        return new CakeWeightViewHolder(view);
    }

    public interface RadioSelectionListener {
    }

    public class CakeWeightViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public CakeWeightViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.gm500);
        }
    }
}
