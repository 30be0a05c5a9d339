// Stand-in for Google datatransport's SQLiteEventStore cursor helper (tryWithCursor and its Function).
package app.persistence;

import android.database.Cursor;

public final class EventStore {
    private EventStore() {}

    /** Reads what it needs from a cursor. */
    public interface Mapper<T, U> {
        U transform(T value);
    }

    /** Hands the cursor to the mapper and closes it afterwards. */
    @SuppressWarnings("unchecked")
    public static <T> T withCursor(Cursor cursor, Mapper mapper) {
        try {
            return (T) mapper.transform(cursor);
        } finally {
            cursor.close();
        }
    }
}
