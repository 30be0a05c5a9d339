package app.listeners2;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;

public class AddPhotoFrameCallback implements f4.f_2 {
    public final AddPhotoFrame photoFrame;

    public AddPhotoFrameCallback(AddPhotoFrame photoFrame) { this.photoFrame = photoFrame; }

    /**
     * Shows the fetch-failure toast only; loaderView is not touched here.
     */
    @Override
    public boolean a(q3.q_2 e, Object model, g4.h_2 target, boolean isFirstResource) {
        AddPhotoFrame addPhotoFrame = photoFrame;
        addPhotoFrame.showToast(addPhotoFrame.getString(R.string.unable_to_fetch_image_text));
        return false;
    }

    /**
     * Hides loaderView on success; 8 is View.GONE.
     */
    @Override
    public boolean b(Object resource, Object model, g4.h_2 target, o3.a_2 dataSource, boolean isFirstResource) {
        photoFrame.loaderView.setVisibility(8);
        return false;
    }
}
