/*
 * Holds a weight's name and its preSelected string. Both fields are public, so the setters and
 * direct assignment have the same effect.
 */
package model;

/** A weight option of a cake. */
public class CakeWeightOption {
    public String name;
    public String preSelected;

    public CakeWeightOption() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreSelected(String preSelected) {
        this.preSelected = preSelected;
    }
}
