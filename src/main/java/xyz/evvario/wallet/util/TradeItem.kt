/*
 * Serializable, mutable row with a name, a value and a checked flag.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class TradeItem(
    var name: String,
    var value: String,
    var check: Boolean,
) : Serializable
