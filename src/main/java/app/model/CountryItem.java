/*
 * Holds one country entry in public fields, set one by one after the empty constructor or all at
 * once by one of two all-string constructors.
 */
package app.model;

/** A country the shop delivers to: ids, name, flag image and its default city. */
public class CountryItem {
    public String countryId;
    public String countryName;
    public String countryCode;
    public String flagImage;
    public String cityId;

    public CountryItem() {
    }

    /**
     * countryCode stays null with this form.
     */
    public CountryItem(String countryId, String countryName, String flagImage, String cityId) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.flagImage = flagImage;
        this.cityId = cityId;
    }

    /**
     * Here countryCode comes second and countryName third, unlike the four-argument form; all are
     * strings, so a swapped order still compiles and fills the wrong fields.
     */
    public CountryItem(String countryId, String countryCode, String countryName, String flagImage, String cityId) {
        this.countryId = countryId;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.flagImage = flagImage;
        this.cityId = cityId;
    }
}
