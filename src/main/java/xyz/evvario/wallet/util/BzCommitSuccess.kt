package xyz.evvario.wallet.util

/**
 * BZ提交-成功回调
 * @param [listener] 监听
 */
fun bzCommitSuccess(listener: (Boolean, String) -> Unit) {
    listener.invoke(true, "")
}
