/*
 * Saves UserEntity rows, replacing any row with the same key, and looks one up by uid.
 */
package xyz.evvario.wallet.database.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.common.entity.UserEntity

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntity)

    /**
     * Returns null if no user has this uid.
     */
    @Query("select * from UserEntity where uid=:uid")
    fun get(uid: String): UserEntity?
}
