/*
 * Opens the app's SQLite database through Room and keeps it matching two tables, table_kontak and
 * table_history. createOpenHelper hands Room a delegate that creates, drops and validates those
 * tables and passes create and open events on to registered callbacks. createInvalidationTracker
 * watches the same two tables, so observers hear of writes to them. clearAllTables empties both
 * tables in one transaction and then compacts the file, and getDao lazily builds the single
 * DAO_Impl this database hands out.
 */
package com.privira.snglogistic.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The generated half of AppDatabase: it creates, drops and checks the two tables that DAO_Impl
 * reads and writes, `table_kontak` and `table_history`, with the same column names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written once under the lock in getDao; volatile makes the finished instance visible to threads
  // that read it outside the lock.
  private volatile DAO _dAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version Room records. When a stored database has another version, Room
    // runs migrations around onPreMigrate and onPostMigrate, or drops and recreates through
    // dropAllTables and createAllTables if it is configured to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror KontakModel's fields one for one, plus an autoincrement id; every column
        // is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_kontak` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `wa` TEXT, `wa_text` TEXT, `area` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transaksi_id` TEXT, `sales` TEXT, `resi:` TEXT, `tanggal` TEXT, `orgn:` TEXT, `dest:` TEXT, `dest_kota` TEXT, `layanan:` TEXT, `jumlah` TEXT, `berat` TEXT, `desc:` TEXT, `status` TEXT, `shipper:String` TEXT, `receiver` TEXT)");
        // Room stores its identity hash here and compares it on later opens to tell whether the
        // file was made for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b80d377a08b5a94b2fcf2b8b9b8cb5e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `table_kontak`");
        _db.execSQL("DROP TABLE IF EXISTS `table_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added; otherwise each one runs after the tables
        // exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and the invalidation tracker are set up before any callback's onOpen, so a
        // callback that queries already runs against a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds what the entity expects and compares it with what TableInfo.read finds in the
        // file. The check covers column names, types, nullability (false here, so nullable) and
        // primary-key position (1 for id, 0 elsewhere), plus empty foreign-key and index sets. The
        // map sizes 6 and 15 are the column counts.
        final HashMap<String, TableInfo.Column> _columnsTableKontak = new HashMap<String, TableInfo.Column>(6);
        _columnsTableKontak.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableKontak.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableKontak.put("wa", new TableInfo.Column("wa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableKontak.put("wa_text", new TableInfo.Column("wa_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableKontak.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableKontak.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableKontak = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableKontak = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableKontak = new TableInfo("table_kontak", _columnsTableKontak, _foreignKeysTableKontak, _indicesTableKontak);
        final TableInfo _existingTableKontak = TableInfo.read(_db, "table_kontak");
        // The first mismatch ends validation, so table_history is not checked when table_kontak
        // already differs.
        if (! _infoTableKontak.equals(_existingTableKontak)) {
          return new RoomOpenHelper.ValidationResult(false, "table_kontak(com.privira.snglogistic.Database.TableKontak).\n"
                  + " Expected:\n" + _infoTableKontak + "\n"
                  + " Found:\n" + _existingTableKontak);
        }
        final HashMap<String, TableInfo.Column> _columnsTableHistory = new HashMap<String, TableInfo.Column>(15);
        _columnsTableHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("transaksi_id", new TableInfo.Column("transaksi_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("sales", new TableInfo.Column("sales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("resi:", new TableInfo.Column("resi:", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("tanggal", new TableInfo.Column("tanggal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("orgn:", new TableInfo.Column("orgn:", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("dest:", new TableInfo.Column("dest:", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("dest_kota", new TableInfo.Column("dest_kota", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("layanan:", new TableInfo.Column("layanan:", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("jumlah", new TableInfo.Column("jumlah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("berat", new TableInfo.Column("berat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("desc:", new TableInfo.Column("desc:", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("shipper:String", new TableInfo.Column("shipper:String", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableHistory.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableHistory = new TableInfo("table_history", _columnsTableHistory, _foreignKeysTableHistory, _indicesTableHistory);
        final TableInfo _existingTableHistory = TableInfo.read(_db, "table_history");
        if (! _infoTableHistory.equals(_existingTableHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_history(com.privira.snglogistic.Database.TableHistory).\n"
                  + " Expected:\n" + _infoTableHistory + "\n"
                  + " Found:\n" + _existingTableHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b80d377a08b5a94b2fcf2b8b9b8cb5e", "4f67e795bb1176f375ca47ed98df7437");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever builds the database chooses the SQLite
    // helper; the name set above decides which file it opens.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty: there are no shadow or view tables, so only writes to these two tables
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_kontak","table_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share a transaction, so an error leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_kontak`");
      _db.execSQL("DELETE FROM `table_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. The checkpoint folds the write-ahead log into
      // the file. VACUUM, which SQLite refuses inside a transaction, runs only when none is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DAO getDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside stops two threads from each building one.
    if (_dAO != null) {
      return _dAO;
    } else {
      synchronized(this) {
        if(_dAO == null) {
          _dAO = new DAO_Impl(this);
        }
        return _dAO;
      }
    }
  }
}
