/*
 * Carries one currency row between the app and its table. The constructor fills every column but
 * id; DAO reads set id afterwards, and a new object keeps 0, which the insert turns into NULL.
 * Factor, current value and historical value are Strings, bound and read as text, never as
 * numbers.
 */
package app.data;

public class Currency2 {


    public int id;


    public int currencyId;


    public String currencyName;


    public String currencyFactor;


    public String currencyCurrentValue;


    public String currencyHistoricalValue;



    public String currencyCode;


    public String currencyCountryName;


    public String currencyCountryId;

    public String currencySymbol;

    public Currency2(int currencyId, String currencyName, String currencyFactor, String currencyCurrentValue, String currencyHistoricalValue, String currencyCode, String currencyCountryName, String currencyCountryId, String currencySymbol) {
        this.currencyId = currencyId;
        this.currencyName = currencyName;
        this.currencyFactor = currencyFactor;
        this.currencyCurrentValue = currencyCurrentValue;
        this.currencyHistoricalValue = currencyHistoricalValue;
        this.currencyCode = currencyCode;
        this.currencyCountryName = currencyCountryName;
        this.currencyCountryId = currencyCountryId;
        this.currencySymbol = currencySymbol;
    }
}
