/*
 * Serializable, mutable record of price, vol and type strings.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class TradeRecord(
    var price: String,
    var vol: String,
    var type: String,
) : Serializable
