/*
 * Signals a blocked trade; PerpReviewFailure maps it to BLOCKED.
 */
package xyz.evvario.wallet.trading.perps

class PerpTradeBlockedException(reason: String) : IllegalStateException(reason)
