/*
 * Room row for one dapp, keyed by id, storing its link, image, tags, chains, names and intros in
 * two forms, and a sort order.
 */
package xyz.evvario.wallet.database.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import xyz.evvario.wallet.util.DisplayText

@Entity(tableName = "dapp")
data class DappEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "img") val img: String,
    @ColumnInfo(name = "tags") val tags: String,
    @ColumnInfo(name = "chains") val chains: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "name_local") val nameLocal: String,
    @ColumnInfo(name = "intr") val intr: String,
    @ColumnInfo(name = "intr_local") val intrLocal: String,
    @ColumnInfo(name = "sorts") val sorts: Int,
    @ColumnInfo(name = "dr") val dr: Int = 0,
) {
    /**
     * Has no backing field, so Room keeps no column for it; each read passes nameLocal and name to
     * DisplayText.localized.
     */
    val localName: String
        get() = DisplayText.localized(nameLocal, name)

    /**
     * Built the same way from intrLocal and intr.
     */
    val localIntr: String
        get() = DisplayText.localized(intrLocal, intr)
}
