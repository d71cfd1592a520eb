/*
 * Room data access for ChainAssetsEntity rows, where inserts replace any row with the same id and
 * every query keeps only rows whose custom column equals 100.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity

@Dao
interface ChainAssetsDao {
    /**
     * Saving an asset whose id is already stored overwrites that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: ChainAssetsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ChainAssetsEntity>)

    /**
     * Returns null when no row has this id, whatever its custom value.
     */
    @Query("select * from ChainAssetsEntity where id =:id limit 1")
    fun getById(id: String): ChainAssetsEntity?

    @Query("select * from ChainAssetsEntity where custom=100 order by chainId,sorts desc")
    fun get(): List<ChainAssetsEntity>

    /**
     * This is get() narrowed to one chain, with rows of higher sorts values listed first.
     */
    @Query("select * from ChainAssetsEntity where chainId=:chainId and custom=100 order by sorts desc")
    fun get(chainId: String): List<ChainAssetsEntity>

    /**
     * The chainId must match exactly, while the tag filter matches substrings, so an empty tag
     * matches every row.
     */
    @Query("select * from ChainAssetsEntity where chainId=:chainId and custom=100 and tags like '%' || :tag || '%'")
    fun getTokensByTag(chainId: String, tag: String): List<ChainAssetsEntity>
}
