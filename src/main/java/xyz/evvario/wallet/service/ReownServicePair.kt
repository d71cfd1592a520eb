/*
 * Pairs the wallet with a WalletConnect URI in bounded steps under a loading indicator: validate
 * the URI, initialize and wait for readiness, connect the relay, then pair. Any exception,
 * timeouts included, ends in the same toast, and the indicator is dismissed on every path.
 */
package xyz.evvario.wallet.service

import com.reown.android.CoreClient
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.WalletConnectLink

internal suspend fun ReownService.pairSuspend(uri: String) {
    AppUtil.showLoading()
    try {
        WalletConnectLink.validatePairing(uri)
        init()
        withTimeout(30_000) { awaitReady() }

        val relayReady = CompletableDeferred<Unit>()
        // The connect callback only reports errors, so here relayReady can fail early but is never
        // completed successfully.
        CoreClient.Relay.connect { error -> relayReady.completeExceptionally(error.throwable) }
        withTimeout(15_000) { ConnectionStateWaiter(relayReady).await() }

        val pairing = CompletableDeferred<Unit>()
        WalletKit.pair(
            Wallet.Params.Pair(uri),
            { pairing.complete(Unit) },
            { error -> pairing.completeExceptionally(error.throwable) },
        )

        // The pair callbacks settle the deferred; after 30 seconds the wait fails with a timeout.
        withTimeout(30_000) {
            pairing.await()
        }
    } catch (e: Exception) {
        // 连接或配对失败（含超时）时显示通用提示
        AppUtil.showToast("WalletConnect 连接失败，请检查网络后重试")
    } finally {
        AppUtil.dismissLoading()
    }
}
