/*
 * Validates the funding account and amount, then builds a funding quote. Account checks run in a
 * fixed order and fail fast with IllegalStateException, and only then do the route checks run in a
 * child coroutine whose fee feeds prepareSubmission.
 */
package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun CctpFundingService.prepareBody(rawAmount: String): PerpFundingQuote {
    val amount = CctpFundingCodec.amount(rawAmount)
    val account = account()
    val owner = account.owner
    // Only a pending deposit that is not terminal blocks; a null pending passes.
    if (account.pending?.terminal == false) throw IllegalStateException("上一笔充值仍待确认，请先查询进度")
    if (!account.regionAllowed) throw IllegalStateException("当前账户或所在地区未通过交易资格检查")
    if (!account.acceptedTerms) throw IllegalStateException("请先阅读并确认交易服务条款")
    if (account.role !in setOf("user", "missing")) throw IllegalStateException("仅支持当前钱包主账户充值")
    if (account.mode !in setOf("disabled", "default", "unifiedAccount", "dexAbstraction")) {
        throw IllegalStateException("当前账户模式暂不支持充值")
    }
    // Both balances must be known before USDC is compared with the amount.
    if (account.usdc == null || account.eth == null) {
        throw IllegalStateException(account.issue ?: "Arbitrum 余额尚未确认")
    }
    if (account.usdc < amount) throw IllegalStateException("Arbitrum USDC 余额不足；其他链的 USDC 不会自动转入")
    // If the route checks or prepareSubmission throw, coroutineScope cancels the rest and
    // rethrows.
    return coroutineScope {
        val destinationFee = async { routeSourceCheck(); routeDestinationFee() }
        prepareSubmission(account, owner, amount, destinationFee.await())
    }
}
