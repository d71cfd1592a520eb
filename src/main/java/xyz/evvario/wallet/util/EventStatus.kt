/*
 * Serializable mutable event holding source, chain id, transaction id and status.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class EventStatus(
    var source: String,
    var chainId: String,
    var txId: String,
    var status: String
) : Serializable
