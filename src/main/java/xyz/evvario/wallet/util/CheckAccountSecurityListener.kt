/*
 * On confirm of the account-security prompt, it either runs completeAccountSecurity and then
 * repeats the account check in the host's lifecycle scope, when resumeAfterSetup is set and the
 * host is a BaseActivity, or opens the security page.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import xyz.evvario.wallet.activity.BaseActivity
import xyz.evvario.wallet.network.common.model.LoginUserModel

internal class CheckAccountSecurityListener(
    private val resumeAfterSetup: Boolean,
    private val host: Activity,
    private val owner: LoginUserModel,
    private val listener: (Boolean) -> Unit,
) : ((Boolean) -> Unit) {
    override fun invoke(confirm: Boolean) {
        if (confirm && isCurrent(host, owner)) {
            if (resumeAfterSetup && host is BaseActivity<*>) {
                host.completeAccountSecurity {
                    host.lifecycleScope.launch {
                        // Checked again because setup finishes later, when the page or user may
                        // have changed.
                        if (isCurrent(host, owner)) {
                            AppUtil.checkAccount(listener = listener)
                        }
                    }
                }
            } else {
                RouteUtil.navgation("/app/account/security")
            }
        }
    }
}
