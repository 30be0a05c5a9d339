/*
 * Maps a matrix between a view's local and global coordinates, probing each View call separately.
 */
package app.util;

import android.graphics.Matrix;
import android.view.View;

public class ViewUtilsMatrix extends ViewUtilsBase {
    /**
     * Two independent static flags: a missing global transform disables only that call, and while
     * a flag is false the matrix is left unchanged.
     */
    public static boolean hasGlobalMatrix = true;
    public static boolean hasLocalMatrix = true;

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (hasGlobalMatrix) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                hasGlobalMatrix = false;
            }
        }
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (hasLocalMatrix) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                hasLocalMatrix = false;
            }
        }
    }
}
