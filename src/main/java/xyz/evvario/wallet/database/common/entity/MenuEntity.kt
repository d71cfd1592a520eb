/*
 * Holds one menu entry with raw and local-language name and intro text, and works out its display
 * name and intro on every read. For known type and tag pairs it prefers a bundled string resource.
 */
package xyz.evvario.wallet.database.common.entity

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DisplayText

data class MenuEntity(
    val id: String,
    val url: String,
    val img: String,
    val tag: String,

    val name: String,
    val nameLocal: String,
    val intr: String,
    val intrLocal: String,

    val style: String,
    val type: String,

    val sorts: Int,
    val dr: Int = 0,
) {
    /**
     * The key joins type and tag, such as "MenuMarket:hot". A listed pair gives a resource id that
     * is read through AppUtil.getString. Any other pair, such as "MenuDapp:other", yields null and
     * falls back to DisplayText.localized(nameLocal, name).
     */
    val localName: String
        get() = when ("$type:$tag") {
            "MenuDapp:hotonchain" -> R.string.dapp_chain
            "MenuDapp:hotonx" -> R.string.dapp_social
            "MenuDapp:topdefi" -> R.string.dapp_defi

            "MenuMarket:hot" -> R.string.market_hot
            "MenuMarket:new" -> R.string.market_new
            "MenuMarket:gainer" -> R.string.market_gainer
            "MenuMarket:loser" -> R.string.market_loser
            "MenuMarket:ai" -> R.string.market_ai
            "MenuMarket:depin" -> R.string.market_depin
            "MenuMarket:collect" -> R.string.market_collect
            "MenuMarket:meme" -> R.string.market_meme

            else -> null
        }?.let { AppUtil.getString(it) } ?: DisplayText.localized(nameLocal, name)

    /**
     * There is no resource table here, so the intro always comes from DisplayText.localized.
     */
    val localIntr: String
        get() = DisplayText.localized(intrLocal, intr)
}
