// Stand-in for Room's QueryInterceptorDatabase: a database whose queries are reported to a
// RoomDatabase.QueryCallback on an executor; hands on to Room's QueryCallback.
package app.dispatch2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.concurrent.Executor;

public final class CategoryListAdapter {
    public final SupportSQLiteDatabase delegate;
    public final Executor queryCallbackExecutor;
    public final RoomDatabase.QueryCallback queryCallback;

    public CategoryListAdapter(SupportSQLiteDatabase delegate, Executor queryCallbackExecutor, RoomDatabase.QueryCallback queryCallback) {
        this.delegate = delegate;
        this.queryCallbackExecutor = queryCallbackExecutor;
        this.queryCallback = queryCallback;
    }
}
