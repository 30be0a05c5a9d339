// Stand-in for Google datatransport's SQLiteEventStore: the event queue in SQLite, also the synchronization guard.
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.guard.GuardException;
import app.guard.SyncGuard;
import app.persistence.EventStore.Mapper;
import app.priority.PriorityMapping;
import app.store.EventStore;
import app.transport.TransportRecord;
import encoding.PayloadEncoding;
import transport.EventContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SqlEventStore implements EventStore, SyncGuard, sync.SyncGuard {
    public static final PayloadEncoding DEFAULT_ENCODING = PayloadEncoding.of("proto");
    /**
     * Fixed at a week here; the library takes the clean-up age from its store configuration.
     */
    static final long RETENTION_MS = TimeUnit.DAYS.toMillis(7);
    static final int MAX_ATTEMPTS = 16;

    /** A step run with the database. */
    public interface DbFunction<T, U> {
        U apply(T value);
    }

    private final SQLiteOpenHelper helper;

    public SqlEventStore(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The tables keep only these columns; the library's events table holds more, such
                // as the transport name and the payload encoding.
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT, next_request_ms INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB NOT NULL, timestamp_ms INTEGER NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)");
            }

            // Upgrades do nothing here, unlike the library, which migrates its schema version by
            // version.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Hands the cursor to the mapper and closes it afterwards. */
    @SuppressWarnings("unchecked")
    public static <T> T tryWithCursor(Cursor cursor, Mapper mapper) {
        try {
            return (T) mapper.transform(cursor);
        } finally {
            cursor.close();
        }
    }

    private static String extrasText(EventContext context) {
        return context.extras == null ? null : Base64.encodeToString(context.extras, Base64.DEFAULT);
    }

    /** The stored row id of the context, or null when it has none. */
    public Long getContextId(SQLiteDatabase db, EventContext context) {
        String extras = extrasText(context);
        String where = "backend_name = ? and priority = ? and " + (extras == null ? "extras is null" : "extras = ?");
        String[] args = extras == null
                ? new String[]{context.backendName, String.valueOf(context.priority.ordinal())}
                : new String[]{context.backendName, String.valueOf(context.priority.ordinal()), extras};
        try (Cursor c = db.query("transport_contexts", new String[]{"_id"}, where, args, null, null, null)) {
            return c.moveToNext() ? c.getLong(0) : null;
        }
    }

    private long ensureContextId(SQLiteDatabase db, EventContext context) {
        Long id = getContextId(db, context);
        if (id != null) return id;
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("priority", context.priority.ordinal());
        values.put("extras", extrasText(context));
        return db.insert("transport_contexts", null, values);
    }

    /**
     * Every event is stored here; the library refuses to persist once its store reaches its size
     * limit.
     */
    @Override
    public synchronized PersistedEvent persist(EventContext context, byte[] payload) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put("context_id", ensureContextId(db, context));
        values.put("payload", payload);
        values.put("timestamp_ms", System.currentTimeMillis());
        return new PersistedEvent(db.insert("events", null, values), context, payload);
    }

    @Override
    public synchronized List<PersistedEvent> loadBatch(EventContext context) {
        List<PersistedEvent> events = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        Long contextId = getContextId(db, context);
        if (contextId == null) return events;
        // The batch size is fixed at 200 here; the library reads it from its configuration.
        try (Cursor c = db.query("events", new String[]{"_id", "payload"}, "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", "200")) {
            while (c.moveToNext()) events.add(new PersistedEvent(c.getLong(0), context, c.getBlob(1)));
        }
        return events;
    }

    @Override
    public synchronized Iterable<TransportRecord> getPendingRecords() {
        List<TransportRecord> records = new ArrayList<>();
        try (Cursor c = getDatabase().rawQuery("SELECT distinct t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
            while (c.moveToNext()) {
                String extras = c.getString(2);
                records.add(new TransportRecord(c.getString(0), extras == null ? null : Base64.decode(extras, Base64.DEFAULT), PriorityMapping.fromValue(c.getInt(1))));
            }
        }
        return records;
    }

    @Override
    public synchronized void recordSuccess(Iterable<PersistedEvent> events) {
        SQLiteDatabase db = getDatabase();
        for (PersistedEvent event : events) db.delete("events", "_id = ?", new String[]{String.valueOf(event.id)});
    }

    @Override
    public synchronized void recordFailure(Iterable<PersistedEvent> events) {
        SQLiteDatabase db = getDatabase();
        for (PersistedEvent event : events) {
            db.execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id = ?", new Object[]{event.id});
        }
        db.delete("events", "num_attempts >= ?", new String[]{String.valueOf(MAX_ATTEMPTS)});
    }

    @Override
    public synchronized void recordNextCallTime(EventContext context, long timestampMs) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put("next_request_ms", timestampMs);
        db.update("transport_contexts", values, "_id = ?", new String[]{String.valueOf(ensureContextId(db, context))});
    }

    @Override
    public synchronized int cleanUp() {
        return getDatabase().delete("events", "timestamp_ms < ?", new String[]{String.valueOf(System.currentTimeMillis() - RETENTION_MS)});
    }

    /** Runs the section inside one database transaction. */
    @Override
    public Object runGuarded(Section section) {
        return inTransaction(section::execute);
    }

    @Override
    public Object runGuarded(sync.SyncGuard.GuardedBlock block) {
        return inTransaction(block::call);
    }

    private synchronized Object inTransaction(java.util.function.Supplier<Object> work) {
        SQLiteDatabase db;
        // One attempt only: a failure to open the database or begin the transaction is wrapped at
        // once, where the library retries a locked database until a timeout.
        try {
            db = getDatabase();
            db.beginTransaction();
        } catch (RuntimeException e) {
            throw new GuardException("Error while trying to acquire the database lock", e);
        }
        try {
            Object result = work.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
