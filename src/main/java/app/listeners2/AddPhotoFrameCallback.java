/*
 * Glide request listener for an AddPhotoFrame screen. Whichever way the image request ends, it
 * hides the screen's loadingLayout, and on failure it also shows a toast.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;

public class AddPhotoFrameCallback implements com.bumptech.glide.request.RequestListener {
    public final AddPhotoFrame photoFrame;

    public AddPhotoFrameCallback(AddPhotoFrame photoFrame) { this.photoFrame = photoFrame; }

    /**
     * Shows the fetch-failure toast and hides loaderView; 8 is View.GONE.
     */
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        AddPhotoFrame addPhotoFrame = photoFrame;
        addPhotoFrame.loadingLayout.setVisibility(View.GONE);
        addPhotoFrame.showToast(addPhotoFrame.getString(R.string.unable_to_fetch_image_text));
        // Returning false leaves the event unconsumed, so Glide still applies its own error
        // handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        photoFrame.loadingLayout.setVisibility(View.GONE);
        // Returning false again lets Glide hand the loaded resource to the target as usual.
        return false;
    }
}
