/*
 * Turns a swap route into display text and an icon by gathering the DEX protocols with a non-blank
 * name from each router and its sub-routers, then joining the distinct trimmed names with " · ". A
 * logo is supplied only when exactly one distinct name remains.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.network.common.model.SwapDexProtocol
import xyz.evvario.wallet.network.common.model.SwapDexRouter
import xyz.evvario.wallet.network.common.model.SwapDexSubRouter
import xyz.evvario.wallet.network.common.model.SwapRoute

object SwapRoutePresentation {
    data class Details(val names: String?, val iconUrl: String)

    fun details(route: SwapRoute?): Details {
        val protocols = route?.dexRouterList.orEmpty().flatMap { router ->
            listOfNotNull(router?.dexProtocol) +
                router?.subRouterList.orEmpty().flatMap { sub ->
                    sub?.dexProtocol.orEmpty().filterNotNull()
                }
        }.filterNot { it.dexName.isNullOrBlank() }

        val names = protocols.map { it.dexName!!.trim() }.distinct()
        /**
         * For example, two protocols both named A give one name, so the first non-empty trimmed
         * logo among them is used. Names A and B give an empty icon.
         */
        val icon = if (names.size == 1) {
            protocols.firstNotNullOfOrNull { protocol ->
                protocol.dexLogo?.trim()?.takeIf { it.isNotEmpty() }
            }.orEmpty()
        } else ""
        /**
         * A null route or no named protocols yields null names rather than an empty string.
         */
        return Details(names.takeIf { it.isNotEmpty() }?.joinToString(" · "), icon)
    }
}
