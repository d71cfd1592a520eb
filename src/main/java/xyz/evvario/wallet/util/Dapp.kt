package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.database.common.entity.MenuEntity

/**
 * A DApp menu group and the DApps listed under its tag.
 */
data class Dapp(
    val menu: MenuEntity,
    val dapps: List<DappEntity>,
)
