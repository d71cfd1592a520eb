/*
 * Immutable record pairing an address type's display name and crypto with its list of chain icon
 * strings.
 */
package xyz.evvario.wallet.network.common.model

data class AddressTypeModel(
    val name: String,
    val crypto: String,
    val type: String,
    val chainIcons: List<String>
)
