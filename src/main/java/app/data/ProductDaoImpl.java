package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.n_2;
import app.dispatch2.p_2;
import app.dispatch2.r_2;
import s1.a_2;
import s1.b_2;
import u1.f_2;

/**
 * Maps rows of table product to Product objects. productId and cityId are text. id is set after
 * the constructor, which does not take it.
 */
public final class ProductDaoImpl implements ProductDao {
   public final n_2 __db;

   public final q1.e __insertionAdapterOfProduct;

   public final r_2 __preparedStmtOfDeleteAnyOne;

   public final r_2 __preparedStmtOfDeleteByProductId;

   public ProductDaoImpl(final n_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfProduct = new q1.e(__db, 1) {
         @Override
         public void e(final f_2 statement, final Object item) {
            final Product entity = (Product) item;
            statement.x0(1, entity.id);
            if (entity.productId == null) {
               statement.S(2);
            } else {
               statement.A(2, entity.productId);
            }
            if (entity.cityId == null) {
               statement.S(3);
            } else {
               statement.A(3, entity.cityId);
            }
         }

         @Override
         public String c() {
            // nullif(?, 0) writes an id of 0 as NULL. OR ABORT stops the statement on a constraint
            // conflict.
            return "INSERT OR ABORT INTO `product` (`id`,`productId`,`cityId`) VALUES (nullif(?, 0),?,?)";
         }
      };
      this.__preparedStmtOfDeleteAnyOne = new r_2(__db) {
         @Override
         public String c() {
            final StringBuilder _sb = new StringBuilder();
            // The subquery picks one productId from an arbitrary row. The outer DELETE then
            // removes every row with that productId, so more than one row can go. On an empty
            // table nothing is deleted.
            _sb.append("DELETE FROM product WHERE productId in (select productId from product limit 1)");
            return _sb.toString();
         }
      };
      new r_2(__db) {
         @Override
         public String c() {
            final StringBuilder _sb = new StringBuilder();
            _sb.append("DELETE FROM product where productId=? and cityId=?");
            return _sb.toString();
         }
      };
      this.__preparedStmtOfDeleteByProductId = new r_2(__db) {
         @Override
         public String c() {
            final StringBuilder _sb = new StringBuilder();
            // Matches productId only. Rows for every cityId with that productId are removed.
            _sb.append("DELETE FROM product where productId=?");
            return _sb.toString();
         }
      };
   }

   @Override
   public void deleteAnyOne() {
      __db.b();
      // The statement from a() goes back through d() in the outer finally, even if j(), H() or k()
      // throws.
      final f_2 _stmt = __preparedStmtOfDeleteAnyOne.a();
      try {
         __db.a();
         __db.j();
         try {
            _stmt.H();
            __db.o();
         } finally {
            __db.k();
         }
      } finally {
         __preparedStmtOfDeleteAnyOne.d(_stmt);
      }
   }

   @Override
   public void insertAll(final Product... products) {
      __db.b();
      __db.a();
      // o() is reached only if g finished without throwing. k() runs in every case through
      // finally.
      __db.j();
      try {
         __insertionAdapterOfProduct.g(products);
         __db.o();
      } finally {
         __db.k();
      }
   }

   @Override
   public void deleteByProductId(final String productId) {
      __db.b();
      final f_2 _stmt = __preparedStmtOfDeleteByProductId.a();
      // Bound before the try. A null productId binds NULL, which '=' never matches, so nothing is
      // deleted.
      if (productId == null) {
         _stmt.S(1);
      } else {
         _stmt.A(1, productId);
      }
      try {
         __db.a();
         __db.j();
         try {
            _stmt.H();
            __db.o();
         } finally {
            __db.k();
         }
      } finally {
         __preparedStmtOfDeleteByProductId.d(_stmt);
      }
   }

   @Override
   public Product findByProductId(final String productId) {
      // Only the first matching row is returned. The result is null when none match or when
      // productId is null.
      final String _sql = "SELECT * FROM product where productId=?";
      final p_2 _statement = p_2.h(_sql, 1);
      if (productId == null) {
        _statement.S(1);
      } else {
         _statement.A(1, productId);
      }
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfProductId = a_2.a(_cursor, "productId");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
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
            _result.id = _cursor.getInt(_cursorIndexOfId);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.l();
      }
   }

   @Override
   public List<Product> getAll() {
      final String _sql = "SELECT * FROM product";
      final p_2 _statement = p_2.h(_sql, 0);
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfProductId = a_2.a(_cursor, "productId");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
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
         _cursor.close();
         _statement.l();
      }
   }
}
