/*
 * Stores and reads two tables, table_kontak and table_history, for the DAO interface on top of a
 * RoomDatabase. The constructor builds the insert and update adapters and the three delete
 * statements once, and every later call reuses them. Each write opens a transaction on the shared
 * database, runs one adapter or statement, marks the transaction successful, and ends it in a
 * finally block. Reads run a SELECT through DBUtil.query, look up each column index by name, and
 * copy every row into a new entity through its setters. Every public method first asserts that it
 * is not inside a suspending transaction, so all of them are blocking calls.
 */
package com.privira.snglogistic.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAO_Impl implements DAO {
  // The one database that every adapter, shared statement and query in this class is bound to; it
  // is passed in and never replaced.
  private final RoomDatabase __db;

  // Binds one TableKontak to an INSERT OR REPLACE, so inserting a contact whose id already exists
  // replaces that row instead of failing on the key.
  private final EntityInsertionAdapter<TableKontak> __insertionAdapterOfTableKontak;

  // Binds one TableHistory to an INSERT OR REPLACE over its fifteen columns, with the same
  // replace-on-conflict rule as the contact adapter.
  private final EntityInsertionAdapter<TableHistory> __insertionAdapterOfTableHistory;

  // Writes every column of a TableHistory onto the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<TableHistory> __updateAdapterOfTableHistory;

  // A compiled DELETE that is reused across calls, which is why each use acquires it and releases
  // it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllKontak;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  // The SQL text and the bind order in each adapter must agree placeholder by placeholder: bind
  // index n fills the n-th question mark, which belongs to the n-th column named in the list.
  public DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableKontak = new EntityInsertionAdapter<TableKontak>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_kontak` (`id`,`name`,`wa`,`wa_text`,`area`,`image`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableKontak value) {
        // Each nullable getter is checked before binding, so a missing value is stored as SQL NULL
        // rather than unboxed; a contact with a null id binds NULL at position 1 and a non-null id
        // binds as a long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          // Positions 2 to 6 follow name, wa, wa_text, area and image, in the order the INSERT
          // lists them.
          stmt.bindString(2, value.getName());
        }
        if (value.getWa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWa());
        }
        if (value.getWa_text() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWa_text());
        }
        if (value.getArea() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArea());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
      }
    };
    this.__insertionAdapterOfTableHistory = new EntityInsertionAdapter<TableHistory>(__db) {
      @Override
      public String createQuery() {
        // The column names, including those that end in a colon and the one named shipper:String,
        // must match character for character the names that getAllHistory and getHistory pass to
        // getColumnIndexOrThrow, or those reads throw.
        return "INSERT OR REPLACE INTO `table_history` (`id`,`transaksi_id`,`sales`,`resi:`,`tanggal`,`orgn:`,`dest:`,`dest_kota`,`layanan:`,`jumlah`,`berat`,`desc:`,`status`,`shipper:String`,`receiver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableHistory value) {
        // Bind positions 1 to 15 follow the column list above; for example the getShipper value
        // goes to position 14, which is the shipper:String column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTransaksi_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransaksi_id());
        }
        if (value.getSales() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSales());
        }
        if (value.getResi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResi());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTanggal());
        }
        if (value.getOrgn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgn());
        }
        if (value.getDest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDest());
        }
        if (value.getDest_kota() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDest_kota());
        }
        if (value.getLayanan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLayanan());
        }
        if (value.getJumlah() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJumlah());
        }
        if (value.getBerat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBerat());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDesc());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getShipper() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShipper());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReceiver());
        }
      }
    };
    // Sixteen placeholders in all: fifteen for the SET list and one more for the WHERE id, so the
    // id is bound twice.
    this.__updateAdapterOfTableHistory = new EntityDeletionOrUpdateAdapter<TableHistory>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE resolves a constraint conflict raised by the new values by replacing
        // the conflicting row instead of aborting.
        return "UPDATE OR REPLACE `table_history` SET `id` = ?,`transaksi_id` = ?,`sales` = ?,`resi:` = ?,`tanggal` = ?,`orgn:` = ?,`dest:` = ?,`dest_kota` = ?,`layanan:` = ?,`jumlah` = ?,`berat` = ?,`desc:` = ?,`status` = ?,`shipper:String` = ?,`receiver` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableHistory value) {
        // Position 1 sets the id column itself; position 16 near the end selects which row is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTransaksi_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransaksi_id());
        }
        if (value.getSales() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSales());
        }
        if (value.getResi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResi());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTanggal());
        }
        if (value.getOrgn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgn());
        }
        if (value.getDest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDest());
        }
        if (value.getDest_kota() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDest_kota());
        }
        if (value.getLayanan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLayanan());
        }
        if (value.getJumlah() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJumlah());
        }
        if (value.getBerat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBerat());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDesc());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getShipper() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShipper());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReceiver());
        }
        // The WHERE id takes its value from the same getter as position 1; a null id gives WHERE
        // id = NULL, which matches no row in SQL, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    // Deletes every contact row with no parameter; running it on an empty table removes zero rows
    // without error.
    this.__preparedStmtOfDeleteAllKontak = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_kontak";
        return _query;
      }
    };
    // The single placeholder takes the transaksi_id, so every history row carrying that id is
    // deleted, not just one.
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_history WHERE transaksi_id = ?";
        return _query;
      }
    };
    // Deletes every history row with no parameter.
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_history";
        return _query;
      }
    };
  }

  // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the finally
  // block rolls back instead of committing.
  @Override
  public void insertKontak(final TableKontak tableKontak) {
    // The check comes before beginTransaction so a misuse fails before any database state changes.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfTableKontak.insert(tableKontak);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertHistory(final TableHistory tableHistory) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfTableHistory.insert(tableHistory);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // handle returns the number of rows it updated, and that count is dropped here, so a caller
  // cannot tell whether any row matched the id.
  @Override
  public void updateHistory(final TableHistory tableHistory) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __updateAdapterOfTableHistory.handle(tableHistory);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAllKontak() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKontak.acquire();
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows; that count is discarded.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAllKontak.release(_stmt);
    }
  }

  @Override
  public void deleteHistory(final String transaksi_id) {
    this.__db.assertNotSuspendingTransaction();
    // Parameters are bound after acquiring and before the transaction, because the acquired
    // statement is the shared compiled one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
    int _argIndex = 1;
    // A null transaksi_id binds NULL, and transaksi_id = NULL is never true in SQL, so the call
    // deletes nothing and still commits.
    if (transaksi_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, transaksi_id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteHistory.release(_stmt);
    }
  }

  @Override
  public void deleteAllHistory() {
    // Same acquire, transaction and release order as deleteAllKontak, applied to table_history.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  // Reads run without an explicit transaction; rows come back in ascending id order.
  @Override
  public List<TableKontak> getAllKontak() {
    final String _sql = "SELECT * FROM table_kontak ORDER BY id ASC";
    // A pooled query object with zero arguments; it is released in the finally block together with
    // the cursor close.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal, so the query runs until it finishes.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Indices are looked up once, before the loop; if a column is missing, the method throws
      // here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWa = CursorUtil.getColumnIndexOrThrow(_cursor, "wa");
      final int _cursorIndexOfWaText = CursorUtil.getColumnIndexOrThrow(_cursor, "wa_text");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<TableKontak> _result = new ArrayList<TableKontak>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableKontak _item;
        _item = new TableKontak();
        final Integer _tmpId;
        // The id is tested with isNull first because getInt reads a NULL as 0, and the Integer
        // must stay null so it is not confused with an id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        // String columns are passed straight from getString to the setter without the isNull check
        // used for the id.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpWa;
        _tmpWa = _cursor.getString(_cursorIndexOfWa);
        _item.setWa(_tmpWa);
        final String _tmpWa_text;
        _tmpWa_text = _cursor.getString(_cursorIndexOfWaText);
        _item.setWa_text(_tmpWa_text);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        _item.setArea(_tmpArea);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        // Each row becomes a fresh TableKontak, so the returned objects share no state with each
        // other or with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The close and release run in finally, so a throw from getColumnIndexOrThrow or a setter
      // still frees the cursor and returns the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableHistory> getAllHistory() {
    // Rows come back with the highest id first, the reverse of the contact ordering.
    final String _sql = "SELECT * FROM table_history ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransaksiId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaksi_id");
      final int _cursorIndexOfSales = CursorUtil.getColumnIndexOrThrow(_cursor, "sales");
      // Column names that end in a colon are looked up exactly as the insert and update adapters
      // wrote them.
      final int _cursorIndexOfResi = CursorUtil.getColumnIndexOrThrow(_cursor, "resi:");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfOrgn = CursorUtil.getColumnIndexOrThrow(_cursor, "orgn:");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest:");
      final int _cursorIndexOfDestKota = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_kota");
      final int _cursorIndexOfLayanan = CursorUtil.getColumnIndexOrThrow(_cursor, "layanan:");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc:");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfShipper = CursorUtil.getColumnIndexOrThrow(_cursor, "shipper:String");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      // As with contacts, an empty history table yields an empty list.
      final List<TableHistory> _result = new ArrayList<TableHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableHistory _item;
        _item = new TableHistory();
        final Integer _tmpId;
        // The same null-versus-zero id guard as in getAllKontak.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTransaksi_id;
        _tmpTransaksi_id = _cursor.getString(_cursorIndexOfTransaksiId);
        _item.setTransaksi_id(_tmpTransaksi_id);
        final String _tmpSales;
        _tmpSales = _cursor.getString(_cursorIndexOfSales);
        _item.setSales(_tmpSales);
        final String _tmpResi;
        _tmpResi = _cursor.getString(_cursorIndexOfResi);
        _item.setResi(_tmpResi);
        final String _tmpTanggal;
        _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        _item.setTanggal(_tmpTanggal);
        final String _tmpOrgn;
        _tmpOrgn = _cursor.getString(_cursorIndexOfOrgn);
        _item.setOrgn(_tmpOrgn);
        final String _tmpDest;
        _tmpDest = _cursor.getString(_cursorIndexOfDest);
        _item.setDest(_tmpDest);
        final String _tmpDest_kota;
        _tmpDest_kota = _cursor.getString(_cursorIndexOfDestKota);
        _item.setDest_kota(_tmpDest_kota);
        final String _tmpLayanan;
        _tmpLayanan = _cursor.getString(_cursorIndexOfLayanan);
        _item.setLayanan(_tmpLayanan);
        final String _tmpJumlah;
        _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpBerat;
        _tmpBerat = _cursor.getString(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpShipper;
        // The shipper value is read from the column literally named shipper:String.
        _tmpShipper = _cursor.getString(_cursorIndexOfShipper);
        _item.setShipper(_tmpShipper);
        final String _tmpReceiver;
        _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        _item.setReceiver(_tmpReceiver);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TableHistory getHistory(final String transaksi_id) {
    // A single placeholder, so the query object is acquired with one argument slot.
    final String _sql = "SELECT * FROM table_history WHERE transaksi_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null transaksi_id binds NULL, which matches no row, so the method then returns null.
    if (transaksi_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transaksi_id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransaksiId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaksi_id");
      final int _cursorIndexOfSales = CursorUtil.getColumnIndexOrThrow(_cursor, "sales");
      final int _cursorIndexOfResi = CursorUtil.getColumnIndexOrThrow(_cursor, "resi:");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfOrgn = CursorUtil.getColumnIndexOrThrow(_cursor, "orgn:");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest:");
      final int _cursorIndexOfDestKota = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_kota");
      final int _cursorIndexOfLayanan = CursorUtil.getColumnIndexOrThrow(_cursor, "layanan:");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc:");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfShipper = CursorUtil.getColumnIndexOrThrow(_cursor, "shipper:String");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final TableHistory _result;
      // Only the first row is mapped; if several rows share the transaksi_id, the rest are
      // ignored, and with no ORDER BY the query does not fix which of them comes first.
      if(_cursor.moveToFirst()) {
        _result = new TableHistory();
        final Integer _tmpId;
        // The same null-versus-zero id guard as in the list reads.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTransaksi_id;
        _tmpTransaksi_id = _cursor.getString(_cursorIndexOfTransaksiId);
        _result.setTransaksi_id(_tmpTransaksi_id);
        final String _tmpSales;
        _tmpSales = _cursor.getString(_cursorIndexOfSales);
        _result.setSales(_tmpSales);
        final String _tmpResi;
        _tmpResi = _cursor.getString(_cursorIndexOfResi);
        _result.setResi(_tmpResi);
        final String _tmpTanggal;
        _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        _result.setTanggal(_tmpTanggal);
        final String _tmpOrgn;
        _tmpOrgn = _cursor.getString(_cursorIndexOfOrgn);
        _result.setOrgn(_tmpOrgn);
        final String _tmpDest;
        _tmpDest = _cursor.getString(_cursorIndexOfDest);
        _result.setDest(_tmpDest);
        final String _tmpDest_kota;
        _tmpDest_kota = _cursor.getString(_cursorIndexOfDestKota);
        _result.setDest_kota(_tmpDest_kota);
        final String _tmpLayanan;
        _tmpLayanan = _cursor.getString(_cursorIndexOfLayanan);
        _result.setLayanan(_tmpLayanan);
        final String _tmpJumlah;
        _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        _result.setJumlah(_tmpJumlah);
        final String _tmpBerat;
        _tmpBerat = _cursor.getString(_cursorIndexOfBerat);
        _result.setBerat(_tmpBerat);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpShipper;
        _tmpShipper = _cursor.getString(_cursorIndexOfShipper);
        _result.setShipper(_tmpShipper);
        final String _tmpReceiver;
        _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        _result.setReceiver(_tmpReceiver);
      } else {
        // When no row matches, the method returns null rather than an empty entity, so callers
        // must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and query object are freed in finally on both the found and the not-found path.
      _cursor.close();
      _statement.release();
    }
  }
}
