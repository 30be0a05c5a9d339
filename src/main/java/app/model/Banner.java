package app.model;

/** A promotional banner and where it leads. */
public class Banner {
    public String bannerId;
    public String name;
    public String imageUrl;
    public String bannerUrl;
    public String redirectId;

    public Banner() {
    }
}
