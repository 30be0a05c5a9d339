// Stand-in for a library value holder: getValue() gives the held value.
package app.values;

public class ValueHolder {
    private final Object value;

    public ValueHolder(Object value) { this.value = value; }

    public Object getValue() { return value; }
}
