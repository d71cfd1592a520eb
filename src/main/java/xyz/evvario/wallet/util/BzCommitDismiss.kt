/*
 * Hides the loading indicator shown through AppUtil during a BZ commit.
 */
package xyz.evvario.wallet.util

/**
 * BZ提交-关闭加载
 */
fun bzCommitDismiss() {
    AppUtil.dismissLoading()
}
