/*
 * Holds one token's balance for a wallet address, plus two derived keys built from trimmed,
 * lowercased fields joined by underscores.
 */
package xyz.evvario.wallet.network.common.model

data class AddressBalanceModel(
    var chainId: String,
    var address: String,
    var contract: String,
    var name: String,
    var symbol: String,
    var decimals: String,
    var logoURI: String,
    var balance: String,
    var price: String,
    var value: String,
    var type: String,
    var assetType: String,
    var groupValue: String,
    var custom: String,
    var tags: String,
    var sorts: Int,
    var rise: String,
    var dr: Int
) {
    /**
     * Keys the token per chain only, so chainId " 1" with contract "0xAB" gives "1_0xab" for every
     * address.
     */
    val id: String
        get() = chainId.trim().lowercase() + "_" + contract.trim().lowercase()

    /**
     * Puts the address between chain and contract, so one token held by two addresses yields two
     * distinct keys.
     */
    val balanceId: String
        get() = chainId.trim()
            .lowercase() + "_" + address.lowercase().trim() + "_" + contract.trim().lowercase()
}
