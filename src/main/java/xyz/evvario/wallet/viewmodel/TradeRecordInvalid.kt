/*
 * Treats a trade record as invalid unless vol and price both parse to positive decimals, so "0" or
 * "abc" fails.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.TradeRecord

internal fun isInvalidTradeRecord(tradeRecord: TradeRecord): Boolean {
    val volume = tradeRecord.vol.toBigDecimalOrNull()
    val price = tradeRecord.price.toBigDecimalOrNull()
    return !(volume != null && volume.signum() > 0 && price != null && price.signum() > 0)
}
