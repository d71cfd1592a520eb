/*
 * Stores and reads menu rows in the `MenuEntity` table of a Room database. Writes go through one
 * insertion adapter that binds each entity's twelve fields into an insert-or-replace statement,
 * all inside one transaction. Reads bind a single string argument, run the query, and map each
 * cursor row back into a `MenuEntity` by resolving column indices by name. Both read methods skip
 * rows whose `dr` is not 0, and both close the cursor and release the pooled statement when they
 * finish.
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

import xyz.evvario.wallet.database.common.entity.MenuEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  // Database that every method queries or writes through; it also owns the transaction state that
  // `insert` opens and closes.
  private final RoomDatabase __db;

  // Reusable writer built once in the constructor; it compiles the insert SQL and calls `bind` for
  // each entity.
  private final EntityInsertionAdapter<MenuEntity> __insertionAdapterOfMenuEntity;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuEntity = new EntityInsertionAdapter<MenuEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MenuEntity value) {
        // Each bind index must match the position of its column in the column list of
        // `createQuery`, so `id` goes to slot 1 and `dr` to slot 12. Reordering either side
        // silently stores values in the wrong columns.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getUrl());
        statement.bindString(3, value.getImg());
        statement.bindString(4, value.getTag());
        statement.bindString(5, value.getName());
        statement.bindString(6, value.getNameLocal());
        statement.bindString(7, value.getIntr());
        statement.bindString(8, value.getIntrLocal());
        statement.bindString(9, value.getStyle());
        statement.bindString(10, value.getType());
        // `sorts` and `dr` are ints on the entity and are widened to long for binding.
        statement.bindLong(11, value.getSorts());
        statement.bindLong(12, value.getDr());
      }

      @Override
      protected String createQuery() {
        // With `OR REPLACE`, an incoming row that clashes with an existing row on a uniqueness
        // constraint overwrites that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `MenuEntity` (`id`,`url`,`img`,`tag`,`name`,`nameLocal`,`intr`,`intrLocal`,`style`,`type`,`sorts`,`dr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(final List<MenuEntity> data) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If binding or inserting any element throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls back every row from this
    // call.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, but the transaction still commits.
      __insertionAdapterOfMenuEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MenuEntity> get(final String type) {
    // The type match ignores ASCII case, so "Home" matches a stored "home". Rows with `dr` other
    // than 0 are excluded, and results come back in ascending `sorts` order.
    final String _sql = "select * from MenuEntity where type COLLATE NOCASE =? and dr=0 order by sorts asc";
    // Pooled statement sized for one bound argument; the `finally` block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and the lookup throws if any named
      // column is absent from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocal");
      final int _cursorIndexOfIntr = CursorUtil.getColumnIndexOrThrow(_cursor, "intr");
      final int _cursorIndexOfIntrLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "intrLocal");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // Sized from the row count, which is also the final size because every row is added. No
      // matches returns an empty list, never null.
      final List<MenuEntity> _result = new ArrayList<MenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameLocal;
        _tmpNameLocal = _cursor.getString(_cursorIndexOfNameLocal);
        final String _tmpIntr;
        _tmpIntr = _cursor.getString(_cursorIndexOfIntr);
        final String _tmpIntrLocal;
        _tmpIntrLocal = _cursor.getString(_cursorIndexOfIntrLocal);
        final String _tmpStyle;
        _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new MenuEntity(_tmpId,_tmpUrl,_tmpImg,_tmpTag,_tmpName,_tmpNameLocal,_tmpIntr,_tmpIntrLocal,_tmpStyle,_tmpType,_tmpSorts,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement runs even when mapping throws, so
      // neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MenuEntity getByTag(final String tag) {
    // Same case-insensitive, `dr=0` filter as `get`, but keyed on `tag`. With no `order by`, SQL
    // does not define which row `limit 1` picks when several rows share a tag.
    final String _sql = "select * from MenuEntity where tag COLLATE NOCASE =? and dr=0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocal");
      final int _cursorIndexOfIntr = CursorUtil.getColumnIndexOrThrow(_cursor, "intr");
      final int _cursorIndexOfIntrLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "intrLocal");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final MenuEntity _result;
      // `moveToFirst` is false when no row matched, which selects the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameLocal;
        _tmpNameLocal = _cursor.getString(_cursorIndexOfNameLocal);
        final String _tmpIntr;
        _tmpIntr = _cursor.getString(_cursorIndexOfIntr);
        final String _tmpIntrLocal;
        _tmpIntrLocal = _cursor.getString(_cursorIndexOfIntrLocal);
        final String _tmpStyle;
        _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _result = new MenuEntity(_tmpId,_tmpUrl,_tmpImg,_tmpTag,_tmpName,_tmpNameLocal,_tmpIntr,_tmpIntrLocal,_tmpStyle,_tmpType,_tmpSorts,_tmpDr);
      } else {
        // Callers must handle null when the tag is absent or only present on rows with nonzero
        // `dr`.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every mapped column is a plain string or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
