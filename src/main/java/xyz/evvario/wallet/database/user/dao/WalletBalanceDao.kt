package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.WalletBalanceEntity

@Dao
interface WalletBalanceDao {
    /**
     * This reads USD rows only; it returns null when the wallet has none on this chain.
     */
    @Query("SELECT * FROM WalletBalanceEntity where wid = :wid and chainId = :chainId and currency = 'USD'")
    fun get(wid: String, chainId: String): WalletBalanceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(wallet: WalletBalanceEntity)

    /**
     * SUM over no matching rows yields NULL, which is read into this Double as 0.0.
     */
    @Query("SELECT SUM(balance) FROM WalletBalanceEntity where wid = :wid and currency = 'USD'")
    fun sum(wid: String): Double

    @Query("SELECT SUM(balance) FROM WalletBalanceEntity where wid = :wid and chainId = :chainId and currency = 'USD'")
    fun sum(wid: String, chainId: String): Double
}
