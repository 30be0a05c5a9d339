// Stand-in for Room's QueryInterceptorDatabase as its transaction statements are logged: the
// queries go to a RoomDatabase.QueryCallback on an executor; hands on to Room's QueryCallback.
package database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.concurrent.Executor;

public class LoggingDatabase {
    public final SupportSQLiteDatabase delegate;
    public final Executor queryCallbackExecutor;
    public final RoomDatabase.QueryCallback queryCallback;

    public LoggingDatabase(SupportSQLiteDatabase delegate, Executor queryCallbackExecutor, RoomDatabase.QueryCallback queryCallback) {
        this.delegate = delegate;
        this.queryCallbackExecutor = queryCallbackExecutor;
        this.queryCallback = queryCallback;
    }
}
