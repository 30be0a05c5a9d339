// Stand-in for EasyImage (served by JitPack only), under the scrambled name the app uses: a_3 is the Builder
// (b(mode) the source mode, c multiple selection, a() build), f(activity) opens the chooser and
// b(request, result, data, activity, callbacks) handles the picker's result, as imagepicker.ImagePicker does.
package uh;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import imagepicker.ImagePicker;

public final class a_2 extends ImagePicker {
    public static final class a_3 {
        private final Context context;
        private int mode = 1;
        public boolean c;

        public a_3(Context context) {
            this.context = context;
        }

        public a_3 b(int mode) {
            this.mode = mode;
            return this;
        }

        public a_2 a() {
            return new a_2(context, mode, c);
        }
    }

    private a_2(Context context, int mode, boolean multiple) {
        super(context, mode, multiple);
    }

    public void f(Activity activity) {
        openChooser(activity);
    }

    /** Asks for the storage permissions picking needs; the activity hears the answer under REQUEST_PICK. */
    public void requestPermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PICK);
    }

    public void b(int requestCode, int resultCode, Intent data, Activity activity, k.e callbacks) {
        d_2 source = sourceMode == 0 ? d_2.DOCUMENTS : d_2.GALLERY;
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.h(source);
            return;
        }
        try {
            List<File> files = pickedFiles(activity, data);
            c_2[] picked = new c_2[files.size()];
            for (int i = 0; i < picked.length; i++) {
                picked[i] = new c_2(files.get(i));
            }
            callbacks.e(picked, source);
        } catch (IOException e) {
            callbacks.b(e, source);
        }
    }
}
