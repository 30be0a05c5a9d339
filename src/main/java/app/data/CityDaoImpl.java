/*
 * Reads and writes the city table through Room's SQLite layer, turning rows into City objects and
 * back. The constructor builds, against one database, an insertion adapter whose bind() fills the
 * placeholders of its INSERT, and a shared DELETE statement that deleteAll() reuses. Each read
 * acquires a RoomSQLiteQuery, binds its argument and runs it through DBUtil.query. It then copies
 * the rows it needs into City objects and closes the cursor and releases the query in finally.
 * Writes run inside a transaction, so a batch either commits whole or rolls back.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CityDaoImpl implements CityDao {
   /**
    * Database that every statement and query here runs against; the constructor binds the adapter
    * and the shared delete statement to it.
    */
   public final RoomDatabase __db;

   public final EntityInsertionAdapter __insertionAdapterOfCity;

   /**
    * One compiled DELETE reused across calls; each use must pair acquire() with release(), as
    * deleteAll() does.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public CityDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCity = new EntityInsertionAdapter(__db) {
         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final City entity = (City) item;
            // Bind indices follow the column list in createQuery(). Reordering one side without the other
            // writes values into the wrong columns.
            statement.bindLong(1, entity.id);
            statement.bindLong(2, entity.cityId);
            if (entity.cityName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.cityName);
            }
            if (entity.cityDeliveryType == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.cityDeliveryType);
            }
         }

         @Override
         public String createQuery() {
            // nullif(?, 0) sends an id still at its default 0, as the City constructor leaves it,
            // as NULL instead of 0. OR ABORT makes a constraint conflict throw. Inside insertAll()
            // that throw skips the commit, so inserting three cities where the second conflicts
            // stores none of them.
            return "INSERT OR ABORT INTO `city` (`id`,`cityId`,`cityName`,`cityDeliveryType`) VALUES (nullif(?, 0),?,?,?)";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final StringBuilder _sb = new StringBuilder();
            // No WHERE clause, so the statement removes every row of the table.
            _sb.append("DELETE FROM city");
            return _sb.toString();
         }
      };
   }

   @Override
   public void insertAll(final City... cities) {
      // Room throws here if the call comes inside a suspending transaction. The next check throws
      // on the main thread unless the database allows main-thread queries.
      __db.assertNotSuspendingTransaction();
      __db.assertNotMainThread();
      // setTransactionSuccessful() is reached only if insert finished without throwing. endTransaction() runs in every case through
      // finally.
      __db.beginTransaction();
      try {
         // The adapter executes its one INSERT once per element; an empty argument list inserts
         // nothing, and the empty transaction still commits.
         __insertionAdapterOfCity.insert(cities);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public List<City> searchByName(final String search) {
      // The search text is wrapped in %, so it matches anywhere in the name, and SQLite's LIKE
      // ignores ASCII case: "ber" matches both "Berlin" and "Oberhausen". A % or _ inside search
      // acts as a wildcard. With no ORDER BY, the database decides which 50 rows come back when
      // more match.
      final String _sql = "select * from city where cityName LIKE '%' || ? || '%' limit 50";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, search);
      __db.assertNotSuspendingTransaction();
      // false tells DBUtil not to copy the cursor into memory first; null means no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Column positions are resolved by name once, before the loop; a missing column throws
         // instead of reading the wrong field.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "cityDeliveryType");
         // Capacity comes from the row count, which the limit keeps at 50 or fewer.
         final List<City> _result = new ArrayList<City>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final String _tmpCityName;
            // Text columns are tested with isNull so that a SQL NULL reaches the City as Java null
            // rather than passing through getString.
            if (_cursor.isNull(_cursorIndexOfCityName)) {
               _tmpCityName = null;
            } else {
               _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCityDeliveryType;
            if (_cursor.isNull(_cursorIndexOfCityDeliveryType)) {
               _tmpCityDeliveryType = null;
            } else {
               _tmpCityDeliveryType = _cursor.getString(_cursorIndexOfCityDeliveryType);
            }
            final City _item;
            _item = new City(_tmpCityId,_tmpCityName,_tmpCityDeliveryType);
            // The constructor takes no id, so the row's id is assigned afterwards; without this
            // line the object keeps id 0.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed and the query released even when mapping throws; the released
         // query must not be used again.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public City findByName(final String key) {
      // Same substring pattern as searchByName(), but with no limit, and only the first row is
      // mapped. With "Berlin" and "Oberhausen" stored, key "ber" returns whichever row the
      // database yields first.
      final String _sql = "SELECT * FROM city where cityName LIKE '%' || ? || '%'";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null key binds NULL, which makes the whole pattern NULL; LIKE then matches no row, and
      // the method returns null.
      if (key == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, key);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "cityDeliveryType");
         final City _result;
         // moveToFirst() is false on an empty result, which turns "not found" into a null return;
         // any further rows are ignored.
         if (_cursor.moveToFirst()) {
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
               _tmpCityName = null;
            } else {
               _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCityDeliveryType;
            if (_cursor.isNull(_cursorIndexOfCityDeliveryType)) {
               _tmpCityDeliveryType = null;
            } else {
               _tmpCityDeliveryType = _cursor.getString(_cursorIndexOfCityDeliveryType);
            }
            _result = new City(_tmpCityId,_tmpCityName,_tmpCityDeliveryType);
            _result.id = _cursor.getInt(_cursorIndexOfId);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<City> getPage(final int page) {
      // The bound value is a row offset, not a page index: getPage(100) skips 100 rows and returns
      // up to the next 50, rows 101 to 150. With no ORDER BY, the database decides the row order.
      final String _sql = "SELECT * FROM city limit 50 offset ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, page);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "cityDeliveryType");
         final List<City> _result = new ArrayList<City>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
               _tmpCityName = null;
            } else {
               _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCityDeliveryType;
            if (_cursor.isNull(_cursorIndexOfCityDeliveryType)) {
               _tmpCityDeliveryType = null;
            } else {
               _tmpCityDeliveryType = _cursor.getString(_cursorIndexOfCityDeliveryType);
            }
            final City _item;
            _item = new City(_tmpCityId,_tmpCityName,_tmpCityDeliveryType);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public City findByCityId(final String cityId) {
      // A null cityId binds NULL, and cityId=NULL is never true, so the method returns null; when
      // several rows match, only the first is mapped.
      final String _sql = "SELECT * FROM city where cityId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (cityId == null) {
         _statement.bindNull(1);
      } else {
        _statement.bindString(1, cityId);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "cityDeliveryType");
         final City _result;
         if (_cursor.moveToFirst()) {
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
               _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCityDeliveryType;
            if (_cursor.isNull(_cursorIndexOfCityDeliveryType)) {
               _tmpCityDeliveryType = null;
            } else {
              _tmpCityDeliveryType = _cursor.getString(_cursorIndexOfCityDeliveryType);
            }
            _result = new City(_tmpCityId,_tmpCityName,_tmpCityDeliveryType);
           _result.id = _cursor.getInt(_cursorIndexOfId);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<City> getAll() {
      final String _sql = "SELECT * FROM city";
      // Zero bind arguments: the whole table is read with no limit, and an empty table gives an
      // empty list, not null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "cityDeliveryType");
         final List<City> _result = new ArrayList<City>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
               _tmpCityName = null;
            } else {
               _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCityDeliveryType;
            if (_cursor.isNull(_cursorIndexOfCityDeliveryType)) {
               _tmpCityDeliveryType = null;
            } else {
               _tmpCityDeliveryType = _cursor.getString(_cursorIndexOfCityDeliveryType);
            }
            final City _item;
            _item = new City(_tmpCityId,_tmpCityName,_tmpCityDeliveryType);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }
         return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   @Override
   public void deleteAll() {
      // The main-thread check sits inside the try, so the statement acquired next is still
      // released if that check throws.
      __db.assertNotSuspendingTransaction();
      // The statement from acquire() is handed back through release() in the outer finally, even when beginTransaction(), executeUpdateDelete() or endTransaction() throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
         __db.assertNotMainThread();
         __db.beginTransaction();
         try {
            // The count of deleted rows that executeUpdateDelete() returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }
}
