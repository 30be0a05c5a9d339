// Stand-in for androidx.transition's ViewUtilsBase (the plain view calls that the API-specific
// subclasses improve on), with the kotlin stdlib null checks that the same name stands for in
// the app-events SDK.
package app.base;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;
import kotlin.jvm.internal.Intrinsics;

public class ObjectUtils {
    public static void checkExpressionNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value, String message) { Intrinsics.checkNotNull(value, message); }

    public static void checkParameterNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public void setTransitionAlpha(View view, float alpha) { view.setAlpha(alpha); }

    public float getTransitionAlphaValue(View view) { return view.getAlpha(); }

    public void resetAnimation(View view) {}

    public void clearTransitionState(View view) {}

    public void setTransitionVisibility(View view, int visibility) { view.setVisibility(visibility); }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    /** Turns matrix from view coordinates into window coordinates. */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View p = (View) parent;
            transformMatrixToGlobal(p, matrix);
            matrix.preTranslate(-p.getScrollX(), -p.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix own = view.getMatrix();
        if (!own.isIdentity()) matrix.preConcat(own);
    }

    /** Turns matrix from window coordinates into view coordinates. */
    public void transformMatrixToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View p = (View) parent;
            transformMatrixToLocal(p, matrix);
            matrix.postTranslate(p.getScrollX(), p.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix own = view.getMatrix();
        if (!own.isIdentity()) {
            Matrix inverse = new Matrix();
            if (own.invert(inverse)) matrix.postConcat(inverse);
        }
    }
}
