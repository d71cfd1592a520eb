package xyz.evvario.wallet.util

/**
 * Routes AppUtil.checkAccount opens from the security status: the same screens CheckAccountFlow
 * opens for the same two fields (mpc = 0: key backup, account = 0: account security).
 */
object AROUTER {
    const val GENERATING: String = "/app/mpc/backup"
    const val SETTINGS_PWD_SIGNATURE: String = "/app/account/security"
}
