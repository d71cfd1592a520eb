package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.TxEntity

/**
 * Rows are matched by id and chain_id together; each single String bound into IN (...) acts as
 * plain equality.
 */
@Dao
interface TxDao {
    // --- WRITE ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(tx: TxEntity)

    /**
     * REPLACE deletes and reinserts a row whose key clashes, so every column takes the new
     * entity's value, including complete and receipt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(tx: List<TxEntity>)

    // --- READ ---
    @Query("UPDATE tx SET complete = 1 WHERE id IN (:txid) AND chain_id IN (:chainId)")
    fun check(chainId: String, txid: String)

    /**
     * Several rows can share id and chain; the newest by time wins. Returns null when none match.
     */
    @Query("""SELECT * FROM tx WHERE id IN (:txId) AND chain_id IN (:chainId) ORDER BY time DESC LIMIT 1""")
    fun get(chainId: String, txId: String): TxEntity?


    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) AND address_id IN (:ca) AND tx_type IN (:types) AND tx_source IN (:source) ORDER BY time DESC""")
    fun get(chainId: String, ca: String, address: List<String>, types: List<String>, source: String): List<TxEntity>


    /**
     * An empty address list matches no rows, so the result is empty rather than unfiltered.
     */
    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) ORDER BY time DESC""")
    fun get(chainId: String, address: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) AND address_id IN (:contract) ORDER BY time DESC""")
    fun get(chainId: String, contract: String, address: String): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND tx_type IN (:types) ORDER BY time DESC""")
    fun get(address: List<String>, types: List<String>): List<TxEntity>


    @Query("""SELECT * FROM tx WHERE address IN (:address) ORDER BY time DESC""")
    fun get(address: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND tx_source IN (:source) ORDER BY time DESC""")
    fun get(address: List<String>, source: String): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) AND tx_type IN (:types) ORDER BY time DESC""")
    fun get(chainId: String, address: List<String>, types: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE chain_id IN (:chainId) AND address IN (:address) AND address_id IN (:ca) AND tx_type IN (:types) ORDER BY time DESC""")
    fun get(chainId: String, ca: String, address: List<String>, types: List<String>): List<TxEntity>

    // source
    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) AND address_id IN (:ca) AND tx_type IN (:types) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSourceByCa(chainId: String, ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    /**
     * No chain_id filter, so rows from every chain with this address_id are returned.
     */
    @Query("""SELECT * FROM tx WHERE address IN (:address) AND address_id IN (:ca) AND tx_type IN (:types) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSourceByCa(ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) AND address_id IN (:ca) AND tx_type IN (:types) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSource(chainId: String, ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND chain_id IN (:chainId) AND tx_type IN (:types) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSource(chainId: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND tx_type IN (:types) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSource(address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE address IN (:address) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSource(address: List<String>, sources: List<String>): List<TxEntity>

    @Query("""SELECT * FROM tx WHERE chain_id IN (:chainId) AND address IN (:address) AND tx_source IN (:sources) ORDER BY time DESC""")
    fun getSource(chainId: String, address: List<String>, sources: List<String>): List<TxEntity>


    // --- INTERNAL ---
    @Query("SELECT * FROM tx WHERE tx_status IN (:status)")
    fun getByStatus(status: String): List<TxEntity>

    /**
     * Pending bridge transfers: rows still at complete = 0.
     */
    @Query("SELECT * FROM tx WHERE complete = 0 AND tx_type = 'bridge'")
    fun unsettled(): List<TxEntity>

    /**
     * No complete guard, so this also rewrites the status of settled rows.
     */
    @Query("UPDATE tx SET tx_status = :status WHERE id IN (:txid) AND chain_id IN (:chainId)")
    fun status(chainId: String, txid: String, status: String)

    /**
     * Only rows whose complete equals the passed value change. Passing 0 makes a repeat call a
     * no-op, since the first call sets complete = 1.
     */
    @Query("UPDATE tx SET complete = 1, token_in_tx = :spent, token_out_tx = :received, fee = :fee, tx_status = :status, block = :block, receipt = :receipt WHERE id IN (:txId) AND chain_id IN (:chainId) AND complete = :complete")
    fun settle(chainId: String, txId: String, spent: String, received: String, fee: String, status: String, block: String, receipt: String, complete: Int)

    /**
     * Leaves complete at 0, so the row still counts as pending after the fee is stored.
     */
    @Query("UPDATE tx SET fee = :fee, tx_status = :status, block = :block, receipt = :receipt WHERE id IN (:txId) AND chain_id IN (:chainId) AND complete = 0")
    fun approvalFee(chainId: String, txId: String, fee: String, status: String, block: String, receipt: String)

    /**
     * Sets complete = 1, so a second receipt for the same row changes nothing.
     */
    @Query("UPDATE tx SET complete = 1, tx_status = :status, receipt = :receipt WHERE id IN (:txId) AND chain_id IN (:chainId) AND complete = 0")
    fun bridgeReceipt(chainId: String, txId: String, receipt: String, status: String)

    /**
     * Decimals are written only while the row is pending.
     */
    @Query("UPDATE tx SET curr_in_dec = :inputDecimals, curr_out_dec = :outputDecimals WHERE id IN (:txId) AND chain_id IN (:chainId) AND complete = 0")
    fun decimals(chainId: String, txId: String, inputDecimals: String, outputDecimals: String)

    /**
     * Only settled rows (complete = 1) take the received amount.
     */
    @Query("UPDATE tx SET token_out_tx = :amount WHERE id IN (:txId) AND chain_id IN (:chainId) AND complete = 1")
    fun received(chainId: String, txId: String, amount: String)

    /**
     * Filters on id alone, so every chain's row with this id is updated.
     */
    @Query("UPDATE TxEntity SET fromAddress = :address, data = :data WHERE txId = :txId")
    fun stockExecution(txId: String, address: String, data: String)

    // --- APP ---
    @Query("SELECT count(*) FROM tx WHERE tx_type IN(:type) AND token_out_tx IN(:status)")
    fun count(type: String, status: String): Long
}
