/*
 * Moves the owner's banner pager forward one page on each run and posts itself again on the
 * owner's handler every 4.5 seconds. After the last page it sets pageIndex to -1, so the next run
 * selects page 0.
 */
package app.home;

public class BannerAutoScrollTask implements Runnable {

    public final CountryHomeFragment owner;

    public BannerAutoScrollTask(CountryHomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pageIndex++;
        owner.bannerPager.setCurrentItem(owner.pageIndex, true);
        if (owner.pageIndex == owner.banners.size() - 1) {
            // Example: with 3 banners, runs select pages 1, 2, 0 and then 1 again, because
            // reaching 2 resets the index to -1.
            owner.pageIndex = -1;
        }
        owner.handler.postDelayed(this, 4500L);
    }
}
