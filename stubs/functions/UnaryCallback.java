// Stand-in for the kotlin stdlib's Function1 as androidx.activity's result callers use it: invoke(value).
package functions;

public interface UnaryCallback {
    Object invoke(Object value);
}
