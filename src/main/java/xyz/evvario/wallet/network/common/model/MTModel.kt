/*
 * Holds a symbol, rise, price and image, all as mutable strings.
 */
package xyz.evvario.wallet.network.common.model

data class MTModel(
    var symbol:String,
    var rise:String,
    var price:String,
    var image:String
)
