// Stand-in for the class lookup that the in-app-purchase logging in app/billing calls.
package app.billing;

public final class CategoryListAdapter {
    private CategoryListAdapter() {
    }

    /** The named class, or null when it isn't in the app. */
    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
