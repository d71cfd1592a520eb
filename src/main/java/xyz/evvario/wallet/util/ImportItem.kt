/*
 * Plain record of one import entry; only its status can change after creation.
 */
package xyz.evvario.wallet.util

data class ImportItem(
    val id: String,
    val icon: Int,
    val name: String,
    var status: String
)
