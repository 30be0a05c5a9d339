/*
 * Handles a tap on one OptionAdapter radio button. It unchecks the button that was selected
 * before, records the tapped position and button on the adapter, and writes the option's name to
 * the listener, cast to ProductDetailPage, before calling fetchPriceDetails. The position and
 * holder are captured when the row is bound.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public final class RadioClickListener2 implements View.OnClickListener {
   public final OptionAdapter adapter;
   public final int position;
    public final OptionAdapter.OptionViewHolder holder;

   public RadioClickListener2(OptionAdapter adapter, int position, OptionAdapter.OptionViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      int clickedPosition = this.position;
      OptionAdapter optionAdapter = this.adapter;
      OptionAdapter.OptionViewHolder viewHolder = this.holder;
      // Tapping the position that is already selected skips the uncheck, so that button stays
      // checked; the page is still updated and prices are fetched again.
      if (clickedPosition != optionAdapter.selectedPosition) {
         RadioButton previousButton = optionAdapter.selectedButton;
         if (previousButton != null) {
            previousButton.setChecked(false);
         }
      }

      viewHolder.optionButton.setBackgroundResource(R.drawable.radioselector);
      optionAdapter.selectedPosition = clickedPosition;
      // The tapped view becomes selectedButton, so a later tap on another row can uncheck it.
      optionAdapter.selectedButton = (RadioButton)view;

      OptionAdapter.OptionSelectionListener selectionListener = optionAdapter.listener;
      int type = optionAdapter.requestType;

      String selectedData = optionAdapter.items.get(clickedPosition).name;

      ProductDetailPage page = (ProductDetailPage) selectionListener;
      // requestType 17 fills selectedOption and any other value fills selectedOtherOption, the
      // same rule OptionAdapter uses when it applies a preselected row.
      if (type == 17) {
         page.selectedOption = selectedData;
      } else {
         page.selectedOtherOption = selectedData;
      }
      page.fetchPriceDetails();

   }
}
