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
import java.util.List;

import xyz.evvario.wallet.database.user.entity.TxEntity;

/**
 * Room data access for TxEntity rows. Every write runs in its own transaction, and each UPDATE is
 * a shared statement that is compiled once and reused across calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TxDao_Impl implements TxDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TxEntity> __insertionAdapterOfTxEntity;

  private final SharedSQLiteStatement __preparedStmtOfApprovalFee;

  private final SharedSQLiteStatement __preparedStmtOfDecimals;

  private final SharedSQLiteStatement __preparedStmtOfSettle;

  private final SharedSQLiteStatement __preparedStmtOfBridgeReceipt;

  private final SharedSQLiteStatement __preparedStmtOfReceived;

  private final SharedSQLiteStatement __preparedStmtOfCheck;

  private final SharedSQLiteStatement __preparedStmtOfStatus;

  public TxDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTxEntity = new EntityInsertionAdapter<TxEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 34 column names and the 34 placeholders must stay in the same order as the bind
        // indices below. On a key clash, SQLite's OR REPLACE deletes the old row and inserts the
        // new one, so every column is overwritten, including checkCount, bridgeReceipt and
        // settlementComplete.
        return "INSERT OR REPLACE INTO `TxEntity` (`chainId`,`txId`,`type`,`fromAddress`,`toAddress`,`contract`,`value`,`data`,`price`,`gas`,`blockSend`,`blockConfirm`,`status`,`date`,`ftChainId`,`ftSymbol`,`ftLogo`,`ftAddress`,`ftDecimal`,`ftValue`,`ttChainId`,`ttSymbol`,`ttLogo`,`ttAddress`,`ttDecimal`,`ttValue`,`source`,`isbuy`,`pair`,`swapPrice`,`checkCount`,`bridgeReceipt`,`settlementReceipt`,`settlementComplete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TxEntity value) {
        // Index n fills the nth column in the list above. For example, index 14 is `date` and is
        // bound as a long, and index 31 is `checkCount`.
        statement.bindString(1, value.getChainId());
        statement.bindString(2, value.getTxId());
        statement.bindString(3, value.getType());
        statement.bindString(4, value.getFromAddress());
        statement.bindString(5, value.getToAddress());
        statement.bindString(6, value.getContract());
        statement.bindString(7, value.getValue());
        statement.bindString(8, value.getData());
        statement.bindString(9, value.getPrice());
        statement.bindString(10, value.getGas());
        statement.bindString(11, value.getBlockSend());
        statement.bindString(12, value.getBlockConfirm());
        statement.bindString(13, value.getStatus());
        statement.bindLong(14, value.getDate());
        statement.bindString(15, value.getFtChainId());
        statement.bindString(16, value.getFtSymbol());
        statement.bindString(17, value.getFtLogo());
        statement.bindString(18, value.getFtAddress());
        statement.bindString(19, value.getFtDecimal());
        statement.bindString(20, value.getFtValue());
        statement.bindString(21, value.getTtChainId());
        statement.bindString(22, value.getTtSymbol());
        statement.bindString(23, value.getTtLogo());
        statement.bindString(24, value.getTtAddress());
        statement.bindString(25, value.getTtDecimal());
        statement.bindString(26, value.getTtValue());
        statement.bindString(27, value.getSource());
        statement.bindString(28, value.getIsbuy());
        statement.bindString(29, value.getPair());
        statement.bindString(30, value.getSwapPrice());
        statement.bindLong(31, value.getCheckCount());
        statement.bindString(32, value.getBridgeReceipt());
        statement.bindString(33, value.getSettlementReceipt());
        statement.bindLong(34, value.getSettlementComplete());
      }
    };
    this.__preparedStmtOfApprovalFee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled in SQL order, not parameter order: fee goes to gas, block goes
        // to blockConfirm and receipt goes to settlementReceipt. UPPER(type) makes the type match
        // case-insensitive.
        final String _query = "UPDATE TxEntity SET gas=?, status=?, blockConfirm=?, settlementReceipt=? WHERE chainId=? AND txId=? AND UPPER(type)='APPROVAL'";
        return _query;
      }
    };
    this.__preparedStmtOfDecimals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // inputDecimals is written to ftDecimal and outputDecimals to ttDecimal. Only rows whose
        // type is 'SWAP' in any letter case are changed.
        final String _query = "UPDATE TxEntity SET ftDecimal=?, ttDecimal=? WHERE chainId=? AND txId=? AND UPPER(type)='SWAP'";
        return _query;
      }
    };
    this.__preparedStmtOfSettle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: seven SET values in the order spent, received, fee, status, block,
        // receipt, complete, then chainId and txId.
        final String _query = "UPDATE TxEntity SET ftValue=?, ttValue=?, gas=?, status=?, blockConfirm=?, settlementReceipt=?, settlementComplete=? WHERE chainId=? AND txId=? AND UPPER(type)='SWAP'";
        return _query;
      }
    };
    this.__preparedStmtOfBridgeReceipt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the SWAP and APPROVAL updates, this compares type exactly. A row stored with type
        // 'bridge' or 'Bridge' is not matched.
        final String _query = "UPDATE TxEntity SET bridgeReceipt=?, status=? WHERE chainId=? AND txId=? AND type='BRIDGE'";
        return _query;
      }
    };
    this.__preparedStmtOfReceived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // amount overwrites ttValue. The match is exact on 'BRIDGE', the same as the bridge
        // receipt update.
        final String _query = "UPDATE TxEntity SET ttValue=? WHERE chainId=? AND txId=? AND type='BRIDGE'";
        return _query;
      }
    };
    this.__preparedStmtOfCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no type filter, so this counts checks for a transaction of any type. The
        // increment happens inside SQL, so no read-modify-write is done in Java.
        final String _query = "update TxEntity set checkCount=checkCount+1 where chainId=? and txId=?";
        return _query;
      }
    };
    this.__preparedStmtOfStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no type filter. Any row with this chainId and txId gets the new status,
        // whatever its type.
        final String _query = "update TxEntity set status=? where chainId=? and txId=?";
        return _query;
      }
    };
  }

  @Override
  public void save(final TxEntity tx) {
    // Room requires that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTxEntity.insert(tx);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<TxEntity> tx) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTxEntity.insert(tx);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void approvalFee(final String chainId, final String txId, final String fee,
      final String status, final String block, final String receipt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfApprovalFee.acquire();
    // Bind order follows the placeholder order in the SQL. chainId and txId come last because they
    // belong to the WHERE clause.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, fee);
    _argIndex = 2;
    _stmt.bindString(_argIndex, status);
    _argIndex = 3;
    _stmt.bindString(_argIndex, block);
    _argIndex = 4;
    _stmt.bindString(_argIndex, receipt);
    _argIndex = 5;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 6;
    _stmt.bindString(_argIndex, txId);
    // The statement is acquired before the transaction and released in the outer finally. This
    // returns it to the shared slot even when the update throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfApprovalFee.release(_stmt);
    }
  }

  @Override
  public void decimals(final String chainId, final String txId, final String inputDecimals,
      final String outputDecimals) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecimals.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, inputDecimals);
    _argIndex = 2;
    _stmt.bindString(_argIndex, outputDecimals);
    _argIndex = 3;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, txId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDecimals.release(_stmt);
    }
  }

  @Override
  public void settle(final String chainId, final String txId, final String spent,
      final String received, final String fee, final String status, final String block,
      final String receipt, final int complete) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSettle.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, spent);
    _argIndex = 2;
    _stmt.bindString(_argIndex, received);
    _argIndex = 3;
    _stmt.bindString(_argIndex, fee);
    _argIndex = 4;
    _stmt.bindString(_argIndex, status);
    _argIndex = 5;
    _stmt.bindString(_argIndex, block);
    _argIndex = 6;
    _stmt.bindString(_argIndex, receipt);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, complete);
    _argIndex = 8;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 9;
    _stmt.bindString(_argIndex, txId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSettle.release(_stmt);
    }
  }

  @Override
  public void bridgeReceipt(final String chainId, final String txId, final String receipt,
      final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBridgeReceipt.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, receipt);
    _argIndex = 2;
    _stmt.bindString(_argIndex, status);
    _argIndex = 3;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, txId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfBridgeReceipt.release(_stmt);
    }
  }

  @Override
  public void received(final String chainId, final String txId, final String amount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceived.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, amount);
    _argIndex = 2;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, txId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfReceived.release(_stmt);
    }
  }

  @Override
  public void check(final String chainId, final String txid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCheck.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, txid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCheck.release(_stmt);
    }
  }

  @Override
  public void status(final String chainId, final String txid, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfStatus.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, txid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfStatus.release(_stmt);
    }
  }

  @Override
  public List<TxEntity> unsettled() {
    final String _sql = "SELECT * FROM TxEntity WHERE status IN ('0','1') AND ((UPPER(type)='SWAP' AND chainId=ttChainId AND settlementComplete=0) OR (UPPER(type)='APPROVAL' AND chainId IN ('1','56') AND settlementReceipt='')) ORDER BY date DESC LIMIT 20";
    // The 0 means the query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the result. This keeps a schema mismatch from reading
      // the wrong column.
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
      // Presized to the row count so the list does not grow while the cursor is walked. No matches
      // give an empty list, never null.
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        // Constructor argument order must match the TxEntity constructor. It is the same order as
        // the insert's column list.
        _item = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

}
