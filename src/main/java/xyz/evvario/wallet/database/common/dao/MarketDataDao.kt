/*
 * Caches MarketDataEntity rows: save replaces conflicting rows, exist counts matches, deleteByType
 * clears one type, and getMarketData runs SQL built by the caller.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import xyz.evvario.wallet.database.common.entity.MarketDataEntity

@Dao
interface MarketDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entities: List<MarketDataEntity>)

    /**
     * The caller supplies the whole SQL, which must return MarketDataEntity columns so that Room
     * can map the rows.
     */
    @RawQuery
    suspend fun getMarketData(query : SupportSQLiteQuery) : List<MarketDataEntity>

    /**
     * Returns a count, so any value above 0 means the row is present.
     */
    @Query("select count(*) from MarketDataEntity where type=:type and chainId=:chainId and token=:token limit 1")
    suspend fun exist(type : String,chainId: String,token: String) : Long

    @Query("delete from MarketDataEntity where type=:type")
    fun deleteByType(type: String) : Int
}
