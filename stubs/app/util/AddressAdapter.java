// Stand-in for androidx.transition's Visibility: a transition on views appearing or disappearing.
package app.util;

public class AddressAdapter extends AddOnProductAdapter {
    public static final int MODE_IN = 1;
    public static final int MODE_OUT = 2;
    public int mode = MODE_IN | MODE_OUT;
}
