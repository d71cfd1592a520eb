/*
 * Address book row keyed by id; the unique index allows one row per address and type, and dr marks
 * soft deletion.
 */
package xyz.evvario.wallet.database.user.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["address", "type"], unique = true)])
data class AddressBookEntity(
    @PrimaryKey val id : String,
    val address : String,
    val type : String,
    val name: String,
    val logo: String,
    val dr: Int,
)
