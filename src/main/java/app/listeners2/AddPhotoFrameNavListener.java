/*
 * Routes two navigation clicks on AddPhotoFrame by the index fixed at construction. Index 0 hides
 * the image note and switches four button visibilities, and any other index acts as the back
 * action.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.AddPhotoFrame;

public final class AddPhotoFrameNavListener implements View.OnClickListener {
    public final int clickIndex;
    public final AddPhotoFrame frame;

    public AddPhotoFrameNavListener(AddPhotoFrame frame, int index) {
        this.clickIndex = index;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        switch (clickIndex) {
            case 0:
                frame.imageNoteView.setVisibility(View.GONE);
                frame.setButtonVisibilities(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                break;

            default:
                // Any index other than 0, negative ones included, ends up here.
                int defaultInt = AddPhotoFrame.DEFAULT_INT;
                frame.onBackPressed();
                break;
        }
    }
}
