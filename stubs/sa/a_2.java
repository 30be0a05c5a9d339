// Stand-in for Firebase Dynamic Links' DynamicLink.Builder, under the scrambled name the app uses: a is the
// client that builds links, b the builder's settings, c the link's parameters (kept in b as "parameters").
package sa;

import android.os.Bundle;

public final class a_2 {
    public final ta.e a;
    public final Bundle b = new Bundle();
    public final Bundle c = new Bundle();

    a_2(ta.e client) {
        a = client;
        b.putBundle("parameters", c);
    }
}
