/*
 * A no-argument predicate that re-runs the still-selected check on each call.
 */
package xyz.evvario.wallet.service

internal class SyncAssetBalanceLocalCheck(
    private val scope: Pair<String, String>,
    private val address: String
) : () -> Boolean {
    override fun invoke(): Boolean = syncAssetBalanceStillSelected(scope, address)
}
