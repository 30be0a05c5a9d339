package app.model;

/** A promotional banner and where it leads. */
public class Banner {
    public String bannerId;
    public String bannerName;
    public String name;
    public String title;
    public String imageUrl;
    public String bannerUrl;
    public String categoryId;
    public String redirectId;
    public String deepLink;

    public Banner() {
    }
}
