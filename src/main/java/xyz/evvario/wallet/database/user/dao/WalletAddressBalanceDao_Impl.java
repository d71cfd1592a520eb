/*
 * Stores and reads per-address token balance rows in one SQLite table through Room, mapping them
 * to WalletAddressBalanceEntity objects. Two insertion adapters give an overwrite-on-conflict
 * write and a keep-existing write. Four shared statements hold fixed updates and a delete; each
 * call acquires one, binds it, runs it inside a transaction and releases it. Reads bind arguments
 * into a pooled RoomSQLiteQuery and build one entity per cursor row by column name, then close the
 * cursor and release the query in finally. Address, contract and groupValue comparisons ignore
 * case, while chainId and id must match exactly.
 */
package xyz.evvario.wallet.database.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletAddressBalanceDao_Impl implements WalletAddressBalanceDao {
  // All adapters, statements and queries in this class run against this database, and every write
  // method opens and ends its own transaction on it.
  private final RoomDatabase __db;

  // Used by save: INSERT OR REPLACE removes any row that conflicts on a unique or primary key and
  // writes all fourteen columns from the given entity in its place.
  private final EntityInsertionAdapter<WalletAddressBalanceEntity> __insertionAdapterOfWalletAddressBalanceEntity;

  // Used by seedIfMissing: INSERT OR IGNORE skips the insert when a conflicting row exists, so
  // stored balance and price values are never overwritten through this adapter.
  private final EntityInsertionAdapter<WalletAddressBalanceEntity> __insertionAdapterOfWalletAddressBalanceEntity_1;

  // Each shared statement is handed out by acquire and must be given back with release, which
  // every caller does in an outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  private final SharedSQLiteStatement __preparedStmtOfDel;

  // Rewrites balance, price and rise for rows keyed by chainId, address and contract; the _1
  // variant below rewrites balance and decimal with the same keys.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalance_1;

  // Only builds the adapters and statement holders; no SQL runs until a DAO method is called.
  public WalletAddressBalanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletAddressBalanceEntity = new EntityInsertionAdapter<WalletAddressBalanceEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement,
          WalletAddressBalanceEntity entity) {
        // Placeholder positions 1 to 14 follow the column list in createQuery, so reordering
        // either side alone would write values into the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getChainId());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getContract());
        statement.bindString(5, entity.getSymbol());
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getDecimal());
        statement.bindString(8, entity.getLogo());
        statement.bindString(9, entity.getPrice());
        statement.bindString(10, entity.getRise());
        statement.bindString(11, entity.getBalance());
        // hiden is the only column bound as a number; every other column is bound as text.
        statement.bindLong(12, entity.getHiden());
        statement.bindString(13, entity.getGroupValue());
        statement.bindString(14, entity.getAutoAdd());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WalletAddressBalanceEntity` (`id`,`chainId`,`address`,`contract`,`symbol`,`name`,`decimal`,`logo`,`price`,`rise`,`balance`,`hiden`,`groupValue`,`autoAdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfWalletAddressBalanceEntity_1 = new EntityInsertionAdapter<WalletAddressBalanceEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement,
          WalletAddressBalanceEntity entity) {
        // This bind body matches the first adapter's exactly; only the conflict clause in
        // createQuery differs, so a new column has to be added to both adapters.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getChainId());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getContract());
        statement.bindString(5, entity.getSymbol());
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getDecimal());
        statement.bindString(8, entity.getLogo());
        statement.bindString(9, entity.getPrice());
        statement.bindString(10, entity.getRise());
        statement.bindString(11, entity.getBalance());
        statement.bindLong(12, entity.getHiden());
        statement.bindString(13, entity.getGroupValue());
        statement.bindString(14, entity.getAutoAdd());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `WalletAddressBalanceEntity` (`id`,`chainId`,`address`,`contract`,`symbol`,`name`,`decimal`,`logo`,`price`,`rise`,`balance`,`hiden`,`groupValue`,`autoAdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new hiden value is placeholder 1 and the row id is placeholder 2, the order
        // setHidden binds them in.
        final String _query = "update WalletAddressBalanceEntity set hiden = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from WalletAddressBalanceEntity WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // chainId must match exactly, but COLLATE NOCASE lets an address such as 0xAbC match a
        // stored 0xabc, and the same holds for contract.
        final String _query = "update WalletAddressBalanceEntity set balance=?,price=?,rise=? WHERE chainId = ? and address COLLATE NOCASE=? and contract COLLATE NOCASE=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalance_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the statement above, this one leaves price and rise unchanged and writes decimal
        // instead.
        final String _query = "update WalletAddressBalanceEntity set balance=?,decimal=? WHERE chainId = ? and address COLLATE NOCASE=? and contract COLLATE NOCASE=?";
        return _query;
      }
    };
  }

  @Override
  public void save(final WalletAddressBalanceEntity wallet) {
    // Room's guard against running this blocking call from inside a suspending transaction,
    // checked before any work is done.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw; endTransaction in
    // finally then commits, or rolls back when the insert failed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletAddressBalanceEntity.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void seedIfMissing(final WalletAddressBalanceEntity wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Calling this again with the same key leaves the first stored row in place, so it can run
      // on every start without resetting saved balances.
      __insertionAdapterOfWalletAddressBalanceEntity_1.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setHidden(final String id, final int hiden) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement; it stays bound to this call's values until
    // the outer finally releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hiden);
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so an id that matches no row changes nothing and
        // raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetHidden.release(_stmt);
    }
  }

  @Override
  public void del(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDel.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that is not present is a silent no-op for the same reason.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDel.release(_stmt);
    }
  }

  @Override
  public void updateBalance(final String chainId, final String address, final String contract,
      final String balance, final String price, final String rise) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance.acquire();
    int _argIndex = 1;
    // Binding follows placeholder order, not parameter order: SET values come first, then WHERE
    // keys. For updateBalance("1", "0xA", "0xC", "5", "2", "0.1"), positions 1 to 6 receive 5, 2,
    // 0.1, 1, 0xA, 0xC.
    _stmt.bindString(_argIndex, balance);
    _argIndex = 2;
    _stmt.bindString(_argIndex, price);
    _argIndex = 3;
    _stmt.bindString(_argIndex, rise);
    _argIndex = 4;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 5;
    _stmt.bindString(_argIndex, address);
    _argIndex = 6;
    _stmt.bindString(_argIndex, contract);
    try {
      __db.beginTransaction();
      try {
        // Every row matching the three keys is updated. When none matches, no row is created, so a
        // new token needs save or seedIfMissing first.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBalance.release(_stmt);
    }
  }

  @Override
  public void updateBalance(final String chainId, final String address, final String contract,
      final String balance, final String decimal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance_1.acquire();
    int _argIndex = 1;
    // Positions 1 and 2 are balance and decimal, then chainId, address and contract as 3 to 5,
    // following the five placeholders of the _1 statement.
    _stmt.bindString(_argIndex, balance);
    _argIndex = 2;
    _stmt.bindString(_argIndex, decimal);
    _argIndex = 3;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, address);
    _argIndex = 5;
    _stmt.bindString(_argIndex, contract);
    try {
      __db.beginTransaction();
      try {
        // As in the other overload, zero matching rows means zero changes and no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBalance_1.release(_stmt);
    }
  }

  @Override
  public List<WalletAddressBalanceEntity> get(final String chainId, final String address) {
    // Rows with a nonzero hiden are left out; chainId matches exactly and address ignores case.
    final String _sql = "select * from WalletAddressBalanceEntity WHERE chainId = ? and address COLLATE NOCASE =? and hiden=0";
    // Takes a pooled query sized for two arguments; the finally block below returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, address);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal, so the
    // cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks a named column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfRise = CursorUtil.getColumnIndexOrThrow(_cursor, "rise");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
      final int _cursorIndexOfAutoAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAdd");
      // Capacity comes from the row count, and a query with no matches returns an empty list, not
      // null.
      final List<WalletAddressBalanceEntity> _result = new ArrayList<WalletAddressBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletAddressBalanceEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDecimal;
        _tmpDecimal = _cursor.getString(_cursorIndexOfDecimal);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpRise;
        _tmpRise = _cursor.getString(_cursorIndexOfRise);
        final String _tmpBalance;
        _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final int _tmpHiden;
        // hiden is the one column read as an int, matching the bindLong used when writing it.
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final String _tmpGroupValue;
        _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
        final String _tmpAutoAdd;
        _tmpAutoAdd = _cursor.getString(_cursorIndexOfAutoAdd);
        // Constructor arguments follow the entity constructor's parameter order; swapping two
        // String columns would still compile but mix up the values.
        _item = new WalletAddressBalanceEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpContract,_tmpSymbol,_tmpName,_tmpDecimal,_tmpLogo,_tmpPrice,_tmpRise,_tmpBalance,_tmpHiden,_tmpGroupValue,_tmpAutoAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WalletAddressBalanceEntity> get(final String chainId, final String address,
      final String groupValue) {
    // Adds a case-insensitive groupValue match to the previous query and still leaves out hidden
    // rows.
    final String _sql = "select * from WalletAddressBalanceEntity WHERE chainId = ? and address COLLATE NOCASE =? and groupValue COLLATE NOCASE =? and hiden=0";
    // Sized for three arguments, bound below as chainId, address, groupValue.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, address);
    _argIndex = 3;
    _statement.bindString(_argIndex, groupValue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfRise = CursorUtil.getColumnIndexOrThrow(_cursor, "rise");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
      final int _cursorIndexOfAutoAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAdd");
      final List<WalletAddressBalanceEntity> _result = new ArrayList<WalletAddressBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletAddressBalanceEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDecimal;
        _tmpDecimal = _cursor.getString(_cursorIndexOfDecimal);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpRise;
        _tmpRise = _cursor.getString(_cursorIndexOfRise);
        final String _tmpBalance;
        _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final int _tmpHiden;
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final String _tmpGroupValue;
        _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
        final String _tmpAutoAdd;
        _tmpAutoAdd = _cursor.getString(_cursorIndexOfAutoAdd);
        _item = new WalletAddressBalanceEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpContract,_tmpSymbol,_tmpName,_tmpDecimal,_tmpLogo,_tmpPrice,_tmpRise,_tmpBalance,_tmpHiden,_tmpGroupValue,_tmpAutoAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WalletAddressBalanceEntity get(final String id) {
    // No hiden filter here, so a hidden row can still be fetched by its id.
    final String _sql = "select * from WalletAddressBalanceEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfRise = CursorUtil.getColumnIndexOrThrow(_cursor, "rise");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
      final int _cursorIndexOfAutoAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAdd");
      final WalletAddressBalanceEntity _result;
      // Only the first row is read; when no row has this id the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDecimal;
        _tmpDecimal = _cursor.getString(_cursorIndexOfDecimal);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpRise;
        _tmpRise = _cursor.getString(_cursorIndexOfRise);
        final String _tmpBalance;
        _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final int _tmpHiden;
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final String _tmpGroupValue;
        _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
        final String _tmpAutoAdd;
        _tmpAutoAdd = _cursor.getString(_cursorIndexOfAutoAdd);
        _result = new WalletAddressBalanceEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpContract,_tmpSymbol,_tmpName,_tmpDecimal,_tmpLogo,_tmpPrice,_tmpRise,_tmpBalance,_tmpHiden,_tmpGroupValue,_tmpAutoAdd);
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
  public List<WalletAddressBalanceEntity> getByAddresses(final List<String> addresses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time because its length varies with the input. Neither chainId
    // nor hiden is filtered, so rows from every chain, hidden or not, come back.
    _stringBuilder.append("select * from WalletAddressBalanceEntity WHERE address COLLATE NOCASE in(");
    final int _inputSize = addresses.size();
    // appendPlaceholders writes one question mark per element, joined by commas; two addresses
    // give in(?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per list element, bound below in list order starting at position 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : addresses) {
      // A repeated address adds a repeated placeholder, but IN tests set membership, so each
      // matching row is still returned once.
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfRise = CursorUtil.getColumnIndexOrThrow(_cursor, "rise");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfHiden = CursorUtil.getColumnIndexOrThrow(_cursor, "hiden");
      final int _cursorIndexOfGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "groupValue");
      final int _cursorIndexOfAutoAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAdd");
      final List<WalletAddressBalanceEntity> _result = new ArrayList<WalletAddressBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletAddressBalanceEntity _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDecimal;
        _tmpDecimal = _cursor.getString(_cursorIndexOfDecimal);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpRise;
        _tmpRise = _cursor.getString(_cursorIndexOfRise);
        final String _tmpBalance;
        _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final int _tmpHiden;
        _tmpHiden = _cursor.getInt(_cursorIndexOfHiden);
        final String _tmpGroupValue;
        _tmpGroupValue = _cursor.getString(_cursorIndexOfGroupValue);
        final String _tmpAutoAdd;
        _tmpAutoAdd = _cursor.getString(_cursorIndexOfAutoAdd);
        _item_1 = new WalletAddressBalanceEntity(_tmpId,_tmpChainId,_tmpAddress,_tmpContract,_tmpSymbol,_tmpName,_tmpDecimal,_tmpLogo,_tmpPrice,_tmpRise,_tmpBalance,_tmpHiden,_tmpGroupValue,_tmpAutoAdd);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long exist(final String chainId, final String address, final String contract) {
    // Counts rows for the chainId, address and contract triple, with no hiden filter; callers can
    // treat a result above zero as the row existing.
    final String _sql = "select count(*) from WalletAddressBalanceEntity WHERE chainId = ? and address COLLATE NOCASE =? and contract COLLATE NOCASE=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, address);
    _argIndex = 3;
    _statement.bindString(_argIndex, contract);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) without GROUP BY yields a single row, and its first column holds the count; the
      // else branch returns 0 when the cursor is empty.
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

  // Returns an empty list because every column maps directly to String or int, so this DAO needs
  // no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
