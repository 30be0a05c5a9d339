package model;

/** A flower combo tile: category id, title, image and analytics label. */
public class FlowerItem {
    public String categoryId;
    public String title;
    public String imageUrl;
    public String label;

    public FlowerItem() {
    }

    public FlowerItem(String categoryId, String title, String imageUrl, String label) {
        this.categoryId = categoryId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.label = label;
    }
}
