/*
 * Carries one city's id, name, image path and selected flag. The four-argument constructor sets
 * them together, and callers can change the flag later.
 */
package model;

/** A city the user can pick. */
public class CityItem {
    public String id;
    public String name;
    public String imagePath;
    public boolean selected;

    public CityItem() {
    }

    public CityItem(String id, String name, String imagePath, boolean selected) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.selected = selected;
    }
}
