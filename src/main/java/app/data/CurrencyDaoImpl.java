/*
 * Maps the currency table to Currency2 objects through Room. The constructor builds, against one
 * database, an insertion adapter for a ten-column INSERT and a shared DELETE that clears the
 * table. getAll() and findByCode() each acquire a query, run it, resolve column positions by name,
 * map every row into a Currency2 and release everything in finally. insertAll() and deleteAll()
 * first check the calling thread, then run their statement inside a transaction that commits only
 * if nothing threw.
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

public final class CurrencyDaoImpl implements CurrencyDao {
   /**
    * Database that the adapter, the shared delete statement and every query here run against.
    */
   public final RoomDatabase __db;

   /**
    * Builds the INSERT once from createQuery() and calls bind() for each Currency2 inserted; only
    * insertAll() uses it.
    */
   public final EntityInsertionAdapter __insertionAdapterOfCurrency2;

   /**
    * One compiled DELETE reused across deleteAll() calls; each use pairs acquire() with release().
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public CurrencyDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCurrency2 = new EntityInsertionAdapter(__db) {
         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final Currency2 entity = (Currency2) item;
            // Indices must follow the column list in createQuery(). Inserting a column means renumbering
            // every later bind.
            statement.bindLong(1, entity.id);
            // currencyId goes in through bindLong, widening the int; every field after it is text,
            // bound as a string or as NULL.
            statement.bindLong(2, entity.currencyId);
            if (entity.currencyName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.currencyName);
            }
            if (entity.currencyFactor == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.currencyFactor);
            }
            if (entity.currencyCurrentValue == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.currencyCurrentValue);
            }
            if (entity.currencyHistoricalValue == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.currencyHistoricalValue);
            }
            if (entity.currencyCode == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.currencyCode);
            }
            if (entity.currencyCountryName == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.currencyCountryName);
            }
            if (entity.currencyCountryId == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.currencyCountryId);
            }
            if (entity.currencySymbol == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.currencySymbol);
            }
         }

         @Override
         public String createQuery() {
            // Ten placeholders in the same order as bind indices 1–10 in bind(). nullif(?, 0) writes
            // an id of 0 as NULL. OR ABORT stops the statement on a constraint conflict.
            return "INSERT OR ABORT INTO `currency` (`id`,`currencyId`,`currencyName`,`currencyFactor`,`currencyCurrentValue`,`currencyHistoricalValue`,`currencyCode`,`currencyCountryName`,`currencyCountryId`,`currencySymbol`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final StringBuilder _sb = new StringBuilder();
            // No WHERE clause, so every currency row is removed.
            _sb.append("DELETE FROM currency");
            return _sb.toString();
         }
      };
   }

   @Override
   public List<Currency2> getAll() {
      // No bind arguments and no limit: the whole table is returned, an empty table gives an empty
      // list, and with no ORDER BY the database decides the row order.
      final String _sql = "SELECT * FROM currency";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      // false tells DBUtil not to copy the cursor into memory first; null means no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Positions are resolved by name once, before the loop; a missing column throws instead
         // of mis-reading a field.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         // _cursorIndexOfId1 holds the currencyId column, kept apart from _cursorIndexOfId for the
         // row id; mixing the two would put the row id into currencyId.
         final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyId");
         final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
         final int _cursorIndexOfCurrencyFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyFactor");
         final int _cursorIndexOfCurrencyCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCurrentValue");
         final int _cursorIndexOfCurrencyHistoricalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyHistoricalValue");
         final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
         final int _cursorIndexOfCurrencyCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCountryName");
         final int _cursorIndexOfCurrencyCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCountryId");
         final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
         // Presized from the cursor's row count.
         final List<Currency2> _result = new ArrayList<Currency2>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final int _tmpCurrencyId;
            // currencyId is the only int read here apart from id.
            _tmpCurrencyId = _cursor.getInt(_cursorIndexOfId1);
            final String _tmpCurrencyName;
            // Each of the eight text columns goes through isNull so that SQL NULL becomes Java
            // null. Factor, current and historical values stay strings, exactly as stored.
            if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
               _tmpCurrencyName = null;
            } else {
               _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            }
            final String _tmpCurrencyFactor;
            if (_cursor.isNull(_cursorIndexOfCurrencyFactor)) {
               _tmpCurrencyFactor = null;
            } else {
               _tmpCurrencyFactor = _cursor.getString(_cursorIndexOfCurrencyFactor);
            }
            final String _tmpCurrencyCurrentValue;
            if (_cursor.isNull(_cursorIndexOfCurrencyCurrentValue)) {
               _tmpCurrencyCurrentValue = null;
            } else {
               _tmpCurrencyCurrentValue = _cursor.getString(_cursorIndexOfCurrencyCurrentValue);
            }
            final String _tmpCurrencyHistoricalValue;
            if (_cursor.isNull(_cursorIndexOfCurrencyHistoricalValue)) {
               _tmpCurrencyHistoricalValue = null;
            } else {
               _tmpCurrencyHistoricalValue = _cursor.getString(_cursorIndexOfCurrencyHistoricalValue);
            }
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
               _tmpCurrencyCode = null;
            } else {
               _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final String _tmpCurrencyCountryName;
            if (_cursor.isNull(_cursorIndexOfCurrencyCountryName)) {
               _tmpCurrencyCountryName = null;
            } else {
               _tmpCurrencyCountryName = _cursor.getString(_cursorIndexOfCurrencyCountryName);
            }
            final String _tmpCurrencyCountryId;
            if (_cursor.isNull(_cursorIndexOfCurrencyCountryId)) {
               _tmpCurrencyCountryId = null;
            } else {
               _tmpCurrencyCountryId = _cursor.getString(_cursorIndexOfCurrencyCountryId);
            }
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
               _tmpCurrencySymbol = null;
            } else {
               _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final Currency2 _item;
            // Argument order must follow the Currency2 constructor: currencyId, name, factor,
            // current, historical, code, country name, country id, symbol. All but the first are
            // Strings, so a swapped pair still compiles.
            _item = new Currency2(_tmpCurrencyId,_tmpCurrencyName,_tmpCurrencyFactor,_tmpCurrencyCurrentValue,_tmpCurrencyHistoricalValue,_tmpCurrencyCode,_tmpCurrencyCountryName,_tmpCurrencyCountryId,_tmpCurrencySymbol);
            // The constructor has no id parameter, so the row id is set afterwards; without this
            // line the object keeps 0.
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
   public void insertAll(final Currency2... currencys) {
      // Throws inside a suspending transaction and, for the second check, on the main thread
      // unless the database allows main-thread queries.
      __db.assertNotSuspendingTransaction();
      __db.assertNotMainThread();
      // setTransactionSuccessful() is reached only if insert finished without throwing. endTransaction() runs in every case through
      // finally.
      __db.beginTransaction();
      try {
         // One INSERT runs per element. If the fourth of five currencies hits a constraint
         // conflict, the throw skips the commit and none of the five is kept.
         __insertionAdapterOfCurrency2.insert(currencys);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void deleteAll() {
      // The main-thread check sits inside the try, so the statement acquired next is released even
      // if that check throws.
      __db.assertNotSuspendingTransaction();
      // The statement from acquire() goes back through release() in the outer finally, even if beginTransaction(), executeUpdateDelete() or endTransaction()
      // throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
         __db.assertNotMainThread();
         __db.beginTransaction();
         try {
            // The deleted-row count returned here is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public List<Currency2> findByCode(final String code) {
      // Exact equality on currencyCode rather than a substring LIKE; every matching row is
      // returned, so a code stored twice gives two entries.
      final String _sql = "select * from currency where currencyCode = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null code binds NULL, and currencyCode = NULL is never true, so the result is an empty
      // list, not null.
      if (code == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, code);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Column resolution and row mapping repeat getAll(); a change to Currency2's fields has
         // to be made in both loops and in bind().
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyId");
         final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
         final int _cursorIndexOfCurrencyFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyFactor");
         final int _cursorIndexOfCurrencyCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCurrentValue");
         final int _cursorIndexOfCurrencyHistoricalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyHistoricalValue");
         final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
         final int _cursorIndexOfCurrencyCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCountryName");
         final int _cursorIndexOfCurrencyCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCountryId");
         final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
         final List<Currency2> _result = new ArrayList<Currency2>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final int _tmpCurrencyId;
            _tmpCurrencyId = _cursor.getInt(_cursorIndexOfId1);
            final String _tmpCurrencyName;
            if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
               _tmpCurrencyName = null;
            } else {
               _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            }
            final String _tmpCurrencyFactor;
            if (_cursor.isNull(_cursorIndexOfCurrencyFactor)) {
               _tmpCurrencyFactor = null;
            } else {
               _tmpCurrencyFactor = _cursor.getString(_cursorIndexOfCurrencyFactor);
            }
            final String _tmpCurrencyCurrentValue;
            if (_cursor.isNull(_cursorIndexOfCurrencyCurrentValue)) {
               _tmpCurrencyCurrentValue = null;
            } else {
               _tmpCurrencyCurrentValue = _cursor.getString(_cursorIndexOfCurrencyCurrentValue);
            }
            final String _tmpCurrencyHistoricalValue;
            if (_cursor.isNull(_cursorIndexOfCurrencyHistoricalValue)) {
               _tmpCurrencyHistoricalValue = null;
            } else {
               _tmpCurrencyHistoricalValue = _cursor.getString(_cursorIndexOfCurrencyHistoricalValue);
            }
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
               _tmpCurrencyCode = null;
            } else {
               _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final String _tmpCurrencyCountryName;
            if (_cursor.isNull(_cursorIndexOfCurrencyCountryName)) {
               _tmpCurrencyCountryName = null;
            } else {
               _tmpCurrencyCountryName = _cursor.getString(_cursorIndexOfCurrencyCountryName);
            }
            final String _tmpCurrencyCountryId;
            if (_cursor.isNull(_cursorIndexOfCurrencyCountryId)) {
               _tmpCurrencyCountryId = null;
            } else {
               _tmpCurrencyCountryId = _cursor.getString(_cursorIndexOfCurrencyCountryId);
            }
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
               _tmpCurrencySymbol = null;
            } else {
               _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final Currency2 _item;
            _item = new Currency2(_tmpCurrencyId,_tmpCurrencyName,_tmpCurrencyFactor,_tmpCurrencyCurrentValue,_tmpCurrencyHistoricalValue,_tmpCurrencyCode,_tmpCurrencyCountryName,_tmpCurrencyCountryId,_tmpCurrencySymbol);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
