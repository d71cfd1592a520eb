/*
 * Implements ChainDao over Room. Writes go through an INSERT OR REPLACE adapter, each inside its
 * own transaction. Each read runs fixed SQL that keeps only rows with custom=100 and turns every
 * cursor row into a ChainEntity through one shared converter. The cursor and the pooled statement
 * are released in finally blocks, so they are freed even when a read throws.
 */
package xyz.evvario.wallet.database.common.dao;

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

import xyz.evvario.wallet.database.common.entity.ChainEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChainDao_Impl implements ChainDao {
  private final RoomDatabase __db;

  // The adapter binds thirteen values by 1-based position, in the same order as the column list in
  // createQuery.
  private final EntityInsertionAdapter<ChainEntity> __insertionAdapterOfChainEntity;

  public ChainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChainEntity = new EntityInsertionAdapter<ChainEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ChainEntity value) {
        // Positions 1 to 11 are strings and must follow the column list exactly. Reordering one
        // side without the other would put values in the wrong columns.
        statement.bindString(1, value.getChainId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getIcon());
        statement.bindString(4, value.getSymbol());
        statement.bindString(5, value.getDecimals());
        statement.bindString(6, value.getExplore());
        statement.bindString(7, value.getType());
        statement.bindString(8, value.getCrypto());
        statement.bindString(9, value.getRpc());
        statement.bindString(10, value.getPath());
        statement.bindString(11, value.getCustom());
        // sorts and dr are bound as integers and read back with getInt in the converter.
        statement.bindLong(12, value.getSorts());
        statement.bindLong(13, value.getDr());
      }

      @Override
      protected String createQuery() {
        // A row that clashes on a unique key is replaced rather than making the insert fail.
        return "INSERT OR REPLACE INTO `ChainEntity` (`chainId`,`name`,`icon`,`symbol`,`decimals`,`explore`,`type`,`crypto`,`rpc`,`path`,`custom`,`sorts`,`dr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(final ChainEntity item) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // no partial write stays.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChainEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ChainEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so one failing item rolls back every item in the
      // call.
      __insertionAdapterOfChainEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChainEntity> get() {
    // Keeps only custom=100 rows, highest sorts first; for example, sorts 5, 9 and 1 come back as
    // 9, 5, 1.
    final String _sql = "select * from ChainEntity where custom=100 order by sorts desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count. No match gives an empty list, never null.
      final List<ChainEntity> _result = new ArrayList<ChainEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChainEntity> getByType(final String type) {
    // Uses the same custom=100 filter and descending sorts as get(), narrowed to the bound type.
    final String _sql = "select * from ChainEntity where type=? and custom=100 order by sorts desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChainEntity> _result = new ArrayList<ChainEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChainEntity> getCustom(final String coustom) {
    final String _sql = "select * from ChainEntity where custom=100  order by sorts desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChainEntity> _result = new ArrayList<ChainEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChainEntity get(final String chainId) {
    // This sort is ascending, unlike the lists. If several custom=100 rows share a chainId, the
    // one with the lowest sorts is returned.
    final String _sql = "select * from ChainEntity where chainId=? and custom=100 order by sorts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, chainId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChainEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        // No matching row gives null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up by name on every call, so select * works whatever the table's
  // column order. A missing column throws IllegalArgumentException.
  private ChainEntity __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
    final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
    final int _cursorIndexOfExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "explore");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "crypto");
    final int _cursorIndexOfRpc = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
    final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
    final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
    final String _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
    final String _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
    final String _tmpDecimals = _cursor.getString(_cursorIndexOfDecimals);
    final String _tmpExplore = _cursor.getString(_cursorIndexOfExplore);
    final String _tmpType = _cursor.getString(_cursorIndexOfType);
    final String _tmpCrypto = _cursor.getString(_cursorIndexOfCrypto);
    final String _tmpRpc = _cursor.getString(_cursorIndexOfRpc);
    final String _tmpPath = _cursor.getString(_cursorIndexOfPath);
    final String _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
    final int _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
    final int _tmpDr = _cursor.getInt(_cursorIndexOfDr);
    // Arguments are passed in ChainEntity's constructor order, which matches the column list used
    // for inserts.
    return new ChainEntity(_tmpChainId,_tmpName,_tmpIcon,_tmpSymbol,_tmpDecimals,_tmpExplore,_tmpType,_tmpCrypto,_tmpRpc,_tmpPath,_tmpCustom,_tmpSorts,_tmpDr);
  }

  // All columns map to plain strings and ints, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
