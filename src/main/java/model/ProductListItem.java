/*
 * Carries one home-screen product tile as public strings, set field by field or all at once
 * through the eight-argument constructor.
 */
package model;

/** A product tile of the home screen. */
public class ProductListItem {
    public String categoryId;
    public String title;
    public String price;
    public String screenName;
    public String imageUrl;
    public String action;
    public String category;
    public String name;

    public ProductListItem() {
    }

    /**
     * Each argument lands in its same-named field; all are Strings, so swapped arguments still
     * compile.
     */
    public ProductListItem(String categoryId, String title, String price, String screenName, String imageUrl, String action, String category, String name) {
        this.categoryId = categoryId;
        this.title = title;
        this.price = price;
        this.screenName = screenName;
        this.imageUrl = imageUrl;
        this.action = action;
        this.category = category;
        this.name = name;
    }
}
