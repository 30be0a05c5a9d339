// Stand-in for Firebase In-App Messaging's ImpressionStorageClient: a stored record and its in-memory copy.
package fiam;

import app.inapp.CampaignCache;
import app.operators.CallableStream;
import reactive.Pipeline;

import java.io.File;

public class ImpressionCache {
    public final Storage storage;
    /** The last record read or written; null until then. */
    public volatile ImpressionRecord cached;

    public ImpressionCache(File file) {
        this.storage = new Storage(file);
    }

    /** Writes records to one file (ProtoStorageClient). */
    public static final class Storage {
        public final CampaignCache.Storage file;

        public Storage(File file) {
            this.file = new CampaignCache.Storage(file);
        }

        /** Completes, without a value, once the record is written. */
        public Pipeline<Object> write(final ImpressionRecord record) {
            return new Pipeline<>(new CallableStream<Object>(() -> {
                file.write(record);
                return null;
            }));
        }
    }
}
