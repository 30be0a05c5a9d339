// Stand-in for Firebase In-App Messaging's CampaignCacheClient with its file storage (ProtoStorageClient).
package app.inapp;

import android.app.Application;

import app.functional.ValueMapper;
import app.operators.CallableStream;
import app.streams.OptionalStream;
import fiam.CampaignCacheClient;
import fiamproto.FetchResult;
import time.TimeSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;

public class CampaignCache extends CampaignCacheClient {
    public final Storage storage;

    public CampaignCache(Application application, TimeSource clock) {
        super(application, clock);
        this.storage = new Storage(new File(application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file"));
    }

    /** Writes the response to storage and keeps it in memory. */
    public void put(FetchResult response) {
        storage.write(response);
        cachedResponse = response;
    }

    /** One file holding one serialized record. */
    public static final class Storage {
        public final File file;

        public Storage(File file) {
            this.file = file;
        }

        /** Emits the parsed file contents, or completes empty when there is no file. */
        public <T> OptionalStream<T> read(final ValueMapper<byte[], T> parser) {
            return new CallableStream<>(() -> {
                synchronized (this) {
                    if (!file.exists()) return null;
                    return parser.apply(Files.readAllBytes(file.toPath()));
                }
            });
        }

        public synchronized void write(Serializable value) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(FetchResult.toBytes(value));
            } catch (IOException e) {
                throw new IllegalStateException("Unable to write " + file, e);
            }
        }
    }
}
