/*
 * One product row; id stays 0 until a DAO read sets it.
 */
package app.data;

public  class Product {

    public int id;

    public String productId;

    public String cityId;

    public Product(String productId, String cityId) {
        this.productId = productId;
        this.cityId = cityId;
    }
}
