package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import in.taldanex.app.activity.productModule.ZoomImage;

public class ZoomImagePageListener implements ViewPager.OnPageChangeListener {

   public final
   ZoomImage zoomImage;

    public ZoomImagePageListener(ZoomImage zoomImage) {
        this.zoomImage = zoomImage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // initialPosition must hold the last selected index. It is updated after the swap, so the
        // next change clears the right item.
        zoomImage.imageItems.get(zoomImage.initialPosition).selected = false;
        zoomImage.imageItems.get(position).selected = true;
        zoomImage.initialPosition = position;
        zoomImage.thumbnailAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
