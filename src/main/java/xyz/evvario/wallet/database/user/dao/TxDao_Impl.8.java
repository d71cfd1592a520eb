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
 * Database implementation of TxDao.
 */
public final class TxDao_Impl implements TxDao {
  /**
   * Database every query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Returns rows with status '1' for one chain and one ca that involve any of the given addresses
   * and fall within the given types and sources, newest date first. Every text comparison except
   * chainId ignores case.
   */
  @Override
  public List<TxEntity> getSource(final String chainId, final String ca, final List<String> address,
      final List<String> types, final List<String> sources) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // chainId may match either the ft or the tt chain id, and ca either the ft or the tt address.
    // The two bind pairs below depend on this order.
    _stringBuilder.append("select * from TxEntity WHERE (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(") and (ftAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    // The same address list fills both the fromAddress and toAddress IN lists, so a row matches if
    // either side is any listed address. An empty list yields "in ()", which SQLite treats as
    // false, so an empty address, types or sources list returns no rows.
    _stringBuilder.append(") and (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and source COLLATE NOCASE in (");
    final int _inputSize_3 = sources.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // The status filter is a fixed literal, not a bound argument, so callers cannot pick another
    // status here.
    _stringBuilder.append(") and status='1' order by date desc");
    final String _sql = _stringBuilder.toString();
    // One bind slot per "?": two for chainId, two for ca, then each list's size, with the address
    // list counted twice. With 2 addresses, 1 type and 3 sources this gives 4 + 2 + 2 + 1 + 3 =
    // 12.
    final int _argCount = 2 + 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 3;
    _statement.bindString(_argIndex, ca);
    _argIndex = 4;
    _statement.bindString(_argIndex, ca);
    _argIndex = 5;
    // Slots 1-4 are fixed, so the first list starts at 5.
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Each loop restarts from a computed index rather than the previous loop's counter. The order
    // must match the placeholder order in the SQL; in the 12-slot example the addresses take 5-6
    // and 7-8, the type 9, and the sources 10-12.
    _argIndex = 5 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 5 + _inputSize + _inputSize_1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : sources) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex ++;
    }
    // Room rejects this blocking call when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied into memory first; null: the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. A missing column throws, so the table
      // must still have every column read below.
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
      // Presized to the row count so the list does not grow while filling.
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
        // Arguments are positional and must follow TxEntity's constructor order exactly. A reorder
        // there with no matching change here swaps fields silently wherever the types agree.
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
   * Returns every row with the given status that is still eligible under the checkCount rule in
   * the query.
   */
  @Override
  public List<TxEntity> getByStatus(final String status) {
    // BRIDGE rows are returned whatever their checkCount. Other types are returned only while
    // checkCount is 0 to 29, so a row drops out once it reaches 30. type and status are matched
    // exactly, with case, unlike getSource.
    final String _sql = "select * from TxEntity WHERE status=? and (type='BRIDGE' or checkCount < 30)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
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
        final TxEntity _item;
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
        _item = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose type and status both match exactly, with case.
   */
  @Override
  public long count(final String type, final String status) {
    final String _sql = "select count(*) from TxEntity where type=? and status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) always yields one row, so the 0 branch only guards against an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
