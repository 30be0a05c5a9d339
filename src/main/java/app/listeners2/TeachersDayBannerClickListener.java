/*
 * Click handler for the Teachers Day screen, in which a fixed index opens the cart (index 0) or a
 * category. Only indexes 2 and 3 also report a widget click through listingTracker, passing the
 * screen itself as the context.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;

public final class TeachersDayBannerClickListener implements View.OnClickListener {
    public final int index;
    public final TeachersDayScreen screen;
    /**
     * The index is stored unchanged and never changes for this listener.
     */
    public TeachersDayBannerClickListener(TeachersDayScreen screen, int offerCount) {
        index = offerCount;
        this.screen = screen;
    }

    // index selects which view of the screen this listener is attached to
    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                TeachersDayScreen teachersDayScreen = screen;
                // The cart opens through the screen's startActivity with a fresh explicit Intent.
                teachersDayScreen.startActivity(new Intent(teachersDayScreen.context, CartScreen.class));
                return;
            case 1:
                TeachersDayScreen teachersDayScreen2 = screen;
                // Index 1 and the default open the same category as index 2 but send no analytics.
                teachersDayScreen2.openCategory("140");
                return;
            case 2:
                TeachersDayScreen teachersDayScreen3 = screen;
                teachersDayScreen3.openCategory("140");
                teachersDayScreen3.listingTracker.trackWidgetClick(teachersDayScreen3, teachersDayScreen3.pageSlug, "Gifts", "product listing|na|gifts|widget click|3|category cards");
                return;
            case 3:
                TeachersDayScreen teachersDayScreen4 = screen;
                teachersDayScreen4.openCategory("457");
                teachersDayScreen4.listingTracker.trackWidgetClick(teachersDayScreen4, teachersDayScreen4.pageSlug, "plants", "product listing|na|plants|widget click|6|category cards");
                return;
            // Index 4 and any other unmatched value, negative ones included, land here.
            default:
                TeachersDayScreen teachersDayScreen5 = screen;
                teachersDayScreen5.openCategory("140");
                return;
        }
    }
}
