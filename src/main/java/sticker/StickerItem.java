package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A sticker on the photo editor: its bitmap and placement (bounds, matrix, rotation), the dashed
 * frame drawn around it while selected, and the delete (top left) and scale (bottom right) icons
 * with their touch areas. StickerView sets the geometry.
 */
public class StickerItem {
    /** Space between the sticker and its frame, in pixels. */
    public static final float FRAME_PADDING = 10f;
    private static final int ICON_SIZE = 70;

    public Bitmap bitmap;
    public RectF bounds;
    public RectF frame;
    public Matrix matrix;
    public float initialWidth;
    public float rotation;
    public boolean selected;
    public final Paint borderPaint;
    public final Bitmap deleteIcon;
    public final Bitmap scaleIcon;
    public Rect srcRect;
    public RectF deleteIconRect;
    public RectF scaleIconRect;
    public RectF deleteHitRect;
    public RectF scaleHitRect;

    public StickerItem(Context context) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        deleteIcon = icon(true);
        scaleIcon = icon(false);
    }

    /** Sets the frame to the bounds grown by FRAME_PADDING on every side. */
    public void updateFrame() {
        frame.set(bounds.left - FRAME_PADDING, bounds.top - FRAME_PADDING, bounds.right + FRAME_PADDING, bounds.bottom + FRAME_PADDING);
    }

    /** A round icon: a cross for delete, a diagonal double arrow for scale. */
    private static Bitmap icon(boolean cross) {
        Bitmap bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(ICON_SIZE / 2f, ICON_SIZE / 2f, ICON_SIZE / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6f);
        float a = ICON_SIZE * 0.3f;
        float b = ICON_SIZE * 0.7f;
        canvas.drawLine(a, a, b, b, paint);
        if (cross) {
            canvas.drawLine(a, b, b, a, paint);
        } else {
            canvas.drawLine(a, a, a + 12, a, paint);
            canvas.drawLine(a, a, a, a + 12, paint);
            canvas.drawLine(b, b, b - 12, b, paint);
            canvas.drawLine(b, b, b, b - 12, paint);
        }
        return bitmap;
    }
}
