/*
 * Drives an on-chain invite screen: it loads a snapshot of the wallet's invite and mining state
 * through the injected service, publishes it with busy, message and pending-hash LiveData, and
 * sends contract writes. Refresh, quote and submit each run one coroutine kept in task; refresh
 * and submit refuse to start while it is active, and quote checks the busy flag. A submitted
 * transaction hash is saved in shared preferences under a key per chain, address and mining
 * registry. A later refresh uses that key to look up the receipt, reload the snapshot and clear
 * the hash. While a hash is pending, paging, toggling, quoting and new submissions are refused.
 */
package xyz.evvario.wallet.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.AgentOffer
import xyz.evvario.wallet.service.AgentRequest
import xyz.evvario.wallet.service.InviteContractService
import xyz.evvario.wallet.service.InviteNotConfigured
import xyz.evvario.wallet.service.InviteReviewExpired
import xyz.evvario.wallet.service.InviteSnapshot
import xyz.evvario.wallet.service.InviteTestProfile
import xyz.evvario.wallet.service.WalletSigningShareMissing
import xyz.evvario.wallet.service.field
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EvmInsufficientFunds

@HiltViewModel
class ContractInviteViewModel @Inject constructor(private val service: InviteContractService) : ViewModel() {
    /**
     * Null until a refresh succeeds, and reset to null on refresh failure or a mining toggle;
     * quote and submit return early while it is null.
     */
    val state = MutableLiveData<InviteSnapshot?>(null)
    val busy = MutableLiveData(false)
    /**
     * Holds a string resource id, not text.
     */
    val message = MutableLiveData(R.string.invite_chain_intro)
    /**
     * Hash of the transaction awaiting a receipt, or an empty string when none is stored.
     */
    val pending = MutableLiveData("")
    /**
     * Page sizes passed to snapshot; moreCodes and moreFriends grow them by 20, capped at 1000.
     */
    private var codes = 20
    private var friends = 20
    var mining = false
        private set
    /**
     * Never below zero, so paging back past the start stays at 0 (offset 0 with change -20 gives
     * 0).
     */
    private var offset = 0
    var quantity = 1
        private set
    val offer = MutableLiveData<AgentOffer?>(null)
    private val preferences: SharedPreferences = AppUtil.app.getSharedPreferences("aex_invite_pending", Context.MODE_PRIVATE)
    /**
     * Last launched job; refresh and submit check isActive on it to avoid overlapping runs.
     */
    private var task: Job? = null

    fun toggleMining() {
        // Clearing state and offset makes the other mode load from its first page without showing
        // the old snapshot.
        if (InviteTestProfile.enabled && busy.value != true && pending.value.isNullOrEmpty()) {
            mining = !mining
            offset = 0
            state.value = null
            refresh()
        }
    }

    fun pageMining(change: Int) {
        if (busy.value != true && pending.value.isNullOrEmpty()) {
            offset = (offset + change).coerceAtLeast(0)
            refresh()
        }
    }

    // Preference key of the pending transaction hash; mining deployments get their own namespace per registry.
    private fun key(snap: InviteSnapshot) = (if (snap.deployment.chain == "2967" || snap.mining != null) "mining.${snap.deployment.registry}." else "") + "${snap.deployment.chain}.${snap.address.lowercase(Locale.ROOT)}"

    fun refresh() {
        // A refresh requested while any task runs is dropped, not queued.
        if (task?.isActive == true) return
        task = viewModelScope.launch {
            busy.value = true
            try {
                service.refreshConfiguration()
                offer.value = null
                val snap = service.snapshot(codes, friends, mining, offset)
                state.value = snap
                val saved = preferences.getString(key(snap), "") ?: ""
                pending.value = saved
                if (saved.isNotEmpty()) {
                    // A null receipt means the transaction is not yet mined, so the hash stays
                    // stored; true or false selects the confirmed or reverted message.
                    val done = service.receipt(snap, saved)
                    if (done == null) message.value = R.string.invite_chain_pending else {
                        val current = service.snapshot(codes, friends, mining, offset)
                        // If the reloaded snapshot belongs to a different deployment or address,
                        // this throws, the failure branch runs and the hash stays stored.
                        check(current.deployment == snap.deployment && current.address.equals(snap.address, true)) { "Check failed." }
                        state.value = current
                        // commit writes synchronously and its false result throws, so the hash is
                        // only dropped from pending once it is gone from storage.
                        check(preferences.edit().remove(key(snap)).commit()) { "Check failed." }
                        pending.value = ""
                        message.value = if (done) R.string.invite_chain_confirmed else R.string.invite_chain_reverted
                    }
                } else message.value = R.string.invite_chain_intro
            } catch (error: CancellationException) {
                // Rethrown so cancellation is not reported as a refresh failure.
                throw error
            } catch (error: Exception) {
                InviteTestProfile.failure("refresh.failed", error)
                state.value = null
                message.value = if (error is InviteNotConfigured) R.string.invite_chain_unavailable else R.string.invite_chain_failed
            } finally {
                busy.value = false
            }
        }
    }

    fun moreCodes() {
        codes = (codes + 20).coerceAtMost(1000)
        refresh()
    }

    fun moreFriends() {
        friends = (friends + 20).coerceAtMost(1000)
        refresh()
    }

    fun selectQuantity(value: Int) {
        // Out-of-range values, or calls while busy, are ignored; a new quantity discards the
        // current offer.
        if (value in 1..50 && busy.value != true) {
            quantity = value
            offer.value = null
        }
    }

    fun quote(order: AgentRequest) {
        val snap = state.value ?: return
        if (busy.value == true || !pending.value.isNullOrEmpty()) return
        // Unlike refresh, this does not check task, relying on the busy flag instead.
        task = viewModelScope.launch {
            busy.value = true
            offer.value = null
            try { offer.value = service.quote(snap, order) } catch (error: CancellationException) { throw error } catch (_: Exception) { message.value = R.string.agent_order_unavailable } finally { busy.value = false }
        }
    }

    fun submit(method: String, args: List<Any>, label: String, inviteCode: String? = null, agent: AgentOffer? = null) {
        val current = state.value ?: return
        if (task?.isActive == true || !pending.value.isNullOrEmpty()) return
        task = viewModelScope.launch {
            busy.value = true
            try {
                // A fresh snapshot is taken so the per-method preconditions below are checked
                // against current chain state, not the displayed one.
                val snap = service.snapshot(codes, friends, mining, offset)
                check(snap.deployment == current.deployment && snap.address.equals(current.address, true)) { "Check failed." }
                // Each failed check throws IllegalStateException, which ends in the generic
                // action-failed message.
                when (method) {
                    "register", "registerWithInvite" -> check(!snap.registered)
                    "bindInviter" -> check(snap.canBind)
                    "createCustomInviteCode" -> check(snap.canCustomize)
                    "startMining", "claimAll", "agentOrder" -> check(snap.mining != null)
                    else -> check(snap.registered)
                }
                // When an invite code is given, the resolved invite's id replaces args as the call
                // arguments.
                val found = inviteCode?.let { service.resolve(snap, it.trim()) }
                val commitment = found?.let { listOf(it.field("id")) } ?: args
                // cashbackBps is in basis points: "250" moves to 2.50, strips to 2.5 and shows as
                // "2.5%".
                val prompt = if (found == null) label else StringBuilder(label).append("\n").append(found.field("code")).append("\n").append(found.field("inviter")).append("\n").append(AppUtil.app.getString(R.string.invite_chain_cashback)).append(" ").append(BigDecimal(found.field("cashbackBps")).movePointLeft(2).stripTrailingZeros().toPlainString()).append("%").toString()
                offer.value = null
                // Persists the transaction hash as soon as it is known, before the write returns.
                val hash: (String) -> Unit = { preferences.edit().putString(key(snap), it).commit() }
                val submitted = service.write(snap, method, commitment, prompt, found, agent, hash)
                // Stored again with the returned hash, which also covers the case where the
                // callback was never called.
                preferences.edit().putString(key(snap), submitted).commit()
                pending.value = submitted
                message.value = R.string.invite_chain_pending
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                InviteTestProfile.failure("submit.failed", error)
                // A hash rejected for insufficient funds is removed only if it is the one stored,
                // so an older pending hash survives.
                if (error is EvmInsufficientFunds && error.rejectedHash != null && preferences.getString(key(current), null) == error.rejectedHash) check(preferences.edit().remove(key(current)).commit())
                // Re-read after the optional removal so the screen shows whatever hash storage
                // still holds.
                pending.value = preferences.getString(key(current), "") ?: ""
                message.value = when {
                    // A stored hash takes priority over the error, keeping the screen in the
                    // pending state.
                    !pending.value.isNullOrEmpty() -> R.string.invite_chain_pending
                    error is EvmInsufficientFunds -> R.string.bls_not_for_fee
                    error is InviteReviewExpired -> R.string.invite_chain_review_expired
                    error is WalletSigningShareMissing -> R.string.invite_chain_missing_share
                    else -> R.string.invite_chain_action_failed
                }
            } finally {
                busy.value = false
            }
        }
    }
}
