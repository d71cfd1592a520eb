/*
 * Describes a chain type by name, crypto and path; dr is mutable and defaults to 0.
 */
package xyz.evvario.wallet.network.common.model

data class ChainTypeModel(
    val name: String,
    val crypto: String,
    val path: String,
    var dr: Int = 0
)
