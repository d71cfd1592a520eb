/*
 * Provides brand entry points: an invite payload delegated to AexBrandPages, and a wallet tools
 * menu that maps labels to routes.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.R

/** Brand entry points. */
object HoppBrand {
    fun invitePayload(code: String): String = AexBrandPages.invitePayload(code)

    /** Shows the wallet tools menu; "receive" first asks for a network. */
    fun showTools() {
        // linkedMapOf keeps insertion order, so the menu lists entries in the order written here.
        val menu = linkedMapOf(
            AppUtil.getString(R.string.receive) to "/app/wallet/reciver",
            AppUtil.getString(R.string.invite_chain_title) to "/app/user/invite",
            AppUtil.getString(R.string.local_backup) to "/app/mpc/backup",
            AppUtil.getString(R.string.wallet_settings) to "/app/wallet/setting",
            AppUtil.getString(R.string.network_label) to "/app/network/manage",
            AppUtil.getString(R.string.address_book_label) to "/app/address/book",
            AppUtil.getString(R.string.account_security) to "/app/account/security",
        )
        AppUtil.showMenu("AEX", menu) { route ->
            if (route == "/app/wallet/reciver") {
                // The receive route needs a chain, so the chosen network's chainId is appended as
                // a query parameter before navigating.
                AppUtil.showNetwork(false, false) { chain ->
                    RouteUtil.navgation("$route?chainId=${chain.chainId}")
                }
            } else RouteUtil.navgation(route)
        }
    }
}
