/*
 * Sets and reads transition alpha, falling back to plain View alpha once the call turns out to be
 * missing; the reset and clear hooks do nothing at this level.
 */
package app.util;

import android.view.View;

import app.base.ObjectUtils;

public class ViewUtilsBase extends ObjectUtils {
    /**
     * Static, so one NoSuchMethodError switches on the fallback for every instance for the rest of
     * the process, and later calls skip the try.
     */
    public static boolean hasTransitionAlpha = true;

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        if (hasTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Fall back to plain alpha from now on
                hasTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    public float getTransitionAlphaValue(View view) {
        if (hasTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // Fall back to plain alpha from now on
                hasTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void resetAnimation(View view) {
    }

    @Override
    public void clearTransitionState(View view) {
    }
}
