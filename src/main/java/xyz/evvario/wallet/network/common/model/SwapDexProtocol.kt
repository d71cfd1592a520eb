/*
 * Serializable DEX entry with a name, a percent and a logo, each nullable and null by default.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

data class SwapDexProtocol(val dexName: String? = null, val percent: String? = null, val dexLogo: String? = null) :
    Serializable
