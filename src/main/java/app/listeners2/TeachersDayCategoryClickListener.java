/*
 * Click handler for the Teachers Day screen that maps a fixed index to one of four static helpers:
 * search, cakes, personalised products or flowers. The helpers take the screen as an argument, and
 * each reaches a different kind of destination through it.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.TeachersDayScreen;

public final class TeachersDayCategoryClickListener implements View.OnClickListener {
    public final int index;
    public final TeachersDayScreen screen;
    public TeachersDayCategoryClickListener(TeachersDayScreen teachersDayScreen, int offerCount) {
        index = offerCount;
        this.screen = teachersDayScreen;
    }

    // index selects which view of the screen this listener is attached to
    @Override
    public final void onClick(View v) {
        // Indexes above 2, or below 0, all reach the flowers helper.
        switch (index) {
            case 0:
                onSearchClick(screen);
                return;
            case 1:
                onCakesClick(screen);
                return;
            case 2:
                onPersonalisedClick(screen);
                return;
            default:
                onFlowersClick(screen);
                return;
        }
    }

    static void onCakesClick(TeachersDayScreen teachersDayScreen) {
        teachersDayScreen.openCategory("323");
        teachersDayScreen.listingTracker.trackWidgetClick(teachersDayScreen, teachersDayScreen.pageSlug, "Cakes", "product listing|na|cakes|widget click|1|category cards");
    }

    static void onFlowersClick(TeachersDayScreen teachersDayScreen) {
        // Flowers open a FlowerGenericPage through openCategoryScreen instead of openCategory, and
        // no click is tracked.
        teachersDayScreen.openCategoryScreen("12", FlowerGenericPage.class);
    }

    static void onSearchClick(TeachersDayScreen teachersDayScreen) {
        // The search click is reported with NA in every field before the search opens.
        teachersDayScreen.listingTracker.trackSearchClick(teachersDayScreen.context, "NA", "NA", "NA", "NA");
        teachersDayScreen.openSearch();
    }

    static void onPersonalisedClick(TeachersDayScreen teachersDayScreen) {
        // Personalised goes through openProductListing rather than openCategory, then reports the
        // click with the screen as context.
        teachersDayScreen.openProductListing("432");
        teachersDayScreen.listingTracker.trackWidgetClick(teachersDayScreen, teachersDayScreen.pageSlug, "Personalised", "product listing|na|personalised|widget click|4|category cards");
    }
}
