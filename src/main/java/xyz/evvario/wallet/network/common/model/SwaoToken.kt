/*
 * Token record that implements Java Serializable and keeps numeric values such as decimal, taxRate
 * and tokenUnitPrice as strings. Only chainId and logo have defaults.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

data class SwaoToken(
    var chainId: String = "",
    var logo: String = "",
    var decimal: String,
    var isHoneyPot: String,
    var taxRate: String,
    var tokenContractAddress: String,
    var tokenSymbol: String,
    var tokenUnitPrice: String,
): Serializable
