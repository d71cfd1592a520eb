/*
 * Fetches the user's security status, then asks for key backup, asks for account security setup,
 * or caches the status and reports success. The activity and user are captured first, and
 * isCurrent checks them after the request and in each prompt listener, so results that land after
 * navigation or logout are dropped.
 */
package xyz.evvario.wallet.util

import android.app.Activity

import java.util.concurrent.CancellationException

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.widgets.ToastView

internal suspend fun AppUtil.checkAccountFlow(listener: (Boolean) -> Unit, resumeAfterSetup: Boolean) {
    // With no activity or user, returns without calling the listener.
    val host = currentActivity ?: return
    val owner = loginUser ?: return
    showLoading()
    val model = try {
        val result = ApiManager.instance.common.securityStatus()
        require(result.isSuccess)
        requireNotNull(result.data)
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not shown as an error toast.
        throw e
    } catch (e: Exception) {
        if (isCurrent(host, owner)) {
            showToast(getString(R.string.security_setup_status_unavailable), type = ToastView.Type.ERROR)
        }
        return
    } finally {
        dismissLoading()
    }
    if (!isCurrent(host, owner)) return
    // Backup is checked before account security, so mpc 0 prompts backup even if account is also
    // 0; that path never calls listener.
    if (model.mpc <= 0) {
        // 没备份密钥的
        showConfirm(getString(R.string.tip), getString(R.string.mpcpk_not_backup_pls_bk), getString(R.string.cancel), getString(R.string.backup), listener = CheckAccountBackupListener(host, owner))
    } else if (model.account <= 0) {
        // 账户安全待验证
        showConfirm(getString(R.string.account_security), getString(R.string.security_setup_required), getString(R.string.cancel), getString(R.string.security_setup_choose), listener = CheckAccountSecurityListener(resumeAfterSetup, host, owner, listener))
    } else {
        STManager.instance.userEntry.setSecurityStatus("1") // 缓存一下
        listener.invoke(true)
    }
}

// 页面和登录用户仍是发起检查时的那一个
internal fun isCurrent(host: Activity, owner: LoginUserModel): Boolean {
    return AppUtil.currentActivity === host && AppUtil.loginUser === owner && !host.isFinishing && !host.isDestroyed
}
