/*
 * Describes one dapp entry; tags and chains are each a single string, and dr defaults to 0.
 */
package xyz.evvario.wallet.network.common.model

data class DappModel(
    val id: String,
    val url: String,
    val img: String,
    val tags: String,
    val chains: String,
    val name: String,
    val nameLocal: String,
    val intr: String,
    val intrLocal: String,
    val sorts: Int,
    val dr: Int = 0
)
