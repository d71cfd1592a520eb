/*
 * Serializable immutable event pairing a chain id with a ca value.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class EventSwapCa(
    val chainId: String,
    val ca: String,
) : Serializable
