package indicator;

import android.view.View;

/**
 * The image slider's dots only show the current image; a tap on one does nothing.
 */
public final class DotClickListener implements View.OnClickListener {
    public static final DotClickListener INSTANCE = new DotClickListener();

    @Override
    public final void onClick(View view) {
    }
}
