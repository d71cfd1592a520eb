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
    @Query("SELECT * FROM WalletAddressBalanceEntity where id = :id and currency = 'USD'")
    fun get(id: String): WalletAddressBalanceEntity

    @Query("SELECT * FROM WalletAddressBalanceEntity where chainId = :chainId and address = :address and groupValue = :groupValue and currency = 'USD'")
    fun get(chainId: String, address: String, groupValue: String): List<WalletAddressBalanceEntity>

    /**
     * Rows not hidden (hidden = 0) come first, then higher balances.
     */
    @Query("SELECT * FROM WalletAddressBalanceEntity where chainId = :chainId and address = :address and currency = 'USD' order by hidden asc, balance desc")
    fun get(chainId: String, address: String): List<WalletAddressBalanceEntity>

    @Query("UPDATE WalletAddressBalanceEntity SET hidden = :hidden WHERE id = :id")
    fun setHidden(id: String, hidden: Int)

    /**
     * Returns a count; any value above 0 means a USD row exists for this chain, address and
     * contract.
     */
    @Query("SELECT count(*) FROM WalletAddressBalanceEntity where chainId = :chainId and address = :address and contract = :contract and currency = 'USD'")
    fun exist(chainId: String, address: String, contract: String): Long

    /**
     * This has no currency filter, so rows in every currency for this chain, address and contract
     * get the same balance, price and rise.
     */
    @Query("UPDATE WalletAddressBalanceEntity SET balance = :balance, price = :price, rise = :rise where chainId = :chainId and address = :address and contract = :contract")
    fun updateBalance(chainId: String, address: String, contract: String, balance: String, price: String, rise: String)

    @Query("SELECT * FROM WalletAddressBalanceEntity where address in(:addresses) and currency = 'USD' order by balance desc")
    fun getByAddresses(addresses: List<String>): List<WalletAddressBalanceEntity>

    /**
     * Rows with this id in other currencies are kept.
     */
    @Query("DELETE FROM WalletAddressBalanceEntity where id = :id and currency = 'USD'")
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
