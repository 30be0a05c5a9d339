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
 * Maps rows of table city to City objects and back. Each query looks up column indices by name
 * once, then copies row by row. id is assigned after the constructor because the constructor does
 * not take it.
 */
public final class CityDaoImpl implements CityDao {
   public final n_2 __db;

   public final q1.e __insertionAdapterOfCity;

   public final r_2 __preparedStmtOfDeleteAll;

   public CityDaoImpl(final n_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfCity = new q1.e(__db, 1) {
         @Override
         public void e(final f_2 statement, final Object item) {
            final City entity = (City) item;
            // Bind indices follow the column list in c(). Reordering one side without the other
            // writes values into the wrong columns.
            statement.x0(1, entity.id);
            statement.x0(2, entity.cityId);
            if (entity.cityName == null) {
               statement.S(3);
            } else {
               statement.A(3, entity.cityName);
            }
            if (entity.cityDeliveryType == null) {
               statement.S(4);
            } else {
               statement.A(4, entity.cityDeliveryType);
            }
         }

         @Override
         public String c() {
            // nullif(?, 0) binds an id of 0 as NULL, so a City never read back does not write the
            // literal 0. OR ABORT stops the statement on a constraint conflict.
            return "INSERT OR ABORT INTO `city` (`id`,`cityId`,`cityName`,`cityDeliveryType`) VALUES (nullif(?, 0),?,?,?)";
         }
      };
      this.__preparedStmtOfDeleteAll = new r_2(__db) {
         @Override
         public String c() {
            final StringBuilder _sb = new StringBuilder();
            _sb.append("DELETE FROM city");
            return _sb.toString();
         }
      };
   }

   @Override
   public void insertAll(final City... cities) {
      __db.b();
      __db.a();
      // o() is reached only if g finished without throwing. k() runs in every case through
      // finally.
      __db.j();
      try {
         __insertionAdapterOfCity.g(cities);
         __db.o();
      } finally {
         __db.k();
      }
   }

   @Override
   public List<City> searchByName(final String search) {
      // Substring match, ASCII case-insensitive by SQLite default: "ork" finds "New York". Capped
      // at 50 rows with no ORDER BY.
      final String _sql = "select * from city where cityName LIKE '%' || ? || '%' limit 50";
      final p_2 _statement = p_2.h(_sql, 1);
      _statement.A(1, search);
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
         final int _cursorIndexOfCityName = a_2.a(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = a_2.a(_cursor, "cityDeliveryType");
         // Sized to the row count up front.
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
         _statement.l();
      }
   }

   @Override
   public City findByName(final String key) {
      // Same substring match as searchByName, but only the first row is kept. With several
      // matches, no ORDER BY fixes which one comes first. No match returns null.
      final String _sql = "SELECT * FROM city where cityName LIKE '%' || ? || '%'";
      final p_2 _statement = p_2.h(_sql, 1);
      // A null key binds NULL. LIKE with NULL matches no row, so the method returns null.
      if (key == null) {
         _statement.S(1);
      } else {
         _statement.A(1, key);
      }
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
         final int _cursorIndexOfCityName = a_2.a(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = a_2.a(_cursor, "cityDeliveryType");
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
         _statement.l();
      }
   }

   @Override
   public List<City> getPage(final int page) {
      // page is used as a row offset. Page 0 gives rows 1–50 and page 2 gives rows 3–52, not
      // 101–150.
      final String _sql = "SELECT * FROM city limit 50 offset ?";
      final p_2 _statement = p_2.h(_sql, 1);
      _statement.x0(1, page);
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
         final int _cursorIndexOfCityName = a_2.a(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = a_2.a(_cursor, "cityDeliveryType");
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
         _statement.l();
      }
   }

   @Override
   public City findByCityId(final String cityId) {
      final String _sql = "SELECT * FROM city where cityId=?";
      final p_2 _statement = p_2.h(_sql, 1);
      // Exact match. A null cityId binds NULL, which '=' never matches, so the result is null.
      if (cityId == null) {
         _statement.S(1);
      } else {
        _statement.A(1, cityId);
      }
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
         final int _cursorIndexOfCityName = a_2.a(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = a_2.a(_cursor, "cityDeliveryType");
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
         _statement.l();
      }
   }

   @Override
   public List<City> getAll() {
      // No LIMIT, so the whole table is loaded into one list.
      final String _sql = "SELECT * FROM city";
      final p_2 _statement = p_2.h(_sql, 0);
      __db.b();
      final Cursor _cursor = b_2.b(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = a_2.a(_cursor, "id");
         final int _cursorIndexOfCityId = a_2.a(_cursor, "cityId");
         final int _cursorIndexOfCityName = a_2.a(_cursor, "cityName");
         final int _cursorIndexOfCityDeliveryType = a_2.a(_cursor, "cityDeliveryType");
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
        _statement.l();
      }
   }

   @Override
   public void deleteAll() {
      __db.b();
      // The statement from a() is handed back through d() in the outer finally, even when j(), H()
      // or k() throws.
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
}
