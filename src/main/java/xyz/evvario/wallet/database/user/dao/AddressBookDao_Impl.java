/*
 * Implements AddressBookDao on a Room database, with three parts. save writes an AddressBookEntity
 * through a reusable insert-or-replace adapter. delete does not remove rows: it sets dr to 1 on
 * every row with the given address. The three reads return only rows whose dr is 0, so after
 * delete(addr), getBook(addr) returns null and the address drops out of get and getAll while its
 * row stays in the table. Each write runs in its own transaction, and each read closes its cursor
 * and releases its query in finally.
 */
package xyz.evvario.wallet.database.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.evvario.wallet.database.user.entity.AddressBookEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressBookDao_Impl implements AddressBookDao {
  // Database shared by the insertion adapter, the shared UPDATE statement and every query below;
  // all transactions begin and end on it.
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it, binding each entity's six fields into it on every
  // save.
  private final EntityInsertionAdapter<AddressBookEntity> __insertionAdapterOfAddressBookEntity;

  // One compiled UPDATE shared across delete calls, borrowed with acquire and handed back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AddressBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressBookEntity = new EntityInsertionAdapter<AddressBookEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, AddressBookEntity value) {
        // Bind positions must follow the column order of the INSERT below: id 1, address 2, type
        // 3, name 4, logo 5, dr 6; swapping two lines would store values in the wrong columns.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getAddress());
        statement.bindString(3, value.getType());
        statement.bindString(4, value.getName());
        statement.bindString(5, value.getLogo());
        // dr is written as a long here but read back with getInt in the converter, so only values
        // in int range round-trip unchanged.
        statement.bindLong(6, value.getDr());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means an entity that clashes with an existing row on a unique or primary key
        // replaces that row, so save doubles as an update and can turn dr back to 0 for a row that
        // delete had marked.
        return "INSERT OR REPLACE INTO `AddressBookEntity` (`id`,`address`,`type`,`name`,`logo`,`dr`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches every row with the given address, however many; if none match, the update
        // changes nothing and raises no error.
        return "UPDATE AddressBookEntity SET dr = 1 WHERE address = ?";
      }
    };
  }

  @Override
  public void delete(final String addr) {
    // Room's guard against running this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the outer finally gives it back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, addr);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the update back instead of committing it.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs after endTransaction, so the statement is only released once the transaction has
      // closed, whether it committed or not.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void save(final AddressBookEntity address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert; if it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      __insertionAdapterOfAddressBookEntity.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AddressBookEntity getBook(final String addr) {
    // Only rows with dr = 0 count, so an address marked by delete is not found here.
    final String _sql = "SELECT * FROM AddressBookEntity where dr = 0 and address = ?";
    // The second argument is the number of placeholders to bind, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, addr);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AddressBookEntity _result;
      // Takes only the first matching row; if several unmarked rows share the address, which one
      // comes back is left to the cursor order, since the query sets none. With no match the
      // result is null.
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<AddressBookEntity> get(final String type) {
    final String _sql = "SELECT * FROM AddressBookEntity where dr = 0 and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; with no matching rows the list is empty, never null.
      final List<AddressBookEntity> _result = new ArrayList<AddressBookEntity>(_cursor.getCount());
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
  public List<AddressBookEntity> getAll() {
    final String _sql = "SELECT * FROM AddressBookEntity where dr = 0";
    // No placeholders, so zero arguments are declared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AddressBookEntity> _result = new ArrayList<AddressBookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the cursor's current row without moving it; callers position the cursor first.
  private AddressBookEntity __entityCursorConverter(Cursor _cursor) {
    // Column indexes are looked up by name on every row, and each lookup throws if the result set
    // lacks that column.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
    final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
    final String _tmpType = _cursor.getString(_cursorIndexOfType);
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
    final int _tmpDr = _cursor.getInt(_cursorIndexOfDr);
    // Constructor arguments follow the same order as the columns read above.
    return new AddressBookEntity(_tmpId,_tmpAddress,_tmpType,_tmpName,_tmpLogo,_tmpDr);
  }

  // The entity uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
