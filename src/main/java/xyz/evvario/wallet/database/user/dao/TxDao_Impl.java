/*
 * Stores TxEntity rows in one SQLite table through Room and reads them back as TxEntity objects,
 * one object per row across 34 columns. Writes go through a single insert-or-replace adapter and
 * eight reusable UPDATE statements, each run in its own transaction; each update statement is
 * released afterwards so its compiled form can be reused. Reads either use a fixed SQL string or
 * build one at run time with one placeholder per list element. They bind arguments in placeholder
 * order, walk the cursor once and close it in a finally block. The updates change what the reads
 * return: check raises the checkCount that getByStatus compares with 30, and settle and
 * approvalFee write the settlementComplete and settlementReceipt fields that unsettled filters on.
 */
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
import androidx.room.util.StringUtil;
import java.util.Collections;
import java.util.Iterator;

/**
 * The suppressions only silence compiler warnings about unchecked generic use and deprecated
 * library calls in this class; they change nothing at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TxDao_Impl implements TxDao {
  // Every method runs against this database, which supplies the transactions, the
  // suspending-transaction guard and the query path; the adapter and all eight shared statements
  // are bound to it in the constructor.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE used by both save overloads; it binds one TxEntity per
  // execution, so inserting a list binds and executes the same statement once per element.
  private final EntityInsertionAdapter<TxEntity> __insertionAdapterOfTxEntity;

  // Shared statement behind approvalFee; its WHERE clause limits it to rows whose type,
  // upper-cased, equals APPROVAL, so other rows with the same chainId and txId are left alone.
  private final SharedSQLiteStatement __preparedStmtOfApprovalFee;

  // Shared statement behind decimals; it only changes swap rows and only touches the two decimal
  // columns.
  private final SharedSQLiteStatement __preparedStmtOfDecimals;

  // Shared statement behind settle; one execution writes seven columns of a swap row together.
  private final SharedSQLiteStatement __preparedStmtOfSettle;

  // Shared statement behind bridgeReceipt; it writes the receipt and status of a bridge row in one
  // UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfBridgeReceipt;

  // Shared statement behind received; it writes only ttValue of a bridge row.
  private final SharedSQLiteStatement __preparedStmtOfReceived;

  // Shared statement behind check; it increments checkCount in SQL rather than writing a value
  // passed in.
  private final SharedSQLiteStatement __preparedStmtOfCheck;

  // Shared statement behind status; unlike the others it has no type condition.
  private final SharedSQLiteStatement __preparedStmtOfStatus;

  // Shared statement behind stockExecution; its WHERE clause has a single key column.
  private final SharedSQLiteStatement __preparedStmtOfStockExecution;

  // Creates the adapter and the eight shared statements but compiles none of them: each
  // createQuery is only called when its statement is first acquired. A malformed SQL string
  // therefore surfaces at the first call of its method, not when the DAO is built.
  public TxDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTxEntity = new EntityInsertionAdapter<TxEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the 34 placeholders must stay in the same order as the bind calls
        // below. OR REPLACE makes SQLite delete any existing row that conflicts on a primary key
        // or unique constraint before inserting, so saving the same transaction twice overwrites
        // the earlier row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `TxEntity` (`chainId`,`txId`,`type`,`fromAddress`,`toAddress`,`contract`,`value`,`data`,`price`,`gas`,`blockSend`,`blockConfirm`,`status`,`date`,`ftChainId`,`ftSymbol`,`ftLogo`,`ftAddress`,`ftDecimal`,`ftValue`,`ttChainId`,`ttSymbol`,`ttLogo`,`ttAddress`,`ttDecimal`,`ttValue`,`source`,`isbuy`,`pair`,`swapPrice`,`checkCount`,`bridgeReceipt`,`settlementReceipt`,`settlementComplete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 34 follow the column list above. date, checkCount and settlementComplete
      // are bound as integers and every other field as text, so adding a column means changing the
      // column list, the placeholder count, this sequence and the cursor mapping in every read
      // together.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final TxEntity value) {
        // Slots 1 and 2 carry chainId and txId, the pair that most of the update statements and
        // the single-row get use to find a row again.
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
        // date goes in as an integer, which is what every read's order by date desc sorts on,
        // newest first.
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
        // checkCount starts from whatever the entity carries; check later adds one to it in SQL,
        // and getByStatus stops listing non-bridge rows once it reaches 30.
        statement.bindLong(31, value.getCheckCount());
        statement.bindString(32, value.getBridgeReceipt());
        statement.bindString(33, value.getSettlementReceipt());
        // settlementComplete is the last slot; unsettled keeps a swap row only while this value is
        // 0, and settle is the method that can change it.
        statement.bindLong(34, value.getSettlementComplete());
      }
    };
    // UPPER(type) makes the type test case-insensitive, so rows typed approval, Approval or
    // APPROVAL all qualify; the four SET columns take slots 1 to 4 and the two keys take slots 5
    // and 6.
    this.__preparedStmtOfApprovalFee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting settlementReceipt here is what takes an approval row out of unsettled, which
        // only keeps approvals whose settlementReceipt is the empty string.
        final String _query = "UPDATE TxEntity SET gas=?, status=?, blockConfirm=?, settlementReceipt=? WHERE chainId=? AND txId=? AND UPPER(type)='APPROVAL'";
        return _query;
      }
    };
    // Only swap rows change: ftDecimal takes slot 1, ttDecimal slot 2, then chainId slot 3 and
    // txId slot 4.
    this.__preparedStmtOfDecimals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TxEntity SET ftDecimal=?, ttDecimal=? WHERE chainId=? AND txId=? AND UPPER(type)='SWAP'";
        return _query;
      }
    };
    // The seven SET columns take slots 1 to 7 and the keys slots 8 and 9, the order settle binds
    // its arguments in.
    this.__preparedStmtOfSettle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The type test upper-cases the stored value as the approval statement does, so swap rows
        // of any letter case are updated.
        final String _query = "UPDATE TxEntity SET ftValue=?, ttValue=?, gas=?, status=?, blockConfirm=?, settlementReceipt=?, settlementComplete=? WHERE chainId=? AND txId=? AND UPPER(type)='SWAP'";
        return _query;
      }
    };
    // This statement compares type with plain equality rather than UPPER as the approval and swap
    // statements do.
    this.__preparedStmtOfBridgeReceipt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // receipt goes to slot 1, status to slot 2, chainId to slot 3 and txId to slot 4.
        final String _query = "UPDATE TxEntity SET bridgeReceipt=?, status=? WHERE chainId=? AND txId=? AND type='BRIDGE'";
        return _query;
      }
    };
    // Writes only ttValue of a bridge row, using the same plain equality on type as the bridge
    // receipt statement.
    this.__preparedStmtOfReceived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // amount takes slot 1 and the two keys slots 2 and 3.
        final String _query = "UPDATE TxEntity SET ttValue=? WHERE chainId=? AND txId=? AND type='BRIDGE'";
        return _query;
      }
    };
    // The increment is computed from the stored value inside SQLite, so no read is needed first;
    // when no row matches, nothing changes and no error is raised.
    this.__preparedStmtOfCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: a row holding checkCount 4 holds 5 after one execution; there is no type
        // condition, so any row with the two keys is counted.
        final String _query = "update TxEntity set checkCount=checkCount+1 where chainId=? and txId=?";
        return _query;
      }
    };
    // Sets status on the row with the given chainId and txId whatever its type.
    this.__preparedStmtOfStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // status takes slot 1, chainId slot 2 and txId slot 3.
        final String _query = "update TxEntity set status=? where chainId=? and txId=?";
        return _query;
      }
    };
    // Sets fromAddress and data from the two values bound first; address takes slot 1, data slot 2
    // and txId slot 3.
    this.__preparedStmtOfStockExecution = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on txId alone, so every chain's row with this id is updated.
        final String _query = "UPDATE TxEntity SET fromAddress=?, data=? WHERE txId=?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row in its own transaction. setTransactionSuccessful is reached only
  // when the insert returns normally, so an exception leaves the transaction unmarked and
  // endTransaction rolls it back.
  @Override
  public void save(final TxEntity tx) {
    // Room's guard against running this blocking call from a coroutine context that belongs to a
    // suspending transaction; it runs before beginTransaction, so a rejected call opens nothing.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened on __db, which is what lets endTransaction below either commit or
    // roll back the insert.
    __db.beginTransaction();
    try {
      // Uses the adapter's compiled INSERT OR REPLACE, so a row with a conflicting key is replaced
      // rather than rejected.
      __insertionAdapterOfTxEntity.insert(tx);
      // Marking success must come after the insert; if it came first, a failed insert would still
      // be committed as whatever partial state existed.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed on every path; without the
      // success mark it rolls back instead of committing.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so either every element is stored or, after an
  // exception, none is. Two elements with the same key resolve to the later one because each
  // insert replaces the row before it; an empty list commits an empty transaction.
  @Override
  public void save(final List<TxEntity> tx) {
    // The same suspending-transaction guard as the single save, checked before the transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes one compiled statement per element, all inside the single
      // transaction opened above.
      __insertionAdapterOfTxEntity.insert(tx);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores the fee, status, confirmation block and receipt of an approval on its row.
  // executeUpdateDelete returns the number of changed rows, but the value is dropped, so a call
  // that matches no row returns normally and writes nothing.
  @Override
  public void approvalFee(final String chainId, final String txId, final String fee,
      final String status, final String block, final String receipt) {
    // Runs before the statement is acquired, so a rejected call never takes the shared statement.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the compiled statement, building it on first use; it must be paired with
    // release in the outer finally, or every later call would have to compile a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfApprovalFee.acquire();
    // Slots follow the placeholder order of the UPDATE: fee 1, status 2, block 3, receipt 4,
    // chainId 5, txId 6; swapping two of these lines would write a value into the wrong column.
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
    // Binding happens before the transaction opens and the transaction wraps only the execute; the
    // outer finally releases the statement even when execute or commit throws.
    try {
      __db.beginTransaction();
      try {
        // Executes the UPDATE with the six bound values; the count of changed rows it returns is
        // not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release must follow every acquire so the cached statement is free for the next call.
      __preparedStmtOfApprovalFee.release(_stmt);
    }
  }

  // Records the token decimals of a swap as text: inputDecimals goes to ftDecimal and
  // outputDecimals to ttDecimal. Rows with the same keys but a different type are left unchanged.
  @Override
  public void decimals(final String chainId, final String txId, final String inputDecimals,
      final String outputDecimals) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared decimals statement, compiled on its first use and returned by the release
    // in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecimals.acquire();
    // Slot order: inputDecimals 1, outputDecimals 2, chainId 3, txId 4, matching the placeholders
    // of the decimals UPDATE.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, inputDecimals);
    _argIndex = 2;
    _stmt.bindString(_argIndex, outputDecimals);
    _argIndex = 3;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, txId);
    // As in the other updates, the outer try exists only so the statement is released after the
    // transaction has ended, whatever happened inside it.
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

  // Writes the final amounts, fee, status, confirmation block, receipt and completion flag of a
  // swap in one statement. Passing complete as a nonzero value removes the row from unsettled;
  // passing 0 keeps it there to be processed again.
  @Override
  public void settle(final String chainId, final String txId, final String spent,
      final String received, final String fee, final String status, final String block,
      final String receipt, final int complete) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared settle statement; the outer finally hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSettle.acquire();
    // Mapping: spent to ftValue (1), received to ttValue (2), fee to gas (3), status (4), block to
    // blockConfirm (5), receipt to settlementReceipt (6), complete to settlementComplete (7), then
    // chainId (8) and txId (9).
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
    // complete is widened from int to long for binding; unsettled compares the stored value with
    // 0.
    _stmt.bindLong(_argIndex, complete);
    _argIndex = 8;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 9;
    _stmt.bindString(_argIndex, txId);
    // The single UPDATE runs in a transaction, so all seven columns change together or not at all.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in finally frees the settle statement even when the update throws.
      __preparedStmtOfSettle.release(_stmt);
    }
  }

  // Stores the receipt and status of a bridge row in a single UPDATE, so the two columns change
  // together.
  @Override
  public void bridgeReceipt(final String chainId, final String txId, final String receipt,
      final String status) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared bridge-receipt statement, to be released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBridgeReceipt.acquire();
    // Slots: receipt 1, status 2, chainId 3, txId 4.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, receipt);
    _argIndex = 2;
    _stmt.bindString(_argIndex, status);
    _argIndex = 3;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, txId);
    // The transaction covers only the execute; the binds above do not touch the database.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing the statement here lets the next bridgeReceipt call reuse the compiled form.
      __preparedStmtOfBridgeReceipt.release(_stmt);
    }
  }

  // Records, as text in ttValue, the amount that arrived on a bridge row.
  @Override
  public void received(final String chainId, final String txId, final String amount) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared received statement, released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceived.acquire();
    // Slots: amount 1, chainId 2, txId 3.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, amount);
    _argIndex = 2;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, txId);
    // Same structure as the other updates: a transaction around the execute, nested in a try that
    // releases the statement.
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

  // Adds one to checkCount of a row. Because getByStatus drops non-bridge rows once the count
  // reaches 30, a row saved with 0 stays listed until its 30th check and drops out after it.
  @Override
  public void check(final String chainId, final String txid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared check statement, released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCheck.acquire();
    // Only two slots: chainId 1, txid 2; the increment needs no bound value.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, txid);
    try {
      __db.beginTransaction();
      try {
        // Executes the increment; a missing row leaves the table unchanged and the call still
        // returns normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCheck.release(_stmt);
    }
  }

  // Overwrites status of one row of any type; getByStatus and unsettled both filter on status, so
  // this call can move a row into or out of their results.
  @Override
  public void status(final String chainId, final String txid, final String status) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared status statement, released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfStatus.acquire();
    // Slots: status 1, chainId 2, txid 3.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    _stmt.bindString(_argIndex, chainId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, txid);
    try {
      __db.beginTransaction();
      try {
        // The single-row update still runs in a transaction, matching the pattern of every other
        // update here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfStatus.release(_stmt);
    }
  }

  // Writes address into fromAddress and data into data for the rows found by txId; no type
  // condition is applied.
  @Override
  public void stockExecution(final String txId, final String address, final String data) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared stock-execution statement, released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfStockExecution.acquire();
    // Slots: address 1, data 2, txId 3.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, address);
    _argIndex = 2;
    _stmt.bindString(_argIndex, data);
    _argIndex = 3;
    _stmt.bindString(_argIndex, txId);
    try {
      __db.beginTransaction();
      try {
        // The number of rows changed is not returned to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfStockExecution.release(_stmt);
    }
  }

  // Returns the 20 newest rows still to be settled: swaps whose chainId equals ttChainId and whose
  // settlementComplete is 0, plus approvals on chain ids '1' or '56' whose settlementReceipt is
  // empty, both with status '0' or '1'. settle and approvalFee write the fields that move rows out
  // of this set.
  @Override
  public List<TxEntity> unsettled() {
    // Status and chain ids are quoted, so they are compared as the text the columns hold. The
    // parentheses around the OR make the status test apply to both branches; both type tests
    // upper-case the stored value.
    final String _sql = "SELECT * FROM TxEntity WHERE status IN ('0','1') AND ((UPPER(type)='SWAP' AND chainId=ttChainId AND settlementComplete=0) OR (UPPER(type)='APPROVAL' AND chainId IN ('1','56') AND settlementReceipt='')) ORDER BY date DESC LIMIT 20";
    // The query has no placeholders, so the pooled query object is acquired for 0 arguments and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs before the query reaches the database.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query on __db; the null argument passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once, before the loop, so the order of columns
      // returned by select * does not matter; a missing column throws here instead of yielding a
      // wrong value.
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
      // Sized to the row count, at most 20 here because of the limit; an empty result gives an
      // empty list, never null.
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      // One pass over the cursor: each moveToNext advances one row and the loop ends after the
      // last.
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
        // date is read with getLong, matching the integer it was bound as in save.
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
        // checkCount is read as an int, unlike date, which is read as a long.
        _tmpCheckCount = _cursor.getInt(_cursorIndexOfCheckCount);
        final String _tmpBridgeReceipt;
        _tmpBridgeReceipt = _cursor.getString(_cursorIndexOfBridgeReceipt);
        final String _tmpSettlementReceipt;
        _tmpSettlementReceipt = _cursor.getString(_cursorIndexOfSettlementReceipt);
        final int _tmpSettlementComplete;
        _tmpSettlementComplete = _cursor.getInt(_cursorIndexOfSettlementComplete);
        // Constructor arguments follow the same 34-field order as the insert; swapping two String
        // arguments would still compile but would put values into the wrong fields.
        _item = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item);
      }
      // Rows reach the caller in date order, newest first, as the query sorted them.
      return _result;
    } finally {
      // Closing the cursor runs even if mapping throws, so the underlying query resources are
      // freed on every path.
      _cursor.close();
      // Release returns the query object to Room's pool, so _statement must not be used after this
      // point.
      _statement.release();
    }
  }

  // Returns up to 100 newest rows on one chain where contract, ftAddress or ttAddress equals the
  // given contract and where fromAddress or toAddress equals the given address.
  @Override
  public List<TxEntity> get(final String chainId, final String contract, final String address) {
    // COLLATE NOCASE folds ASCII letter case, so hex addresses match however their letters were
    // cased when stored; chainId is compared exactly.
    final String sql = "select * from TxEntity WHERE chainId=? and (contract COLLATE NOCASE =? or ftAddress COLLATE NOCASE =? or ttAddress COLLATE NOCASE =?) and (fromAddress COLLATE NOCASE = ? or toAddress COLLATE NOCASE = ?) order by date desc limit 100 offset 0";
    // Six placeholders: chainId once, contract three times and address twice, because SQLite needs
    // one bound value per ? even when the value repeats.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 6);
    // Slot order: chainId 1, contract 2 to 4 for the three token columns, address 5 and 6 for
    // sender and receiver.
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, contract);
    _argIndex = 3;
    _statement.bindString(_argIndex, contract);
    _argIndex = 4;
    _statement.bindString(_argIndex, contract);
    _argIndex = 5;
    _statement.bindString(_argIndex, address);
    _argIndex = 6;
    _statement.bindString(_argIndex, address);
    // Binding into the pooled query needs no database access, so the guard only has to come before
    // the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups are repeated in each query method; each method resolves its own indices
      // against its own cursor.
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
      // The limit caps this list at 100 entries; an empty result gives an empty list.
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
        // Each row becomes a new TxEntity built from all 34 values read above.
        _item = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item);
      }
      // Rows come back newest first; rows with equal dates have no defined order.
      return _result;
    } finally {
      // The finally block closes the cursor and returns the query to the pool on every path,
      // including a failed column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by chainId and txId and returns null when none exists. The query has no ORDER
  // BY, so if several rows share the pair, the returned one is whichever the cursor yields first.
  @Override
  public TxEntity get(final String chainId, final String txId) {
    // Both keys are compared exactly, without NOCASE, so the stored case of txId must match the
    // argument.
    final String sql = "select * from TxEntity WHERE chainId=? and txId=?";
    // Two placeholders: chainId then txId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, txId);
    // Guard first, then the query on __db with no cancellation signal.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 34 indices are resolved even though at most one row is read.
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
      // _result stays unassigned until one of the two branches sets it, so the compiler checks
      // that both paths produce a value.
      final TxEntity _result;
      // moveToFirst returns false only for an empty result, which becomes the null return below.
      if(_cursor.moveToFirst()) {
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
        // Only the first row of the cursor is mapped; any further rows are ignored.
        _result = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
      } else {
        // Callers must handle null here, unlike the list queries, which return an empty list when
        // nothing matches.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to 100 newest rows, across all chains and types, whose fromAddress or toAddress
  // matches any of the given addresses regardless of letter case.
  @Override
  public List<TxEntity> get(final List<String> address) {
    // The SQL text is assembled at run time because the number of placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With no other condition in this WHERE clause, the bare OR between the two IN tests needs no
    // extra parentheses.
    _stringBuilder.append("select * from TxEntity WHERE fromAddress COLLATE NOCASE in (");
    // The list size is read once per IN list; both reads give the same count, so both placeholder
    // runs have equal length.
    final int _inputSize = address.size();
    // appendPlaceholders writes one ? per element separated by commas; for three addresses this
    // gives ?,?,? here and again for the receiver list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") order by date desc limit 100 offset 0");
    // The finished text differs with the list size, so each size is a distinct query for SQLite.
    final String _sql = _stringBuilder.toString();
    // argCount counts every placeholder: for three addresses 0 + 3 + 3 = 6.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    // The pooled query object is acquired for exactly argCount arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Slots are numbered from 1, as SQLite requires.
    int _argIndex = 1;
    // The first pass fills slots 1 to N for the sender list, advancing one slot per address.
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The second pass restarts at slot N + 1 for the receiver list; with N = 3 it writes slots 4,
    // 5 and 6, so both IN lists see the same addresses.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    // The guard comes after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    // The bound query runs here; nothing is read until the cursor is walked below.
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
      // An empty address list yields an empty IN list on both sides, which SQLite treats as
      // matching nothing, so the result is then an empty list.
      final List<TxEntity> _result = new ArrayList<TxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        // Here the row variable is named _item_2 because _item and _item_1 are the binding loop
        // variables above.
        _item_2 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_2);
      }
      // The limit in the text caps this list at 100 rows, newest first.
      return _result;
    } finally {
      // The cursor and the pooled query are freed on every path, as in every read.
      _cursor.close();
      _statement.release();
    }
  }

  // The same address filter as the list overload, narrowed to rows whose source equals the given
  // value regardless of letter case; up to 100 newest.
  @Override
  public List<TxEntity> get(final List<String> address, final String source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The opening parenthesis before fromAddress groups the two IN tests so that the source test
    // applies to both.
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The closing )) ends that group; without it the AND would bind only to the receiver test,
    // since AND binds tighter than OR.
    _stringBuilder.append(")) and source COLLATE NOCASE=");
    // The single ? for source is appended separately from the surrounding text; it still counts as
    // one placeholder.
    _stringBuilder.append("?");
    // Sorting and the 100-row limit are applied after all filters.
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // One more slot than the address-only overload: for two addresses 2 + 2 + 1 = 5 placeholders.
    final int _argCount = 0 + _inputSize + _inputSize_1 + 1;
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
    // source takes the last slot, 1 + N + N; with two addresses that is slot 5.
    _argIndex = 1 + _inputSize + _inputSize_1;
    // A single source value is bound; the getSource overloads take a list of sources instead.
    _statement.bindString(_argIndex, source);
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
      // The index variable here is spelled IsBuy, but it reads the same isbuy column as the other
      // queries.
      final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isbuy");
      final int _cursorIndexOfPair = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
      final int _cursorIndexOfSwapPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "swapPrice");
      final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCount");
      final int _cursorIndexOfBridgeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeReceipt");
      final int _cursorIndexOfSettlementReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementReceipt");
      final int _cursorIndexOfSettlementComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementComplete");
      // Capacity is the cursor's row count, at most 100.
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
        final String _tmpIsBuy;
        // The isbuy value is carried as text like most columns; only date, checkCount and
        // settlementComplete are numeric.
        _tmpIsBuy = _cursor.getString(_cursorIndexOfIsBuy);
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
        _item_2 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsBuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_2);
      }
      // The list is returned in date order, newest first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to 100 newest rows for the addresses whose type is in the given list, compared
  // regardless of letter case; an empty types list matches nothing.
  @Override
  public List<TxEntity> get(final List<String> address, final List<String> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // type COLLATE NOCASE lets callers pass SWAP or swap alike; the group closes before it, so it
    // applies to both address tests.
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    // The third placeholder run is as long as the types list.
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // Example: 2 addresses and 3 types give 2 + 2 + 3 = 7 placeholders.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The receiver list starts at slot N + 1, after the sender list.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    // Types start after both address lists: with 2 addresses at slot 5, filling slots 5, 6 and 7.
    _argIndex = 1 + _inputSize + _inputSize_1;
    // One slot per type in list order, matching the order of the placeholders in the IN list.
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    // The guard runs after binding and before the query reaches the database.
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
      final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isbuy");
      final int _cursorIndexOfPair = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
      final int _cursorIndexOfSwapPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "swapPrice");
      final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCount");
      final int _cursorIndexOfBridgeReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeReceipt");
      final int _cursorIndexOfSettlementReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementReceipt");
      final int _cursorIndexOfSettlementComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "settlementComplete");
      // Result capacity follows the row count, capped at 100 by the query.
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
        final String _tmpIsBuy;
        _tmpIsBuy = _cursor.getString(_cursorIndexOfIsBuy);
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
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsBuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      // Rows are returned newest first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters by the chain of the from-token or the to-token, not by the chainId column, so a row
  // stored under another chainId still appears when either of its tokens is on the requested
  // chain.
  @Override
  public List<TxEntity> get(final String chainId, final List<String> address) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // chainId is compared exactly against ftChainId, and the same value is bound again for
    // ttChainId below; each ? takes its own value.
    _stringBuilder.append(")) and (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // The ordering and the 100-row limit are the same as in the other capped queries.
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // For N addresses the count is 2N + 2; with N = 2 that is 6.
    final int _argCount = 0 + _inputSize + _inputSize_1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The receiver list starts at slot N + 1.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    // chainId fills slots 2N + 1 and 2N + 2, right after both address lists; with N = 2 these are
    // slots 5 and 6.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, chainId);
    // The second chainId slot is the one for ttChainId.
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    _statement.bindString(_argIndex, chainId);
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
      // The list holds at most 100 rows, newest first.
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
        _item_2 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_2);
      }
      // Rows whose tokens are on the chain but whose addresses are not in the list are excluded by
      // the first group.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the token-chain filter with a type list; arguments are bound as addresses, addresses,
  // chainId, chainId, types, mirroring the order of the placeholders in the text.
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
    // Both chain tests sit inside their own parentheses, so either token side can satisfy the
    // chain condition.
    _stringBuilder.append(")) and (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // The type list is the last condition before ordering; NOCASE makes it case-insensitive.
    _stringBuilder.append(" and type COLLATE NOCASE in (");
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // 2N + 2 + T placeholders; for N = 1 and T = 2 that is 1 + 1 + 1 + 1 + 2 = 6.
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
    // The first chainId slot is 2N + 1, right after the receiver list.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    _statement.bindString(_argIndex, chainId);
    // Types begin after the two chain slots, at 2N + 3, which is slot 5 for N = 1.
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
      // At most 100 rows, sized from the cursor's count.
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
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      // Rows are returned newest first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to 100 newest rows whose from-token or to-token is on chainId, whose ftAddress or
  // ttAddress equals ca regardless of letter case, that involve one of the addresses and whose
  // type is in the list.
  @Override
  public List<TxEntity> get(final String chainId, final String ca, final List<String> address,
      final List<String> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fixed placeholders come first here, so chainId and ca occupy slots 1 to 4 and the list
    // values start at slot 5.
    _stringBuilder.append("select * from TxEntity WHERE (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    // ca is tested against both token address columns, so a token matches whether it was the one
    // sent or the one received.
    _stringBuilder.append(") and (ftAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    // The address group starts after the four fixed tests and keeps its own parentheses around the
    // OR.
    _stringBuilder.append(") and (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    final int _inputSize_2 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // The type list closes and the result is sorted and capped at 100.
    _stringBuilder.append(") order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // 4 + 2N + T: with 2 addresses and 3 types, 4 + 2 + 2 + 3 = 11.
    final int _argCount = 4 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // chainId goes into slots 1 and 2, for ftChainId and ttChainId.
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 3;
    _statement.bindString(_argIndex, ca);
    _argIndex = 4;
    _statement.bindString(_argIndex, ca);
    // ca filled slots 3 and 4, so the sender list starts at slot 5.
    _argIndex = 5;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The receiver list starts at 5 + N.
    _argIndex = 5 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // Types start at 5 + 2N; with N = 2 they fill slots 9, 10 and 11.
    _argIndex = 5 + _inputSize + _inputSize_1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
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
      // Capacity is the cursor's row count, at most 100.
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
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filters as the previous overload plus one source value compared regardless of letter
  // case, bound in the last slot.
  @Override
  public List<TxEntity> get(final String chainId, final String ca, final List<String> address,
      final List<String> types, final String source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(") and (ftAddress COLLATE NOCASE =");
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
    // The source test follows the type list; its single placeholder is appended separately below.
    _stringBuilder.append(") and source  COLLATE NOCASE=");
    _stringBuilder.append("?");
    _stringBuilder.append(" order by date desc limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // One more than the previous overload: with 2 addresses and 3 types, 4 + 2 + 2 + 3 + 1 = 12.
    final int _argCount = 4 + _inputSize + _inputSize_1 + _inputSize_2 + 1;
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
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 5 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 5 + _inputSize + _inputSize_1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
    }
    // source sits at 5 + 2N + T, which is slot 12 in that example.
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
    // Only one source value is accepted here, unlike the getSource overloads that take a list.
    _statement.bindString(_argIndex, source);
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
      // At most 100 rows, newest first.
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
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row involving the addresses whose source is in the list, newest first. Unlike
  // the get overloads there is no limit, so the whole match set is returned.
  @Override
  public List<TxEntity> getSource(List<String> address, List<String> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // source is matched as an IN list regardless of letter case; an empty sources list matches
    // nothing.
    _stringBuilder.append(")) and source COLLATE NOCASE in (");
    final int _inputSize_2 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // No limit clause here, so the result size grows with the table.
    _stringBuilder.append(") order by date desc");
    final String _sql = _stringBuilder.toString();
    // 2N + S placeholders; with 2 addresses and 2 sources, 2 + 2 + 2 = 6.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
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
    // Sources start at 1 + 2N, which is slot 5 for two addresses.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : source) {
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
      // Index names here use FT and TT capitals but read the same ftChainId to ttValue columns as
      // the other queries.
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
      // The list is sized from the cursor count, which has no cap in this query.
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
        // The capitalised FT and TT variables fill the same constructor positions as the ft and tt
        // values elsewhere.
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFTChainId,_tmpFTSymbol,_tmpFTLogo,_tmpFTAddress,_tmpFTDecimal,_tmpFTValue,_tmpTTChainId,_tmpTTSymbol,_tmpTTLogo,_tmpTTAddress,_tmpTTDecimal,_tmpTTValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      // Every matching row is returned, newest first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the address, type-list and source-list filters, all type and source tests ignoring
  // letter case, with no limit on the result.
  @Override
  public List<TxEntity> getSource(List<String> address, List<String> type, List<String> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = address.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The type list follows the address group.
    _stringBuilder.append(")) and type COLLATE NOCASE in (");
    final int _inputSize_2 = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // The source list comes after the type list, and its placeholders follow the type
    // placeholders.
    _stringBuilder.append(") and source COLLATE NOCASE in (");
    final int _inputSize_3 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") order by date desc");
    final String _sql = _stringBuilder.toString();
    // For 2 addresses, 1 type and 2 sources: 2 + 2 + 1 + 2 = 7.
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
    // Types start at 1 + 2N.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : type) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    // Sources start at 1 + 2N + T, which is slot 6 in that example.
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : source) {
      _statement.bindString(_argIndex, _item_3);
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
      // No limit applies, so the list holds every match.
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
        _item_4 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFTChainId,_tmpFTSymbol,_tmpFTLogo,_tmpFTAddress,_tmpFTDecimal,_tmpFTValue,_tmpTTChainId,_tmpTTSymbol,_tmpTTLogo,_tmpTTAddress,_tmpTTDecimal,_tmpTTValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_4);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // contains is matched exactly against ftChainId and ttChainId, so it filters on either token's
  // chain; the address, type and source lists apply as in the other overloads, with no limit.
  @Override
  public List<TxEntity> getSource(final String contains, final List<String> addrs,
      final List<String> type, final List<String> source) {
    // The builder is not final here, but it is never reassigned.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = addrs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = addrs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The chain pair sits between the address group and the type list, which decides where
    // contains is bound.
    _stringBuilder.append(")) and (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    // The type list follows the chain pair, then the source list.
    _stringBuilder.append(") and type COLLATE NOCASE in (");
    final int _inputSize_2 = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and source COLLATE NOCASE in (");
    final int _inputSize_3 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") order by date desc");
    final String _sql = _stringBuilder.toString();
    // Two fixed slots for contains plus the lists: 2 addresses, 1 type and 1 source give 2 + 2 + 2
    // + 1 + 1 = 8.
    final int _argCount = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : addrs) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    for (String _item_1 : addrs) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // contains fills slots 2N + 1 and 2N + 2, where the ftChainId and ttChainId placeholders fall
    // in the text.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, contains);
    // This second contains slot is the ttChainId test.
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, contains);
    // Types start at 3 + 2N, sources at 3 + 2N + T; with N = 2 and T = 1, the type is at slot 7
    // and the source at slot 8.
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (String _item_2 : type) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
    }
    // Sources follow the last type slot.
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : source) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex++;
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
      // Capacity follows the unbounded row count.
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
      _cursor.close();
      _statement.release();
    }
  }

  // The same as the previous overload without the type list: addresses, the contains chain pair,
  // then sources, unlimited.
  @Override
  public List<TxEntity> getSource(final String contains, final List<String> addrs,
      final List<String> source) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (");
    final int _inputSize = addrs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or toAddress COLLATE NOCASE in (");
    final int _inputSize_1 = addrs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The chain pair again follows the address group, so contains is bound after both address
    // lists.
    _stringBuilder.append(")) and (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    // The source list is the last filter; NOCASE ignores letter case.
    _stringBuilder.append(") and source COLLATE NOCASE in (");
    final int _inputSize_2 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") order by date desc");
    final String _sql = _stringBuilder.toString();
    // 2 + 2N + S placeholders; with 3 addresses and 1 source, 2 + 3 + 3 + 1 = 9.
    final int _argCount = 2 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : addrs) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    for (String _item_1 : addrs) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // contains fills slots 2N + 1 and 2N + 2.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, contains);
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindString(_argIndex, contains);
    // Sources start at 3 + 2N, slot 9 when N = 3.
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (String _item_2 : source) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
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
      // The list holds every matching row, sized from the cursor count.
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
        _item_3 = new TxEntity(_tmpChainId,_tmpTxId,_tmpType,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpValue,_tmpData,_tmpPrice,_tmpGas,_tmpBlockSend,_tmpBlockConfirm,_tmpStatus,_tmpDate,_tmpFtChainId,_tmpFtSymbol,_tmpFtLogo,_tmpFtAddress,_tmpFtDecimal,_tmpFtValue,_tmpTtChainId,_tmpTtSymbol,_tmpTtLogo,_tmpTtAddress,_tmpTtDecimal,_tmpTtValue,_tmpSource,_tmpIsbuy,_tmpPair,_tmpSwapPrice,_tmpCheckCount,_tmpBridgeReceipt,_tmpSettlementReceipt,_tmpSettlementComplete);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Passes only rows whose status is '1', in addition to the token chain, token address, address,
  // type and source filters; no limit, newest first.
  @Override
  public List<TxEntity> getSource(final String chainId, final String ca, final List<String> address,
      final List<String> types, final List<String> sources) {
    // A plain StringBuilder plays the same role as StringUtil.newStringBuilder in the other
    // overloads.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from TxEntity WHERE (ftChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttChainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(") and (ftAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    _stringBuilder.append(" or ttAddress COLLATE NOCASE =");
    _stringBuilder.append("?");
    // The address group starts after the four fixed tests, as in the capped overloads with ca.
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
    // status='1' is a literal in the text, so it takes no placeholder and no argument slot.
    _stringBuilder.append(") and status='1' order by date desc");
    final String _sql = _stringBuilder.toString();
    // 2 + 2 + 2N + T + S; the status test adds nothing because it is not bound.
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
    // Lists start at slot 5, after chainId twice and ca twice.
    _argIndex = 5;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 5 + _inputSize;
    for (String _item_1 : address) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    // Types start at 5 + 2N.
    _argIndex = 5 + _inputSize + _inputSize_1;
    for (String _item_2 : types) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex ++;
    }
    // Sources start at 5 + 2N + T.
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : sources) {
      _statement.bindString(_argIndex, _item_3);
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
      // No limit applies, so the list holds every row that passes the filters.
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
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with the given status that is either a bridge or has fewer than 30 recorded
  // checks, so bridge rows are returned whatever their checkCount; no order or limit is applied.
  @Override
  public List<TxEntity> getByStatus(final String status) {
    // type='BRIDGE' uses plain equality, and checkCount < 30 works with check, which adds one per
    // call: a count of 29 passes, 30 does not.
    final String _sql = "select * from TxEntity WHERE status=? and (type='BRIDGE' or checkCount < 30)";
    // One placeholder, for status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    // The guard runs after the single bind and before the query.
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
      // Without a limit, the list holds every qualifying row.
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
        // checkCount is read back so callers can see how many checks a row has had.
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
      // The order is whatever SQLite produces, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose type and status equal the arguments; both use plain equality, unlike the
  // NOCASE type tests in the list queries.
  @Override
  public long count(final String type, final String status) {
    // count(*) returns a single column holding the number of matching rows.
    final String _sql = "select count(*) from TxEntity where type=? and status=?";
    // Two placeholders: type then status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    // The guard precedes the query, as in the list reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The count is read as a long, so it is not limited to the int range.
      final long _result;
      // count(*) yields one row even when nothing matches, so the else branch only runs if the
      // cursor has no rows at all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column the count query returns.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      // A table with no matching rows gives 0 through the first branch, since count(*) reports 0.
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the overloads that test ftChainId and ttChainId, this one compares the row's own
  // chainId column, then filters by token address, address, type and source lists; up to 100
  // newest.
  @Override
  public List<TxEntity> getSourceByCa(final String chainId, final String ca,
      final List<String> address, final List<String> types, final List<String> sources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // chainId here is a single equality on the chainId column, so the first placeholder takes one
    // value.
    _stringBuilder.append("select * from TxEntity WHERE chainId=");
    _stringBuilder.append("?");
    // ca is tested against both token address columns.
    _stringBuilder.append(" and (ftAddress COLLATE NOCASE =");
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
    // Source list after the type list; an empty sources list matches nothing.
    _stringBuilder.append(")  and source COLLATE NOCASE in (");
    final int _inputSize_3 = sources.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc");
    _stringBuilder.append(" limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // Three fixed slots, chainId, ca and ca, plus the lists; with 2 addresses, 1 type and 1
    // source, 3 + 2 + 2 + 1 + 1 = 9.
    final int _argCount = 3 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Slot 1 is chainId, slots 2 and 3 are ca.
    int _argIndex = 1;
    _statement.bindString(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindString(_argIndex, ca);
    _argIndex = 3;
    _statement.bindString(_argIndex, ca);
    // The sender list starts at slot 4.
    _argIndex = 4;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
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
    // Sources start at 4 + 2N + T, which is slot 9 in that example.
    _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : sources) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex++;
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
      // At most 100 rows, newest first.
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
      _cursor.close();
      _statement.release();
    }
  }

  // Applies no chain filter at all: matches the token address ca on either token side across every
  // chain, with the same address, type and source lists and the 100-row limit.
  @Override
  public List<TxEntity> getSourceByCa(final String ca, final List<String> address,
      final List<String> types, final List<String> sources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With no chain test, the ca pair opens the WHERE clause.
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
    // Source list after the type list.
    _stringBuilder.append(")  and source COLLATE NOCASE in (");
    final int _inputSize_3 = sources.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by date desc");
    _stringBuilder.append(" limit 100 offset 0");
    final String _sql = _stringBuilder.toString();
    // 2 + 2N + T + S; with 1 address, 2 types and 1 source, 2 + 1 + 1 + 2 + 1 = 7.
    final int _argCount = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // ca fills slots 1 and 2.
    int _argIndex = 1;
    _statement.bindString(_argIndex, ca);
    _argIndex = 2;
    _statement.bindString(_argIndex, ca);
    // The sender list starts at slot 3, directly after the two ca slots.
    _argIndex = 3;
    for (String _item : address) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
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
    // Sources start at 3 + 2N + T, which is slot 7 in that example.
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : sources) {
      _statement.bindString(_argIndex, _item_3);
      _argIndex++;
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
      // At most 100 rows, newest first.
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
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that the DAO needs no type converters: every column is bound and read directly as a
  // String, long or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
