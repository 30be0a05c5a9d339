/*
 * A plain mutable holder for one address's string fields, filled in by whoever creates it through
 * the empty constructor.
 */
package address;

/** A saved delivery address. */
public class AddressModel {
    public String id;
    public String name;
    public String address;
    public String addressType;
    public String landmark;
    public String postalCode;
    public String cityName;
    public String phoneNumber;
    public String alternateNumber;

    public AddressModel() {
    }
}
