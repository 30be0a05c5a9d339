package model;

/** A photo slot of a personalised product. */
public class PhotoSlot {
    public String slotId;
    public String imageUrl;
    public boolean selected;

    public PhotoSlot() {
    }

    public PhotoSlot(String slotId, boolean selected) {
        this.slotId = slotId;
        this.selected = selected;
    }
}
