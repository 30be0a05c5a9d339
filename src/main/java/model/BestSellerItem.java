package model;

/** A category entry of the menus and category lists: id, name, the screen it opens, image and analytics label. */
public class BestSellerItem {
    public String categoryId;
    public String name;
    public String title;
    public String screenName;
    public String imageUrl;
    public String label;

    public BestSellerItem() {
    }

    public BestSellerItem(String categoryId, String name, String screenName, String imageUrl, String label) {
        this.categoryId = categoryId;
        this.name = name;
        this.screenName = screenName;
        this.imageUrl = imageUrl;
        this.label = label;
    }
}
