package xyz.evvario.wallet.service

/**
 * The check runs on each invoke, so it sees the selection at call time.
 */
internal class SyncAssetBalanceStillSelected(
    private val scope: Pair<String, String>,
    private val address: String
) : () -> Boolean {
    override fun invoke(): Boolean = syncAssetBalanceStillSelected(scope, address)
}
