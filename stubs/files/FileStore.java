// Stand-in for the crash reporter's FileStore: its files live in one folder of the app's files
// directory; commonFile(name) is a file there.
package files;

import android.content.Context;
import java.io.File;

public final class FileStore {
    public final File root;

    public FileStore(Context context) {
        root = new File(context.getFilesDir(), ".crashlytics.v3");
        root.mkdirs();
    }

    public File commonFile(String name) { return new File(root, name); }
}
