package model;

/** A search suggestion. */
public class SearchItem {
    public String id;
    public String name;

    public SearchItem() {
    }
}
