package app.model;

/** An image of the zoom pager. */
public class ImageItem {
    public String imageUrl;
    public String url;
    public boolean selected;

    public ImageItem() {
    }
}
