package app.model;

/** A category tile: id, name and image. */
public class CategoryItem2 {
    public String categoryId;
    public String name;
    public String imageUrl;

    public CategoryItem2() {
    }
}
