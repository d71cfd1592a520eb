/*
 * Submits a prepared perpetual order or management action and turns the exchange reply into a
 * PerpSubmission, with a UI wrapper that drives it from the trade fragment. The suspend submitter
 * runs guardPreparedOrder at every step and in a 250 ms background loop. It then validates against
 * live context, asks for device approval, checks eligibility, sends an optional leverage action
 * and then the main request. Failures that leave a pending record with the same cloid are reported
 * as uncertain results rather than thrown. The fragment-side wrapper checks the account, shows
 * progress, maps cancellation and errors to status text, and always restores controls and polling.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import kotlinx.coroutines.TimeoutCancellationException
import xyz.evvario.wallet.R

internal suspend fun CoroutineScope.submitPreparedOrder(
    prepared: PreparedNativeOrder,
    service: HyperliquidNativeTradingService,
    activity: FragmentActivity,
    owner: LifecycleOwner,
): PerpSubmission {
    // The uid must be non-blank and equal the logged-in user before any work; this captured value
    // is what every later guard call compares against.
    val uid = prepared.userId.also {
        check(it.isNotBlank() && AppUtil.getLoginUser()?.uid == it) { "账户已切换，请重新预览" }
    }
    // This is the caller's own job, so the guard loop below can tell when the submission itself is
    // no longer active.
    val job = currentCoroutineContext().job
    // A background recheck runs alongside the submission; a failed guard check ends this child
    // coroutine with that exception.
    val guard = launch {
        while (true) {
            guardPreparedOrder(uid, prepared, service, activity, owner)
            // Stops the loop once the calling coroutine's job is no longer active, even if the
            // guard still passes.
            job.ensureActive()
            kotlinx.coroutines.delay(250)
        }
    }
    return try {
        guardPreparedOrder(uid, prepared, service, activity, owner)
        val liveContext = service.context(prepared.input.symbol)
        // The live wallet id and address, compared ignoring case, must still match the preview;
        // otherwise nothing is sent.
        check(liveContext.walletId == prepared.walletId &&
            liveContext.snapshot.address.equals(prepared.address, true)) { "账户已切换" }
        service.requireIdentity(prepared, liveContext)
        if (prepared.operation != PerpOperation.ORDER) {
            service.validateManagement(liveContext, prepared)
        } else {
            service.validate(liveContext, prepared.input, prepared.size, prepared.limitPrice)
            // With no leverage action prepared, the requested leverage and margin mode are
            // compared with the live values and the market maximum before sending.
            if (prepared.leverageAction == null) {
                PerpOrderStateGuard.requireConfirmedLeverage(
                    prepared.input.leverage, liveContext.leverage, prepared.isCross,
                    liveContext.cross, liveContext.market.maxLeverage)
            }
        }
        // The guard runs on both sides of the approval wait, because login, wallet, expiry and
        // page visibility can change while it is open.
        guardPreparedOrder(uid, prepared, service, activity, owner)
        check(service.deviceApproval()) { "用户取消设备认证" }
        guardPreparedOrder(uid, prepared, service, activity, owner)
        service.checkEligibility(prepared.address, prepared.marketIdentity.dexIndex)

        prepared.leverageAction?.let { action ->
            val raw = service.send(prepared, action, "leverage") {
                guardPreparedOrder(uid, prepared, service, activity, owner)
            }
            val result = HyperliquidOrderCodec.parseActionResponse(raw)
            // A non-accepted leverage reply stops before the order is sent. Only ERROR clears the
            // pending record; the fourth PerpSubmission argument is true for every other state.
            if (result.state != HyperliquidOrderCodec.ActionState.ACCEPTED) {
                if (result.state == HyperliquidOrderCodec.ActionState.ERROR) {
                    service.clearPending(prepared.address)
                }
                return@submitPreparedOrder PerpSubmission(
                    "杠杆更新：${result.message}；本次未继续提交订单",
                    prepared.cloid,
                    null,
                    result.state != HyperliquidOrderCodec.ActionState.ERROR,
                ).also { prepared.submissionProgress.completed(it) }
            }
            // Marks the pending record so that a later failure is reported as leverage confirmed
            // but order not yet sent.
            service.savePending(prepared, "leverageConfirmed")
            val refreshed = service.context(prepared.input.symbol, prepared.cloid)
            check(refreshed.identity == prepared.marketIdentity && refreshed.userId == prepared.userId) {
                "合约元数据或账户已改变"
            }
            // After the leverage update, the refreshed context must already show the requested
            // leverage and cross mode, and the order is validated again against it.
            check(refreshed.leverage == prepared.input.leverage &&
                refreshed.cross == prepared.isCross) { "杠杆更新尚未确认；本次未发送订单，请刷新账户" }
            service.validate(refreshed, prepared.input, prepared.size, prepared.limitPrice)
        }
        // Eligibility is checked again after the optional leverage step, right before the main
        // request.
        service.checkEligibility(prepared.address, prepared.marketIdentity.dexIndex)
        guardPreparedOrder(uid, prepared, service, activity, owner)

        // The label is "order" for ORDER and "management" for every other operation. The trailing
        // lambda passed to send re-runs the guard.
        val rawResponse = service.send(prepared, prepared.order,
            if (prepared.operation == PerpOperation.ORDER) "order" else "management") {
            guardPreparedOrder(uid, prepared, service, activity, owner)
        }
        if (prepared.operation == PerpOperation.ORDER) {
            // The number of entries in the signed action's "orders" array tells the parser how
            // many statuses to expect. The first one is the main order.
            val statuses = JSONObject(prepared.order.actionJson).getJSONArray("orders")
            val responses = HyperliquidOrderCodec.parseOrderResponses(rawResponse, statuses.length())
            val main = responses.first()
            val pending = responses.any { it.state == HyperliquidOrderCodec.OrderState.PENDING }
            // The pending record is kept while any response is still pending, so the failure path
            // and later queries can still find it by cloid.
            if (!pending) service.clearPending(prepared.address)
            val message = when (main.state) {
                HyperliquidOrderCodec.OrderState.FILLED -> {
                    val fill = main.filledSize
                    // A fill counts as complete only when filledSize is at least the prepared
                    // size. For example, size 1.0 with fill 0.4, or a null fill, gets the partial
                    // prefix.
                    val prefix = if (fill != null && fill >= prepared.size)
                        "已成交" else "已部分成交"
                    "$prefix ${main.filledSize?.toPlainString() ?: "—"} ${prepared.input.symbol}，" +
                        "成交均价 ${main.averagePrice?.toPlainString() ?: "—"} " +
                        "${prepared.marketIdentity.collateralSymbol ?: "—"}；订单 ${main.orderId}"
                }
                HyperliquidOrderCodec.OrderState.RESTING ->
                    "委托已挂单；尚未确认成交。订单 ${main.orderId}"
                HyperliquidOrderCodec.OrderState.ERROR -> "下单被拒绝：${main.message}"
                else -> "发送结果待确认，请查询订单；不要重复下单"
            }
            // Entries after the first are the attached take-profit / stop-loss triggers
            val protectionSummary = responses.drop(1).mapIndexed { index, protection ->
                val isTakeProfit = statuses.getJSONObject(index + 1)
                    .getJSONObject("t").getJSONObject("trigger")
                    .getString("tpsl") == "tp"
                val kind = if (isTakeProfit) "止盈" else "止损"
                val result = when (protection.state) {
                    HyperliquidOrderCodec.OrderState.FILLED ->
                        "已触发成交，订单 ${protection.orderId}"
                    HyperliquidOrderCodec.OrderState.PENDING -> "结果待确认"
                    HyperliquidOrderCodec.OrderState.ERROR ->
                        "设置失败 ${protection.message}"
                    else -> if (protection.message == "waitingForFill")
                        "等待主单完全成交后激活"
                    else "已受理，等待触发${protection.orderId?.let { "，订单 $it" } ?: ""}"
                }
                "$kind：$result"
            }.joinToString("\n")
            PerpSubmission(if (protectionSummary.isBlank()) message
                else "$message\n$protectionSummary",
                prepared.cloid, main.orderId, pending).also {
                prepared.submissionProgress.completed(it)
            }
        } else if (prepared.operation == PerpOperation.CANCEL) {
            val result = HyperliquidOrderCodec.parseActionResponse(rawResponse)
            // For cancels, the pending record is cleared unless the reply is PENDING, and only
            // PENDING marks the submission as uncertain.
            if (result.state != HyperliquidOrderCodec.ActionState.PENDING) {
                service.clearPending(prepared.address)
            }
            PerpSubmission(when (result.state) {
                HyperliquidOrderCodec.ActionState.ACCEPTED -> "已撤销委托 ${prepared.originalOrder!!.orderId}"
                HyperliquidOrderCodec.ActionState.ERROR -> "撤单失败：${result.message}"
                else -> "撤单结果待确认，请查询状态"
            }, prepared.cloid, prepared.originalOrder!!.orderId,
                result.state == HyperliquidOrderCodec.ActionState.PENDING).also {
                prepared.submissionProgress.completed(it)
            }
        } else {
            val result = HyperliquidOrderCodec.parseOrderResponse(rawResponse)
            if (result.state != HyperliquidOrderCodec.OrderState.PENDING) {
                service.clearPending(prepared.address)
            }
            PerpSubmission(when (result.state) {
                HyperliquidOrderCodec.OrderState.ERROR ->
                    "设置失败：${result.message}"
                HyperliquidOrderCodec.OrderState.RESTING ->
                    "止盈止损已设置，等待触发"
                HyperliquidOrderCodec.OrderState.FILLED ->
                    "保护委托已触发成交 ${result.filledSize}，均价 ${result.averagePrice}"
                else -> "设置结果待确认，请查询状态"
            }, prepared.cloid, result.orderId,
                result.state == HyperliquidOrderCodec.OrderState.PENDING).also {
                prepared.submissionProgress.completed(it)
            }
        }
    }
    catch (cancelled: CancellationException) { throw cancelled }
    catch (e: Exception) {
        // An exception becomes an uncertain result only when the service still holds a pending
        // record for this exact cloid; otherwise the original error propagates.
        val pending = service.pending(prepared.address)?.takeIf {
            it.optString("cloid") == prepared.cloid
        } ?: throw e
        val phase = if (pending.optString("stage") == "leverageConfirmed")
            "杠杆更新已确认，但订单尚未发送" else "请求结果待确认"
        return PerpSubmission("$phase：${e.message ?: "网络异常"}。请查询状态，不要重复下单",
            prepared.cloid, null, true)
    } finally {
        // Cancelling in finally stops the guard loop however the try block exits.
        guard.cancel()
    }
}

internal suspend fun guardPreparedOrder(
    uid: String, prepared: PreparedNativeOrder, service: HyperliquidNativeTradingService,
    activity: FragmentActivity, owner: LifecycleOwner,
) {
    // The guard first throws if the current coroutine is cancelled, then checks the same user, the
    // selected wallet, and that the preview has not expired.
    currentCoroutineContext().ensureActive()
    check(AppUtil.getLoginUser()?.uid == uid &&
        (STManager.getInstance().user).getCurrentWallet() == prepared.walletId) { "账户已切换，请重新预览" }
    check(System.currentTimeMillis() < prepared.order.expiresAfter) { "订单预览已过期，请重新预览" }
    // The activity and lifecycle state are read on the main thread. The activity must be the
    // current one, not finishing or destroyed, and both lifecycles must be at least RESUMED.
    val visible = withContext(Dispatchers.Main) {
        AppUtil.getCurrentActivity() === activity && !activity.isFinishing &&
            !activity.isDestroyed &&
            activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) &&
            owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
    }
    check(visible) { "钱包页面已离开" }
    // The wallet's "evm" address must still equal the prepared address ignoring case, and its
    // crypto must be "ecdsa".
    val wallet = checkNotNull(service.wallets.getWalletAddress(prepared.walletId, "evm")) { "钱包地址不可用" }
    check(wallet.address.equals(prepared.address, true) &&
        wallet.crypto == "ecdsa") { "签名账户已改变" }
}

/**
 * Submits a prepared native order.
 */
internal suspend fun submitPreparedOrder(
    owner: PerpetualTradeFragment.AccountIdentity,
    prepared: PreparedNativeOrder,
    fragment: PerpetualTradeFragment,
) {
    try {
        // error() throws IllegalStateException, which the generic catch below turns into
        // action-failed status text.
        if (!owner.matches(PerpetualTradeFragment.AccountIdentity(prepared.userId, prepared.walletId, prepared.address))) {
            error(fragment.getString(R.string.x_perps_trade_account_changed))
        }
        if (!fragment.isPageResumed() || !owner.isCurrentSelection()) {
            error(fragment.getString(R.string.x_perps_trade_account_changed))
        }
        fragment.binding.actionStatus.setText(R.string.x_perps_trade_authorizing)
        val submission =
            fragment.trades.submit(prepared, fragment.viewLifecycleOwner)
        fragment.showSubmission(submission, owner)
    } catch (error: CancellationException) {
        // TimeoutCancellationException is a subclass of CancellationException and gets its own
        // text. Other cancellations show their message.
        val failure =
            if (error is TimeoutCancellationException) {
                fragment.getString(R.string.x_perps_trade_submit_timeout)
            } else {
                PerpDisplayText.error(fragment.requireContext(), error.message)
            }
        // interrupted builds a submission from the not-sent and uncertain texts, and it is
        // displayed before the cancellation is rethrown so that cancellation still propagates.
        fragment.showSubmission(
            prepared.submissionProgress.interrupted(
                cloid = prepared.cloid,
                notSent =
                    fragment.getString(
                        R.string.x_perps_trade_interrupted_before_send,
                        failure,
                    ),
                uncertain = fragment.getString(R.string.x_perps_trade_interrupted),
            ),
            owner,
        )
        throw error
    } catch (error: Exception) {
        // The snapshot is cleared on any non-cancellation failure, and status text is written only
        // while the view binding still exists.
        fragment.snapshot = null
        if (fragment.viewBinding != null) {
            fragment.binding.actionStatus.text =
                fragment.getString(
                    R.string.x_perps_trade_action_failed,
                    fragment.errorText(error),
                )
        }
    } finally {
        // The busy flag is cleared on every exit path. Controls are refreshed only with a live
        // view, and polling restarts only while foreground.
        fragment.actionBusy = false
        if (fragment.viewBinding != null) {
            fragment.updateControls()
            if (fragment.foreground) {
                fragment.startPolling()
            }
        }
    }
}

/**
 * An extension form that passes this fragment to the top-level submitter.
 */
internal suspend fun PerpetualTradeFragment.submitPreparedOrderRequest(
    owner: PerpetualTradeFragment.AccountIdentity, prepared: PreparedNativeOrder,
) = submitPreparedOrder(owner, prepared, this)
