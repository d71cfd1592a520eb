/*
 * Decides whether to connect a WalletKit session proposal to the current wallet, then approves it
 * or rejects it. On the IO dispatcher it checks that the session snapshot still has a user and is
 * current, and reads the current wallet id with that wallet's chain addresses. Each EVM chain
 * address is added to the caller's supportChains list and supportAccounts map, which then feed
 * namespace building. Scam or INVALID verification, or a failure while building namespaces,
 * rejects the proposal. Otherwise a confirm dialog approves or rejects it, and ownerCurrent guards
 * both after loading and again on confirm.
 */
package xyz.evvario.wallet.service

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ChainAddress
import xyz.evvario.wallet.util.LogUtil

suspend fun handleSessionProposal(
    sessionProposal: Wallet.Model.SessionProposal,
    supportChains: MutableList<String>,
    verifyContext: Wallet.Model.VerifyContext,
    reownService: ReownService,
    supportAccounts: MutableMap<String, String>,
    proposerName: String,
    proposerUrl: String,
    owner: UserService.SessionSnapshot,
    sessionService: UserService
) {
    LogUtil.d("WalletKit 开始获取链信息")

    // 获取当前钱包及其地址列表
    val selected = try {
        withContext(Dispatchers.IO) {
            // The check throws IllegalStateException when there is no user or the snapshot is
            // stale, and the catch below turns that into an "Account unavailable" rejection.
            check(owner.user != null && sessionService.isSessionCurrent(owner))
            val wallet = reownService.walletService.getCurrentWallet()
            wallet.wid to reownService.walletService.getChainAndAddress(wallet.wid)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported to the DApp as a
        // rejection.
        throw e
    } catch (e: Exception) {
        WalletKit.rejectSession(
            Wallet.Params.SessionReject(
                proposerPublicKey = sessionProposal.proposerPublicKey,
                reason = "Account unavailable"
            ), {}, {})
        return
    }
    val chainAddresses = selected.second
    // Checked again after leaving IO, because the session or the current wallet can change while
    // the load runs.
    if (!ownerCurrent(sessionService, owner, selected)) {
        WalletKit.rejectSession(
            Wallet.Params.SessionReject(sessionProposal.proposerPublicKey, "Account changed"),
            {},
            {}
        )
        return
    }

    for (chainAddress in chainAddresses) {
        // The type is matched without regard to case, and non-EVM chains are skipped. With chainId
        // 1 and address 0xabc, the key is "eip155:1" and the value is "eip155:1:0xabc". A repeated
        // chainId appends to the list twice but overwrites the same map entry.
        if (chainAddress.chain.type.equals("evm", true)) {
            supportChains.add("eip155:${chainAddress.chain.chainId}")
            supportAccounts[("eip155:${chainAddress.chain.chainId}")] =
                "eip155:${chainAddress.chain.chainId}:${chainAddress.address.address}"
        }
    }

    LogUtil.d("WalletKit supportChains == $supportChains")
    val namespaces = try {
        // A null isScam counts as not a scam, and validation is judged only by its string form.
        if (verifyContext.isScam == true || verifyContext.validation.toString() == "INVALID") {
            throw IllegalArgumentException("Unsafe DApp")
        }
        reownService.buildApprovedNamespaces(sessionProposal, supportChains, supportAccounts)
    } catch (_: Exception) {
        WalletKit.rejectSession(
            Wallet.Params.SessionReject(
                proposerPublicKey = sessionProposal.proposerPublicKey,
                reason = "Unsupported or unsafe session"
            ),
            {},
            {}
        )
        AppUtil.showToast("该 DApp 请求了不支持的网络或签名方式")
        return
    }

    // Built before the dialog so the listener only has to recheck ownership.
    val supportChainsApprove = Wallet.Params.SessionApprove(
        proposerPublicKey = sessionProposal.proposerPublicKey,
        namespaces = namespaces,
        relayProtocol = sessionProposal.relayProtocol
    )
    AppUtil.showConfirm(
        title = "连接 DApp",
        content = "$proposerName\n$proposerUrl\n验证状态：${verifyContext.validation}\n仅连接所列账户；每次签名仍需单独确认。",
        cancel = "取消",
        ok = "连接",
        listener = { isConfirm ->
            if (isConfirm && ownerCurrent(
                    sessionService,
                    owner,
                    selected
                )
            ) {
                WalletKit.approveSession(
                    params = supportChainsApprove,
                    onSuccess = {},
                    onError = { error ->
                        LogUtil.e("WalletKit批准连接失败: ${error.throwable.message}")
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                AppUtil.app,
                                "连接失败: ${error.throwable.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            } else {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        AppUtil.app,
                        "已取消连接",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                WalletKit.rejectSession(
                    Wallet.Params.SessionReject(
                        proposerPublicKey = sessionProposal.proposerPublicKey,
                        reason = "手动取消"
                    ),
                    { LogUtil.d("WalletKit拒绝连接成功") },
                    { error ->
                        LogUtil.e("WalletKit拒绝连接失败: ${error.throwable.message}")
                    }
                )
            }
        }
    )
}

// 会话仍有效且当前钱包仍是所选钱包
private fun ownerCurrent(
    sessionService: UserService,
    owner: UserService.SessionSnapshot,
    selected: Pair<String, List<ChainAddress>>,
): Boolean {
    // Compares the current wallet id in STManager with the wid captured when the addresses were
    // loaded.
    return sessionService.isSessionCurrent(owner) &&
        STManager.getInstance().user.getCurrentWallet() == selected.first
}
