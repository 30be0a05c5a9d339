/*
 * Calls each View method directly, with no probe or fallback, since ViewUtils selects this class
 * only when SDK_INT is 29 or higher, where these methods exist.
 */
package app.util;

import android.graphics.Matrix;
import android.view.View;

public class ViewUtilsApi29 extends ViewUtilsVisibility {
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    /**
     * Read by the TRANSLATION_ALPHA property in ViewUtils when animators sample the current value.
     */
    @Override
    public float getTransitionAlphaValue(View view) {
        return view.getTransitionAlpha();
    }
}
