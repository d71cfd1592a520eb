package xyz.evvario.wallet.widgets

/** One entry of the wallet tools and of the all-apps dialog: label, icon, section, action. */
data class WalletTool(
    val title: Int,
    val icon: Int,
    val section: AppSection = AppSection.FUNDS,
    val onClick: () -> Unit,
)
