// Stand-in for Room's QueryInterceptorDatabase under the name its query logging uses; the
// database and callback are those of database.LoggingDatabase.
package app.dispatch2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import database.LoggingDatabase;
import java.util.concurrent.Executor;

public final class CategoryListAdapter extends LoggingDatabase {
    public CategoryListAdapter(SupportSQLiteDatabase delegate, Executor queryCallbackExecutor, RoomDatabase.QueryCallback queryCallback) {
        super(delegate, queryCallbackExecutor, queryCallback);
    }
}
