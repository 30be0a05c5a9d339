// Stand-in for Glide's BitmapDrawableTranscoder step: a bitmap resource becomes a BitmapDrawable
// resource on the given Resources; hands on to Glide's LazyBitmapDrawableResource.
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import app.resource.Request;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class DrawableResources {
    private DrawableResources() {}

    @SuppressWarnings("unchecked")
    public static Request transform(Resources resources, Request request) {
        Resource<?> drawable = LazyBitmapDrawableResource.obtain(resources, (Resource<Bitmap>) request);
        return drawable == null ? null : Request.of(drawable);
    }
}
