/*
 * Holds one asset balance row with display, pricing and grouping fields. As a data class, its
 * equality compares every constructor field, which is how AssetBalanceDiff detects changed
 * contents.
 */
package xyz.evvario.wallet.util

import java.io.Serializable
import java.math.BigDecimal

data class AssetBalance(
        var chainId: String,
        val chainName: String,
        var chainLogo: String,
        val assetLogo: String,
        val address: String,
        val contract: String,
        val name: String,
        val symbol: String,
        val decimals: String,
        var price: String,
        var rise: String,
        var balance: BigDecimal,
        var value: BigDecimal,
        var groupValue: String,
        var groupCount: Int,
        var search: String,
        var autoAdd: String = ""
) : Serializable
