package xyz.evvario.wallet.service

/**
 * Invoking it has no effect and simply returns Unit.
 */
object SyncWalletBalanceProof : () -> Unit {
    override fun invoke() {

    }
}
