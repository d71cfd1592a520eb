/*
 * Adapts a (Boolean, String) callback to the five-argument 2FA callback, always reporting success
 * with an empty message.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.pop.POP2FA

/**
 * 2FA 验证回调
 */
internal class BzCommit2FAListener(
    private val listener: (Boolean, String) -> Unit,
) : ((POP2FA, String, String, String, String) -> Unit) {

    override fun invoke(pop: POP2FA, code: String, google: String, email: String, phone: String) {
        listener.invoke(true, "")
    }

}
