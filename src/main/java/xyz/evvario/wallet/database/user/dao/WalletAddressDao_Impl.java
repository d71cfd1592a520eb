/*
 * Stores and reads wallet address rows in the WalletAddressEntity table through a RoomDatabase.
 * Both save methods write through one shared insertion adapter, each inside its own transaction.
 * The three lookups bind their arguments to a pooled query, map every cursor row into a
 * WalletAddressEntity, and skip any row whose dr column is not 0. One lookup returns all matching
 * rows for a wid. The other two return only the first match, or null when nothing matches.
 */
package xyz.evvario.wallet.database.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.evvario.wallet.database.user.entity.WalletAddressEntity;

public final class WalletAddressDao_Impl implements WalletAddressDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both save methods, so each save compiles the same
   * INSERT statement.
   */
  private final EntityInsertionAdapter<WalletAddressEntity> __insertionAdapterOfWalletAddressEntity;

  public WalletAddressDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletAddressEntity = new EntityInsertionAdapter<WalletAddressEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final WalletAddressEntity entity) {
        // The bind indexes are 1-based and must follow the column order in createQuery: index 1 is
        // id and index 7 is dr. Reordering either side without the other would write values into
        // the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getWid());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getCrypto());
        statement.bindString(5, entity.getAddress());
        statement.bindString(6, entity.getPath());
        statement.bindLong(7, entity.getDr());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes a save an upsert. A new row that collides on a unique or primary key
        // deletes the old row and inserts the new one, rather than failing.
        return "INSERT OR REPLACE INTO `WalletAddressEntity` (`id`,`wid`,`type`,`crypto`,`address`,`path`,`dr`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either all rows are stored or none are. An empty
   * list opens and commits a transaction that writes nothing.
   */
  @Override
  public void save(final List<WalletAddressEntity> list) {
    // Fails fast if the call comes from inside a suspending Room transaction, where a blocking
    // call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletAddressEntity.insert(list);
      // Marking success must be the last step inside try. If insert throws, this line is skipped
      // and endTransaction rolls back every row already written in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of save, with the same upsert and transaction handling as the list form.
   */
  @Override
  public void save(final WalletAddressEntity wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletAddressEntity.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row for the given wid whose dr is 0, in no guaranteed order because the SQL has
   * no ORDER BY. It returns an empty list, not null, when nothing matches.
   */
  @Override
  public List<WalletAddressEntity> get(final String wid) {
    final String _sql = "select * from WalletAddressEntity WHERE wid = ? and dr=0";
    // The second argument is the number of ? placeholders. The statement comes from a shared pool
    // and must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, wid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. A missing column throws here instead
      // of silently reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "crypto");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // getCount presizes the list to the number of rows the query returned.
      final List<WalletAddressEntity> _result = new ArrayList<WalletAddressEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WalletAddressEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCrypto;
        _tmpCrypto = _cursor.getString(_cursorIndexOfCrypto);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new WalletAddressEntity(_tmpId,_tmpWid,_tmpType,_tmpCrypto,_tmpAddress,_tmpPath,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to its pool. Neither may be
      // used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the row for one wid and type. Type matches ignoring case, so a stored "Abc" is found
   * by "aBC", while wid must match exactly. It returns null when no row has dr equal to 0.
   */
  @Override
  public WalletAddressEntity get(final String wid, final String type) {
    final String _sql = "select * from WalletAddressEntity WHERE wid = ? and type COLLATE NOCASE=? and dr=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, wid);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "crypto");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final WalletAddressEntity _result;
      // Only the first row is read. If several rows match, which one is returned is not fixed,
      // because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCrypto;
        _tmpCrypto = _cursor.getString(_cursorIndexOfCrypto);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _result = new WalletAddressEntity(_tmpId,_tmpWid,_tmpType,_tmpCrypto,_tmpAddress,_tmpPath,_tmpDr);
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
  public WalletAddressEntity getByAddress(final String address) {
    // Matches the address ignoring letter case across all wallets. The first matching row with dr
    // equal to 0 wins.
    final String _sql = "select * from WalletAddressEntity WHERE address COLLATE NOCASE=? and dr=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, address);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "crypto");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final WalletAddressEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCrypto;
        _tmpCrypto = _cursor.getString(_cursorIndexOfCrypto);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _result = new WalletAddressEntity(_tmpId,_tmpWid,_tmpType,_tmpCrypto,_tmpAddress,_tmpPath,_tmpDr);
      } else {
        // No live row has this address, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String or int, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
