// Stand-in for a source of a Context (what a helper provider is built from).
package app.context;

import android.content.Context;

public interface ContextSource {
    Context getContext();
}
