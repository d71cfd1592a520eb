/*
 * Manages wallet rows in WalletEntity: single and bulk upserts, plus lookups by wid, full and
 * not-hidden listings, and a count. Every read skips rows whose dr is not 0. The two listings also
 * sort by sorts, and getNotHidden additionally requires hiden to be 0. Each write runs in its own
 * transaction. Each read borrows a pooled statement and returns it, with the cursor closed, in
 * finally.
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

import xyz.evvario.wallet.database.user.entity.WalletEntity;

public final class WalletDao_Impl implements WalletDao {
  private final RoomDatabase __db;

  /**
   * Shared by save and insert, so both write with the same INSERT OR REPLACE statement and
   * binding.
   */
  private final EntityInsertionAdapter<WalletEntity> __insertionAdapterOfWalletEntity;

  public WalletDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletEntity = new EntityInsertionAdapter<WalletEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final WalletEntity entity) {
        // The bind indexes 1 to 7 must match the column list wid, name, photo, offback, sorts,
        // hiden, dr in createQuery.
        statement.bindString(1, entity.getWid());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPhoto());
        statement.bindString(4, entity.getOffback());
        statement.bindLong(5, entity.getSorts());
        statement.bindLong(6, entity.getHiden());
        statement.bindLong(7, entity.getDr());
      }

      @Override
      protected String createQuery() {
        // A row that collides on a unique or primary key is replaced, so saving an existing wallet
        // overwrites all seven columns.
        return "INSERT OR REPLACE INTO `WalletEntity` (`wid`,`name`,`photo`,`offback`,`sorts`,`hiden`,`dr`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Upserts one wallet in its own transaction. A failing insert is rolled back by endTransaction
   * in finally.
   */
  @Override
  public void save(final WalletEntity wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletEntity.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Bulk form of save. All entities are upserted in one transaction, so a failure partway leaves
   * none of them stored.
   */
  @Override
  public void insert(final List<WalletEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row with this exact wid and dr equal to 0, or null when there is none.
   */
  @Override
  public WalletEntity get(final String wid) {
    final String _sql = "select * from WalletEntity WHERE wid = ? and dr=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, wid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOffback = CursorUtil.getColumnIndexOrThrow(_cursor, "offback");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final WalletEntity _result;
      // moveToFirst is false for an empty result, which leads to the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        final String _tmpOffback;
        _tmpOffback = _cursor.getString(_cursorIndexOfOffback);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpHiden;
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _result = new WalletEntity(_tmpWid,_tmpName,_tmpPhoto,_tmpOffback,_tmpSorts,_tmpHiden,_tmpDr);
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
   * Returns all rows with dr equal to 0, ordered by sorts from lowest to highest. For example,
   * sorts values 3, 1, 2 come back as 1, 2, 3. Rows with equal sorts have no fixed order among
   * themselves, and an empty table gives an empty list.
   */
  @Override
  public List<WalletEntity> getAll() {
    final String _sql = "select * from WalletEntity WHERE dr=0 order by sorts asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOffback = CursorUtil.getColumnIndexOrThrow(_cursor, "offback");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // Presizing with getCount avoids regrowing the list while rows are copied.
      final List<WalletEntity> _result = new ArrayList<WalletEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WalletEntity _item;
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        final String _tmpOffback;
        _tmpOffback = _cursor.getString(_cursorIndexOfOffback);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpHiden;
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new WalletEntity(_tmpWid,_tmpName,_tmpPhoto,_tmpOffback,_tmpSorts,_tmpHiden,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping and ordering as getAll, but rows with a nonzero hiden are also left out. So the
   * result is always a subset of what getAll returns at the same moment.
   */
  @Override
  public List<WalletEntity> getNotHidden() {
    final String _sql = "select * from WalletEntity WHERE dr=0 and hiden=0 order by sorts asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOffback = CursorUtil.getColumnIndexOrThrow(_cursor, "offback");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final List<WalletEntity> _result = new ArrayList<WalletEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WalletEntity _item;
        final String _tmpWid;
        _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        final String _tmpOffback;
        _tmpOffback = _cursor.getString(_cursorIndexOfOffback);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpHiden;
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new WalletEntity(_tmpWid,_tmpName,_tmpPhoto,_tmpOffback,_tmpSorts,_tmpHiden,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts only rows with dr equal to 0, so it matches the size of getAll rather than the total
   * number of stored rows.
   */
  @Override
  public long counts() {
    final String _sql = "select count(*) from WalletEntity WHERE dr=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) always returns exactly one row, even for an empty table. The 0L branch therefore
      // serves only as a guard.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because all columns are String or int, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
