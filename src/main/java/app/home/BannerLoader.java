/*
 * A Runnable that, when run, gives each of two RecyclerViews a new CategoryAdapter built from the
 * fragment's category and occasion lists, and loads nine fixed remote images into the image views
 * passed to the constructor. The fragment is set as listener on both adapters, so clicks in either
 * list go back to it. The constructor only captures references. run() reads the fragment's context
 * and lists at the moment it runs, not when the loader is built.
 */
package app.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.navigation.ImageLoader;

/**
 * Binds the category and occasion adapters and loads the fixed banner images. Nothing happens when
 * the screen's isAdded() returns false at run time.
 */
public final class BannerLoader implements Runnable {
    /**
     * Supplies the context, both source lists and the isAdded() check, and is also the click
     * listener of both adapters.
     */
    public final CategoryFragment fragment;
    public final RecyclerView categoryList;
    public final RecyclerView occasionList;
    public final ImageView sameDayImage;
    public final ImageView diwaliImage;
    public final ImageView cakeImage;
    public final ImageView flowersImage;
    public final ImageView combosImage;
    public final ImageView giftsImage;
    public final ImageView plantsImage;
    public final ImageView dealsImage;
    public final ImageView storeImage;

    @Override
    public final void run() {
        CategoryFragment screen = this.fragment;
        RecyclerView $categoryList = this.categoryList;
        RecyclerView $subCategoryList = this.occasionList;
        // The locals copied here carry different names from the fields they read: sameDayImage is
        // held as $ivBestSellerCake, storeImage as $ivBestSellerSameDay, and so on. Trace each
        // image by its assignment, not by the local's name.
        ImageView $ivBestSellerCake = this.sameDayImage;
        ImageView $ivBestSellerCombos = this.diwaliImage;
        ImageView $ivBestSellerFlowers = this.cakeImage;
        ImageView $ivBestSellerGifts = this.flowersImage;
        ImageView $ivBestSellerPlants = this.combosImage;
        ImageView giftsImageView = this.giftsImage;
        ImageView $ivDiwaliSeason = this.plantsImage;
        ImageView dealsImageView = this.dealsImage;
        ImageView $ivBestSellerSameDay = this.storeImage;
        int emptyValue = CategoryFragment.EMPTY_VALUE;
        // The check happens when run() executes, not at construction, so a loader built while the
        // fragment was added but run after it was removed does nothing.
        if (screen.isAdded()) {
            // Each run sets a fresh adapter on each list, replacing any adapter set earlier. The
            // two adapters differ only in their source list, the tag string and the number passed
            // last.
            CategoryAdapter categoryAdapter = new CategoryAdapter(screen.context, screen.categoryOccasionList, "category", 33);
            categoryAdapter.listener = screen;
            $categoryList.setAdapter(categoryAdapter);
            CategoryAdapter subCategoryAdapter = new CategoryAdapter(screen.context, screen.subCategoryOccasionList, "occasion", 34);
            subCategoryAdapter.listener = screen;
            $subCategoryList.setAdapter(subCategoryAdapter);
            // Each call pairs one fixed URL with one view. Reordering these lines or the
            // constructor arguments sends an image into the wrong view.
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/samedaydelivery.png", $ivBestSellerCake);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/11/03/diwali/diwali-strip-for-mobile.jpg", $ivBestSellerCombos);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/bestseller-cake.png", $ivBestSellerFlowers);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/best-seller-flowers.png", $ivBestSellerGifts);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/best-seller-combos.png", $ivBestSellerPlants);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/best-seller-gifts.png", giftsImageView);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/beat-seller-plant.png", $ivDiwaliSeason);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/dealsbanner.jpg", dealsImageView);
            ImageLoader.loadImage(screen.context, "https://assets.giftshop.example/groot/2023/07/14/mobileNavigation/storebanner.png", $ivBestSellerSameDay);
            return;
        }
    }

    /**
     * Arguments are stored as given, in field order. The nine image views must be passed in this
     * order, because run() pairs each field with a fixed URL.
     */
    public BannerLoader(final CategoryFragment fragment, final RecyclerView categoryList, final RecyclerView occasionList, final ImageView sameDayImage, final ImageView diwaliImage, final ImageView cakeImage, final ImageView flowersImage, final ImageView combosImage, final ImageView giftsImage, final ImageView plantsImage, final ImageView dealsImage, final ImageView storeImage) {
        this.fragment = fragment;
        this.categoryList = categoryList;
        this.occasionList = occasionList;
        this.sameDayImage = sameDayImage;
        this.diwaliImage = diwaliImage;
        this.cakeImage = cakeImage;
        this.flowersImage = flowersImage;
        this.combosImage = combosImage;
        this.giftsImage = giftsImage;
        this.plantsImage = plantsImage;
        this.dealsImage = dealsImage;
        this.storeImage = storeImage;
    }
}
