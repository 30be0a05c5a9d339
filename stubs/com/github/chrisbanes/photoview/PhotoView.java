// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served by Maven Central): an ImageView that
// zooms with a pinch or a double tap and pans while zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between scales 1 and 1.5 here, whereas PhotoView cycles
                // through its medium (1.75) and maximum (3) scales.
                float target = scale > 1f ? 1f : MAX_SCALE / 2f;
                float factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, e.getX(), e.getY());
                update();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                // Panning has no bounds here, so the image can be dragged out of the view;
                // PhotoView keeps it within the view's edges.
                zoom.postTranslate(-dx, -dy);
                update();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // Any zoom keeps the parent from intercepting here, whereas PhotoView lets the parent take
        // over once the image reaches an edge.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) {
            return; // called by ImageView's constructor, before this view's fields are set
        }
        scale = 1f;
        zoom.reset();
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    /** The drawable fitted to the view and centred, then the zoom applied; with no zoom it stays fitted. */
    private void update() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        Matrix m = new Matrix();
        m.postScale(fit, fit);
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        m.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }
}
