/*
 * Addresses that belong to wallets, keyed by wid; every query skips rows whose dr is not 0.
 */
package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity

@Dao
interface WalletAddressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(wallet: WalletAddressEntity)

    /**
     * The list form saves all rows in one call, and each one replaces any row it conflicts with.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(list: List<WalletAddressEntity>)

    @Query("select * from WalletAddressEntity WHERE wid = :wid and dr=0")
    fun get(wid: String): List<WalletAddressEntity>

    /**
     * Type is compared case-insensitively; the result is null when nothing matches, and only one
     * row is returned if several match.
     */
    @Query("select * from WalletAddressEntity WHERE wid = :wid and type COLLATE NOCASE=:type and dr=0")
    fun get(wid: String, type: String): WalletAddressEntity?

    // Null if no matching address exists
    @Query("select * from WalletAddressEntity WHERE address COLLATE NOCASE=:address and dr=0")
    fun getByAddress(address: String): WalletAddressEntity?
}
