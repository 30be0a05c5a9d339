/*
 * Lists refund records in a RecyclerView. Each row shows the created date, formatted amount,
 * status, bank reference and where the refund was sent. Binding runs inside a try block, so a bad
 * record clears only its own row and the rest of the list still binds.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLinkRouter;
import model.RefundRecord;
import in.taldanex.app.R;

import java.util.ArrayList;

public class RefundAdapter extends RecyclerView.Adapter {

    public ArrayList<RefundRecord> refunds;
    public Context context;

    public RefundAdapter(Context context, ArrayList<RefundRecord> refunds) {
        this.context = context;
        this.refunds = refunds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_refund_my_taldanex, parent, false);
        return new RefundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RefundViewHolder refundViewHolder = (RefundViewHolder) holder;

        // Any exception while binding is printed. The row's text is then cleared so that no
        // values are left from a recycled holder.
        try {

            RefundRecord refund = refunds.get(position);
            // The date goes through DeepLinkRouter.convertDate with format code 4, and the amount
            // through formatPrice with the context.
            refundViewHolder.createdOnText.setText(DeepLinkRouter.convertDate(refund.createdDate, 4));
            refundViewHolder.amountText.setText(DeepLinkRouter.formatPrice(context, refund.refundAmount));
            refundViewHolder.statusText.setText(refund.refundRequestStatus);
            refundViewHolder.bankReferenceText.setText(refund.bankReferenceNo);

            String paymentMode;
            // Only "1", in any case, means the source payment mode. Any other value, including
            // null, shows the shop wallet, because calling equalsIgnoreCase on the constant cannot
            // throw.
            if ("1".equalsIgnoreCase(refund.refundToBank)) {
                paymentMode = "SOURCE PAYMENT MODE";
            } else {
                paymentMode = "SHOP WALLET";
            }

            refundViewHolder.paymentModeText.setText(paymentMode);
        }catch (Exception ex) {
            ex.printStackTrace();
            refundViewHolder.createdOnText.setText("");
            refundViewHolder.amountText.setText("");
            refundViewHolder.statusText.setText("");
            refundViewHolder.bankReferenceText.setText("");
            refundViewHolder.paymentModeText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return refunds.size();
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder {

        /**
         * All five views are found once in the constructor and rewritten on every bind.
         */
        public TextView createdOnText, statusText, amountText, paymentModeText, bankReferenceText;

        public RefundViewHolder(View itemView) {
            super(itemView);
            createdOnText = (TextView) itemView.findViewById(R.id.tv_created_on);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            paymentModeText = (TextView) itemView.findViewById(R.id.tv_refund);
            bankReferenceText = (TextView) itemView.findViewById(R.id.tv_bank_refrence);
        }
    }
}
