/*
 * Stores and reads DappEntity rows through Room. One method upserts a batch inside a single
 * transaction, and four read methods run parameterized SELECTs. Every read matches a substring
 * with LIKE, keeps only rows whose dr is 0, and sorts by sorts ascending. Each read follows the
 * same path: bind arguments to a pooled RoomSQLiteQuery, run it on the shared RoomDatabase, map
 * each cursor row to a DappEntity by column name, then close the cursor and release the statement
 * in a finally block. The database and the insertion adapter are created once in the constructor
 * and shared by all calls.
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

import xyz.evvario.wallet.database.common.entity.DappEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DappDao_Impl implements DappDao {
  // Every method runs its statements against this database, so all of them share its connection
  // and transaction state.
  private final RoomDatabase db;

  // Built once per DAO and reused by every insert call, so the INSERT text and binding logic are
  // not rebuilt for each batch.
  private final EntityInsertionAdapter<DappEntity> __insertionAdapterOfDappEntity;

  public DappDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDappEntity = new EntityInsertionAdapter<DappEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one on a unique or primary key
        // replaces it instead of failing. The column order here must match the bind indexes 1 to
        // 11 below.
        return "INSERT OR REPLACE INTO `DappEntity` (`id`,`url`,`img`,`tags`,`chains`,`name`,`nameLocal`,`intr`,`intrLocal`,`sorts`,`dr`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DappEntity value) {
        // Bind indexes are 1-based and follow the placeholder order in createQuery, so adding or
        // reordering a column means changing both places.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getImg());
        stmt.bindString(4, value.getTags());
        stmt.bindString(5, value.getChains());
        stmt.bindString(6, value.getName());
        stmt.bindString(7, value.getNameLocal());
        stmt.bindString(8, value.getIntr());
        stmt.bindString(9, value.getIntrLocal());
        // sorts and dr are read as ints and bound as longs, so the values widen without loss.
        stmt.bindLong(10, value.getSorts());
        stmt.bindLong(11, value.getDr());
      }
    };
  }

  @Override
  public void insert(final List<DappEntity> dappEntities) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch. An empty list commits nothing.
    db.beginTransaction();
    try {
      __insertionAdapterOfDappEntity.insert(dappEntities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<DappEntity> getTag(final String tag) {
    // The pattern is built in SQL around the bound value, so tag "defi" becomes '%defi%' and
    // matches a tags value of "nft,defi". Because the value is not escaped, any % or _ inside tag
    // also acts as a wildcard. SQLite's default LIKE ignores case for ASCII letters.
    final String _sql = "select * from DappEntity WHERE tags like '%' || ? || '%' and dr=0 order by sorts asc";
    // Takes a statement from Room's pool sized for one argument. It must be released in the
    // finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tag);
    db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the loop
    // reads rows straight from the live cursor.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here,
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfChains = CursorUtil.getColumnIndexOrThrow(_cursor, "chains");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocal");
      final int _cursorIndexOfIntr = CursorUtil.getColumnIndexOrThrow(_cursor, "intr");
      final int _cursorIndexOfIntrLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "intrLocal");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // The row count gives the list its initial capacity. A query with no matches returns an
      // empty list, never null.
      final List<DappEntity> _result = new ArrayList<DappEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DappEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpChains;
        _tmpChains = _cursor.getString(_cursorIndexOfChains);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameLocal;
        _tmpNameLocal = _cursor.getString(_cursorIndexOfNameLocal);
        final String _tmpIntr;
        _tmpIntr = _cursor.getString(_cursorIndexOfIntr);
        final String _tmpIntrLocal;
        _tmpIntrLocal = _cursor.getString(_cursorIndexOfIntrLocal);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        // The argument order must follow the DappEntity constructor, since every field except
        // sorts and dr is a String and a swap would not be caught at compile time.
        _item = new DappEntity(_tmpId,_tmpUrl,_tmpImg,_tmpTags,_tmpChains,_tmpName,_tmpNameLocal,_tmpIntr,_tmpIntrLocal,_tmpSorts,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws: the cursor is closed first, then the statement
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DappEntity> getChain(final String chain) {
    // Same substring rule as getTag but on chains. For example, "eth" matches a chains value of
    // "eth,bsc", and it also matches any other chain text that contains "eth".
    final String _sql = "select * from DappEntity WHERE chains like '%' || ? || '%' and dr=0 order by sorts asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound to chain. The same pooled-statement lifecycle as getTag
    // applies, ending with the release in finally.
    _statement.bindString(_argIndex, chain);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfChains = CursorUtil.getColumnIndexOrThrow(_cursor, "chains");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocal");
      final int _cursorIndexOfIntr = CursorUtil.getColumnIndexOrThrow(_cursor, "intr");
      final int _cursorIndexOfIntrLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "intrLocal");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // The mapping below matches getTag column for column. Any schema change has to be made in
      // all four read methods.
      final List<DappEntity> _result = new ArrayList<DappEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DappEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpChains;
        _tmpChains = _cursor.getString(_cursorIndexOfChains);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameLocal;
        _tmpNameLocal = _cursor.getString(_cursorIndexOfNameLocal);
        final String _tmpIntr;
        _tmpIntr = _cursor.getString(_cursorIndexOfIntr);
        final String _tmpIntrLocal;
        _tmpIntrLocal = _cursor.getString(_cursorIndexOfIntrLocal);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new DappEntity(_tmpId,_tmpUrl,_tmpImg,_tmpTags,_tmpChains,_tmpName,_tmpNameLocal,_tmpIntr,_tmpIntrLocal,_tmpSorts,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DappEntity> get(final String chain, final String tag) {
    // Both LIKE conditions must hold. For example, chain "bsc" with tag "game" returns only live
    // rows whose chains contain "bsc" and whose tags contain "game".
    final String _sql = "select * from DappEntity WHERE chains like '%' || ? || '%' and tags like '%' || ? || '%' and dr=0 order by sorts asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 is the chains placeholder and index 2 is the tags placeholder, matching their order
    // in the SQL. Swapping them would filter each column by the other's value.
    _statement.bindString(_argIndex, chain);
    _argIndex = 2;
    _statement.bindString(_argIndex, tag);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfChains = CursorUtil.getColumnIndexOrThrow(_cursor, "chains");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocal");
      final int _cursorIndexOfIntr = CursorUtil.getColumnIndexOrThrow(_cursor, "intr");
      final int _cursorIndexOfIntrLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "intrLocal");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // Rows come back already ordered by sorts ascending, and the loop keeps that order in the
      // list.
      final List<DappEntity> _result = new ArrayList<DappEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DappEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpChains;
        _tmpChains = _cursor.getString(_cursorIndexOfChains);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameLocal;
        _tmpNameLocal = _cursor.getString(_cursorIndexOfNameLocal);
        final String _tmpIntr;
        _tmpIntr = _cursor.getString(_cursorIndexOfIntr);
        final String _tmpIntrLocal;
        _tmpIntrLocal = _cursor.getString(_cursorIndexOfIntrLocal);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new DappEntity(_tmpId,_tmpUrl,_tmpImg,_tmpTags,_tmpChains,_tmpName,_tmpNameLocal,_tmpIntr,_tmpIntrLocal,_tmpSorts,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads, so a failure while mapping does not leave the
      // cursor open or the statement out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DappEntity> search(final String name) {
    // The parentheses keep dr=0 applied to both name branches. Without them, a nameLocal match
    // would skip the dr filter. The result holds at most 100 rows, taken after sorting by sorts.
    final String _sql = "select * from DappEntity WHERE (name like '%' || ? || '%' or nameLocal like '%' || ? || '%' ) and dr=0 order by sorts asc limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same search text fills both placeholders: index 1 feeds the name match and index 2 feeds
    // the nameLocal match.
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfChains = CursorUtil.getColumnIndexOrThrow(_cursor, "chains");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocal");
      final int _cursorIndexOfIntr = CursorUtil.getColumnIndexOrThrow(_cursor, "intr");
      final int _cursorIndexOfIntrLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "intrLocal");
      final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      // The 100-row limit also bounds this capacity, so the list never grows past 100 entries.
      final List<DappEntity> _result = new ArrayList<DappEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DappEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpChains;
        _tmpChains = _cursor.getString(_cursorIndexOfChains);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameLocal;
        _tmpNameLocal = _cursor.getString(_cursorIndexOfNameLocal);
        final String _tmpIntr;
        _tmpIntr = _cursor.getString(_cursorIndexOfIntr);
        final String _tmpIntrLocal;
        _tmpIntrLocal = _cursor.getString(_cursorIndexOfIntrLocal);
        final int _tmpSorts;
        _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
        final int _tmpDr;
        _tmpDr = _cursor.getInt(_cursorIndexOfDr);
        _item = new DappEntity(_tmpId,_tmpUrl,_tmpImg,_tmpTags,_tmpChains,_tmpName,_tmpNameLocal,_tmpIntr,_tmpIntrLocal,_tmpSorts,_tmpDr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same finally cleanup as the other reads. Search results are fully copied into the list
      // before the cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String or int, so this DAO needs
  // no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
