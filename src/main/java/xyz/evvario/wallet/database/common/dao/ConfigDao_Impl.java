/*
 * Implements ConfigDao over Room for name/value rows that also carry a dr flag. Each insert
 * replaces a clashing row and runs in its own transaction. Both reads keep only rows with dr=0:
 * one returns every such row, the other returns a single row by name, or null. The cursor and the
 * pooled statement are released in finally even when reading fails.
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

import xyz.evvario.wallet.database.common.entity.ConfigEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ConfigEntity value) {
        // The three values are bound by position in the order of the INSERT column list: name,
        // value, dr.
        statement.bindString(1, value.getName());
        statement.bindString(2, value.getValue());
        statement.bindLong(3, value.getDr());
      }

      @Override
      protected String createQuery() {
        // Writing a row that clashes on a unique key replaces it, which is how an existing value
        // gets updated.
        return "INSERT OR REPLACE INTO `ConfigEntity` (`name`,`value`,`dr`) VALUES (?,?,?)";
      }
    };
  }

  @Override
  public void insert(final ConfigEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigEntity.insert(item);
      // Without this call endTransaction rolls back, so an insert that throws leaves the table as
      // it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ConfigEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item shares one transaction, so a failure in any of them discards them all.
      __insertionAdapterOfConfigEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConfigEntity> get() {
    // Rows with a non-zero dr stay in the table but are hidden from both reads. With rows (a, dr
    // 0) and (b, dr 1), only a comes back.
    final String _sql = "select * from ConfigEntity where dr=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives an empty list rather than null.
      final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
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
  public ConfigEntity get(final String name) {
    // If a name's row has a non-zero dr, the result is null, the same as if the name were absent.
    final String _sql = "select * from ConfigEntity where name=? and dr=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ConfigEntity _result;
      if(_cursor.moveToFirst()) {
        // Only the first matching row is read.
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name, so the order of select * doesn't matter. A missing column throws
  // IllegalArgumentException.
  private ConfigEntity __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpValue = _cursor.getString(_cursorIndexOfValue);
    final int _tmpDr = _cursor.getInt(_cursorIndexOfDr);
    return new ConfigEntity(_tmpName,_tmpValue,_tmpDr);
  }

  public static List<Class<?>> getRequiredConverters() {
    // The columns are strings and an int, so no type converters are needed.
    return Collections.emptyList();
  }
}
