/*
 * Picks once, when the class loads, one helper from a chain in which each subclass adds View calls
 * for newer API levels, and routes the static helpers and the alpha property through it. Every
 * call reaches the same shared IMPL instance, so the static probing flags in the chain flip at
 * most once per process.
 */
package app.util;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

import app.base.ObjectUtils;
import app.view.ViewCompat;
import app.view.ViewPropertyHolder;

/**
 * Picks the view helper implementation for the running API level.
 */
public class ViewUtils {
    public static ObjectUtils IMPL;
    static {
        // SDK 29 and up gets ViewUtilsApi29, 23 to 28 ViewUtilsVisibility, 22 ViewUtilsLayout, and
        // anything older ViewUtilsMatrix; e.g. SDK 26 gets ViewUtilsVisibility.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 29) {
            IMPL = new ViewUtilsApi29();
        } else if (version >= 23) {
            IMPL = new ViewUtilsVisibility();
        } else if (version >= 22) {
            IMPL = new ViewUtilsLayout();
        } else {
            IMPL = new ViewUtilsMatrix();
        }
    }

    /**
     * An animatable property whose get and set both go through IMPL, so animators use real
     * transition alpha where the chosen helper supports it.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA =
            new Property<View, Float>(Float.class, "translationAlpha") {
                @Override
                public Float get(View view) {
                    return getTransitionAlpha(view);
                }

                @Override
                public void set(View view, Float alpha) {
                    IMPL.setTransitionAlpha(view, alpha);
                }
            };

    static {
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                WeakHashMap<View, ViewPropertyHolder> animators = ViewCompat.sViewPropertyAnimatorMap;
                return ViewCompat.Api18Impl.getClipBounds(view);
            }

            @Override
            public void set(View view, Rect value) {
                WeakHashMap<View, ViewPropertyHolder> animators = ViewCompat.sViewPropertyAnimatorMap;
                ViewCompat.Api18Impl.setClipBounds(view, value);
            }
        };
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }


    public static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlphaValue(view);
    }
}
