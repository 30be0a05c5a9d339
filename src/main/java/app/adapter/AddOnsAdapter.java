/*
 * Shows add-on groups as rows, each holding a nested list of that group's products, and applies
 * the price and analytics changes when a product is picked or dropped. onBindViewHolder gives
 * every row a fresh AddonsAdapter built from the group's products and its collapsed flag, and
 * passes this adapter in as that child's AddonActionListener. toggleAddOn is the listener
 * callback. It edits state owned by the host screen, which must be an AddOnsScreen: the selected
 * list, the add-on and total price strings, and each product's selected flag. It then asks the
 * screen's addonAdapter to rebind the touched group and refreshes the continue label and the
 * summary.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddOnsScreen;
import listener.ItemClickListener;
import app.model.AddOnGroup;
import model.AddOnProduct;
import model.ProductItem;
import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AddOnsAdapter extends RecyclerView.Adapter implements AddonsAdapter.AddonActionListener {
    public final Context context;
    public final ArrayList<AddOnGroup> addOns;
    /**
     * Read only by casting it to AddOnsScreen in toggleAddOn, so a host of any other type fails
     * there with ClassCastException.
     */
    public final AddOnsHost host;
    public ItemClickListener handler;

    public AddOnsAdapter(Context context, ArrayList<AddOnGroup> addOns, AddOnsHost host) {
        this.addOns = addOns;
        this.context = context;
        this.host=host;
    }

    @Override
    public int getItemCount() {
        return addOns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder below only ever builds AddOnsViewHolder.
        AddOnsViewHolder holder=(AddOnsViewHolder) viewHolder;
        AddOnGroup addOns=this.addOns.get(position);
        holder.title.setText(addOns.name);
        // The toggle appears only for groups with more than two products: three products show it,
        // while two or fewer hide it.
        holder.viewToggleButton.setVisibility(addOns.products.size()>2?View.VISIBLE:View.GONE);
        // Despite its name, viewAll holds the group's collapsed flag. True gives a horizontal
        // strip with the see-all label and no icon; false gives a two-column grid with the back
        // label and its icon.
        boolean viewAll=addOns.collapsed;

        if(viewAll){
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.addOnsList.setLayoutManager(layoutManager);
            holder.viewToggleButton.setText(R.string.see_all_text);
            holder.viewToggleButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        else{
            GridLayoutManager layoutManager=new GridLayoutManager(context,2);
            holder.addOnsList.setLayoutManager(layoutManager);
            holder.viewToggleButton.setText(R.string.back_addons_txt);
            holder.viewToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_addons_back_icon,0,0,0);
        }
        // A new child adapter is built on every bind, so notifyItemChanged on this row is enough
        // to redraw its products with their current selected flags. The row position is passed so
        // callbacks can name the group.
        AddonsAdapter adapter=new AddonsAdapter(context,addOns.products,position,viewAll,this);
        holder.addOnsList.setAdapter(adapter);


        holder.viewToggleButton.setOnClickListener(new ActionClickListener(this, position, 0));
    }
    @Override
    public void toggleAddOn(int groupPosition, int position, int actionCode) {
        // Precondition: groupPosition and position index screen.addonItems and that group's
        // products.
        AddOnsScreen screen = (AddOnsScreen) host;
        // action code 14 selects the add-on, any other code deselects it
        if (actionCode == 14) {
            screen.selectedAddons.add(screen.addonItems.get(groupPosition).products.get(position));
            String addOnPrice = screen.addonItems.get(groupPosition).products.get(position).price;
            // Prices are kept as strings and reparsed on each change, so a non-numeric value makes
            // parseFloat throw. Example: addonsPriceValue 100.0 plus an add-on price of 49 gives
            // 149.0, and the total moves by the same 49.
            float addonsPriceValue = Float.parseFloat(screen.addonsPriceValue);
            screen.addonsPriceValue = String.valueOf(Float.parseFloat(addOnPrice) + addonsPriceValue);
            float totalPrice = Float.parseFloat(screen.totalPrice);
            screen.totalPrice = String.valueOf(Float.parseFloat(addOnPrice) + totalPrice);
            screen.addonItems.get(groupPosition).products.get(position).selected = true;
            AddOnProduct addOn = screen.addonItems.get(groupPosition).products.get(position);
            // analytics products string for the added add-on
            StringBuilder builder = new StringBuilder(";");
            // The entry has the layout ;id;quantity;price;events;eVars with quantity fixed at 1.
            // Example: id A7 at price 49 starts ;A7;1;49;event22=na|event43=49|event42=1;eVar1=
            // and then the lowercased page name.
            builder.append(addOn.productId);
            builder.append(";1;");
            builder.append(addOn.price);
            builder.append(";event22=na|event43=");
            builder.append(addOn.price);
            builder.append("|event42=");
            builder.append(1);
            builder.append(";eVar1=");
            String pageName = screen.previousPage;
            // Locale.ROOT keeps the lowercasing independent of the device language. It requires
            // previousPage, name and secondaryCategory to be non-null.
            Locale locale = Locale.ROOT;
            builder.append(pageName.toLowerCase(locale));
            builder.append("|eVar19=");
            builder.append(addOn.sku);
            builder.append("|eVar20=na|eVar22=na|eVar32=");
            builder.append(addOn.price);
            builder.append("|eVar35=na|eVar36=na|eVar38=");
            builder.append(addOn.name.toLowerCase(locale));
            builder.append("|eVar68=addon product-yes|eVar96=");
            builder.append(addOn.secondaryCategory.toLowerCase(locale));
            String products = builder.toString();
            Context context = screen.context;
            ProductItem product = screen.product;
            String productType = product.productType;
            String addOnName = addOn.name;
            String productPrice = product.price;
            HashMap<String, String> map = new HashMap<>();
            map.put("myapp.linkpageName", "addon pop-up|pdp");
            map.put("myapp.ctaName", addOnName);
            map.put("myapp.pageType", "addon pop-up|pdp");
            map.put("myapp.subSection", "make your gift extra special with|" + addOnName);
            map.put("myapp.subSection1", "product detail page");
            // Country and city fall back to fixed values when the stored value is empty. Otherwise
            // hyphens become spaces, so new-delhi is sent as new delhi after the lowercasing
            // below.
            String countryName = EncryptedPrefs.getValue(context, "countryName");
            if (countryName.isEmpty()) {
                countryName = "India";
            } else if (countryName.contains("-")) {
                countryName = countryName.replace("-", " ");
            }
            String city = EncryptedPrefs.getValue(context, "city");
            if (city.isEmpty()) {
                city = "na";
            } else if (city.contains("-")) {
                city = city.replace("-", " ");
            }
            String currencyCode = EncryptedPrefs.getValue(context, "currencyCode");
            if (currencyCode.isEmpty()) {
                currencyCode = "INR";
            }
            String customerId;
            String email;
            String mobileNo;
            String loginStatus;
            // The user counts as logged in only when MyPrefs has a userTypeId key and its stored
            // value equals 1, ignoring case. The id is then sent as stored, and email and mobile
            // go through CryptoUtils.digest; otherwise all three are na and the status is guest.
            if (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")
                    && EncryptedPrefs.getValue(context, "userTypeId").equalsIgnoreCase("1")) {
                customerId = EncryptedPrefs.getValue(context, "userID");
                email = CryptoUtils.digest(EncryptedPrefs.getValue(context, "stringEmail"));
                mobileNo = CryptoUtils.digest(EncryptedPrefs.getValue(context, "stringMobile"));
                loginStatus = "loggedin";
            } else {
                loginStatus = "guest";
                customerId = "na";
                mobileNo = "na";
                email = "na";
            }
            map.put("myapp.customerID", customerId);
            map.put("myapp.email", email);
            map.put("myapp.mobileNo", mobileNo);
            map.put("myapp.loginStatus", loginStatus);
            map.put("myapp.countryName", countryName.toLowerCase(locale));
            map.put("myapp.currency", currencyCode.toLowerCase(locale));
            map.put("myapp.city", city.toLowerCase(locale));
            map.put("myapp.platform", "android");
            map.put("myapp.pincode", "na");
            map.put("myapp.productType", productType.toLowerCase(locale));
            map.put("myapp.recipient", "na");
            map.put("myapp.occasion", "na");
            map.put("myapp.productMessage", "na");
            // The products string and an events entry holding the main product's price plus scAdd
            // go under the &&-prefixed keys. They are sent with the other context values in a
            // single trackAction call.
            map.put("&&products", products);
            map.put("&&events", "event12=" + productPrice + ",scAdd");
            MobileCore.trackAction("myapp.ctaclick", map);
        } else {
            // Deselecting reverses the selection branch without any analytics call: the product
            // leaves the selected list, its price comes off both totals and its flag is cleared.
            // Example: a total of 549.0 minus 49 gives 500.0.
            screen.selectedAddons.remove(screen.addonItems.get(groupPosition).products.get(position));
            String addOnPrice = screen.addonItems.get(groupPosition).products.get(position).price;
            screen.addonsPriceValue = String.valueOf(Float.parseFloat(screen.addonsPriceValue) - Float.parseFloat(addOnPrice));
            screen.totalPrice = String.valueOf(Float.parseFloat(screen.totalPrice) - Float.parseFloat(addOnPrice));
            screen.addonItems.get(groupPosition).products.get(position).selected = false;
        }
        // Rebinding the group row rebuilds its child adapter, which is how the changed selected
        // flag reaches the screen. Nothing is refreshed while the screen's adapter is null.
        RecyclerView.Adapter addOnsAdapter = screen.addonAdapter;
        if (addOnsAdapter != null) {
            addOnsAdapter.notifyItemChanged(groupPosition);
        }
        int selectedCount;
        // The count drives the label. With no selections the label uses the without-add-ons text
        // and the count is 0; with two picks, 2 is put into the with-add-ons format string.
        if (screen.selectedAddons.isEmpty()) {
            screen.continueText.setText(screen.getString(R.string.continue_without_addons_text));
            selectedCount = 0;
        } else {
            selectedCount = screen.selectedAddons.size();
            String continueText = String.format(screen.getString(R.string.continue_with_addons_text),
                    selectedCount + "");
            screen.continueText.setText(continueText);
        }
        // The summary receives the count as a string plus the updated price strings after every
        // select or deselect.
        screen.updateSummary(String.valueOf(selectedCount), screen.addonsPriceValue, screen.totalPrice);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout params resolve.
        View view = inflater.inflate(R.layout.custom_addons_list, parent, false);
        return new AddOnsViewHolder(view);
    }

    public static class AddOnsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public Button viewToggleButton;
        public RecyclerView addOnsList;

        public AddOnsViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tv_addons_heading);
            viewToggleButton = view.findViewById(R.id.tv_view_back_heading);
            addOnsList = view.findViewById(R.id.rv_addons_product_listing);
            ImageView img_backwrd = view.findViewById(R.id.iv_start_arrow);
            ImageView img_forward = view.findViewById(R.id.iv_end_arrow);
        }
    }
    /**
     * This empty type is what the constructor accepts, but toggleAddOn still needs the actual
     * object to be an AddOnsScreen.
     */
    public interface AddOnsHost {

    }

}
