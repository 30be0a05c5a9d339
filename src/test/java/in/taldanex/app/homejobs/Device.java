package in.taldanex.app.homejobs;

import android.app.Application;
import android.provider.Settings;

import in.taldanex.app.AppStart;

import org.robolectric.RuntimeEnvironment;

/** The device of each test online with an ANDROID_ID (Robolectric makes a new Application for every test). */
final class Device {
    private Device() {
    }

    static void online() {
        AppStart.backend();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b1c9e7a3d4e60");
        AppStart.online(app);
        AppStart.beforeEachScreen(AppStart::online);
    }

    /** The row view at a position of a list, laid out at the screen's width. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int pos) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
