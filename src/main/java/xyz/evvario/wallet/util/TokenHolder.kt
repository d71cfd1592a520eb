/*
 * Holds one token's position row as mutable strings, and is Serializable so it can pass through
 * Java serialization.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class TokenHolder(
    var chainId: String,
    var ca: String,
    var symbol: String,
    var icon: String,
    var chainIcon: String,
    var balance: String,
    var balancevalue: String,
    var price: String,
    var buy: String,
    var buyValue: String,
    var sell: String,
    var sellValue: String,
    var winValue: String,
    var winRate: String
) : Serializable
