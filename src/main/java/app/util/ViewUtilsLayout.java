/*
 * Sets a view's bounds by calling View.setLeftTopRightBottom; once that throws NoSuchMethodError
 * the flag stays false, and later calls change nothing, with no fallback.
 */
package app.util;

import android.view.View;

public class ViewUtilsLayout extends ViewUtilsMatrix {
    public static boolean hasLeftTopRightBottom = true;

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (hasLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                hasLeftTopRightBottom = false;
            }
        }
    }
}
