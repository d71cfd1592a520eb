package xyz.evvario.wallet.network.common.model

import java.util.Locale

/**
 * Equality covers all constructor fields, dr included, so two items with the same id can still be
 * unequal.
 */
data class ChainAssetsModel(
    val chainId: String,
    val address: String,
    val name: String,
    val symbol: String,
    val decimals: String,
    val logoURI: String,
    val type: String,
    val assetType: String,
    val groupValue: String,
    val tags: String,
    val sorts: Int,
    val custom: String = "",
    var dr: Int = 0
) {
    /** Key of the form "<chainId>_<address>", both trimmed and lowercased. */
    val id: String
        get() = chainId.trim().lowercase(Locale.ROOT) + "_" + address.trim().lowercase(Locale.ROOT)
}
