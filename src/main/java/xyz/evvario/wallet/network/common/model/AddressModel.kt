/*
 * Mutable data holder grouping an address string with its wallet, crypto, type, path and dr
 * values.
 */
package xyz.evvario.wallet.network.common.model

data class AddressModel(
    var wid: String,
    var type: String,
    var crypto: String,
    var address: String,
    var path: String,
    var dr: Int
)
