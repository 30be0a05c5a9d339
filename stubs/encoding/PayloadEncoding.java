// Stand-in for Google datatransport's Encoding: the name of a payload format.
package encoding;

import java.util.Objects;

public final class PayloadEncoding {
    public final String name;

    private PayloadEncoding(String name) {
        this.name = name;
    }

    public static PayloadEncoding of(String name) {
        return new PayloadEncoding(Objects.requireNonNull(name, "Encoding name is null"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PayloadEncoding && ((PayloadEncoding) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
