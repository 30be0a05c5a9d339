// Stand-in for the SQL query Room's query interceptor logs; hands on to androidx.sqlite's SupportSQLiteQuery.
package sqlite;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface SqlQuery extends SupportSQLiteQuery {
}
