/*
 * Room row for one chain, keyed by chain_id, holding its display, network and explorer settings,
 * with helpers that build explorer links from explore.
 */
package xyz.evvario.wallet.database.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chain")
data class ChainEntity(
    @PrimaryKey @ColumnInfo(name = "chain_id") var chainId: String,
    @ColumnInfo(name = "chain_name") var name: String,
    @ColumnInfo(name = "chain_icon") val icon: String,
    @ColumnInfo(name = "symbol") var symbol: String,
    @ColumnInfo(name = "decimals") val decimals: String,
    @ColumnInfo(name = "explore") var explore: String,
    @ColumnInfo(name = "chain_type") var type: String,
    @ColumnInfo(name = "crypto") var crypto: String,
    @ColumnInfo(name = "rpc") var rpc: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "custom") var custom: String,
    @ColumnInfo(name = "sorts") var sorts: Int,
    @ColumnInfo(name = "dr") var dr: Int = 0,
) {
    /**
     * Joins explore and "tx/" with exactly one slash: explore "scan/" or "scan" with txid "ab"
     * both give "scan/tx/ab".
     */
    fun getTxUrl(txid: String): String =
        if (explore.endsWith("/")) "${explore}tx/$txid" else "$explore/tx/$txid"

    /** The explorer's page of an address, joined the same way as getTxUrl. */
    fun getAddressUrl(address: String): String =
        if (explore.endsWith("/")) "${explore}address/$address" else "$explore/address/$address"
}
