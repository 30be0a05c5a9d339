/*
 * Stores, finds and removes product rows, each pairing a productId with a cityId as text, through
 * Room. The constructor builds, against one database, an insertion adapter and the DELETE
 * statements. deleteAnyOne() and deleteByProductId() each acquire their statement, run it in a
 * transaction and release it in finally. Reads map cursor rows into Product objects, setting id
 * after construction.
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

public final class ProductDaoImpl implements ProductDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter __insertionAdapterOfProduct;

   public final SharedSQLiteStatement __preparedStmtOfDeleteAnyOne;

   public final SharedSQLiteStatement __preparedStmtOfDeleteByProductId;

   public ProductDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfProduct = new EntityInsertionAdapter(__db) {
         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final Product entity = (Product) item;
            statement.bindLong(1, entity.id);
            if (entity.productId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.productId);
            }
            if (entity.cityId == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.cityId);
            }
         }

         @Override
         public String createQuery() {
            // nullif(?, 0) sends an unset id of 0 as NULL. OR ABORT makes a conflict throw, which
            // skips the commit in insertAll(), so no product of that batch is stored.
            return "INSERT OR ABORT INTO `product` (`id`,`productId`,`cityId`) VALUES (nullif(?, 0),?,?)";
         }
      };
      this.__preparedStmtOfDeleteAnyOne = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final StringBuilder _sb = new StringBuilder();
            // The subquery takes the productId of one row, whichever the database yields first
            // since there is no ORDER BY, and the outer DELETE removes every row with that
            // productId. With rows (A, city1), (A, city2), (B, city1) and A picked, two rows go.
            // On an empty table the subquery is empty and nothing is deleted.
            _sb.append("DELETE FROM product WHERE productId in (select productId from product limit 1)");
            return _sb.toString();
         }
      };
      new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final StringBuilder _sb = new StringBuilder();
            _sb.append("DELETE FROM product where productId=? and cityId=?");
            return _sb.toString();
         }
      };
      this.__preparedStmtOfDeleteByProductId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final StringBuilder _sb = new StringBuilder();
            // Matches on productId alone, so rows of that product are removed for every cityId.
            _sb.append("DELETE FROM product where productId=?");
            return _sb.toString();
         }
      };
   }

   @Override
   public void deleteAnyOne() {
      // Throws inside a suspending transaction, and below on the main thread unless the database
      // allows it; the main-thread check is inside the try, so the statement is still released if
      // it throws.
      __db.assertNotSuspendingTransaction();
      // The statement from acquire() goes back through release() in the outer finally, even if beginTransaction(), executeUpdateDelete() or endTransaction()
      // throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnyOne.acquire();
      try {
         __db.assertNotMainThread();
         __db.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteAnyOne.release(_stmt);
      }
   }

   @Override
   public void insertAll(final Product... products) {
      __db.assertNotSuspendingTransaction();
      __db.assertNotMainThread();
      // setTransactionSuccessful() is reached only if insert finished without throwing. endTransaction() runs in every case through
      // finally.
      __db.beginTransaction();
      try {
         // One INSERT runs per element; an empty argument list still commits an empty transaction.
         __insertionAdapterOfProduct.insert(products);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void deleteByProductId(final String productId) {
      __db.assertNotSuspendingTransaction();
      // The argument is bound right after acquire(). A null productId binds NULL, productId=NULL
      // matches no row, and nothing is deleted.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProductId.acquire();
      if (productId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, productId);
      }
      try {
         __db.assertNotMainThread();
         __db.beginTransaction();
         try {
            // The deleted-row count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteByProductId.release(_stmt);
      }
   }

   @Override
   public Product findByProductId(final String productId) {
      // Only the first matching row is mapped: a product stored for two cities comes back once,
      // with whichever cityId the database yields first. No match or a null productId returns
      // null.
      final String _sql = "SELECT * FROM product where productId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (productId == null) {
        _statement.bindNull(1);
      } else {
         _statement.bindString(1, productId);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final Product _result;
         if (_cursor.moveToFirst()) {
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
               _tmpProductId = null;
            } else {
               _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
               _tmpCityId = null;
            } else {
               _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            _result = new Product(_tmpProductId,_tmpCityId);
            // Set after construction because the constructor takes no id.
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
   public List<Product> getAll() {
      // Whole table, no limit; an empty table gives an empty list, not null.
      final String _sql = "SELECT * FROM product";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
         final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
         final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final Product _item;
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
               _tmpProductId = null;
            } else {
               _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
               _tmpCityId = null;
            } else {
               _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            _item = new Product(_tmpProductId,_tmpCityId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed and the query released even when mapping throws.
         _cursor.close();
         _statement.release();
      }
   }
}
