package xyz.evvario.wallet.util

import xyz.evvario.wallet.network.common.model.BZModel
import xyz.evvario.wallet.network.utils.ResultModel

/**
 * BZ提交-显示2FA
 * @param [result] 结果
 * @param [listener] 监听
 */
fun bzCommitShow2FA(result: ResultModel<BZModel>, listener: (Boolean, String) -> Unit) {
    AppUtil.show2FA(result.data, listener = BzCommit2FAListener(listener = listener))
}
