package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener with two behaviours, chosen by {@link #touchType}.
 *
 * <ul>
 *   <li>{@link #FOCUS_TOUCH} — requestFocus when the view doesn't already have it.</li>
 *   <li>{@link #MOVE_TOUCH} — consume only ACTION_MOVE events.</li>
 * </ul>
 */
public final class TouchHandler implements android.view.View.OnTouchListener {
    /**
     * Both shared instances hold only their type, so one instance can serve any number of views.
     */
    public static final TouchHandler FOCUS_TOUCH = new TouchHandler(0);
    public static final TouchHandler MOVE_TOUCH = new TouchHandler(1);
    public final int touchType;

    public TouchHandler(int touchType) {
        this.touchType = touchType;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Type 0 requests focus but returns false, so the view still handles the touch. Any other
        // type consumes only ACTION_MOVE and lets taps through.
        switch (this.touchType) {
            case 0: {
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                return false;
            }
            default: {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        }
    }
}
