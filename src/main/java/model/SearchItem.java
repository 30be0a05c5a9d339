package model;

/** A search suggestion. */
public class SearchItem {
    public String id;
    public String name;
    public String text;
    public String keyword;
    public String categoryId;

    public SearchItem() {
    }
}
