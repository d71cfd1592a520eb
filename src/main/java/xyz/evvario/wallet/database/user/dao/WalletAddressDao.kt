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

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(list: List<WalletAddressEntity>)

    /**
     * Skips rows with an empty address. Unlike get(wid, type), this query does not check dr.
     */
    @Query("SELECT * FROM WalletAddressEntity where wid = :wid and address != '' ORDER BY groupValue desc")
    fun get(wid: String): List<WalletAddressEntity>

    /**
     * If several rows match this wid and type, Room returns the first one.
     */
    @Query("SELECT * FROM WalletAddressEntity where wid = :wid and addressType = :type and dr = 0")
    fun get(wid: String, type: String): WalletAddressEntity?

    // Null if no matching address exists
    @Query("SELECT * FROM WalletAddressEntity where address = :address and addressType = '75'")
    fun getByAddress(address: String): WalletAddressEntity?
}
