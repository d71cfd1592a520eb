/*
 * Runs the wallet side of WalletConnect. init sets up CoreClient and WalletKit once and completes
 * ready when the delegate is in place. pair and reconnect then run on a main-thread scope, and
 * reconnect waits on ready before it reconnects the relay. Incoming proposals and requests are
 * each handled in their own coroutine. buildApprovedNamespaces turns a proposal into a single
 * eip155 session namespace limited to the chains, accounts, methods and events the wallet
 * supports.
 */
package xyz.evvario.wallet.service

import com.reown.android.Core
import com.reown.android.CoreClient
import com.reown.android.relay.ConnectionType
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil

/**
 * WalletConnect through Reown: sets up CoreClient and WalletKit once, pairs scanned wc: URIs and
 * hands session proposals and requests to handleSessionProposal and SessionRequestHandler.
 */
@Singleton
class ReownService @Inject constructor(
    val walletService: WalletService,
    val dappActions: DappActionService,
) : WalletKit.WalletDelegate {
    // Completes once WalletKit is initialised and the delegate is set.
    internal val ready = CompletableDeferred<Unit>()
    /**
     * Makes init run once even under concurrent calls; it is never reset, so a failed
     * initialisation is not retried by later init calls.
     */
    private val started = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failing handler from cancelling the others; Main runs them on the UI
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val sessionService = UserService()

    fun init() {
        if (!started.compareAndSet(false, true)) return
        val metaData = Core.Model.AppMetaData(
            name = AppUtil.app.getString(R.string.app_name),
            description = AppUtil.app.getString(R.string.app_name),
            url = "",
            icons = emptyList(),
        )
        // A core failure is only logged; WalletKit initialisation still runs, and its own outcome
        // decides ready.
        CoreClient.initialize(PROJECT_ID, ConnectionType.AUTOMATIC, AppUtil.app, metaData) { error ->
            LogUtil.e("WalletKit core init failed: ${error.throwable.message}")
        }
        // The delegate is set before ready completes, so code that awaits ready sees the callbacks
        // wired.
        WalletKit.initialize(
            Wallet.Params.Init(core = CoreClient),
            onSuccess = {
                WalletKit.setWalletDelegate(this)
                ready.complete(Unit)
            },
            onError = { error -> ready.completeExceptionally(error.throwable) },
        )
    }

    fun pair(uri: String) {
        scope.launch { pairSuspend(uri) }
    }

    /** Brings the relay back up for the existing sessions; a failure shows one toast. */
    fun reconnect() {
        scope.launch {
            try {
                init()
                // Waits at most 30 s for initialisation; the relay connect waits at most 15 s.
                withTimeout(30_000) { ReadyAwaiter(this@ReownService).await() }
                val relayFailure = CompletableDeferred<Unit>()
                CoreClient.Relay.connect(RelayErrorHandler(relayFailure))
                withTimeout(15_000) { ConnectionStateWaiter(relayFailure).await() }
            } catch (e: TimeoutCancellationException) {
                // A timeout in either wait lands here; it must be caught before
                // CancellationException, its supertype, or it would be rethrown instead of shown.
                ReconnectErrorToast(Core.Model.Error(e))
            } catch (e: CancellationException) {
                // Other cancellations are rethrown so cancelling the scope still stops this
                // coroutine.
                throw e
            } catch (e: Exception) {
                ReconnectErrorToast(Core.Model.Error(e))
            }
        }
    }

    override fun onSessionProposal(sessionProposal: Wallet.Model.SessionProposal, verifyContext: Wallet.Model.VerifyContext) {
        // Captured on the callback thread before launching, so the owner is the one current when
        // the proposal arrived.
        val owner = sessionService.captureSession()
        scope.launch {
            handleSessionProposal(
                sessionProposal, mutableListOf(), verifyContext, this@ReownService, mutableMapOf(),
                sessionProposal.name, sessionProposal.url, owner, sessionService
            )
        }
    }

    override fun onSessionRequest(sessionRequest: Wallet.Model.SessionRequest, verifyContext: Wallet.Model.VerifyContext) {
        scope.launch { SessionRequestHandler(sessionRequest, verifyContext, this@ReownService).run() }
    }

    /**
     * Approves only eip155: every required chain must be one the wallet offers and every required
     * method one it can sign; optional chains and methods are kept where supported. Throws otherwise.
     */
    fun buildApprovedNamespaces(
        proposal: Wallet.Model.SessionProposal,
        supportChains: List<String>,
        supportAccounts: Map<String, String>,
    ): Map<String, Wallet.Model.Namespace.Session> {
        // A namespace with no chains stands for its key, e.g. key "eip155:1" gives ["eip155:1"].
        fun chains(key: String, ns: Wallet.Model.Namespace.Proposal) = ns.chains ?: listOf(key)
        // An empty required map passes every require here; the approved-chain check below still
        // applies.
        require(proposal.requiredNamespaces.keys.all { it.substringBefore(":") == "eip155" }) { "Unsupported namespace" }
        val required = proposal.requiredNamespaces.flatMap { (key, ns) -> chains(key, ns) }
        require(supportChains.containsAll(required)) { "Unsupported chain" }
        require(proposal.requiredNamespaces.values.all { dappActions.methods.containsAll(it.methods) }) { "Unsupported method" }
        // Optional namespaces outside eip155 are dropped silently instead of failing the proposal.
        val requested = proposal.requiredNamespaces.toList() + proposal.optionalNamespaces.filterKeys { it.substringBefore(":") == "eip155" }.toList()
        // For example, required ["eip155:1"], optional ["eip155:1", "eip155:137"] and support
        // ["eip155:1", "eip155:56"] approve ["eip155:1"].
        val approvedChains = (required + requested.flatMap { (key, ns) -> chains(key, ns) }).distinct().filter { it in supportChains }
        require(approvedChains.isNotEmpty()) { "No supported chain" }
        val events = listOf("chainChanged", "accountsChanged")
        // A chain with no entry in supportAccounts gets no account; methods and events are kept
        // only where supported, with duplicates removed.
        return mapOf(
            "eip155" to Wallet.Model.Namespace.Session(
                chains = approvedChains,
                accounts = approvedChains.mapNotNull { supportAccounts[it] },
                methods = requested.flatMap { it.second.methods }.distinct().filter { it in dappActions.methods },
                events = requested.flatMap { it.second.events }.distinct().filter { it in events },
            )
        )
    }

    private companion object {
        // The Reown Cloud project id of a real relay; the relay stand-in needs none.
        const val PROJECT_ID = ""
    }
}
