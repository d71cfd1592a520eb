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
 * Room-backed implementation of TxDao. Each query builds its SQL at call time, because the length
 * of every IN list depends on the size of the list passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TxDao_Impl implements TxDao {
  private final RoomDatabase __db;

  @Override
  public List<TxEntity> getSource(List<String> address, List<String> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The brackets around the OR make the source filter apply to both address matches. Without
    // them, "a or b and c" would bind the AND to toAddress alone.
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    // An empty list gives "in ()", which SQLite treats as matching nothing, so an empty address or
    // source list returns an empty result. A null list throws at size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and source COLLATE NOCASE in (");
    final int _inputSize_2 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") order by date desc");
    final String _sql = _stringBuilder.toString();
    // The address list is bound twice, once for fromAddress and once for toAddress. With 2
    // addresses and 1 source, args 1-2 are fromAddress, 3-4 are toAddress and 5 is source, so 5 in
    // all.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Restart at the first toAddress slot rather than carrying on from the loop above, so each
    // block starts where the SQL expects it even if the list were to change size between loops.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : source) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    // Fails fast if this blocking query is called from a thread that holds a suspending
    // transaction, instead of risking a deadlock on the connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // select * must return every column named here. A renamed or missing column throws
      // IllegalArgumentException before any row is read.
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
      final int _cursorIndexOfFTChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftChainId");
      final int _cursorIndexOfFTSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ftSymbol");
      final int _cursorIndexOfFTLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ftLogo");
      final int _cursorIndexOfFTAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ftAddress");
      final int _cursorIndexOfFTDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ftDecimal");
      final int _cursorIndexOfFTValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ftValue");
      final int _cursorIndexOfTTChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ttChainId");
      final int _cursorIndexOfTTSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ttSymbol");
      final int _cursorIndexOfTTLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ttLogo");
      final int _cursorIndexOfTTAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ttAddress");
      final int _cursorIndexOfTTDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ttDecimal");
      final int _cursorIndexOfTTValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ttValue");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIsbuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isbuy");
      final int _cursorIndexOfPair = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
      final int _cursorIndexOfSwapPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "swapPrice");
      final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCount");
      final int _cursorIndexOfBridgeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeReceipt");
      final int _cursorIndexOfSettlementReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementReceipt");
      final int _cursorIndexOfSettlementComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementComplete");
      // The cursor count is only a capacity hint; the list still grows through add if needed.
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        // A NULL date reads as 0 here, where the String columns read as null. Such rows sort last
        // under "order by date desc".
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpFTChainId;
        _tmpFTChainId = _cursor.getString(_cursorIndexOfFTChainId);
        final String _tmpFTSymbol;
        _tmpFTSymbol = _cursor.getString(_cursorIndexOfFTSymbol);
        final String _tmpFTLogo;
        _tmpFTLogo = _cursor.getString(_cursorIndexOfFTLogo);
        final String _tmpFTAddress;
        _tmpFTAddress = _cursor.getString(_cursorIndexOfFTAddress);
        final String _tmpFTDecimal;
        _tmpFTDecimal = _cursor.getString(_cursorIndexOfFTDecimal);
        final String _tmpFTValue;
        _tmpFTValue = _cursor.getString(_cursorIndexOfFTValue);
        final String _tmpTTChainId;
        _tmpTTChainId = _cursor.getString(_cursorIndexOfTTChainId);
        final String _tmpTTSymbol;
        _tmpTTSymbol = _cursor.getString(_cursorIndexOfTTSymbol);
        final String _tmpTTLogo;
        _tmpTTLogo = _cursor.getString(_cursorIndexOfTTLogo);
        final String _tmpTTAddress;
        _tmpTTAddress = _cursor.getString(_cursorIndexOfTTAddress);
        final String _tmpTTDecimal;
        _tmpTTDecimal = _cursor.getString(_cursorIndexOfTTDecimal);
        final String _tmpTTValue;
        _tmpTTValue = _cursor.getString(_cursorIndexOfTTValue);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final String _tmpIsbuy;
        _tmpIsbuy = _cursor.getString(_cursorIndexOfIsbuy);
        final String _tmpPair;
        _tmpPair = _cursor.getString(_cursorIndexOfPair);
        final String _tmpSwapPrice;
        _tmpSwapPrice = _cursor.getString(_cursorIndexOfSwapPrice);
        final int _tmpCheckCount;
        // checkCount and settlementComplete are read as int, so NULL in either becomes 0.
        _tmpCheckCount = _cursor.getInt(_cursorIndexOfCheckCount);
        final String _tmpBridgeReceipt;
        _tmpBridgeReceipt = _cursor.getString(_cursorIndexOfBridgeReceipt);
        final String _tmpSettlementReceipt;
        _tmpSettlementReceipt = _cursor.getString(_cursorIndexOfSettlementReceipt);
        final int _tmpSettlementComplete;
        _tmpSettlementComplete = _cursor.getInt(_cursorIndexOfSettlementComplete);
        // Arguments are positional and must follow the TxEntity constructor order exactly.
        // Swapping two String columns still compiles but puts the values in the wrong fields.
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFTChainId,_tmpFTSymbol,_tmpFTLogo,_tmpFTAddress,_tmpFTDecimal,_tmpFTValue,_tmpTTChainId,_tmpTTSymbol,_tmpTTLogo,_tmpTTAddress,_tmpTTDecimal,_tmpTTValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      // Rows come back newest first, as set by "order by date desc". An empty cursor gives an
      // empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the two-list overload, with one more type filter. All three filters must match, and
  // the address may sit on either side of the transfer.
  @Override
  public List<TxEntity> getSource(List<String> address, List<String> type, List<String> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The type filter sits outside the bracketed OR, so it limits both address matches, just as
    // the source filter does.
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    final int _inputSize_2 = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and source COLLATE NOCASE in (");
    final int _inputSize_3 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") order by date desc");
    final String _sql = _stringBuilder.toString();
    // Bind order is address (fromAddress), address (toAddress), type, source. With 2 addresses, 3
    // types and 1 source, types take args 5-7, source takes 8, and the total is 8.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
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
    for (String _item_2 : type) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    // This offset must add up the sizes of every block before it. If a new IN list is added, each
    // later offset needs its size too, or values land in the wrong clause.
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : source) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex ++;
    }
    // Same guard as above: no blocking query inside a suspending transaction on this thread.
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
      final int _cursorIndexOfFTChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftChainId");
      final int _cursorIndexOfFTSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ftSymbol");
      final int _cursorIndexOfFTLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ftLogo");
      final int _cursorIndexOfFTAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ftAddress");
      final int _cursorIndexOfFTDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ftDecimal");
      final int _cursorIndexOfFTValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ftValue");
      final int _cursorIndexOfTTChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "ttChainId");
      final int _cursorIndexOfTTSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "ttSymbol");
      final int _cursorIndexOfTTLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "ttLogo");
      final int _cursorIndexOfTTAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ttAddress");
      final int _cursorIndexOfTTDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "ttDecimal");
      final int _cursorIndexOfTTValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ttValue");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIsbuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isbuy");
      final int _cursorIndexOfPair = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
      final int _cursorIndexOfSwapPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "swapPrice");
      final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCount");
      final int _cursorIndexOfBridgeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeReceipt");
      final int _cursorIndexOfSettlementReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementReceipt");
      final int _cursorIndexOfSettlementComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementComplete");
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final String _tmpFTChainId;
        _tmpFTChainId = _cursor.getString(_cursorIndexOfFTChainId);
        final String _tmpFTSymbol;
        _tmpFTSymbol = _cursor.getString(_cursorIndexOfFTSymbol);
        final String _tmpFTLogo;
        _tmpFTLogo = _cursor.getString(_cursorIndexOfFTLogo);
        final String _tmpFTAddress;
        _tmpFTAddress = _cursor.getString(_cursorIndexOfFTAddress);
        final String _tmpFTDecimal;
        _tmpFTDecimal = _cursor.getString(_cursorIndexOfFTDecimal);
        final String _tmpFTValue;
        _tmpFTValue = _cursor.getString(_cursorIndexOfFTValue);
        final String _tmpTTChainId;
        _tmpTTChainId = _cursor.getString(_cursorIndexOfTTChainId);
        final String _tmpTTSymbol;
        _tmpTTSymbol = _cursor.getString(_cursorIndexOfTTSymbol);
        final String _tmpTTLogo;
        _tmpTTLogo = _cursor.getString(_cursorIndexOfTTLogo);
        final String _tmpTTAddress;
        _tmpTTAddress = _cursor.getString(_cursorIndexOfTTAddress);
        final String _tmpTTDecimal;
        _tmpTTDecimal = _cursor.getString(_cursorIndexOfTTDecimal);
        final String _tmpTTValue;
        _tmpTTValue = _cursor.getString(_cursorIndexOfTTValue);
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
        // Same column-to-constructor mapping as the other overload. Keep the two in step when
        // TxEntity gains or loses a column.
        _item_4 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFTChainId,_tmpFTSymbol,_tmpFTLogo,_tmpFTAddress,_tmpFTDecimal,_tmpFTValue,_tmpTTChainId,_tmpTTSymbol,_tmpTTLogo,_tmpTTAddress,_tmpTTDecimal,_tmpTTValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_4);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
