/*
 * Streams a file as an upload body in 2048-byte chunks and reports percentage progress to a
 * listener on the main thread. OkHttp calls contentLength for the Content-Length header and
 * writeTo to send the bytes. Each chunk written to the sink queues a ProgressUpdate that divides
 * the bytes sent so far by the file's length.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    public final File file;
    public final ProgressListener listener;

    public ProgressRequestBody(File file, String type, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            long fileLength = file.length();
            byte[] buffer = new byte[2048];
            FileInputStream in = new FileInputStream(file);

            try {
                Handler progressHandler = new Handler(Looper.getMainLooper());
                long uploaded = 0;
                int read;
                // An empty file ends the loop at once, so no progress is posted and the percentage
                // division never runs with a zero total.
                while ((read = in.read(buffer)) != -1) {
                    // Progress is posted after the chunk is counted. A 5000-byte file posts 2048,
                    // 4096 and 5000 bytes, giving 40%, 81% and 100%.
                    uploaded += read;
                    sink.write(buffer, 0, read);
                    progressHandler.post(new ProgressUpdate(uploaded, fileLength));
                }
            } finally {
                in.close();
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException leave writeTo() unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are not checked at runtime, so the same exception object propagates
        // unchanged.
        throw (T) thrown;
    }

    public class ProgressUpdate implements Runnable {
        public long bytesWritten;
        public long totalBytes;

        public ProgressUpdate(long uploaded, long total) {
            this.bytesWritten = uploaded;
            this.totalBytes = total;
        }

        @Override
        public void run() {
            // Multiplying by 100 before dividing keeps integer precision, and long arithmetic
            // avoids overflow for large files.
            listener.onProgress((int)(100 * bytesWritten / totalBytes));
        }
    }
}
