/*
 * Upgrade helpers close AppUtil's loading indicator through this function.
 */
package xyz.evvario.wallet.util

internal fun dismissUpgradeLoading() = AppUtil.dismissLoading()
