package app.home;

/**
 * 1: moves the home banner to the next banner and comes back after bannerIntervalMs. 0: one step
 * of the deal strip, a second after the page is shown.
 */
public final class HomeRunnable implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public HomeRunnable(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (fragment.banners.size() > 1) {
                fragment.currentBannerIndex = (fragment.currentBannerIndex + 1) % fragment.banners.size();
                fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex, true);
            }
            fragment.mainHandler.postDelayed(this, fragment.bannerIntervalMs);
        } else if (fragment.stripItems.size() > 1) {
            fragment.stripPosition = (fragment.stripPosition + 1) % fragment.stripItems.size();
            fragment.stripPager.setCurrentItem(fragment.stripPosition, true);
        }
    }
}
