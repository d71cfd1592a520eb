/*
 * Per-type history of used addresses, newest createDate first; saving an address already stored
 * for that type replaces its row and so updates its date.
 */
package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.AddressHistoryEntity

@Dao
interface AddressHistoryDao  {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(address: AddressHistoryEntity)

    @Query("SELECT * FROM AddressHistoryEntity where dr = 0 and type = :type order by createDate desc")
    fun get(type: String): List<AddressHistoryEntity>
}
