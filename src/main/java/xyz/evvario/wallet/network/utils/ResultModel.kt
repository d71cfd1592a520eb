/*
 * Generic response wrapper; success depends only on code being exactly "0".
 */
package xyz.evvario.wallet.network.utils

data class ResultModel<T>(
    val code: String,
    val msg: String,
    val data: T,
) {
    val isSuccess: Boolean
        get() = code == "0"
}
