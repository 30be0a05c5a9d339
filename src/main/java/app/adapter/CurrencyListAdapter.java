/*
 * Shows currencies as "code - name" rows in a RecyclerView. Tapping a row passes this adapter, the
 * bound currency and action code 2 to ActionClickListener. Rows use one layout, inflated through a
 * helper, and the untyped holder is cast back to CurrencyViewHolder when binding.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Currency2;
import app.listeners2.ActionClickListener;
import in.taldanex.app.R;

import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Currency2> currencies;

    public CurrencyListAdapter(Context context, List<Currency2> currencies) {
        this.currencies = currencies;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CurrencyListAdapter.CurrencyViewHolder currencyViewHolder;
        View view;

        view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.adapter_item_currency, parent,  false);
        currencyViewHolder = new CurrencyListAdapter.CurrencyViewHolder(view);

        return currencyViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates CurrencyViewHolder.
        CurrencyListAdapter.CurrencyViewHolder currencyViewHolder = (CurrencyListAdapter.CurrencyViewHolder) holder;
        Currency2 currency = currencies.get(position);

        // For example, code "USD" and name "US Dollar" show as "USD - US Dollar".
        currencyViewHolder.nameText.setText(currency.currencyCode+" - "+currency.currencyName);

        // The position is also kept as the row's tag, while the listener receives the currency
        // object itself.
        currencyViewHolder.itemLayout.setTag(Integer.valueOf(position));
        currencyViewHolder.itemLayout.setOnClickListener(new ActionClickListener(this, currency, 2));

    }

    @Override
    public int getItemCount()
    {
        return currencies.size();
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout itemLayout;
        public TextView nameText;

        public CurrencyViewHolder(View view)
        {
            super(view);
            itemLayout = view.findViewById(R.id.cl_currency_item);
            nameText = view.findViewById(R.id.tv_currency_name);
        }
    }
}
