// Stand-in for a file helper of the libraries: deletes a file, or a folder with all it holds.
package files;

import java.io.File;

public final class FileDeleter {
    private FileDeleter() {}

    public static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) for (File child : children) delete(child);
        return file.delete();
    }
}
