/*
 * Sets transition visibility through View, except on SDK 28, which takes the inherited path
 * instead of the direct call.
 */
package app.util;

import android.os.Build;
import android.view.View;

public class ViewUtilsVisibility extends ViewUtilsLayout {
    public static boolean hasTransitionVisibility = true;

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            // On API 28 defer to the base implementation.
            super.setTransitionVisibility(view, visibility);
        } else {
            // After one NoSuchMethodError the static flag stays false, and later calls leave
            // visibility unchanged.
            if (hasTransitionVisibility) {
                try {
                    view.setTransitionVisibility(visibility);
                } catch (NoSuchMethodError e) {
                    // Not available
                    hasTransitionVisibility = false;
                }
            }
        }
    }
}
