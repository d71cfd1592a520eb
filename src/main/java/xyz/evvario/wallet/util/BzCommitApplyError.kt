/*
 * Forwards the code of a failed BZModel result to the given error callback.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.network.common.model.BZModel
import xyz.evvario.wallet.network.utils.ResultModel

/**
 * BZ提交-错误回调
 * @param [result] 结果
 */
fun bzCommitApplyError(onApplyError: (String) -> Unit, result: ResultModel<BZModel>) {
    onApplyError.invoke(result.code)
}
