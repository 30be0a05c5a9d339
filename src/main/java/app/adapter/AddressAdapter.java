/*
 * Lists saved addresses in a RecyclerView and lets the user edit or remove each one. Binding
 * formats the address type and the multi-line address text, and hides optional lines that have no
 * value. It stores the row position as the remove area's tag for its click handler. The edit link
 * opens AddEditAddressScreen with every address field passed as an intent extra.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import address.AddressModel;
import clicks.BackClickListener;
import in.taldanex.app.R;
import in.taldanex.app.activity.profileModule.AddEditAddressScreen;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    public final ArrayList<AddressModel> addresses;
    public final Context context;
    public final AddressActionListener listener;

    public interface AddressActionListener {
    }

    public AddressAdapter(Context context, ArrayList<AddressModel> addresses, AddressActionListener listener, String checkout) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.address_child_layout, parent, false));
    }

    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressModel address = addresses.get(position);
        holder.nameText.setText(address.name);

        // The literal text "null" is treated like a missing type. A value such as "hOME" is shown
        // as "Home", with the first letter upper-cased and the rest lower-cased. The non-empty
        // check keeps substring(0, 1) from throwing.
        if (address.addressType != null && !address.addressType.isEmpty() && !address.addressType.equalsIgnoreCase("null")) {
            String delivery_type = address.addressType.substring(0, 1).toUpperCase() + address.addressType.substring(1).toLowerCase();
            holder.deliveryAddressText.setVisibility(View.VISIBLE);
            holder.deliveryAddressText.setText(delivery_type);
        } else {
            holder.deliveryAddressText.setVisibility(View.GONE);
        }


        String str = null;
        // Without a landmark the text is the address, a comma, a line break and the postal code.
        // With one, the landmark is added after the line break, e.g. "12 Main St,\nNear Park,  -
        // 560001".
        if (address.landmark == null || address.landmark.isEmpty()) {
            str = address.address + ",\n" + address.postalCode;

        } else {
            str = address.address + ",\n" + address.landmark + ",  - " + address.postalCode;
        }
        holder.addressText.setText(str);
        holder.phoneText.setText(address.phoneNumber);

        // If anything here throws, the alternate number line is hidden rather than left showing
        // text from a recycled holder.
        try {
            String alternateNumber = address.alternateNumber;
            if (alternateNumber != null && !alternateNumber.isEmpty()) {
                holder.alternateNumberText.setVisibility(View.VISIBLE);
                holder.alternateNumberText.setText(alternateNumber);
            } else {
                holder.alternateNumberText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.alternateNumberText.setVisibility(View.GONE);
        }
        // The remove handler is built with only this adapter and a code, so the row position
        // travels in the view tag. The tag is rewritten on each bind because holders are reused.
        holder.removeLayout.setTag(Integer.valueOf(position));
        holder.removeLayout.setOnClickListener(new BackClickListener(this, 27));
        // The lambda captures this row's AddressModel. The edit screen therefore receives the
        // values as they were at bind time, with "type" set to "Edit".
        holder.editText.setOnClickListener(view -> context.startActivity(new Intent(context, AddEditAddressScreen.class)
                .putExtra("type", "Edit").putExtra("addressId", address.id).putExtra("addressName", address.name)
                .putExtra("addressCityName", address.cityName).putExtra("addressLandMark", address.landmark)
                .putExtra("addressNumber", address.phoneNumber).putExtra("addressAlterNateNumber", address.alternateNumber)
                .putExtra("addressPostalCode", address.postalCode).putExtra("addressAddressType", address.addressType)
                .putExtra("address", address.address)));
    }

    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Caches the row's views once, so binding does no view lookups.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView deliveryAddressText;
        public TextView addressText;
        public TextView phoneText;
        public TextView alternateNumberText;
        public ConstraintLayout removeLayout;
        public TextView editText;

        public AddressViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_address_name);
            deliveryAddressText = view.findViewById(R.id.tv_delivery_address);
            addressText = view.findViewById(R.id.tv_address);
            phoneText = view.findViewById(R.id.tv_phone_number);
            alternateNumberText = view.findViewById(R.id.tv_alternate_number);
            removeLayout = view.findViewById(R.id.cl_remove_address);
            editText = view.findViewById(R.id.tv_edit_address);
        }
    }
}
