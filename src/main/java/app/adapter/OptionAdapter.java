/*
 * Shows each CakeWeightOption as a radio button and passes the chosen option's name to the
 * listener, which it casts to ProductDetailPage. A row whose preSelected is "true" is checked
 * during binding, and its name is written to the page right away. Later taps go through
 * RadioClickListener2, which reads and updates selectedPosition and selectedButton on this
 * adapter. requestType decides which page field gets the name: 17 writes selectedOption and any
 * other value writes selectedOtherOption. In both cases fetchPriceDetails is then called.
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

public class OptionAdapter  extends RecyclerView.Adapter {

    /**
     * Position and button of the checked option, shared with RadioClickListener2 so that a tap on
     * another row can uncheck this button. selectedButton stays null until a row is preselected or
     * tapped.
     */
    public int selectedPosition;
    public final int requestType;
    public ArrayList<CakeWeightOption> items;
    public final OptionSelectionListener listener;
    public RadioButton selectedButton = null;

    public interface OptionSelectionListener {}

    public OptionAdapter(Context context, ArrayList<CakeWeightOption> items, int requestType, OptionSelectionListener listener) {
        this.items = items;
        this.requestType = requestType;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;

        optionViewHolder.optionButton.setText(items.get(position).name);
        optionViewHolder.optionButton.setTag(position);
        // preSelected is compared to "true" ignoring case, so "TRUE" also matches. This branch
        // runs on every bind of that row, so the page field is rewritten and fetchPriceDetails is
        // called again each time the row is rebound.
        if(items.get(position).preSelected.equalsIgnoreCase("true")){
            optionViewHolder.optionButton.setChecked(true);
            selectedPosition = position;
            selectedButton = optionViewHolder.optionButton;
            selectedButton.setBackgroundResource(R.drawable.radioselector);
            String selectedData = items.get(position).name;
            ProductDetailPage page = (ProductDetailPage) listener;
            if (requestType == 17) {
                page.selectedOption = selectedData;
            } else {
                page.selectedOtherOption = selectedData;
            }
            page.fetchPriceDetails();
        }else{
            // Rows that are not preselected are unchecked explicitly, so a recycled button does
            // not keep the checked state of the row it showed before.
            optionViewHolder.optionButton.setBackgroundResource(R.drawable.radioselector);
            optionViewHolder.optionButton.setChecked(false);
        }

        // Each bind creates a new listener that captures this position and holder, so a recycled
        // button never reports an older row.
        optionViewHolder.optionButton.setOnClickListener(new RadioClickListener2(this, position, optionViewHolder));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_cakeweight_radiobutton, parent, false);
        return new OptionViewHolder(view);
    }


    public class OptionViewHolder extends RecyclerView.ViewHolder{

        public RadioButton optionButton;

        public OptionViewHolder(View v){
            super(v);
            optionButton = v.findViewById(R.id.gm500);
        }
    }

}
