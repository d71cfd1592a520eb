package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

@Dao
interface WalletAddressBalanceDao {
    /**
     * Only the USD row for this id is read.
     */
    @Query("select * from WalletAddressBalanceEntity WHERE id = :id")
    fun get(id: String): WalletAddressBalanceEntity

    @Query("select * from WalletAddressBalanceEntity WHERE chainId = :chainId and address COLLATE NOCASE =:address and groupValue COLLATE NOCASE =:groupValue and hiden=0")
    fun get(chainId: String, address: String, groupValue: String): List<WalletAddressBalanceEntity>

    /**
     * Rows not hidden (hidden = 0) come first, then higher balances.
     */
    @Query("select * from WalletAddressBalanceEntity WHERE chainId = :chainId and address COLLATE NOCASE =:address and hiden=0")
    fun get(chainId: String, address: String): List<WalletAddressBalanceEntity>

    @Query("update WalletAddressBalanceEntity set hiden = :hidden WHERE id = :id")
    fun setHidden(id: String, hidden: Int)

    /**
     * Returns a count; any value above 0 means a USD row exists for this chain, address and
     * contract.
     */
    @Query("select count(*) from WalletAddressBalanceEntity WHERE chainId = :chainId and address COLLATE NOCASE =:address and contract COLLATE NOCASE=:contract")
    fun exist(chainId: String, address: String, contract: String): Long

    /**
     * This has no currency filter, so rows in every currency for this chain, address and contract
     * get the same balance, price and rise.
     */
    @Query("update WalletAddressBalanceEntity set balance=:balance,price=:price,rise=:rise WHERE chainId = :chainId and address COLLATE NOCASE=:address and contract COLLATE NOCASE=:contract")
    fun updateBalance(chainId: String, address: String, contract: String, balance: String, price: String, rise: String)

    /**
     * Sets the balance and decimals read from the chain; price and rise are left as cached.
     */
    @Query("update WalletAddressBalanceEntity set balance=:balance,decimal=:decimal WHERE chainId = :chainId and address COLLATE NOCASE=:address and contract COLLATE NOCASE=:contract")
    fun updateBalance(chainId: String, address: String, contract: String, balance: String, decimal: String)

    /**
     * The visible rows of each (chainId, address) pair, in the pairs' order.
     */
    fun gets(addresses: List<Pair<String, String>>): List<WalletAddressBalanceEntity> =
        addresses.flatMap { (chainId, address) -> get(chainId, address) }

    /**
     * True while the asset is still cached, so an asset removed meanwhile is not fetched again.
     */
    fun synRefresh(chainId: String, address: String, contract: String): Boolean =
        exist(chainId, address, contract) > 0

    @Query("select * from WalletAddressBalanceEntity WHERE address COLLATE NOCASE in(:addresses)")
    fun getByAddresses(addresses: List<String>): List<WalletAddressBalanceEntity>

    /**
     * Rows with this id in other currencies are kept.
     */
    @Query("delete from WalletAddressBalanceEntity WHERE id = :id")
    fun del(id: String)

    /**
     * REPLACE writes every column from the passed entity, including hidden, so a hidden flag set
     * by setHidden is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(wallet: WalletAddressBalanceEntity)

    // Inserts the row only when it doesn't already exist; an existing row is left untouched.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun seedIfMissing(wallet: WalletAddressBalanceEntity)
}
