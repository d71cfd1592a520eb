/*
 * Stores MenuEntity rows and reads those with dr 0, matching type or tag without regard to case.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.MenuEntity

@Dao
interface MenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<MenuEntity>)

    /**
     * Lower sorts values come first.
     */
    @Query("select * from MenuEntity where type COLLATE NOCASE =:type and dr=0 order by sorts asc")
    fun get(type: String): List<MenuEntity>

    @Query("select * from MenuEntity where tag COLLATE NOCASE =:tag and dr=0 limit 1")
    fun getByTag(tag: String): MenuEntity?
}
