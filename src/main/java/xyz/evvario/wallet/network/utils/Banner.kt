/*
 * Immutable holder for a banner's title, content text and integer image.
 */
package xyz.evvario.wallet.network.utils

data class Banner(
    val title: String,
    val content: String,
    val img: Int,
)
