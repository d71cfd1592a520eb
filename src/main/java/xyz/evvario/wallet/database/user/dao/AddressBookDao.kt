/*
 * Address book rows are soft-deleted: every read keeps only dr = 0, and delete sets dr = 1 instead
 * of removing the row.
 */
package xyz.evvario.wallet.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evvario.wallet.database.user.entity.AddressBookEntity

@Dao
interface AddressBookDao  {
    /**
     * REPLACE, together with the unique (address, type) index, overwrites an earlier entry for
     * that pair, which also revives a deleted one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(address: AddressBookEntity)

    @Query("SELECT * FROM AddressBookEntity where dr = 0 and address = :addr")
    fun getBook(addr: String): AddressBookEntity?

    @Query("SELECT * FROM AddressBookEntity where dr = 0 and type = :type")
    fun get(type: String): List<AddressBookEntity>

    @Query("SELECT * FROM AddressBookEntity where dr = 0")
    fun getAll(): List<AddressBookEntity>

    /**
     * Marks the rows of every type for that address.
     */
    @Query("UPDATE AddressBookEntity SET dr = 1 WHERE address = :addr")
    fun delete(addr: String)
}
