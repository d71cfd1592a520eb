/*
 * Room access for dapp rows: insert writes a batch, replacing any row with the same primary key,
 * and every query keeps only rows with dr=0, ordered by ascending sorts.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.DappEntity

@Dao
interface DappDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<DappEntity>)

    /**
     * Both filters are substring matches, so an empty chain or tag matches every row.
     */
    @Query("select * from DappEntity WHERE chains like '%' || :chain || '%' and tags like '%' || :tag || '%' and dr=0 order by sorts asc")
    fun get(chain: String, tag: String): List<DappEntity>

    @Query("select * from DappEntity WHERE chains like '%' || :chain || '%' and dr=0 order by sorts asc")
    fun getChain(chain: String): List<DappEntity>

    @Query("select * from DappEntity WHERE tags like '%' || :tag || '%' and dr=0 order by sorts asc")
    fun getTag(tag: String): List<DappEntity>

    /**
     * Matches either name field and returns at most 100 rows.
     */
    @Query("select * from DappEntity WHERE (name like '%' || :query || '%' or nameLocal like '%' || :query || '%' ) and dr=0 order by sorts asc limit 100")
    fun search(query: String): List<DappEntity>
}
