package model;

/** A banner image with the category it opens. */
public class BannerItem {
    public String categoryId;
    public String imagePath;

    public BannerItem() {
    }

    public BannerItem(String categoryId, String imagePath) {
        this.categoryId = categoryId;
        this.imagePath = imagePath;
    }
}
