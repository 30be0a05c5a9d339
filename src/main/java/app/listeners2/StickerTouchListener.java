package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the parents from taking the touches of the photo-frame view, which handles them itself
 * (dragging, scaling and rotating stickers).
 */
public final class StickerTouchListener implements View.OnTouchListener {
    public static final StickerTouchListener INSTANCE = new StickerTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
