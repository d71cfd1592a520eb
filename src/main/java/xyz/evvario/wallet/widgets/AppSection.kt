/*
 * Sections that all-apps entries are tagged with, each holding its title string resource.
 */
package xyz.evvario.wallet.widgets

import xyz.evvario.wallet.R

enum class AppSection(val title: Int) {
    FUNDS(R.string.aex_apps_funds),
    TRADE(R.string.trade),
    ACTIVITY(R.string.aex_apps_activity),
    TOOLS(R.string.agent_tools),
}
