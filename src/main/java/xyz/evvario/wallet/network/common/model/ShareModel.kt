/*
 * Mutable holder for a share record made of four strings.
 */
package xyz.evvario.wallet.network.common.model

data class ShareModel (
    var wid: String,
    var sid: String,
    var share: String,
    var crypto: String
)
