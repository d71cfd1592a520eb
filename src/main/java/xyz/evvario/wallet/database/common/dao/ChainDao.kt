/*
 * Room data access for ChainEntity rows, where inserts replace conflicting rows and every read
 * keeps only rows whose custom column is 100.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.ChainEntity

@Dao
interface ChainDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: ChainEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ChainEntity>)

    @Query("select * from ChainEntity where custom=100 order by sorts desc")
    fun get(): List<ChainEntity>

    @Query("select * from ChainEntity where type=:type and custom=100 order by sorts desc")
    fun getByType(type: String): List<ChainEntity>

    /**
     * The coustom argument is not referenced by the query, so the result matches get().
     */
    @Query("select * from ChainEntity where custom=100  order by sorts desc")
    fun getCustom(coustom: String): List<ChainEntity>

    /**
     * If several rows share this chainId, Room returns the first in ascending sorts order, and
     * null when none match.
     */
    @Query("select * from ChainEntity where chainId=:chainId and custom=100 order by sorts")
    fun get(chainId: String): ChainEntity?
}
