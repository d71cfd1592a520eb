/*
 * Implements AddressHistoryDao on a Room database: save writes an AddressHistoryEntity through an
 * insert-or-replace adapter in its own transaction, and get returns the rows of one type whose dr
 * is 0, with the largest createDate first. No method here changes dr, so a row leaves get's
 * results only if a saved entity with the same key carries a dr other than 0.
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

import xyz.evvario.wallet.database.user.entity.AddressHistoryEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressHistoryDao_Impl implements AddressHistoryDao {
  // Database used by both the insertion adapter and the query.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each entity's six fields into it on every save.
  private final EntityInsertionAdapter<AddressHistoryEntity> __insertionAdapterOfAddressHistoryEntity;

  public AddressHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressHistoryEntity = new EntityInsertionAdapter<AddressHistoryEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, AddressHistoryEntity value) {
        // Bind positions follow the INSERT's column list: id 1, address 2, type 3, name 4,
        // createDate 5, dr 6.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getAddress());
        statement.bindString(3, value.getType());
        statement.bindString(4, value.getName());
        // createDate is bound as a long and read back with getLong, so its full value survives.
        statement.bindLong(5, value.getCreateDate());
        statement.bindLong(6, value.getDr());
      }

      @Override
      protected String createQuery() {
        // A clash on a unique or primary key replaces the old row, so saving an entry again
        // overwrites it rather than adding a second copy.
        return "INSERT OR REPLACE INTO `AddressHistoryEntity` (`id`,`address`,`type`,`name`,`createDate`,`dr`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void save(final AddressHistoryEntity address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On failure setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      __insertionAdapterOfAddressHistoryEntity.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AddressHistoryEntity> get(final String type) {
    // Sorted by createDate descending; rows with equal createDate come back in no fixed order.
    final String _sql = "SELECT * FROM AddressHistoryEntity where dr = 0 and type = ? order by createDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sized from the row count; no match yields an empty list, not null.
      final List<AddressHistoryEntity> _result = new ArrayList<AddressHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private AddressHistoryEntity __entityCursorConverter(Cursor _cursor) {
    // Indexes are resolved by column name for each row, throwing if a column is absent from the
    // result set.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
    final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
    final String _tmpType = _cursor.getString(_cursorIndexOfType);
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final long _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
    final int _tmpDr = _cursor.getInt(_cursorIndexOfDr);
    // Arguments follow the same order as the columns read above.
    return new AddressHistoryEntity(_tmpId,_tmpAddress,_tmpType,_tmpName,_tmpCreateDate,_tmpDr);
  }

  // No type converters are needed, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
