package model;

/** A cake weight and how many it serves. */
public class ServingInfo {
    public String value;
    public String serving;

    public ServingInfo() {
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setServing(String serving) {
        this.serving = serving;
    }
}
