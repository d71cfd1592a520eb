/*
 * Stores transaction records in the TxEntity table for the wallet's history and for background
 * settlement work. Saves overwrite rows on a key conflict. The many get and getSource overloads
 * match the given wallet addresses, in any letter case, against sender or recipient. They narrow
 * the result by chain, token address, type or source, newest first. Polling code reads pending
 * rows through getByStatus and unsettled, then writes results back with keyed updates that find a
 * row by chainId and txId, and most of them also by its type.
 */
package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.TxEntity

@Dao
interface TxDao {
    // --- WRITE ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(tx: TxEntity)

    /**
     * The same replace rule applies to each element of the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(tx: List<TxEntity>)

    // --- READ ---
    @Query("""update TxEntity set checkCount=checkCount+1 where chainId=:chainId and txId=:txid""")
    fun check(chainId: String, txid: String)

    /**
     * Both key columns must match exactly, letter case included; the result is null when no row
     * matches.
     */
    @Query("""select * from TxEntity WHERE chainId=:chainId and txId=:txId""")
    fun get(chainId: String, txId: String): TxEntity?


    @Query("""select * from TxEntity WHERE (ftChainId=:chainId or ttChainId=:chainId) and (ftAddress COLLATE NOCASE =:ca or ttAddress COLLATE NOCASE =:ca) and (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types) and source  COLLATE NOCASE=:source order by date desc limit 100 offset 0""")
    fun get(chainId: String, ca: String, address: List<String>, types: List<String>, source: String): List<TxEntity>


    /**
     * A row counts for a chain if either its ft or tt leg is on that chain, so a cross-chain
     * record appears under both chains. Only the 100 newest rows come back, and there is no
     * paging.
     */
    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and (ftChainId=:chainId or ttChainId=:chainId) order by date desc limit 100 offset 0""")
    fun get(chainId: String, address: List<String>): List<TxEntity>

    /**
     * Unlike the other overloads, this one filters on the row's own chainId column and takes a
     * single address. The contract may match the contract column or either token-address column.
     */
    @Query("""select * from TxEntity WHERE chainId=:chainId and (contract COLLATE NOCASE =:contract or ftAddress COLLATE NOCASE =:contract or ttAddress COLLATE NOCASE =:contract) and (fromAddress COLLATE NOCASE = :address or toAddress COLLATE NOCASE = :address) order by date desc limit 100 offset 0""")
    fun get(chainId: String, contract: String, address: String): List<TxEntity>

    /**
     * There is no chain filter here, so rows of the listed types come from every chain; types
     * match in any letter case.
     */
    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types) order by date desc limit 100 offset 0""")
    fun get(address: List<String>, types: List<String>): List<TxEntity>


    @Query("""select * from TxEntity WHERE fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address) order by date desc limit 100 offset 0""")
    fun get(address: List<String>): List<TxEntity>

    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and source COLLATE NOCASE=:source order by date desc limit 100 offset 0""")
    fun get(address: List<String>, source: String): List<TxEntity>

    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and (ftChainId=:chainId or ttChainId=:chainId) and type COLLATE NOCASE in (:types) order by date desc limit 100 offset 0""")
    fun get(chainId: String, address: List<String>, types: List<String>): List<TxEntity>

    /**
     * The filter is the same as the five-argument get without the source condition; ca may match
     * either token leg.
     */
    @Query("""select * from TxEntity WHERE (ftChainId=:chainId or ttChainId=:chainId) and (ftAddress COLLATE NOCASE =:ca or ttAddress COLLATE NOCASE =:ca) and (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types) order by date desc limit 100 offset 0""")
    fun get(chainId: String, ca: String, address: List<String>, types: List<String>): List<TxEntity>

    // source
    @Query("""select * from TxEntity WHERE chainId=:chainId and (ftAddress COLLATE NOCASE =:ca or ttAddress COLLATE NOCASE =:ca) and (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types)  and source COLLATE NOCASE in (:sources) order by date desc limit 100 offset 0""")
    fun getSourceByCa(chainId: String, ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    /**
     * This searches all chains, unlike the overload that also takes chainId, which checks the
     * row's chainId column rather than either leg.
     */
    @Query("""select * from TxEntity WHERE (ftAddress COLLATE NOCASE =:ca or ttAddress COLLATE NOCASE =:ca) and (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types)  and source COLLATE NOCASE in (:sources) order by date desc limit 100 offset 0""")
    fun getSourceByCa(ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    /**
     * The getSource queries have no row limit. This one alone also requires status '1', so rows
     * with any other status never appear in it.
     */
    @Query("""select * from TxEntity WHERE (ftChainId=:chainId or ttChainId=:chainId) and (ftAddress COLLATE NOCASE =:ca or ttAddress COLLATE NOCASE =:ca) and (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types) and source COLLATE NOCASE in (:sources) and status='1' order by date desc""")
    fun getSource(chainId: String, ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and (ftChainId=:chainId or ttChainId=:chainId) and type COLLATE NOCASE in (:types) and source COLLATE NOCASE in (:sources) order by date desc""")
    fun getSource(chainId: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and type COLLATE NOCASE in (:types) and source COLLATE NOCASE in (:sources) order by date desc""")
    fun getSource(address: List<String>, types: List<String>, sources: List<String>): List<TxEntity>

    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and source COLLATE NOCASE in (:sources) order by date desc""")
    fun getSource(address: List<String>, sources: List<String>): List<TxEntity>

    @Query("""select * from TxEntity WHERE (fromAddress COLLATE NOCASE in (:address) or toAddress COLLATE NOCASE in (:address)) and (ftChainId=:chainId or ttChainId=:chainId) and source COLLATE NOCASE in (:sources) order by date desc""")
    fun getSource(chainId: String, address: List<String>, sources: List<String>): List<TxEntity>


    // --- INTERNAL ---
    @Query("""select * from TxEntity WHERE status=:status and (type='BRIDGE' or checkCount < 30)""")
    fun getByStatus(status: String): List<TxEntity>

    /**
     * Returns at most the 20 newest rows still in status '0' or '1'. These are same-chain swaps
     * (chainId equals ttChainId) not yet marked complete, plus approvals on chain '1' or '56' with
     * an empty receipt. A row leaves this set when settle writes complete=1 or approvalFee writes
     * a non-empty receipt.
     */
    @Query("""SELECT * FROM TxEntity WHERE status IN ('0','1') AND ((UPPER(type)='SWAP' AND chainId=ttChainId AND settlementComplete=0) OR (UPPER(type)='APPROVAL' AND chainId IN ('1','56') AND settlementReceipt='')) ORDER BY date DESC LIMIT 20""")
    fun unsettled(): List<TxEntity>

    @Query("""update TxEntity set status=:status where chainId=:chainId and txId=:txid""")
    fun status(chainId: String, txid: String, status: String)

    @Query("""UPDATE TxEntity SET ftValue=:spent, ttValue=:received, gas=:fee, status=:status, blockConfirm=:block, settlementReceipt=:receipt, settlementComplete=:complete WHERE chainId=:chainId AND txId=:txId AND UPPER(type)='SWAP'""")
    fun settle(chainId: String, txId: String, spent: String, received: String, fee: String, status: String, block: String, receipt: String, complete: Int)

    @Query("""UPDATE TxEntity SET gas=:fee, status=:status, blockConfirm=:block, settlementReceipt=:receipt WHERE chainId=:chainId AND txId=:txId AND UPPER(type)='APPROVAL'""")
    fun approvalFee(chainId: String, txId: String, fee: String, status: String, block: String, receipt: String)

    /**
     * Here and in received, type must equal 'BRIDGE' exactly, while the swap and approval updates
     * compare UPPER(type).
     */
    @Query("""UPDATE TxEntity SET bridgeReceipt=:receipt, status=:status WHERE chainId=:chainId AND txId=:txId AND type='BRIDGE'""")
    fun bridgeReceipt(chainId: String, txId: String, receipt: String, status: String)

    @Query("""UPDATE TxEntity SET ftDecimal=:inputDecimals, ttDecimal=:outputDecimals WHERE chainId=:chainId AND txId=:txId AND UPPER(type)='SWAP'""")
    fun decimals(chainId: String, txId: String, inputDecimals: String, outputDecimals: String)

    @Query("""UPDATE TxEntity SET ttValue=:amount WHERE chainId=:chainId AND txId=:txId AND type='BRIDGE'""")
    fun received(chainId: String, txId: String, amount: String)

    /**
     * Matched by txId alone, so every row with that txId is rewritten, whatever its chain.
     */
    @Query("""UPDATE TxEntity SET fromAddress=:address, data=:data WHERE txId=:txId""")
    fun stockExecution(txId: String, address: String, data: String)

    // --- APP ---
    @Query("""select count(*) from TxEntity where type=:type and status=:status""")
    fun count(type: String, status: String): Long
}
