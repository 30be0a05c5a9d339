package model;

/** A city the user can pick. */
public class CityItem {
    public String id;
    public String name;
    public String imagePath;
    public boolean selected;

    public CityItem() {
    }
}
