/*
 * Plain holder for one city row; the constructor leaves id at 0, and DAO reads set it afterwards.
 */
package app.data;

public   class City {

    public int id;

    public int cityId;

    public String cityName;


    public String cityDeliveryType;

    public City(int cityId, String cityName,  String cityDeliveryType) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityDeliveryType = cityDeliveryType;
    }
}
