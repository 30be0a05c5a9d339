package model;

/** A country flag entry with its default city. */
public class CountryFlag {
    public String countryId;
    public String countryName;
    public String cityId;

    public CountryFlag() {
    }
}
