package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.UploadedPhoto;

public class UploadedPhotoPageListener implements ViewPager.OnPageChangeListener {

   public final UploadedPhoto uploadedPhoto;



    public UploadedPhotoPageListener(UploadedPhoto uploadedPhoto) {
        this.uploadedPhoto = uploadedPhoto;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < uploadedPhoto.dotViews.length; i++) {
            uploadedPhoto.dotViews[i].setImageResource(R.drawable.selected_drawable);
        }
        // position must be below dotViews.length, which means one dot per page.
        uploadedPhoto.dotViews[position].setImageResource(R.drawable.selected_drawable_pink);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
