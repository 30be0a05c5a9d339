package utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Geometry of the photo editor's stickers. */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Moves rect, keeping its size, so that its centre turns by degrees around (centerX, centerY)
     * (the sign convention of Matrix.postRotate).
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        float[] center = {rect.centerX(), rect.centerY()};
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees, centerX, centerY);
        rotation.mapPoints(center);
        rect.offset(center[0] - rect.centerX(), center[1] - rect.centerY());
    }
}
