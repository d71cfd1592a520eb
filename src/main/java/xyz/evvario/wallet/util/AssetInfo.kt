/*
 * Describes an asset that can be listed and added to a wallet, with mutable search text, added
 * flag, address and group.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class AssetInfo(
        val chainId: String,
        val chainName: String,
        var chainLogo: String,
        val assetLogo: String,
        val contract: String,
        val name: String,
        val symbol: String,
        val decimals: String,
        var search: String,
        var isAdded: Boolean,
        var address: String,
        var groupValue: String
) : Serializable
