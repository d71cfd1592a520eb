/*
 * Serializable mutable event pairing a chain id with a contract.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class EventSwap(
    var chainId: String,
    var contract: String
) : Serializable
