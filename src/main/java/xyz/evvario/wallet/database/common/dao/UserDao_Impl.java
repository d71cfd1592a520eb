/*
 * Implements UserDao over Room for user profile rows of seven string columns. insert writes one
 * row with INSERT OR REPLACE inside its own transaction, so a failure rolls back. get looks a row
 * up by uid and returns null when none matches. Unlike a filtered read, the lookup applies no
 * condition but the uid.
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

import xyz.evvario.wallet.database.common.entity.UserEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, UserEntity value) {
        // The seven strings are bound by 1-based position in the order of the INSERT column list.
        // Both sides must change together.
        statement.bindString(1, value.getUid());
        statement.bindString(2, value.getCode());
        statement.bindString(3, value.getEmail());
        statement.bindString(4, value.getNickname());
        statement.bindString(5, value.getPhoto());
        statement.bindString(6, value.getPubkey());
        statement.bindString(7, value.getCreateTime());
      }

      @Override
      protected String createQuery() {
        // A row that clashes on a unique key is replaced, so saving a user again overwrites the
        // stored profile.
        return "INSERT OR REPLACE INTO `UserEntity` (`uid`,`code`,`email`,`nickname`,`photo`,`pubkey`,`createTime`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(final UserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(user);
      // If the insert throws, this is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserEntity get(final String uid) {
    // uid is bound as the only parameter, and no other column is filtered.
    final String _sql = "select * from UserEntity where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserEntity _result;
      // Only the first row is read, even if more than one matches.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        // A uid with no row gives null, which callers must check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are resolved by name on each call. A column missing from the cursor throws
  // IllegalArgumentException.
  private UserEntity __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
    final int _cursorIndexOfPubkey = CursorUtil.getColumnIndexOrThrow(_cursor, "pubkey");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final String _tmpUid = _cursor.getString(_cursorIndexOfUid);
    final String _tmpCode = _cursor.getString(_cursorIndexOfCode);
    final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    final String _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
    final String _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
    final String _tmpPubkey = _cursor.getString(_cursorIndexOfPubkey);
    final String _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
    // createTime is read and stored as text, exactly as it was written.
    return new UserEntity(_tmpUid,_tmpCode,_tmpEmail,_tmpNickname,_tmpPhoto,_tmpPubkey,_tmpCreateTime);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is a plain string, so no type converters are needed.
    return Collections.emptyList();
  }
}
