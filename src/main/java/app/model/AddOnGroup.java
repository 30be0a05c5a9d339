package app.model;

import java.util.ArrayList;
import model.AddOnProduct;

/** A titled group of add-on products on the add-ons screen. */
public class AddOnGroup {
    public String name;
    public boolean selected;
    public boolean collapsed;
    public boolean expanded;
    public ArrayList<AddOnProduct> products;

    public AddOnGroup() {
    }
}
