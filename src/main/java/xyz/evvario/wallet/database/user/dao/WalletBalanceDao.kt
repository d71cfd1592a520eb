/*
 * Cached balances for each wallet and chain, with sums across them.
 */
package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.WalletBalanceEntity

@Dao
interface WalletBalanceDao {
    /**
     * Parameters bind by name, so their order differs from the SQL's without effect.
     */
    @Query("select * from WalletBalanceEntity WHERE chainId = :chainId and wid=:wid")
    fun get(wid: String, chainId: String): WalletBalanceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(wallet: WalletBalanceEntity)

    /**
     * Totals the balances of every chain for the wallet; the next overload narrows the sum to one
     * chain.
     */
    @Query("select sum(balance) from WalletBalanceEntity WHERE wid=:wid")
    fun sum(wid: String): Double

    @Query("select sum(balance) from WalletBalanceEntity WHERE wid=:wid and chainId=:chainId")
    fun sum(wid: String, chainId: String): Double
}
