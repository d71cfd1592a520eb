package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity

/**
 * Checks that token metadata returned for a custom token is the token that was asked for.
 */
object CustomTokenMetadata {
    /**
     * Chain and address must match (EVM addresses ignoring case), the symbol must be present and
     * decimals a whole number from 0 to 36.
     */
    fun matches(chainId: String, type: String, address: String, asset: ChainAssetsEntity): Boolean {
        val ignoreCase = type.equals("evm", ignoreCase = true)
        val decimals = asset.decimals.trim().toIntOrNull()
        return asset.chainId == chainId &&
            asset.address.trim().equals(address.trim(), ignoreCase = ignoreCase) &&
            asset.symbol.isNotBlank() &&
            decimals != null && decimals in 0..36
    }
}
