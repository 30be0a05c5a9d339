// Stand-in for androidx.core's ResourcesCompat.FontCallback as its loader calls back: Callback
// gets the loaded typeface.
package fonts;

import android.graphics.Typeface;

public final class FontLoader {
    public interface Callback {
        void onFontLoaded(Typeface typeface);
    }

    private FontLoader() {}
}
