/*
 * History row keyed by id, at most one per address and type under the unique index; queries order
 * by createDate.
 */
package xyz.evvario.wallet.database.user.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["address", "type"], unique = true)])
data class AddressHistoryEntity(
    @PrimaryKey val id : String,
    val address : String,
    val type : String,
    val name: String,
    val createDate : Long,
    val dr: Int,
)
