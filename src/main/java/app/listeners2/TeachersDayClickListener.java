/*
 * Routes taps on a Teachers' Day screen using an integer fixed at construction. Types 0 to 2 open
 * product listings by fixed id, and any other value opens BirthdayFlowerCakeScreen through
 * openCategoryScreen. Only types 1 and 2 report the tap, through listingTracker with the screen
 * and its pageSlug.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;

public final class TeachersDayClickListener implements View.OnClickListener {

    public final int clickType;

    public final TeachersDayScreen screen;

    public TeachersDayClickListener(TeachersDayScreen teachersDayScreen, int i) {
        this.clickType = i;
        this.screen = teachersDayScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // No click is tracked for this branch or for the default one.
                this.screen.openProductListing("140");
                return;
            case 1:
                this.screen.openProductListing("324");
                this.screen.listingTracker.trackClick(this.screen, this.screen.pageSlug, "Flowers", "product listing|na|flowers|widget click|2|category cards");
                return;
            case 2:
                this.screen.openProductListing("1779");
                this.screen.listingTracker.trackClick(this.screen, this.screen.pageSlug, "Stationery", "product listing|na|stationery|widget click|5|category cards");
                return;
            default:
                // Any value other than 0, 1 or 2, including negatives, lands here and passes id
                // "4" with the target screen class.
                this.screen.openCategoryScreen("4", BirthdayFlowerCakeScreen.class);
                return;
        }
    }
}
