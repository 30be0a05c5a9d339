/*
 * Implements LayoutDataBase for Room: it defines five tables at schema version 7, checks an
 * existing database against the expected columns, sets up change tracking and hands out one DAO of
 * each kind. createOpenHelper wraps a RoomOpenHelper.Delegate, whose methods Room calls to create,
 * drop, validate and open the database, together with the identity hashes stored in
 * room_master_table. The DAO getters create their instances lazily under a lock and cache them in
 * volatile fields. clearAllTables empties every table in one transaction before checkpointing and
 * compacting the file.
 */
package in.taldanex.app.room;

import androidx.room.InvalidationTracker;

import data.AddOnProductAdapter;
import app.data.CityDao;
import app.data.CityDaoImpl;
import app.data.CurrencyDao;
import app.data.CurrencyDaoImpl;
import data.OccasionScreen;
import app.data.ProductDao;
import app.data.ProductDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LayoutDataBase_Impl extends LayoutDataBase {
  // volatile lets the unlocked first check in getCityDao see a DAO only after it has been fully
  // built on another thread.
  public volatile CityDao _cityDao;

  public volatile CurrencyDao _currencyDao;

  public volatile ProductDao _productDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 7 is the schema version. Changing any table below needs the version, the expected columns in
    // onValidateSchema and the hashes passed after the delegate to change together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All layout columns except id are nullable TEXT; id is assigned by AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `layout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `layout` TEXT, `version` TEXT, `layoutName` TEXT)");
        // cityId is NOT NULL, matching notNull true for it in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityId` INTEGER NOT NULL, `cityName` TEXT, `cityDeliveryType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT, `searchKeyword` TEXT, `searchUri` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currencyId` INTEGER NOT NULL, `currencyName` TEXT, `currencyFactor` TEXT, `currencyCurrentValue` TEXT, `currencyHistoricalValue` TEXT, `currencyCode` TEXT, `currencyCountryName` TEXT, `currencyCountryId` TEXT, `currencySymbol` TEXT)");
        // cityId here is TEXT, while city.cityId is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT, `cityId` TEXT)");
        // room_master_table is neither tracked by the invalidation tracker nor dropped by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed to RoomOpenHelper. The fixed row id
        // makes INSERT OR REPLACE keep exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21a11d63ca817202b3d2e2f0b641cc8c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five app tables are dropped; room_master_table and its stored hash stay.
        _db.execSQL("DROP TABLE IF EXISTS `layout`");
        _db.execSQL("DROP TABLE IF EXISTS `city`");
        _db.execSQL("DROP TABLE IF EXISTS `searchProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `currency`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        // Each registered callback is only checked for null here; a null entry throws
        // NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null check as in dropAllTables; no callback method is run on creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the invalidation tracker is initialised on the same handle,
        // and callbacks are told last, so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // Every registered callback is cast to RoomDatabase.Callback and gets onOpen, in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Nothing is done after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // The FTS sync triggers are dropped before a migration, though no table here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // For each table, builds the expected TableInfo and compares it with TableInfo.read from the
      // database, in the order layout, city, searchProduct, currency, product. The first mismatch
      // returns a failed result naming the table and entity, with both descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLayout = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, notNull, primary-key position, default value and
        // created-from. ("id", "INTEGER", true, 1, null, 1) reads as not null, first primary-key
        // column, no default.
        _columnsLayout.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLayout.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, 1));
        _columnsLayout.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsLayout.put("layoutName", new TableInfo.Column("layoutName", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected; adding one to a table needs a matching entry
        // here, or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayout = new TableInfo("layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
        final TableInfo _existingLayout = TableInfo.read(_db, "layout");
        // Compared by value, so a missing table, an extra column or a changed type or nullability
        // all fail.
        if (! _infoLayout.equals(_existingLayout)) {
          return new RoomOpenHelper.ValidationResult(false, "layout(in.taldanex.app.room.LayoutEntity).\n"
                  + " Expected:\n" + _infoLayout + "\n"
                  + " Found:\n" + _existingLayout);
        }
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(4);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // cityId is the only city column besides id that may not be null.
        _columnsCity.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, 1));
        _columnsCity.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, 1));
        _columnsCity.put("cityDeliveryType", new TableInfo.Column("cityDeliveryType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "city");
        if (! _infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "city(in.taldanex.app.room.CityEntity).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchProduct = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchProduct.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("searchKeyword", new TableInfo.Column("searchKeyword", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("searchUri", new TableInfo.Column("searchUri", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchProduct = new TableInfo("searchProduct", _columnsSearchProduct, _foreignKeysSearchProduct, _indicesSearchProduct);
        final TableInfo _existingSearchProduct = TableInfo.read(_db, "searchProduct");
        if (! _infoSearchProduct.equals(_existingSearchProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "searchProduct(in.taldanex.app.room.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchProduct + "\n"
                  + " Found:\n" + _existingSearchProduct);
        }
        // Capacity 10, one slot per currency column.
        final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(10);
        _columnsCurrency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCurrency.put("currencyId", new TableInfo.Column("currencyId", "INTEGER", true, 0, null, 1));
        _columnsCurrency.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencyFactor", new TableInfo.Column("currencyFactor", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencyCurrentValue", new TableInfo.Column("currencyCurrentValue", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencyHistoricalValue", new TableInfo.Column("currencyHistoricalValue", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencyCountryName", new TableInfo.Column("currencyCountryName", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencyCountryId", new TableInfo.Column("currencyCountryId", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrency = new TableInfo("currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final TableInfo _existingCurrency = TableInfo.read(_db, "currency");
        if (! _infoCurrency.equals(_existingCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "currency(in.taldanex.app.room.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        // Capacity 3, for product's three columns.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProduct.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsProduct.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(in.taldanex.app.room.ProductIdEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "21a11d63ca817202b3d2e2f0b641cc8c", "67293352038f10a62bec05cff39835ef");
    // The two false flags keep the file out of the no-backup directory and disallow data loss on
    // recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openHelper, false, false);
    // The helper comes from the factory in Room's configuration, so the builder decides which
    // SQLite helper is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless main-thread queries were allowed,
    // which LayoutDataBase.getDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs run in one transaction, so either every table is emptied or, on an
      // exception, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `layout`");
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `searchProduct`");
      _db.execSQL("DELETE FROM `currency`");
      _db.execSQL("DELETE FROM `product`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back if setTransactionSuccessful was not reached. It runs before the
      // checkpoint and VACUUM so the transaction is closed first.
      super.endTransaction();
      // The cursor is closed at once, since only the full WAL checkpoint's side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has FTS shadow tables and no views are defined.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five tables notify observers; room_master_table is left out.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "layout","city","searchProduct","currency","product");
  }

  // No auto-migrations exist, so version changes fall to the destructive fallback set in
  // LayoutDataBase.
  @Override
  public List<Migration> getAutoMigrations(
          Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
    return new ArrayList<Migration>();
  }

  // Empty set: no auto-migration specs are required.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each listed class to the type converters it needs; every list is empty, so none have to
  // be supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _hashMap = new HashMap<Class<?>, List<Class<?>>>();
    _hashMap.put(AddOnProductAdapter.class, Collections.<Class<?>>emptyList());
    _hashMap.put(CityDao.class, Collections.<Class<?>>emptyList());
    _hashMap.put(OccasionScreen.class, Collections.<Class<?>>emptyList());
    _hashMap.put(CurrencyDao.class, Collections.<Class<?>>emptyList());
    _hashMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
    return _hashMap;
  }

  // Double-checked locking: the unlocked read returns an existing DAO quickly, and the recheck
  // under synchronized(this) keeps it to at most one CityDaoImpl per database instance.
  @Override
  public CityDao getCityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDaoImpl(this);
        }
        return _cityDao;
      }
    }
  }

  // Same lazy, locked creation as getCityDao, for the currency DAO.
  @Override
  public CurrencyDao getCurrencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDaoImpl(this);
        }
        return _currencyDao;
      }
    }
  }

  // Same lazy, locked creation as getCityDao, for the product DAO.
  @Override
  public ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDaoImpl(this);
        }
        return _productDao;
      }
    }
  }
}
