/*
 * Maps rows of the ChainAssetsEntity table to ChainAssetsEntity objects and back through Room.
 * Writes go through one shared insertion adapter inside a transaction. Reads build a pooled
 * statement, bind their arguments, run it on the shared database, and copy each row's fourteen
 * columns into a new entity in a fixed order. Every read filters on dr=0, so a row with any other
 * dr value can still be written here but is never returned.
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

import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChainAssetsDao_Impl implements ChainAssetsDao {
    // The database shared by every method; all writes and reads run against it, so transactions
    // opened here cover the adapter's statement too.
    private final RoomDatabase db;

    // Built once in the constructor and reused by both insert overloads, so its SQL and column
    // binding order are defined in a single place.
    private final EntityInsertionAdapter<ChainAssetsEntity> insertionAdapter;

    // The adapter needs the database when it is created, so db must be a live RoomDatabase before
    // this DAO is constructed.
    public ChainAssetsDao_Impl(RoomDatabase db) {
        this.db = db;
        // Only createQuery and bind are supplied; looping over lists and executing the statement
        // are left to EntityInsertionAdapter.
        this.insertionAdapter = new EntityInsertionAdapter<ChainAssetsEntity>(db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a write that hits an existing key replace the old row
                // rather than fail, so inserting the same asset twice leaves one row holding the
                // newer values. The fourteen placeholders must stay in the same order as the bind
                // indices below.
                return "INSERT OR REPLACE INTO `ChainAssetsEntity` (`id`,`chainId`,`address`,`name`,`symbol`,`decimals`,`logoURI`,`type`,`assetType`,`groupValue`,`custom`,`tags`,`sorts`,`dr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChainAssetsEntity value) {
                // Indices start at 1 and follow the column list in the INSERT text, so id is 1 and
                // dr is 14. Adding a column means changing the SQL, these binds and all four
                // readers together.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getChainId());
                stmt.bindString(3, value.getAddress());
                stmt.bindString(4, value.getName());
                stmt.bindString(5, value.getSymbol());
                stmt.bindString(6, value.getDecimals());
                stmt.bindString(7, value.getLogoURI());
                stmt.bindString(8, value.getType());
                stmt.bindString(9, value.getAssetType());
                stmt.bindString(10, value.getGroupValue());
                stmt.bindString(11, value.getCustom());
                stmt.bindString(12, value.getTags());
                // sorts and dr are the only numeric columns; they are stored as integers, which
                // lets the readers' ORDER BY sorts compare them as numbers rather than text.
                stmt.bindLong(13, value.getSorts());
                stmt.bindLong(14, value.getDr());
            }
        };
    }

    // Wrapping the batch in one transaction makes the list all-or-nothing: if the third of five
    // rows throws, setTransactionSuccessful is skipped and endTransaction rolls back the first
    // two. An empty list commits an empty transaction.
    @Override
    public void insert(final List<ChainAssetsEntity> assets) {
        // Room's guard that fails fast when this blocking call is made from inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(assets);
            // Marking success must come after the insert returns; endTransaction commits only when
            // this flag is set.
            db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure so the transaction is always closed; without it a
            // failed insert would leave the database locked in an open transaction.
            db.endTransaction();
        }
    }

    // Single-row form with the same transaction pattern as the list overload; a failed bind or
    // insert rolls back and the exception propagates to the caller.
    @Override
    public void insert(final ChainAssetsEntity assets) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(assets);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Returns the rows of one chain in ascending sorts order, or an empty list when nothing
    // matches; it never returns null.
    @Override
    public List<ChainAssetsEntity> get(String chainId) {
        final String _sql = "select * from ChainAssetsEntity WHERE chainId = ? and dr=0 order by sorts asc";
        // Acquires a pooled query sized for one argument; it must be released after use, which the
        // finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, chainId);
        db.assertNotSuspendingTransaction();
        // Passing false means the cursor is read directly rather than copied first, and null means
        // the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the per-row reads
            // stay cheap; getColumnIndexOrThrow throws if the table lacks any of the fourteen
            // columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
            final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "assetType");
            final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
            final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
            // getCount presizes the list to the exact number of rows, so adding items never
            // triggers a resize.
            final List<ChainAssetsEntity> _result = new ArrayList<ChainAssetsEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row once and runs
            // zero times on an empty result.
            while (_cursor.moveToNext()) {
                final ChainAssetsEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpChainId;
                _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final String _tmpDecimals;
                _tmpDecimals = _cursor.getString(_cursorIndexOfDecimals);
                final String _tmpLogoURI;
                _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpAssetType;
                _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                final String _tmpGroupValue;
                _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
                final String _tmpCustom;
                _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                final int _tmpSorts;
                // getInt reads sorts and dr as ints; a NULL in either column comes back as 0,
                // which for dr would match the dr=0 filter anyway.
                _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
                final int _tmpDr;
                _tmpDr = _cursor.getInt(_cursorIndexOfDr);
                // Arguments are passed positionally in the same order as the INSERT columns;
                // swapping two string fields here would compile and silently mislabel data.
                _item = new ChainAssetsEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpName,_tmpSymbol,_tmpDecimals,_tmpLogoURI,_tmpType,_tmpAssetType,_tmpGroupValue,_tmpCustom,_tmpTags,_tmpSorts,_tmpDr);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released back to the pool, and both
            // happen even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Same mapping as the chain-filtered read but with no argument, so it returns rows of every
    // chain, ordered only by sorts; rows from different chains with equal sorts have no defined
    // relative order.
    @Override
    public List<ChainAssetsEntity> get() {
        final String _sql = "select * from ChainAssetsEntity WHERE dr=0 order by sorts asc";
        // A zero argument count matches the SQL having no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
            final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "assetType");
            final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
            final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
            final List<ChainAssetsEntity> _result = new ArrayList<ChainAssetsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChainAssetsEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpChainId;
                _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final String _tmpDecimals;
                _tmpDecimals = _cursor.getString(_cursorIndexOfDecimals);
                final String _tmpLogoURI;
                _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpAssetType;
                _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                final String _tmpGroupValue;
                _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
                final String _tmpCustom;
                _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                final int _tmpSorts;
                _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
                final int _tmpDr;
                _tmpDr = _cursor.getInt(_cursorIndexOfDr);
                _item = new ChainAssetsEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpName,_tmpSymbol,_tmpDecimals,_tmpLogoURI,_tmpType,_tmpAssetType,_tmpGroupValue,_tmpCustom,_tmpTags,_tmpSorts,_tmpDr);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a single asset by id and returns null when no row matches or the matching row has a
    // non-zero dr.
    @Override
    public ChainAssetsEntity getById(String id) {
        // No ORDER BY is given, so if several rows share an id only whichever SQLite yields first
        // is used.
        final String _sql = "select * from ChainAssetsEntity WHERE id=? and dr=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
            final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "assetType");
            final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
            final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
            final ChainAssetsEntity _result;
            // moveToFirst reads at most one row; any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpChainId;
                _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final String _tmpDecimals;
                _tmpDecimals = _cursor.getString(_cursorIndexOfDecimals);
                final String _tmpLogoURI;
                _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpAssetType;
                _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                final String _tmpGroupValue;
                _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
                final String _tmpCustom;
                _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                final int _tmpSorts;
                _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
                final int _tmpDr;
                _tmpDr = _cursor.getInt(_cursorIndexOfDr);
                _result = new ChainAssetsEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpName,_tmpSymbol,_tmpDecimals,_tmpLogoURI,_tmpType,_tmpAssetType,_tmpGroupValue,_tmpCustom,_tmpTags,_tmpSorts,_tmpDr);
            } else {
                // null is the only signal that nothing was found, so callers must check for it
                // before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the token-type assets of one chain whose tags text contains the given tag, in no
    // guaranteed order because the query has no ORDER BY.
    @Override
    public List<ChainAssetsEntity> getTokensByTag(String chainId, String tag) {
        // assetType is compared with COLLATE NOCASE, so 'Token' and 'TOKEN' also pass. The tag is
        // wrapped in % wildcards, making this a substring test on the whole tags string: a tag of
        // "stable" matches tags "stable,defi" and also "unstable". Any % or _ inside the tag
        // itself act as wildcards too.
        final String _sql = "select * from ChainAssetsEntity WHERE chainId=? and assetType COLLATE NOCASE ='token' and tags like '%' || ? || '%' and dr=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, chainId);
        _argIndex = 2;
        // The bind order follows the placeholders: chainId fills the first ?, tag the second
        // inside the LIKE pattern.
        _statement.bindString(_argIndex, tag);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
            final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "assetType");
            final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfSorts = CursorUtil.getColumnIndexOrThrow(_cursor, "sorts");
            final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
            final List<ChainAssetsEntity> _result = new ArrayList<ChainAssetsEntity>(_cursor.getCount());
            // Same row-to-entity copy as the other list readers; an empty match yields an empty
            // list.
            while (_cursor.moveToNext()) {
                final ChainAssetsEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpChainId;
                _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final String _tmpDecimals;
                _tmpDecimals = _cursor.getString(_cursorIndexOfDecimals);
                final String _tmpLogoURI;
                _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpAssetType;
                _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                final String _tmpGroupValue;
                _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
                final String _tmpCustom;
                _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                final int _tmpSorts;
                _tmpSorts = _cursor.getInt(_cursorIndexOfSorts);
                final int _tmpDr;
                _tmpDr = _cursor.getInt(_cursorIndexOfDr);
                _item = new ChainAssetsEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpName,_tmpSymbol,_tmpDecimals,_tmpLogoURI,_tmpType,_tmpAssetType,_tmpGroupValue,_tmpCustom,_tmpTags,_tmpSorts,_tmpDr);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every column maps directly to a String or int, so no type converters are
    // needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
