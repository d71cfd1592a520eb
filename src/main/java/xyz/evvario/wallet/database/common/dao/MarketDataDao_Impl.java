/*
 * Stores and reads token market data in the Room-managed SQLite table MarketDataEntity for the
 * MarketDataDao interface. Writes go through an insert-or-replace adapter that binds all thirty
 * columns by position, and a reusable delete statement removes every row of one type. The two
 * reads return through Kotlin coroutines via CoroutinesRoom: a row count that serves as an
 * existence check, and a caller-built query whose rows are mapped to entities by column name. One
 * MarketDecimalConverter instance turns the BigDecimal tvl and total values into strings on write
 * and back into BigDecimal on read.
 */
package xyz.evvario.wallet.database.common.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import xyz.evvario.wallet.database.common.entity.MarketDataEntity;
import xyz.evvario.wallet.util.MarketDecimalConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketDataDao_Impl implements MarketDataDao {
  // Shared by bind() and __entityFromCursor, so tvl and total are encoded and decoded by the same
  // converter and round-trip through their string column form.
  private final MarketDecimalConverter __marketDecimalConverter = new MarketDecimalConverter();

  private final RoomDatabase __db;

  // Built once in the constructor and reused for every save call, so the INSERT text is prepared
  // per batch rather than per caller.
  private final EntityInsertionAdapter<MarketDataEntity> __insertionAdapterOfMarketDataEntity;

  // Holds one compiled DELETE that callers must acquire and release; deleteByType binds the type
  // argument into it on each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public MarketDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the INSERT text with a bind method, and the column list in
    // createQuery fixes the placeholder positions bind relies on.
    this.__insertionAdapterOfMarketDataEntity = new EntityInsertionAdapter<MarketDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing row's key or unique constraint
        // deletes the old row and inserts the new one, so save acts as an upsert instead of
        // failing.
        return "INSERT OR REPLACE INTO `MarketDataEntity` (`type`,`token`,`chainId`,`decimal`,`name`,`symbol`,`logo_url`,`current_price_usd`,`price_change_24h`,`fdv`,`tvl`,`total`,`market_cap`,`has_mint_method`,`is_lp_not_locked`,`has_not_renounced`,`has_not_audited`,`has_not_open_source`,`is_in_blacklist`,`is_honeypot`,`launch_at`,`created_at`,`token_price_change_5m`,`token_price_change_1h`,`token_price_change_4h`,`token_price_change_24h`,`token_tx_volume_usd_5m`,`token_tx_volume_usd_1h`,`token_tx_volume_usd_4h`,`token_tx_volume_usd_24h`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each index must match the column's position in the INSERT list above; for example index 11
      // is tvl and 21 is launch_at, so adding or reordering a column means shifting every later
      // index.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MarketDataEntity value) {
        statement.bindString(1, value.getType());
        statement.bindString(2, value.getToken());
        statement.bindString(3, value.getChainId());
        statement.bindString(4, value.getDecimal());
        statement.bindString(5, value.getName());
        statement.bindString(6, value.getSymbol());
        statement.bindString(7, value.getLogo_url());
        statement.bindString(8, value.getCurrent_price_usd());
        statement.bindString(9, value.getPrice_change_24h());
        statement.bindString(10, value.getFdv());
        // tvl and total are BigDecimal on the entity, so they pass through the converter to reach
        // their string columns, while every other text field is bound as is.
        statement.bindString(11, __marketDecimalConverter.encode(value.getTvl()));
        statement.bindString(12, __marketDecimalConverter.encode(value.getTotal()));
        statement.bindString(13, value.getMarket_cap());
        statement.bindString(14, value.getHas_mint_method());
        statement.bindString(15, value.is_lp_not_locked());
        statement.bindString(16, value.getHas_not_renounced());
        statement.bindString(17, value.getHas_not_audited());
        statement.bindString(18, value.getHas_not_open_source());
        statement.bindString(19, value.is_in_blacklist());
        statement.bindString(20, value.is_honeypot());
        // launch_at and created_at are the only numeric columns, so they are bound as longs;
        // everything else is bound as text.
        statement.bindLong(21, value.getLaunch_at());
        statement.bindLong(22, value.getCreated_at());
        statement.bindString(23, value.getToken_price_change_5m());
        statement.bindString(24, value.getToken_price_change_1h());
        statement.bindString(25, value.getToken_price_change_4h());
        statement.bindString(26, value.getToken_price_change_24h());
        statement.bindString(27, value.getToken_tx_volume_usd_5m());
        statement.bindString(28, value.getToken_tx_volume_usd_1h());
        statement.bindString(29, value.getToken_tx_volume_usd_4h());
        statement.bindString(30, value.getToken_tx_volume_usd_24h());
      }
    };
    // The query has one placeholder for the type, filled at index 1 by deleteByType before each
    // execution.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MarketDataEntity where type = ?";
        return _query;
      }
    };
  }

  // All entities in the list are inserted inside one transaction, so either the whole batch is
  // committed or, if any insert throws, none of it is.
  @Override
  public void save(final List<MarketDataEntity> entities) {
    // Fails fast when called from inside a suspending transaction, where this blocking call could
    // not take part in that coroutine-held transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same prepared INSERT once per entity; an empty list commits a transaction that
      // changes nothing.
      __insertionAdapterOfMarketDataEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; an exception during
      // insert skips that call and the batch is rolled back.
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is 0 when no row has the given type.
  @Override
  public int deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared, so it must be acquired before binding and handed back in the outer
    // finally once the delete is done.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    // The transaction sits inside the acquire/release block, so the statement is released even
    // when the delete or the commit throws.
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  // Counts matching rows off the calling thread and returns the count through the continuation;
  // callers treat a count above zero as existence.
  @Override
  public Object exist(final String type, final String chainId, final String token,
      final Continuation<? super Long> $completion) {
    // chainId must match exactly and type ignores case. The token comparison ignores case only for
    // chain ids '1' and '56' and is exact for all others: with chainId "56", token "0xAbC" matches
    // a stored "0xabc", but with chainId "137" it does not.
    final String _sql = "SELECT count(*) FROM MarketDataEntity WHERE chainId=? and type COLLATE NOCASE =? and ((chainId IN ('1','56') and token COLLATE NOCASE =?) or (chainId NOT IN ('1','56') and token =?))";
    // Four placeholders are declared because the token appears twice in the SQL, once in each
    // branch of the OR.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    _argIndex = 3;
    _statement.bindString(_argIndex, token);
    _argIndex = 4;
    // The same token value fills the fourth placeholder; leaving it unbound would make the second
    // branch compare against NULL and never match.
    _statement.bindString(_argIndex, token);
    // The signal lets a cancelled coroutine also cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction; the Callable runs on Room's query executor
    // and its result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // count(*) yields a single row, and its first column holds the count; the else branch
          // falls back to 0 if the cursor is empty.
          if (_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement returns the pooled RoomSQLiteQuery
          // only after nothing reads from it, and both happen even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs whatever query the caller built, so filters, order and columns are all chosen by the
  // caller and each row is mapped by column name.
  @Override
  public Object getMarketData(final SupportSQLiteQuery query,
      final Continuation<? super List<MarketDataEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MarketDataEntity>>() {
      @Override
      @NonNull
      public List<MarketDataEntity> call() throws Exception {
        // The caller owns the query object, so unlike exist nothing is released here; only the
        // cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is presized to the row count, and an empty result gives an empty list, not
          // null.
          final List<MarketDataEntity> _result = new ArrayList<MarketDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarketDataEntity _item = __entityFromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Returns an empty list because the only converter used here is created directly in the field
  // above rather than supplied by the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks each column up by name instead of by position, so a caller query that selects only some
  // columns, or lists them in another order, still maps.
  @NonNull
  private MarketDataEntity __entityFromCursor(@NonNull final Cursor _cursor) {
    MarketDataEntity _result;
    // The index is looked up again for each row passed in, since the method receives a cursor and
    // not cached indexes.
    final int _cursoIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final String _type;
    // A column missing from the result set gives -1, and the field then becomes null; for example
    // "SELECT type, token FROM MarketDataEntity" yields entities whose other text fields and tvl
    // are null.
    if (_cursoIndexOfType == -1) {
      _type = null;
    } else {
      _type = _cursor.getString(_cursoIndexOfType);
    }
    final int _cursoIndexOfToken = CursorUtil.getColumnIndex(_cursor, "token");
    final String _token;
    if (_cursoIndexOfToken == -1) {
      _token = null;
    } else {
      _token = _cursor.getString(_cursoIndexOfToken);
    }
    final int _cursoIndexOfChainId = CursorUtil.getColumnIndex(_cursor, "chainId");
    final String _chainId;
    if (_cursoIndexOfChainId == -1) {
      _chainId = null;
    } else {
      _chainId = _cursor.getString(_cursoIndexOfChainId);
    }
    final int _cursoIndexOfDecimal = CursorUtil.getColumnIndex(_cursor, "decimal");
    final String _decimal;
    if (_cursoIndexOfDecimal == -1) {
      _decimal = null;
    } else {
      _decimal = _cursor.getString(_cursoIndexOfDecimal);
    }
    final int _cursoIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final String _name;
    if (_cursoIndexOfName == -1) {
      _name = null;
    } else {
      _name = _cursor.getString(_cursoIndexOfName);
    }
    final int _cursoIndexOfSymbol = CursorUtil.getColumnIndex(_cursor, "symbol");
    final String _symbol;
    if (_cursoIndexOfSymbol == -1) {
      _symbol = null;
    } else {
      _symbol = _cursor.getString(_cursoIndexOfSymbol);
    }
    final int _cursoIndexOfLogoUrl = CursorUtil.getColumnIndex(_cursor, "logo_url");
    final String _logoUrl;
    if (_cursoIndexOfLogoUrl == -1) {
      _logoUrl = null;
    } else {
      _logoUrl = _cursor.getString(_cursoIndexOfLogoUrl);
    }
    final int _cursoIndexOfCurrentPriceUsd = CursorUtil.getColumnIndex(_cursor, "current_price_usd");
    final String _currentPriceUsd;
    if (_cursoIndexOfCurrentPriceUsd == -1) {
      _currentPriceUsd = null;
    } else {
      _currentPriceUsd = _cursor.getString(_cursoIndexOfCurrentPriceUsd);
    }
    final int _cursoIndexOfPriceChange24h = CursorUtil.getColumnIndex(_cursor, "price_change_24h");
    final String _priceChange24h;
    if (_cursoIndexOfPriceChange24h == -1) {
      _priceChange24h = null;
    } else {
      _priceChange24h = _cursor.getString(_cursoIndexOfPriceChange24h);
    }
    final int _cursoIndexOfFdv = CursorUtil.getColumnIndex(_cursor, "fdv");
    final String _fdv;
    if (_cursoIndexOfFdv == -1) {
      _fdv = null;
    } else {
      _fdv = _cursor.getString(_cursoIndexOfFdv);
    }
    final int _cursoIndexOfTvl = CursorUtil.getColumnIndex(_cursor, "tvl");
    final BigDecimal _tvl;
    if (_cursoIndexOfTvl == -1) {
      _tvl = null;
    } else {
      final String _tmp;
      _tmp = _cursor.getString(_cursoIndexOfTvl);
      // The stored text goes back through the same converter that encoded it in bind, so tvl
      // returns as a BigDecimal.
      _tvl = __marketDecimalConverter.decode(_tmp);
    }
    final int _cursoIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
    final BigDecimal _total;
    if (_cursoIndexOfTotal == -1) {
      _total = null;
    } else {
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursoIndexOfTotal);
      _total = __marketDecimalConverter.decode(_tmp_1);
    }
    final int _cursoIndexOfMarketCap = CursorUtil.getColumnIndex(_cursor, "market_cap");
    final String _marketCap;
    if (_cursoIndexOfMarketCap == -1) {
      _marketCap = null;
    } else {
      _marketCap = _cursor.getString(_cursoIndexOfMarketCap);
    }
    final int _cursoIndexOfHasMintMethod = CursorUtil.getColumnIndex(_cursor, "has_mint_method");
    final String _hasMintMethod;
    if (_cursoIndexOfHasMintMethod == -1) {
      _hasMintMethod = null;
    } else {
      _hasMintMethod = _cursor.getString(_cursoIndexOfHasMintMethod);
    }
    final int _cursoIndexOfIsLpNotLocked = CursorUtil.getColumnIndex(_cursor, "is_lp_not_locked");
    final String _isLpNotLocked;
    if (_cursoIndexOfIsLpNotLocked == -1) {
      _isLpNotLocked = null;
    } else {
      _isLpNotLocked = _cursor.getString(_cursoIndexOfIsLpNotLocked);
    }
    final int _cursoIndexOfHasNotRenounced = CursorUtil.getColumnIndex(_cursor, "has_not_renounced");
    final String _hasNotRenounced;
    if (_cursoIndexOfHasNotRenounced == -1) {
      _hasNotRenounced = null;
    } else {
      _hasNotRenounced = _cursor.getString(_cursoIndexOfHasNotRenounced);
    }
    final int _cursoIndexOfHasNotAudited = CursorUtil.getColumnIndex(_cursor, "has_not_audited");
    final String _hasNotAudited;
    if (_cursoIndexOfHasNotAudited == -1) {
      _hasNotAudited = null;
    } else {
      _hasNotAudited = _cursor.getString(_cursoIndexOfHasNotAudited);
    }
    final int _cursoIndexOfHasNotOpenSource = CursorUtil.getColumnIndex(_cursor, "has_not_open_source");
    final String _hasNotOpenSource;
    if (_cursoIndexOfHasNotOpenSource == -1) {
      _hasNotOpenSource = null;
    } else {
      _hasNotOpenSource = _cursor.getString(_cursoIndexOfHasNotOpenSource);
    }
    final int _cursoIndexOfIsInBlacklist = CursorUtil.getColumnIndex(_cursor, "is_in_blacklist");
    final String _isInBlacklist;
    if (_cursoIndexOfIsInBlacklist == -1) {
      _isInBlacklist = null;
    } else {
      _isInBlacklist = _cursor.getString(_cursoIndexOfIsInBlacklist);
    }
    final int _cursoIndexOfIsHoneypot = CursorUtil.getColumnIndex(_cursor, "is_honeypot");
    final String _isHoneypot;
    if (_cursoIndexOfIsHoneypot == -1) {
      _isHoneypot = null;
    } else {
      _isHoneypot = _cursor.getString(_cursoIndexOfIsHoneypot);
    }
    final int _cursoIndexOfLaunchAt = CursorUtil.getColumnIndex(_cursor, "launch_at");
    final long _launchAt;
    if (_cursoIndexOfLaunchAt == -1) {
      // The long fields cannot be null, so a missing launch_at or created_at column becomes 0
      // instead.
      _launchAt = 0L;
    } else {
      _launchAt = _cursor.getLong(_cursoIndexOfLaunchAt);
    }
    final int _cursoIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
    final long _createdAt;
    if (_cursoIndexOfCreatedAt == -1) {
      _createdAt = 0L;
    } else {
      _createdAt = _cursor.getLong(_cursoIndexOfCreatedAt);
    }
    final int _cursoIndexOfTokenPriceChange5m = CursorUtil.getColumnIndex(_cursor, "token_price_change_5m");
    final String _tokenPriceChange5m;
    if (_cursoIndexOfTokenPriceChange5m == -1) {
      _tokenPriceChange5m = null;
    } else {
      _tokenPriceChange5m = _cursor.getString(_cursoIndexOfTokenPriceChange5m);
    }
    final int _cursoIndexOfTokenPriceChange1h = CursorUtil.getColumnIndex(_cursor, "token_price_change_1h");
    final String _tokenPriceChange1h;
    if (_cursoIndexOfTokenPriceChange1h == -1) {
      _tokenPriceChange1h = null;
    } else {
      _tokenPriceChange1h = _cursor.getString(_cursoIndexOfTokenPriceChange1h);
    }
    final int _cursoIndexOfTokenPriceChange4h = CursorUtil.getColumnIndex(_cursor, "token_price_change_4h");
    final String _tokenPriceChange4h;
    if (_cursoIndexOfTokenPriceChange4h == -1) {
      _tokenPriceChange4h = null;
    } else {
      _tokenPriceChange4h = _cursor.getString(_cursoIndexOfTokenPriceChange4h);
    }
    final int _cursoIndexOfTokenPriceChange24h = CursorUtil.getColumnIndex(_cursor, "token_price_change_24h");
    final String _tokenPriceChange24h;
    if (_cursoIndexOfTokenPriceChange24h == -1) {
      _tokenPriceChange24h = null;
    } else {
      _tokenPriceChange24h = _cursor.getString(_cursoIndexOfTokenPriceChange24h);
    }
    final int _cursoIndexOfTokenTxVolumeUsd5m = CursorUtil.getColumnIndex(_cursor, "token_tx_volume_usd_5m");
    final String _tokenTxVolumeUsd5m;
    if (_cursoIndexOfTokenTxVolumeUsd5m == -1) {
      _tokenTxVolumeUsd5m = null;
    } else {
      _tokenTxVolumeUsd5m = _cursor.getString(_cursoIndexOfTokenTxVolumeUsd5m);
    }
    final int _cursoIndexOfTokenTxVolumeUsd1h = CursorUtil.getColumnIndex(_cursor, "token_tx_volume_usd_1h");
    final String _tokenTxVolumeUsd1h;
    if (_cursoIndexOfTokenTxVolumeUsd1h == -1) {
      _tokenTxVolumeUsd1h = null;
    } else {
      _tokenTxVolumeUsd1h = _cursor.getString(_cursoIndexOfTokenTxVolumeUsd1h);
    }
    final int _cursoIndexOfTokenTxVolumeUsd4h = CursorUtil.getColumnIndex(_cursor, "token_tx_volume_usd_4h");
    final String _tokenTxVolumeUsd4h;
    if (_cursoIndexOfTokenTxVolumeUsd4h == -1) {
      _tokenTxVolumeUsd4h = null;
    } else {
      _tokenTxVolumeUsd4h = _cursor.getString(_cursoIndexOfTokenTxVolumeUsd4h);
    }
    final int _cursoIndexOfTokenTxVolumeUsd24h = CursorUtil.getColumnIndex(_cursor, "token_tx_volume_usd_24h");
    final String _tokenTxVolumeUsd24h;
    if (_cursoIndexOfTokenTxVolumeUsd24h == -1) {
      _tokenTxVolumeUsd24h = null;
    } else {
      _tokenTxVolumeUsd24h = _cursor.getString(_cursoIndexOfTokenTxVolumeUsd24h);
    }
    // The arguments follow the table's column order, which must match the MarketDataEntity
    // constructor's parameter order; two adjacent String parameters swapped here would compile but
    // put values in the wrong fields.
    _result = new MarketDataEntity(_type,_token,_chainId,_decimal,_name,_symbol,_logoUrl,_currentPriceUsd,_priceChange24h,_fdv,_tvl,_total,_marketCap,_hasMintMethod,_isLpNotLocked,_hasNotRenounced,_hasNotAudited,_hasNotOpenSource,_isInBlacklist,_isHoneypot,_launchAt,_createdAt,_tokenPriceChange5m,_tokenPriceChange1h,_tokenPriceChange4h,_tokenPriceChange24h,_tokenTxVolumeUsd5m,_tokenTxVolumeUsd1h,_tokenTxVolumeUsd4h,_tokenTxVolumeUsd24h);
    return _result;
  }
}
