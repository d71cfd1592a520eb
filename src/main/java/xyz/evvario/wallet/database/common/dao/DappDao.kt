package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.DappEntity

@Dao
interface DappDao {
    /**
     * A row whose id already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<DappEntity>)

    /**
     * Substring match, so an empty chain or tag matches every row. Only this query leaves out rows
     * whose dr is not 0.
     */
    @Query("SELECT * FROM dapp WHERE chains like '%' || :chain || '%' AND tags like '%' || :tag || '%' AND dr=0")
    fun get(chain: String, tag: String): List<DappEntity>

    @Query("SELECT * FROM dapp WHERE chains like '%' || :chain || '%'")
    fun getChain(chain: String): List<DappEntity>

    @Query("SELECT * FROM dapp WHERE tags like '%' || :tag || '%'")
    fun getTag(tag: String): List<DappEntity>

    @Query("SELECT * FROM dapp WHERE name like '%' || :query || '%' COLLATE NOCASE OR intr like '%' || :query || '%' COLLATE NOCASE")
    fun search(query: String): List<DappEntity>
}
