package model;

/** A weight option of a cake. */
public class CakeWeightOption {
    public String name;
    public String label;
    public String weight;
    public String preSelected;
    public boolean selected;

    public CakeWeightOption() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreSelected(String preSelected) {
        this.preSelected = preSelected;
    }
}
