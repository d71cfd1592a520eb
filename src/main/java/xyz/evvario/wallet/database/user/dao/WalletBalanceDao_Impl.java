/*
 * Keeps one balance per wid and chainId pair in WalletBalanceEntity and adds those balances up.
 * save upserts a row inside a transaction. get returns a single pair's row or null. The two sum
 * overloads run SQL sum over balance for one wid, or for one wid and chainId. Unlike the other
 * tables, nothing here filters on dr.
 */
package xyz.evvario.wallet.database.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import xyz.evvario.wallet.database.user.entity.WalletBalanceEntity;

public final class WalletBalanceDao_Impl implements WalletBalanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WalletBalanceEntity> __insertionAdapterOfWalletBalanceEntity;

  public WalletBalanceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletBalanceEntity = new EntityInsertionAdapter<WalletBalanceEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final WalletBalanceEntity entity) {
        // The indexes must follow the column list in createQuery: wid, chainId, balance.
        statement.bindString(1, entity.getWid());
        statement.bindString(2, entity.getChainId());
        statement.bindDouble(3, entity.getBalance());
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, saving a balance for an existing key overwrites the stored value rather
        // than adding to it.
        return "INSERT OR REPLACE INTO `WalletBalanceEntity` (`wid`,`chainId`,`balance`) VALUES (?,?,?)";
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the write.
   */
  @Override
  public void save(final WalletBalanceEntity wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletBalanceEntity.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The SQL names chainId before wid, so chainId is bound to index 1 and wid to index 2, the
   * reverse of the parameter order. Swapping the binds would look up the wrong row. It returns
   * null when no row matches.
   */
  @Override
  public WalletBalanceEntity get(final String wid, final String chainId) {
    final String _sql = "select * from WalletBalanceEntity WHERE chainId = ? and wid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, wid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final WalletBalanceEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result = new WalletBalanceEntity(_tmpWid,_tmpChainId,_tmpBalance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds up balance over every chainId row for the wid. For example, rows holding 1.5 and 2.25
   * give 3.75. The result is plain double addition, so tiny rounding differences are possible.
   */
  @Override
  public double sum(final String wid) {
    final String _sql = "select sum(balance) from WalletBalanceEntity WHERE wid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, wid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY always yields exactly one row, so the 0.0 branch is only a
      // guard. With no matching rows, sum() produces SQL NULL, and what getDouble returns for NULL
      // depends on the Cursor implementation.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows the sum to a single wid and chainId pair, bound in the same order as the placeholders.
   */
  @Override
  public double sum(final String wid, final String chainId) {
    final String _sql = "select sum(balance) from WalletBalanceEntity WHERE wid=? and chainId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, wid);
    _argIndex = 2;
    _statement.bindString(_argIndex, chainId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because only String and double columns are used, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
