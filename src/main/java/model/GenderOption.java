package model;

/** A gender choice of the profile form. */
public class GenderOption {
    public String id;
    public String name;

    public GenderOption() {
    }

    public GenderOption(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
