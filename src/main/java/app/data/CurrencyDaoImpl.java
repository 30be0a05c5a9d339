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
 * Maps rows of table currency to Currency2 objects and back. All columns besides the two ints are
 * read and written as text. id is set after construction because the constructor does not take it.
 */
public final class CurrencyDaoImpl implements CurrencyDao {
   public final n_2 __db;

   public final q1.e __insertionAdapterOfCurrency2;

   public final r_2 __preparedStmtOfDeleteAll;

   public CurrencyDaoImpl(final n_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfCurrency2 = new q1.e(__db, 1) {
         @Override
         public void e(final f_2 statement, final Object item) {
            final Currency2 entity = (Currency2) item;
            // Indices must follow the column list in c(). Inserting a column means renumbering
            // every later bind.
            statement.x0(1, entity.id);
            statement.x0(2, entity.currencyId);
            if (entity.currencyName == null) {
               statement.S(3);
            } else {
               statement.A(3, entity.currencyName);
            }
            // Each text field binds NULL through S when null, so null survives the round trip and
            // is read back as null.
            if (entity.currencyFactor == null) {
               statement.S(4);
            } else {
               statement.A(4, entity.currencyFactor);
            }
            if (entity.currencyCurrentValue == null) {
               statement.S(5);
            } else {
               statement.A(5, entity.currencyCurrentValue);
            }
            if (entity.currencyHistoricalValue == null) {
               statement.S(6);
            } else {
               statement.A(6, entity.currencyHistoricalValue);
            }
            if (entity.currencyCode == null) {
               statement.S(7);
            } else {
               statement.A(7, entity.currencyCode);
            }
            if (entity.currencyCountryName == null) {
               statement.S(8);
            } else {
               statement.A(8, entity.currencyCountryName);
            }
            if (entity.currencyCountryId == null) {
               statement.S(9);
            } else {
               statement.A(9, entity.currencyCountryId);
            }
            if (entity.currencySymbol == null) {
               statement.S(10);
            } else {
               statement.A(10, entity.currencySymbol);
            }
         }

         @Override
         public String c() {
            // Ten placeholders in the same order as bind indices 1–10 in e(). nullif(?, 0) writes
            // an id of 0 as NULL. OR ABORT stops the statement on a constraint conflict.
            return "INSERT OR ABORT INTO `currency` (`id`,`currencyId`,`currencyName`,`currencyFactor`,`currencyCurrentValue`,`currencyHistoricalValue`,`currencyCode`,`currencyCountryName`,`currencyCountryId`,`currencySymbol`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__preparedStmtOfDeleteAll = new r_2(__db) {
         @Override
         public String c() {
            final StringBuilder _sb = new StringBuilder();
            _sb.append("DELETE FROM currency");
            return _sb.toString();
         }
      };
   }

   @Override
   public List<Currency2> getAll() {
      final String _sql = "SELECT * FROM currency";
      final p_2 _statement = p_2.h(_sql, 0);
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         // Id1 holds the currencyId column, not id. Swapping it with _cursorIndexOfId would
         // exchange the two ids on every row.
         final int _cursorIndexOfId1 = a_2.a(_cursor, "currencyId");
         final int _cursorIndexOfCurrencyName = a_2.a(_cursor, "currencyName");
         final int _cursorIndexOfCurrencyFactor = a_2.a(_cursor, "currencyFactor");
         final int _cursorIndexOfCurrencyCurrentValue = a_2.a(_cursor, "currencyCurrentValue");
         final int _cursorIndexOfCurrencyHistoricalValue = a_2.a(_cursor, "currencyHistoricalValue");
         final int _cursorIndexOfCurrencyCode = a_2.a(_cursor, "currencyCode");
         final int _cursorIndexOfCurrencyCountryName = a_2.a(_cursor, "currencyCountryName");
         final int _cursorIndexOfCurrencyCountryId = a_2.a(_cursor, "currencyCountryId");
         final int _cursorIndexOfCurrencySymbol = a_2.a(_cursor, "currencySymbol");
         // Sized to the row count up front. There is no LIMIT, so the whole table is loaded.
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
            // Set after construction. A Currency2 built in code keeps id 0 until it is read back.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Runs even if mapping a row throws, so the cursor is never left open.
         _cursor.close();
         _statement.l();
      }
   }

   @Override
   public void insertAll(final Currency2... currencys) {
      __db.b();
      __db.a();
      // o() is reached only if g finished without throwing. k() runs in every case through
      // finally.
      __db.j();
      try {
         __insertionAdapterOfCurrency2.g(currencys);
         __db.o();
      } finally {
         __db.k();
      }
   }

   @Override
   public void deleteAll() {
      __db.b();
      // The statement from a() goes back through d() in the outer finally, even if j(), H() or k()
      // throws.
      final f_2 _stmt = __preparedStmtOfDeleteAll.a();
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
         __preparedStmtOfDeleteAll.d(_stmt);
      }
   }

   @Override
   public List<Currency2> findByCode(final String code) {
      // Exact match on currencyCode. Returns all matching rows, or an empty list when none match.
      final String _sql = "select * from currency where currencyCode = ?";
      final p_2 _statement = p_2.h(_sql, 1);
      _statement.A(1, code);
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         // Same mapping as getAll. Id1 again holds currencyId.
         final int _cursorIndexOfId1 = a_2.a(_cursor, "currencyId");
         final int _cursorIndexOfCurrencyName = a_2.a(_cursor, "currencyName");
         final int _cursorIndexOfCurrencyFactor = a_2.a(_cursor, "currencyFactor");
         final int _cursorIndexOfCurrencyCurrentValue = a_2.a(_cursor, "currencyCurrentValue");
         final int _cursorIndexOfCurrencyHistoricalValue = a_2.a(_cursor, "currencyHistoricalValue");
         final int _cursorIndexOfCurrencyCode = a_2.a(_cursor, "currencyCode");
         final int _cursorIndexOfCurrencyCountryName = a_2.a(_cursor, "currencyCountryName");
         final int _cursorIndexOfCurrencyCountryId = a_2.a(_cursor, "currencyCountryId");
         final int _cursorIndexOfCurrencySymbol = a_2.a(_cursor, "currencySymbol");
         // Empty when no row matches. Sized to the row count.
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
         _statement.l();
      }
   }
}
