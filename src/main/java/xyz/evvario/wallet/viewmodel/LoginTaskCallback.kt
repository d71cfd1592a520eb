/*
 * Forwards a five-argument callback to LoginViewModel.target with the stored key and an empty kyc
 * value. When target reports an expired challenge, it offers the retry dialog for the stored
 * attempt.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.util.ImportAccount

internal class LoginTaskCallback(
    private val model: LoginViewModel, private val pk: String, private val host: Activity,
    private val acc: ImportAccount, private val attempt: Long
) : Function5<POP2FA, String, String, String, String, Unit> {
    override fun invoke(pop: POP2FA, code: String, google: String, email: String, phone: String) {
        model.target(pop, code, pk, google, email, phone, "") {
            model.offerExpiredLoginRetry(host, acc, attempt)
        }
    }
}
