/*
 * Describes one category entry, built by one of two constructors for two uses. One builds a
 * grouped menu entry with sub-categories; the other builds a tile that opens an activity class.
 * activityClass is never set by either constructor.
 */
package model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** A category group of the menus: id, name, image, the screen it opens and its sub-categories by section. */
public class CategoryItem {
    public String categoryId;
    public String name;
    public String title;
    public String imagePath;
    public String screenName;
    public Class<?> targetActivity;
    public Class<?> activityClass;
    public LinkedHashMap<String, ArrayList<BestSellerItem>> subCategories;

    public CategoryItem() {
    }

    /**
     * Builds the grouped form; targetActivity and activityClass stay null. Sections keep the order
     * they were put into the LinkedHashMap.
     */
    public CategoryItem(String imagePath, String name, String title, String categoryId, String screenName, LinkedHashMap<String, ArrayList<BestSellerItem>> subCategories) {
        this.imagePath = imagePath;
        this.name = name;
        this.title = title;
        this.categoryId = categoryId;
        this.screenName = screenName;
        this.subCategories = subCategories;
    }

    /**
     * Builds the tile form; title, screenName and subCategories stay null.
     */
    public CategoryItem(String categoryId, String name, String imagePath, Class<?> targetActivity) {
        this.categoryId = categoryId;
        this.name = name;
        this.imagePath = imagePath;
        this.targetActivity = targetActivity;
    }
}
