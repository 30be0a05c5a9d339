/*
 * Holds one profile-dialog entry: its title, two icon values and two display flags.
 */
package model;

/** An entry of the profile options dialog. */
public class ProfileOption {
    public String title;
    public String icon;
    public String greyIcon;
    public boolean highlighted;
    public boolean selected;

    public ProfileOption() {
    }

    /**
     * selected stays false here; it is set only by writing the field.
     */
    public ProfileOption(String title, String icon, String greyIcon, boolean highlighted) {
        this.title = title;
        this.icon = icon;
        this.greyIcon = greyIcon;
        this.highlighted = highlighted;
    }
}
