/*
 * Holds one saved address book entry with its chain type and icon list.
 */
package xyz.evvario.wallet.network.common.model

data class AddressBookModel(
    var address: String,
    var chainType: String,
    var name: String,
    val dr: Int,
    var chainIcons: List<String>
)
