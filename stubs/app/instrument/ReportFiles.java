// Stand-in for the app-events SDK's InstrumentUtility: error reports are files in the cache
// directory's instrument folder; sending them needs the graph service, which this build lacks,
// so an upload reports failure and keeps the files.
package app.instrument;

import android.content.Context;
import app.events.AppState;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;

public final class ReportFiles {
    /** Told whether an upload succeeded. */
    public interface UploadCallback {
        void onUploaded(boolean success);
    }

    private ReportFiles() {}

    /** The report folder, made when missing; null without a context. */
    public static File getReportDir() {
        Context context = AppState.getApplicationContext();
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static void writeReport(String filename, String content) {
        File dir = getReportDir();
        if (dir == null || filename == null) return;
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // a report that cannot be written is dropped
        }
    }

    public static boolean deleteReport(String filename) {
        File dir = getReportDir();
        return dir != null && filename != null && new File(dir, filename).delete();
    }

    public static void sendReports(String key, JSONArray reports, UploadCallback callback) {
        if (callback != null) callback.onUploaded(false);
    }
}
