package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import xyz.evvario.wallet.util.AppUtil

/** Sends a reviewed order from the page that shows it; the order is sent at most once. */
suspend fun HyperliquidNativeTradingService.submit(prepared: PreparedNativeOrder, owner: LifecycleOwner): PerpSubmission {
    check(prepared.claim()) { "该订单已提交" }
    val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: throw IllegalStateException("钱包页面已离开")
    return submitOnIo(prepared, this, activity, owner)
}
