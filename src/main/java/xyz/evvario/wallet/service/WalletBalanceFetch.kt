package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.WalletBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

/** Requests the aggregated wallet balances for [request]. */
internal suspend fun fetchWalletBalances(
	request: WalletService.AggregateRequest,
	): ResultModel<List<WalletBalanceModel>> = ApiManager.getInstance().common.balanceWallet(request.params)
