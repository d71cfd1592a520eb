/*
 * Describes a chain from the network and converts lists of these into database entities.
 */
package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.ChainEntity

data class ChainModel(
    val chainId: String,
    val name: String,
    val icon: String,
    val symbol: String,
    val decimals: String,
    val explore: String,
    val type: String,
    val crypto: String,
    val rpc: String,
    val path: String,
    val custom: String,
    val sorts: Int,
    var dr: Int = 0
)

fun List<ChainModel>.asDatabaseModel(): List<ChainEntity> {
    /**
     * Each model becomes one ChainEntity with fields in order; only type and crypto are
     * lowercased.
     */
    return map {
        ChainEntity(it.chainId, it.name, it.icon, it.symbol, it.decimals, it.explore, it.type.lowercase(), it.crypto.lowercase(), it.rpc, it.path, it.custom, it.sorts, it.dr)
    }
}
