package xyz.evvario.wallet.database.user.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import xyz.evvario.wallet.database.user.entity.TxEntity;

/**
 * Room DAO for TxEntity rows. Both lookups return at most the 100 newest transactions that touch
 * any of the given addresses on the given chain.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TxDao_Impl implements TxDao {
  // Database every query in this class runs against. It is never reassigned.
  private final RoomDatabase __db;

  // Returns rows where fromAddress or toAddress matches an entry of address, and ftChainId or
  // ttChainId equals chainId. Rows are ordered newest date first. A null address list throws
  // NullPointerException before any query runs.
  @Override
  public List<TxEntity> get(final String chainId, final List<String> address) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The address test and the chain test are each wrapped in parentheses so the ORs inside them
    // bind before the AND between them. COLLATE NOCASE ignores ASCII letter case only, so
    // addresses differing just in case still match.
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    // One "?" is written per list entry. With an empty list the IN is empty, no row can match, and
    // the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    // The same list fills the toAddress IN, so this size always equals _inputSize. The two are
    // kept separate so the index arithmetic below reads per clause.
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // Rows beyond the newest 100 are never returned. Rows sharing one date value come back in no
    // fixed order.
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // Example: two addresses give 2 + 2 + 1 + 1 = 6 slots. Slots 1 to 2 are the fromAddress list,
    // 3 to 4 the toAddress list, 5 is ftChainId and 6 is ttChainId.
    final int _argCount = 0 + _inputSize + _inputSize_1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Indices are recomputed from the sizes rather than carried over, so each block lands on its
    // own placeholders. Reordering the SQL fragments means changing these offsets too.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    // chainId is bound twice, once for each side of the ftChainId / ttChainId OR.
    _statement.bindString(_argIndex, chainId);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    _statement.bindString(_argIndex, chainId);
    // This blocking query must not run on a thread that is inside a suspending transaction; this
    // call fails fast if it is.
    __db.assertNotSuspendingTransaction();
    // The null argument means the query gets no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, outside the row loop. Any column missing from the
      // select * result throws here, before any row is read.
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfTxId = CursorUtil.getColumnIndexOrThrow(_cursor, "txId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "toAddress");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfBlockSend = CursorUtil.getColumnIndexOrThrow(_cursor, "blockSend");
      final int _cursorIndexOfBlockConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "blockConfirm");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFtChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftChainId");
      final int _cursorIndexOfFtSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ftSymbol");
      final int _cursorIndexOfFtLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ftLogo");
      final int _cursorIndexOfFtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ftAddress");
      final int _cursorIndexOfFtDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ftDecimal");
      final int _cursorIndexOfFtValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ftValue");
      final int _cursorIndexOfTtChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ttChainId");
      final int _cursorIndexOfTtSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ttSymbol");
      final int _cursorIndexOfTtLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ttLogo");
      final int _cursorIndexOfTtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ttAddress");
      final int _cursorIndexOfTtDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ttDecimal");
      final int _cursorIndexOfTtValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ttValue");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIsbuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isbuy");
      final int _cursorIndexOfPair = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
      final int _cursorIndexOfSwapPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "swapPrice");
      final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCount");
      final int _cursorIndexOfBridgeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeReceipt");
      final int _cursorIndexOfSettlementReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementReceipt");
      final int _cursorIndexOfSettlementComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementComplete");
      // getCount only sizes the list up front. Rows are still added one at a time as the cursor
      // advances.
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TxEntity _item_2;
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final String _tmpTxId;
        _tmpTxId = _cursor.getString(_cursorIndexOfTxId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpGas;
        _tmpGas = _cursor.getString(_cursorIndexOfGas);
        final String _tmpBlockSend;
        _tmpBlockSend = _cursor.getString(_cursorIndexOfBlockSend);
        final String _tmpBlockConfirm;
        _tmpBlockConfirm = _cursor.getString(_cursorIndexOfBlockConfirm);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpDate;
        // A NULL date reads back as 0 through getLong rather than failing. checkCount and
        // settlementComplete behave the same way through getInt.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpFtChainId;
        _tmpFtChainId = _cursor.getString(_cursorIndexOfFtChainId);
        final String _tmpFtSymbol;
        _tmpFtSymbol = _cursor.getString(_cursorIndexOfFtSymbol);
        final String _tmpFtLogo;
        _tmpFtLogo = _cursor.getString(_cursorIndexOfFtLogo);
        final String _tmpFtAddress;
        _tmpFtAddress = _cursor.getString(_cursorIndexOfFtAddress);
        final String _tmpFtDecimal;
        _tmpFtDecimal = _cursor.getString(_cursorIndexOfFtDecimal);
        final String _tmpFtValue;
        _tmpFtValue = _cursor.getString(_cursorIndexOfFtValue);
        final String _tmpTtChainId;
        _tmpTtChainId = _cursor.getString(_cursorIndexOfTtChainId);
        final String _tmpTtSymbol;
        _tmpTtSymbol = _cursor.getString(_cursorIndexOfTtSymbol);
        final String _tmpTtLogo;
        _tmpTtLogo = _cursor.getString(_cursorIndexOfTtLogo);
        final String _tmpTtAddress;
        _tmpTtAddress = _cursor.getString(_cursorIndexOfTtAddress);
        final String _tmpTtDecimal;
        _tmpTtDecimal = _cursor.getString(_cursorIndexOfTtDecimal);
        final String _tmpTtValue;
        _tmpTtValue = _cursor.getString(_cursorIndexOfTtValue);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final String _tmpIsbuy;
        _tmpIsbuy = _cursor.getString(_cursorIndexOfIsbuy);
        final String _tmpPair;
        _tmpPair = _cursor.getString(_cursorIndexOfPair);
        final String _tmpSwapPrice;
        _tmpSwapPrice = _cursor.getString(_cursorIndexOfSwapPrice);
        final int _tmpCheckCount;
        _tmpCheckCount = _cursor.getInt(_cursorIndexOfCheckCount);
        final String _tmpBridgeReceipt;
        _tmpBridgeReceipt = _cursor.getString(_cursorIndexOfBridgeReceipt);
        final String _tmpSettlementReceipt;
        _tmpSettlementReceipt = _cursor.getString(_cursorIndexOfSettlementReceipt);
        final int _tmpSettlementComplete;
        _tmpSettlementComplete = _cursor.getInt(_cursorIndexOfSettlementComplete);
        // Arguments are positional. Their order has to follow the TxEntity constructor exactly,
        // since many neighbours share the String type and a swap would still compile.
        _item_2 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Once released, the pooled statement
      // may be handed to another query and must not be touched here.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the two-argument lookup, but also keeps only rows whose type matches an entry of
  // types, ignoring ASCII case. An empty types list yields an empty result. A null one throws
  // NullPointerException.
  @Override
  public List<TxEntity> get(final String chainId, final List<String> address,
      final List<String> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // The type filter is ANDed after the chain group with no extra parentheses. That works because
    // both earlier groups are already closed.
    _stringBuilder.append(" and type COLLATE NOCASE in (");
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // Example: two addresses and three types give 2 + 2 + 1 + 1 + 3 = 9 slots. Slots 1 to 4 are
    // addresses, 5 and 6 are chainId, and 7 to 9 are types.
    final int _argCount = 0 + _inputSize + _inputSize_1 + 1 + 1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    _statement.bindString(_argIndex, chainId);
    // Types start right after the second chainId slot. Any new placeholder inserted before the
    // type list shifts this offset.
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfTxId = CursorUtil.getColumnIndexOrThrow(_cursor, "txId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "toAddress");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfBlockSend = CursorUtil.getColumnIndexOrThrow(_cursor, "blockSend");
      final int _cursorIndexOfBlockConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "blockConfirm");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFtChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftChainId");
      final int _cursorIndexOfFtSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ftSymbol");
      final int _cursorIndexOfFtLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ftLogo");
      final int _cursorIndexOfFtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ftAddress");
      final int _cursorIndexOfFtDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ftDecimal");
      final int _cursorIndexOfFtValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ftValue");
      final int _cursorIndexOfTtChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ttChainId");
      final int _cursorIndexOfTtSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ttSymbol");
      final int _cursorIndexOfTtLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ttLogo");
      final int _cursorIndexOfTtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ttAddress");
      final int _cursorIndexOfTtDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ttDecimal");
      final int _cursorIndexOfTtValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ttValue");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIsbuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isbuy");
      final int _cursorIndexOfPair = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
      final int _cursorIndexOfSwapPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "swapPrice");
      final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCount");
      final int _cursorIndexOfBridgeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeReceipt");
      final int _cursorIndexOfSettlementReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementReceipt");
      final int _cursorIndexOfSettlementComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementComplete");
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TxEntity _item_3;
        final String _tmpChainId;
        _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        final String _tmpTxId;
        _tmpTxId = _cursor.getString(_cursorIndexOfTxId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpGas;
        _tmpGas = _cursor.getString(_cursorIndexOfGas);
        final String _tmpBlockSend;
        _tmpBlockSend = _cursor.getString(_cursorIndexOfBlockSend);
        final String _tmpBlockConfirm;
        _tmpBlockConfirm = _cursor.getString(_cursorIndexOfBlockConfirm);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpFtChainId;
        _tmpFtChainId = _cursor.getString(_cursorIndexOfFtChainId);
        final String _tmpFtSymbol;
        _tmpFtSymbol = _cursor.getString(_cursorIndexOfFtSymbol);
        final String _tmpFtLogo;
        _tmpFtLogo = _cursor.getString(_cursorIndexOfFtLogo);
        final String _tmpFtAddress;
        _tmpFtAddress = _cursor.getString(_cursorIndexOfFtAddress);
        final String _tmpFtDecimal;
        _tmpFtDecimal = _cursor.getString(_cursorIndexOfFtDecimal);
        final String _tmpFtValue;
        _tmpFtValue = _cursor.getString(_cursorIndexOfFtValue);
        final String _tmpTtChainId;
        _tmpTtChainId = _cursor.getString(_cursorIndexOfTtChainId);
        final String _tmpTtSymbol;
        _tmpTtSymbol = _cursor.getString(_cursorIndexOfTtSymbol);
        final String _tmpTtLogo;
        _tmpTtLogo = _cursor.getString(_cursorIndexOfTtLogo);
        final String _tmpTtAddress;
        _tmpTtAddress = _cursor.getString(_cursorIndexOfTtAddress);
        final String _tmpTtDecimal;
        _tmpTtDecimal = _cursor.getString(_cursorIndexOfTtDecimal);
        final String _tmpTtValue;
        _tmpTtValue = _cursor.getString(_cursorIndexOfTtValue);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final String _tmpIsbuy;
        _tmpIsbuy = _cursor.getString(_cursorIndexOfIsbuy);
        final String _tmpPair;
        _tmpPair = _cursor.getString(_cursorIndexOfPair);
        final String _tmpSwapPrice;
        _tmpSwapPrice = _cursor.getString(_cursorIndexOfSwapPrice);
        final int _tmpCheckCount;
        _tmpCheckCount = _cursor.getInt(_cursorIndexOfCheckCount);
        final String _tmpBridgeReceipt;
        _tmpBridgeReceipt = _cursor.getString(_cursorIndexOfBridgeReceipt);
        final String _tmpSettlementReceipt;
        _tmpSettlementReceipt = _cursor.getString(_cursorIndexOfSettlementReceipt);
        final int _tmpSettlementComplete;
        _tmpSettlementComplete = _cursor.getInt(_cursorIndexOfSettlementComplete);
        // Same positional ordering rule as the constructor call in the two-argument lookup.
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
