// Stand-in for a helper provider: createHelper() makes a new helper.
package app.provider;

public interface HelperProvider {
    Object createHelper();
}
