/*
 * Defines one stored chain asset row, keyed by id alone.
 */
package xyz.evvario.wallet.database.common.entity

import androidx.room.Entity

/**
 * Since id alone is the key, two rows with the same id cannot coexist even on different chains.
 */
@Entity(tableName = "ChainAssetsEntity", primaryKeys = ["id"])
data class ChainAssetsEntity(
    var id: String,
    var chainId: String,
    var address: String,
    val name: String,
    val symbol: String,
    val decimals: String,
    val logoURI: String,
    var type: String,
    val assetType: String,
    val groupValue: String,
    var custom: String,
    val tags: String,
    val sorts:Int,
    var dr: Int = 0
)
