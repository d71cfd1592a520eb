package xyz.evvario.wallet.database.user.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.evvario.wallet.database.user.entity.TxEntity;

/**
 * Room implementation of TxDao. Each query builds its SQL on every call because the IN lists vary
 * in length. Each result row is mapped to a TxEntity by column name.
 */
public final class TxDao_Impl implements TxDao {
  private final RoomDatabase __db;

  /**
   * Returns up to 100 transactions on one chain, newest first. A row must involve token ca on
   * either side and have one of the given addresses as sender or receiver. Its type and source
   * must also be among the given lists.
   */
  @Override
  public List<TxEntity> getSourceByCa(final String chainId, final String ca,
      final List<String> address, final List<String> types, final List<String> sources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // chainId is compared without NOCASE, so its letter case must match the stored value exactly.
    _stringBuilder.append("select * from TxEntity WHERE chainId=");
    _stringBuilder.append("?");
    // NOCASE makes addresses match regardless of letter case. SQLite folds only ASCII letters for
    // this collation.
    _stringBuilder.append(" and (ftAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(") and (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    // An empty address list writes no placeholders and leaves "in ()". SQLite accepts that and
    // treats it as false, so both address tests fail and no row is returned. Empty types or
    // sources have the same effect.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")  and source COLLATE NOCASE in (");
    final int _inputSize_3 = sources.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc");
    // At most the 100 newest rows by date are returned. Rows sharing the same date come back in no
    // fixed order.
    _stringBuilder.append(" limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // This count must equal the number of "?" written above, since every one is bound below. The
    // address list is counted twice, once for each IN clause. For 2 addresses, 1 type and 3
    // sources this is 3 + 2 + 2 + 1 + 3 = 11.
    final int _argCount = 3 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    // ca is bound a second time because the query matches it against both ftAddress and ttAddress.
    _statement.bindString(_argIndex, ca);
    _argIndex = 3;
    _statement.bindString(_argIndex, ca);
    _argIndex = 4;
    // Bind positions are 1-based. Positions 1 to 3 hold chainId and then ca twice, so the first
    // address goes to 4.
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Each loop's start position is recomputed from the list sizes, so the toAddress values land
    // right after the fromAddress ones. With 2 addresses they take positions 6 and 7.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 4 + _inputSize + _inputSize_1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
    }
    _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : sources) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex++;
    }
    // A blocking query must not run inside a suspending transaction, and Room throws here if it
    // would.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first. null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses select *. A name missing from the
      // table throws IllegalArgumentException before any row is read.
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
      // The list is pre-sized to the row count, which the limit caps at 100.
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TxEntity _item_4;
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
        // A NULL date reads as 0, and the same goes for checkCount and settlementComplete. Text
        // columns read NULL as null.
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
        // Arguments are matched to TxEntity's constructor by position only. Swapping two String
        // columns here would still compile but would silently mix up fields.
        _item_4 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_4);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as the chain-filtered overload, but across all chains.
   */
  @Override
  public List<TxEntity> getSourceByCa(final String ca, final List<String> address,
      final List<String> types, final List<String> sources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (ftAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(") and (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")  and source COLLATE NOCASE in (");
    final int _inputSize_3 = sources.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc");
    _stringBuilder.append(" limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // This follows the same rule as the chain-filtered overload, minus the chainId slot. For 2
    // addresses, 1 type and 3 sources this is 2 + 2 + 2 + 1 + 3 = 10.
    final int _argCount = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Position 1 is ca for ftAddress and position 2 is ca for ttAddress, so the address values
    // start at 3.
    int _argIndex = 1;
    _statement.bindString(_argIndex, ca);
    _argIndex = 2;
    _statement.bindString(_argIndex, ca);
    _argIndex = 3;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The toAddress values start right after the fromAddress ones. With 2 addresses, ca fills 1
    // and 2, fromAddress fills 3 and 4, and toAddress fills 5 and 6.
    _argIndex = 3 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : sources) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookups are repeated here rather than shared, so any column renamed in TxEntity has to
      // change in both methods.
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
        final TxEntity _item_4;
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
        _item_4 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_4);
      }
      return _result;
    } finally {
      // The statement is released only after the cursor is closed, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every mapped column is read as String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
