/*
 * Stores ConfigEntity rows with replace-on-conflict inserts, and reads back only rows whose dr
 * column is 0.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.ConfigEntity

@Dao
interface ConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: ConfigEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ConfigEntity>)

    @Query("select * from ConfigEntity where dr=0")
    fun get(): List<ConfigEntity>

    /**
     * Returns null when no row with dr 0 has this name, and Room takes the first match if several
     * do.
     */
    @Query("select * from ConfigEntity where name=:name and dr=0")
    fun get(name: String): ConfigEntity?
}
