/*
 * Runs a wallet recovery as a chain of checks. It reads the MPC key under a lock, downloads the
 * wallet shares and decrypts each one with that key, verifies every derived address against the
 * server's list, and confirms that each listed wallet has a share. It then saves the result and
 * moves to home. Between stages it advances the progress rows p1..p6, g1..g6 and t1..t6 on the
 * main thread. Most network calls and delays are bracketed by ensureCurrent(host, session), and
 * saving and navigation run inside runIfSessionCurrent. The shared handedOff flag is set only
 * after navigation has been called.
 */
package xyz.evvario.wallet.viewmodel

import android.view.View
import androidx.activity.ComponentActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RecoveryAddress
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.RsaUtil

internal class ImportRecoveryRunner(
    private val viewModel: ImportViewModel,
    private val session: UserService.SessionSnapshot,
    private val host: ComponentActivity,
    private val color: Int,
    private val handedOff: Ref.BooleanRef,
) {
    suspend operator fun invoke() {
        viewModel.ensureCurrent(host, session)
        withContext(Dispatchers.Main) { recoveryStep1(viewModel, color) }
        // The key is read while holding the AppUtil monitor, and only after the session check in
        // the same block passes, so the key belongs to the session that was just checked.
        val key = synchronized(AppUtil) {
            if (!viewModel.userService.isSessionCurrent(session)) {
                throw CancellationException("Recovery session changed")
            }
            STManager.getInstance().userEntry.getMPCkey()
        }
        RsaUtil.generatorPublicKey(key)
        delay(500)
        withContext(Dispatchers.Main) { recoveryStep2(viewModel, color) }
        delay(500)
        withContext(Dispatchers.Main) { recoveryStep3(viewModel, color) }
        delay(500)
        withContext(Dispatchers.Main) { recoveryStep4(viewModel, color) }
        viewModel.ensureCurrent(host, session)
        val shares = ApiManager.getInstance().common.walletShares()
        viewModel.ensureCurrent(host, session)
        // A failed response throws with the server's message, and a successful response's data is
        // then assumed non-null.
        if (!shares.isSuccess) throw Exception(shares.msg)
        for (share in shares.data!!) {
            viewModel.ensureCurrent(host, session)
            val decrypted = RsaUtil.decryptByPrivateKey(share.share, key)
            // Each share's ciphertext is replaced in place by its plaintext, and any empty result
            // aborts the whole run. Once this loop ends, shares.data holds only decrypted shares,
            // which the derivation below depends on.
            if (decrypted.isNotEmpty()) share.share = decrypted else throw Exception("Share decrypt error")
        }
        viewModel.ensureCurrent(host, session)
        val addresses = ApiManager.getInstance().common.walletAddress()
        viewModel.ensureCurrent(host, session)
        if (!addresses.isSuccess) throw Exception(addresses.msg)
        for (item in addresses.data!!) {
            viewModel.ensureCurrent(host, session)
            // Shares are matched by wid plus a lowercased crypto, so "ETH" and "eth" match; if
            // several shares match, the first one wins.
            val shareModel = shares.data!!.firstOrNull {
                it.wid == item.wid && it.crypto.lowercase() == item.crypto.lowercase()
            } ?: throw Exception("Share not found")
            val address = MPCService().derive(shareModel.share, item.path, item.type)
            // Comparison is delegated to RecoveryAddress.matches with the item's type, so the
            // derived address is not necessarily compared as an exact string.
            if (!RecoveryAddress.matches(item.type, address.address, item.address)) {
                throw Exception("Address verify fail")
            }
        }
        withContext(Dispatchers.Main) { recoveryStep5(viewModel, color) }
        viewModel.ensureCurrent(host, session)
        val wallets = ApiManager.getInstance().common.walletList()
        viewModel.ensureCurrent(host, session)
        if (!wallets.isSuccess) throw Exception(wallets.msg)
        for (wallet in wallets.data!!) {
            // This is only an existence check: every listed wallet needs at least one share with
            // the same wid, and crypto is not compared here.
            shares.data!!.firstOrNull { it.wid == wallet.wid } ?: throw Exception("Wallet share not found")
        }
        withContext(Dispatchers.Main) { recoveryStep6(viewModel, color) }
        viewModel.ensureCurrent(host, session)
        // The coroutine's context is captured so that the block run by runIfSessionCurrent can
        // still call ensureActive on it.
        val recoveryContext = coroutineContext
        // Persist only while the recovery session is still the current one
        val persisted = viewModel.userService.runIfSessionCurrent(session) {
            recoveryContext.ensureActive()
            if (viewModel.leaving) throw CancellationException("Recovery was cancelled")
            viewModel.walletService.saveMpcWallet(key, wallets.data, addresses.data, shares.data!!)
            val common = STManager.getInstance().commonEntry
            val pending = common.pendingCreation(session.loginId)
            if (pending != null) {
                // A pending creation is confirmed only when an address has dr == 0, equals the
                // pending value exactly, and has a wid among the listed wallets; otherwise it is
                // left as it is.
                val wallet = addresses.data.find {
                    it.dr == 0 && it.address == pending && wallets.data.any { wallet -> wallet.wid == it.wid }
                }
                if (wallet != null) common.confirmCreation(session.loginId, pending)
            }
        }
        // A false return from runIfSessionCurrent is raised as cancellation rather than as an
        // ordinary Exception.
        if (!persisted) throw CancellationException("Recovery session changed before persistence")
        viewModel.ensureCurrent(host, session)
        withContext(Dispatchers.Main) { recoveryStep8(viewModel, session, host, recoveryContext, handedOff) }
    }
}

/**
 * Step 1 has no finished row before it, so it resets the view model and highlights row 1 directly
 * instead of calling nextRecoveryStep.
 */
private fun recoveryStep1(viewModel: ImportViewModel, color: Int) {
    viewModel.reset()
    viewModel.p1.value = View.VISIBLE
    viewModel.g1.value = View.GONE
    viewModel.t1.value = color
}

/** Marks step [done] finished and starts the next one, highlighted, at [value] percent. */
private fun ImportViewModel.nextRecoveryStep(value: Int, done: Int, color: Int) {
    progress.value = value
    // done counts from 1: done - 1 indexes the finished row and done indexes the next one, so only
    // 1..5 fit the six-element lists. For example, done = 4 hides p4, shows g4, shows p5 and
    // colours t5.
    listOf(p1, p2, p3, p4, p5, p6)[done - 1].value = View.GONE
    listOf(g1, g2, g3, g4, g5, g6)[done - 1].value = View.VISIBLE
    listOf(p1, p2, p3, p4, p5, p6)[done].value = View.VISIBLE
    listOf(t1, t2, t3, t4, t5, t6)[done].value = color
}

/**
 * The bar moves through 10, 20, 30, 50 and 80 percent, and recoveryStep8 sets it to 100.
 */
private fun recoveryStep2(viewModel: ImportViewModel, color: Int) = viewModel.nextRecoveryStep(10, 1, color)
private fun recoveryStep3(viewModel: ImportViewModel, color: Int) = viewModel.nextRecoveryStep(20, 2, color)
private fun recoveryStep4(viewModel: ImportViewModel, color: Int) = viewModel.nextRecoveryStep(30, 3, color)
private fun recoveryStep5(viewModel: ImportViewModel, color: Int) = viewModel.nextRecoveryStep(50, 4, color)
private fun recoveryStep6(viewModel: ImportViewModel, color: Int) = viewModel.nextRecoveryStep(80, 5, color)

/** Completes the last step, then hands off to home once for this host and session. */
private suspend fun recoveryStep8(
    viewModel: ImportViewModel,
    session: UserService.SessionSnapshot,
    host: ComponentActivity,
    recoveryContext: CoroutineContext,
    handedOff: Ref.BooleanRef,
) {
    viewModel.progress.value = 100
    // Row 6 is only marked finished, with no next row highlighted, and the 600 ms delay keeps the
    // completed display visible before navigation.
    viewModel.p6.value = View.GONE
    viewModel.g6.value = View.VISIBLE
    delay(600L)
    viewModel.ensureCurrent(host, session)
    val navigated = viewModel.userService.runIfSessionCurrent(session) {
        recoveryContext.ensureActive()
        // Any of these conditions cancels the handoff, for example when another activity has
        // become current.
        if (viewModel.leaving || host.isFinishing || host.isDestroyed || AppUtil.getCurrentActivity() !== host) {
            throw CancellationException("Recovery host is no longer active")
        }
        if (!viewModel.hostGate.takeCompletion(host)) {
            throw CancellationException("Recovery completion is no longer active")
        }
        // Navigation is called first, then handedOff is set, then the activities are finished; if
        // the navigation call throws, the flag stays false.
        RouteUtil.navgation("/app/home")
        handedOff.element = true
        AppUtil.finishActivitys()
    }
    if (!navigated) throw CancellationException("Recovery session changed before navigation")
}
