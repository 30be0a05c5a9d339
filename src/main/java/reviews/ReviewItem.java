/*
 * Holds one product review; setters fill every field except feedbackGiven, which is written
 * directly.
 */
package reviews;

import java.util.ArrayList;

/** A product review. */
public class ReviewItem {
    public String id;
    public String title;
    public String description;
    public String rating;
    public String customerName;
    public String createdAt;
    public boolean feedbackGiven;
    public ArrayList<String> images;

    public ReviewItem() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show here;
     * null is accepted.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
