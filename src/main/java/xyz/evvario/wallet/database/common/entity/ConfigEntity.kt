/*
 * Room row storing one string value per unique setting name, with dr defaulting to 0.
 */
package xyz.evvario.wallet.database.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "config")
data class ConfigEntity(
    @PrimaryKey @ColumnInfo val name: String,
    @ColumnInfo val value: String,
    @ColumnInfo val dr: Int = 0,
)
