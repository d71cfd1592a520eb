package xyz.evvario.wallet.util

/**
 * BZ提交-失败回调
 * @param [e] 异常
 */
fun bzCommitFailure(listener: (Boolean, String) -> Unit, e: Exception) {
    listener.invoke(false, e.message.toString())
}
