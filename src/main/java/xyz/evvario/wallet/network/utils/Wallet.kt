/*
 * Wallet record; only sort is mutable, so it can be reordered in place.
 */
package xyz.evvario.wallet.network.utils

data class Wallet(
    val id: String,
    val icon: String,
    val name: String,
    val value: String,
    val address: String,
    var sort: Int
)
