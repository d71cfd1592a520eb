/*
 * A token counts as native for an empty contract, the fixed address in any case, or
 * Web3Util.isMainAsset.
 */
package xyz.evvario.wallet.util

object MarketTokenSelection {

    fun isNative(type: String, contract: String): Boolean =
        contract.isEmpty() ||
            contract.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true) ||
            Web3Util.isMainAsset(type, contract)
}
