/*
 * Picks cached balance rows for display, in input order. It drops rows whose hiden is nonzero and
 * passes through rows with a non-empty canonicalContract result. It keeps other rows once per
 * chain and address at the first row's position, and swaps in a later preferred row.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

object NativeAssetCacheRows {
    fun visible(rows: List<WalletAddressBalanceEntity>): List<WalletAddressBalanceEntity> {
        val out = mutableListOf<WalletAddressBalanceEntity>()
        val nativeRows = mutableMapOf<Pair<String, String>, Int>()
        rows.forEach { row ->
            if (row.hiden != 0) return@forEach
            if (WalletBalanceZeroGuard.canonicalContract(row.chainId, row.contract).isNotEmpty()) {
                out += row
                return@forEach
            }
            // On chains 1 and 56 the address is lowercased, so 0xAB and 0xab share one entry.
            val key = row.chainId to if (row.chainId in setOf("1", "56")) row.address.lowercase() else row.address
            val index = nativeRows[key]
            if (index == null) { nativeRows[key] = out.size; out += row } else if (row.preferred() && !out[index].preferred()) out[index] = row
        }
        return out
    }

    // On chain 900 the row with a contract wins; elsewhere the row without one.
    private fun WalletAddressBalanceEntity.preferred() = if (chainId == "900") contract.isNotEmpty() else contract.isEmpty()
}
