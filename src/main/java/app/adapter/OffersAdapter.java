/*
 * Shows a list of offers, each with a logo, text that has the offer amount filled in, and an
 * optional link label. The constructor reads a stored country id once through
 * EncryptedPrefs.getDecryptedString, and each bind uses it to decide whether the link label may
 * show. Where it may, the label reads "Avail Now" or "T&C" depending on the offer's flags. A
 * dotted separator follows every row except the last. Link clicks go to a
 * ProductActionClickListener that receives this adapter, the position and code 5.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import listener.ItemClickListener;
import model.OfferItem;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<OfferItem> offers;
    public int itemCount;
    /**
     * Starts as "" and is replaced in the constructor. Bind treats an empty value the same as "91"
     * and falls through to the per-offer flags.
     */
    public String countryId = "";

    public ItemClickListener clickListener;

    public class OffersViewHolder extends RecyclerView.ViewHolder {
        public ImageView offerLogo, dottedLine;
        public TextView offerContentText, offerUrlText;

        public OffersViewHolder(View view) {
            super(view);
            this.offerLogo = view.findViewById(R.id.offersLogo);
            this.offerContentText = view.findViewById(R.id.offersContent);
            this.offerUrlText = view.findViewById(R.id.offersUrl);
            this.dottedLine = view.findViewById(R.id.ivDottedView);
        }
    }

    public OffersAdapter(Context context, ArrayList<OfferItem> offers, int itemCount) {
        this.context = context;
        this.offers = offers;
        this.itemCount = itemCount;

        // The value is read only here, so a later change to the stored country id does not reach
        // an adapter that already exists.
        countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
    }


    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_offers_availablity, parent, false);

        return new OffersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OffersViewHolder viewHolder = (OffersViewHolder) holder;

        // An empty amount falls back to "0" before formatting.
        String price = "0";

        if (!offers.get(position).amount.isEmpty()) {
            price = offers.get(position).amount;
        }

        String value = DeepLinkRouter.formatPrice(this.context, price);
        // String.replace swaps every "{amount}" in the content. For example, "Get {amount} back"
        // with amount "50" becomes "Get " + formatPrice("50") + " back".
        viewHolder.offerContentText.setText(offers.get(position).content.replace("{amount}", value));

        ImageLoader.loadImage(context, offers.get(position).imageUrl, viewHolder.offerLogo);

        // The checks run in order: a non-empty country id other than "91" hides the label;
        // otherwise availNow wins over hasTnc; otherwise the label is hidden. INVISIBLE keeps the
        // label's space in the layout.
        if (!countryId.isEmpty() && !countryId.equalsIgnoreCase("91"))
            viewHolder.offerUrlText.setVisibility(View.INVISIBLE);
        else if (offers.get(position).availNow) {
            viewHolder.offerUrlText.setVisibility(View.VISIBLE);
            viewHolder.offerUrlText.setText("Avail Now");
        } else if (offers.get(position).hasTnc) {
            viewHolder.offerUrlText.setVisibility(View.VISIBLE);
            viewHolder.offerUrlText.setText("T&C");
        } else
            viewHolder.offerUrlText.setVisibility(View.INVISIBLE);


        // Only the last row hides the separator. Each branch sets visibility explicitly because
        // holders are recycled.
        if (position == getItemCount() - 1)
            viewHolder.dottedLine.setVisibility(View.GONE);
        else
            viewHolder.dottedLine.setVisibility(View.VISIBLE);

        // The listener is attached on every bind, whichever text or visibility the label ended up
        // with.
        viewHolder.offerUrlText.setOnClickListener(new ProductActionClickListener(this, position, 5));
    }
}
