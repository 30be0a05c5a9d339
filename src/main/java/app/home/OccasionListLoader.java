/*
 * Fills a CategoryFragment's occasion data and then hands the view work to a BannerLoader. run
 * stores the top categories from CatalogData and a fixed list of seven occasion entries on the
 * fragment. It then posts, to the stored handler, a BannerLoader built with the same fragment, two
 * RecyclerViews and nine ImageViews. The fields only carry these views from the constructor to
 * that BannerLoader.
 */
package app.home;

import android.os.Handler;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogData;
import model.BestSellerItem;

import java.util.ArrayList;

public final class OccasionListLoader implements Runnable {
    public final CategoryFragment owner;
    public final ImageView sixthImage;
    public final ImageView seventhImage;
    public final ImageView eighthImage;
    public final ImageView firstImage;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final Handler handler;
    public final ImageView ninthImage;

    /**
     * Argument order matters: the recycler views and images are stored in the order given and
     * passed to BannerLoader in that same order.
     */
    public OccasionListLoader(CategoryFragment categoryFragment, Handler handler, RecyclerView recyclerView, RecyclerView recyclerView2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9) {
        this.owner = categoryFragment;
        this.handler = handler;
        this.firstRecyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.fifthImage = imageView5;
        this.sixthImage = imageView6;
        this.seventhImage = imageView7;
        this.eighthImage = imageView8;
        this.ninthImage = imageView9;
    }

    @Override
    public final void run() {
        int i = CategoryFragment.EMPTY_VALUE;
        CategoryFragment categoryFragment = this.owner;
        // Both lists are assigned before the post below, so they are already on the fragment when
        // the posted BannerLoader runs.
        categoryFragment.categoryOccasionList = CatalogData.getTopCategories();
        ArrayList<BestSellerItem> arrayList2 = new ArrayList<>();
        arrayList2.add(new BestSellerItem("50", "Birthday", "BirthdayGiftsScreen", "groot/2023/07/14/mobileNavigation/occasion-birthday.png", "category-menu|na|birthday"));
        arrayList2.add(new BestSellerItem("166", "Anniversary", "AnniversaryScreen", "groot/2023/07/14/mobileNavigation/occasion-anniversary.png", "category-menu|na|anniversary"));
        arrayList2.add(new BestSellerItem("1840", "Wedding", "ProductScreen", "groot/2023/07/14/mobileNavigation/occasions-wedding.png", "category-menu|na|wedding"));
        arrayList2.add(new BestSellerItem("167", "Congratulations", "ProductScreen", "groot/2023/07/14/mobileNavigation/occassion-congratulation.png", "category-menu|na|congratulations"));
        arrayList2.add(new BestSellerItem("1828", "House Warming", "ProductScreen", "groot/2023/07/14/mobileNavigation/occasions-house-warming.png", "category-menu|na|house warming"));
        arrayList2.add(new BestSellerItem("980", "Get Well Soon", "ProductScreen", "groot/2023/07/14/mobileNavigation/occasions-get-well-soon.png", "category-menu|na|get well soon"));
        // The last entry has empty id, screen and tracking values and carries only a label and an
        // image.
        arrayList2.add(new BestSellerItem("", "More Occasions", "", "groot/2023/07/14/mobileNavigation/occasions-more-occasions.png", ""));
        categoryFragment.subCategoryOccasionList = arrayList2;
        // The views are used only by the posted BannerLoader, which runs on the handler's thread
        // rather than inside this run call.
        this.handler.post(new BannerLoader(categoryFragment, this.firstRecyclerView, this.secondRecyclerView, this.firstImage, this.secondImage, this.thirdImage, this.fourthImage, this.fifthImage, this.sixthImage, this.seventhImage, this.eighthImage, this.ninthImage));
    }
}
