/*
 * Binds wallet transactions to rows showing a type label, a formatted date and a signed, coloured
 * amount. A transaction type of "cr" or "dr", in any case, picks the label, sign and colour. Other
 * types fall back to the raw type text and to the colours saved when the holder was made.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.WalletTransaction;
import app.navigation.DeepLinkRouter;

import in.taldanex.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WalletAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<WalletTransaction> transactions;

    public WalletAdapter(Context context, ArrayList<WalletTransaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletViewHolder mHolder=(WalletViewHolder)holder;
        WalletTransaction transaction=transactions.get(position);

        mHolder.typeView.setText(transaction.transactionClass);
        // transactionAt must be epoch milliseconds written as digits; Long.parseLong throws on
        // anything else, and nothing here catches it.
        long timestamp = Long.parseLong(transaction.transactionAt);
        // The pattern gives month name, two-digit day, year and 12-hour time with AM/PM, in the
        // default locale and the calendar's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        mHolder.dateView.setText(format.format(calendar.getTime()));
        String price= DeepLinkRouter.formatThousands(transaction.transactionAmount);
        // The rupee sign and a space go before the formatted amount, and the cr and dr branches
        // then add "+ " or "- " in front of that.
        price="\u20b9 "+price;

        // Every branch sets both text colours, so a recycled holder never keeps the previous row's
        // green or red.
        if(transaction.transactionType.equalsIgnoreCase("cr")){
            mHolder.typeView.setText("CREDITED");
            mHolder.typeView.setTextColor(Color.parseColor("#3CB324"));
            mHolder.amountView.setTextColor(Color.parseColor("#3CB324"));
            price="+ "+price;
            mHolder.amountView.setText(price);
        }else if(transaction.transactionType.equalsIgnoreCase("dr")){
            mHolder.typeView.setText("DEBITED");
            mHolder.typeView.setTextColor(Color.parseColor("#EF383F"));
            mHolder.amountView.setTextColor(Color.parseColor("#EF383F"));
            price="- "+price;
            mHolder.amountView.setText(price);
        }else {
            // Any other type shows the raw type text and the unsigned amount. Text colors return to
            // the layout defaults.
            mHolder.typeView.setText(transaction.transactionType);
            mHolder.typeView.setTextColor(mHolder.typeDefaultColors);
            mHolder.amountView.setTextColor(mHolder.amountDefaultColors);
            mHolder.amountView.setText(price);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_wallet, parent, false);
        return new WalletAdapter.WalletViewHolder(view);
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder{
        public TextView typeView,dateView,amountView;
        /**
         * These are taken from the freshly inflated layout before any bind changes them, so the
         * fallback branch can restore the original colours on a reused holder.
         */
        private final ColorStateList typeDefaultColors,amountDefaultColors;
        public WalletViewHolder(@NonNull View view) {
            super(view);
            typeView=view.findViewById(R.id.tv_transaction_type);
            dateView=view.findViewById(R.id.tv_transaction_date);
            amountView=view.findViewById(R.id.tv_transaction_amount);
            typeDefaultColors=typeView.getTextColors();
            amountDefaultColors=amountView.getTextColors();
        }
    }
}
