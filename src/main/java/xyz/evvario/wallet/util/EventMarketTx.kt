package xyz.evvario.wallet.util

import java.io.Serializable

/**
 * 交易tx
 */
data class EventMarketTx(val first: Boolean) : Serializable
