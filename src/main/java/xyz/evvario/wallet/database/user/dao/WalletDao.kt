/*
 * Wallet rows with soft deletion (dr) and a hidden flag; the list queries return them in ascending
 * sorts order.
 */
package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.WalletEntity

@Dao
interface WalletDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(wallet: WalletEntity)

    /**
     * Unlike save, IGNORE keeps an existing conflicting wallet and adds only the new ones.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(list: List<WalletEntity>)

    /**
     * Hidden wallets are still counted.
     */
    @Query("select count(*) from WalletEntity WHERE dr=0")
    fun counts(): Long

    /**
     * Null when the wallet is missing or deleted.
     */
    @Query("select * from WalletEntity WHERE wid = :wid and dr=0")
    fun get(wid: String): WalletEntity?

    @Query("select * from WalletEntity WHERE dr=0 order by sorts asc")
    fun getAll(): List<WalletEntity>

    // Wallets the user has not hidden.
    @Query("select * from WalletEntity WHERE dr=0 and hiden=0 order by sorts asc")
    fun getNotHidden(): List<WalletEntity>
}
