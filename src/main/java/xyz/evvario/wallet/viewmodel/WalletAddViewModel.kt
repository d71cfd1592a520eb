/*
 * Runs a six-step MPC wallet creation for the signed-in session and exposes its progress, per-step
 * visibility values and text colours as LiveData for the screen. create launches one IO coroutine
 * that does the work in order: check for a pending creation, derive a public key, request an MPC
 * code, generate ECDSA then EdDSA shares and addresses, record the pending creation, save on the
 * server, then save locally. Each UI change switches to the main thread. Failures are posted to
 * failure as a CreationIssue, which the screen answers through resolveFailure to retry or finish,
 * and back cancels the job.
 */
package xyz.evvario.wallet.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.mpc.Crypto
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.mpc.MpcCreationFailure
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RsaUtil

class WalletAddViewModel @Inject constructor(
    private val userService: UserService,
    private val walletService: WalletService,
    private val chainService: ChainService
) : ViewModel() {

    /**
     * resolveFailure compares against this by identity, so an issue object that is no longer the
     * posted one is ignored; null means no open failure.
     */
    internal val failure: MutableLiveData<CreationIssue?> = MutableLiveData()

    /**
     * Set to 25, 50, 75 and 100 as steps complete.
     */
    val progress = MutableLiveData(0)

    // Per-step visibility values (0 = visible, 8 = gone): p = in progress, g = done
    val p1 = MutableLiveData(0)
    val p2 = MutableLiveData(8)
    val p3 = MutableLiveData(8)
    val p4 = MutableLiveData(8)
    val p5 = MutableLiveData(8)
    val p6 = MutableLiveData(8)

    /**
     * Each g value switches to 0 when its step completes and stays visible after a failure.
     */
    val g1 = MutableLiveData(8)
    val g2 = MutableLiveData(8)
    val g3 = MutableLiveData(8)
    val g4 = MutableLiveData(8)
    val g5 = MutableLiveData(8)
    val g6 = MutableLiveData(8)

    // Per-step text colors
    val t1 = MutableLiveData(AppUtil.app.getColor(R.color.t1))
    /**
     * Step 1 starts in colour t1 and the rest in t4; create overwrites the active step's colour
     * with white in dark mode, otherwise black.
     */
    val t2 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t3 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t4 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t5 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t6 = MutableLiveData(AppUtil.app.getColor(R.color.t4))

    /**
     * The creation coroutine. It is never set back to null, so startIfNeeded launches at most
     * once, and retries go through create directly.
     */
    private var job: Job? = null

    /**
     * Restores the same values as the field initializers; it leaves job and failure untouched.
     */
    internal fun reset() {
        progress.value = 0
        p1.value = 0
        p2.value = 8
        p3.value = 8
        p4.value = 8
        p5.value = 8
        p6.value = 8

        g1.value = 8
        g2.value = 8
        g3.value = 8
        g4.value = 8
        g5.value = 8
        g6.value = 8

        t1.value = AppUtil.app.getColor(R.color.t1)
        t2.value = AppUtil.app.getColor(R.color.t4)
        t3.value = AppUtil.app.getColor(R.color.t4)
        t4.value = AppUtil.app.getColor(R.color.t4)
        t5.value = AppUtil.app.getColor(R.color.t4)
        t6.value = AppUtil.app.getColor(R.color.t4)
    }

    /**
     * Launches only if no creation was ever started, so calling it again does not start a second
     * creation.
     */
    fun startIfNeeded() {
        if (job == null) create()
    }

    private fun create() {
        // Stops a retry from overlapping a run that is still active.
        if (job?.isActive == true) return
        // The captured session is checked before saving and before posting a failure, so results
        // from an older session are not applied to a newer one.
        val owner = userService.captureSession()
        val color = if (AppUtil.isDark()) Color.WHITE else Color.BLACK
        job = viewModelScope.launch(Dispatchers.IO) {
            // Passed into CreationIssue to record whether the pending-creation stage was reached.
            var saveStarted = false
            try {
                val common = STManager.instance.commonEntry
                // A pending record for this login means an earlier creation was never reconciled,
                // so the run fails at once and reports the save stage as reached.
                if (common.pendingCreation(owner.loginId) != null) {
                    saveStarted = true
                    throw IllegalStateException("Awaiting wallet reconciliation")
                }
                withContext(Dispatchers.Main) {
                    p1.value = 0
                    t1.value = color
                }
                val mpcKey = STManager.instance.userEntry.getMPCkey()
                val publicKey = RsaUtil.generatorPublicKey(mpcKey)
                // A missing class throws ClassNotFoundException, which the catch below turns into
                // a failure during step 1.
                Class.forName("xyz.evvario.wallet.mpc.Native")
                withContext(Dispatchers.Main) {
                    p1.value = 8
                    g1.value = 0
                    p2.value = 0
                    t2.value = color
                }
                STManager.instance.userEntry.verifyStorage()
                withContext(Dispatchers.Main) {
                    progress.value = 25
                    p2.value = 8
                    g2.value = 0
                    p3.value = 0
                    t3.value = color
                }
                // Step 3 does no work of its own; it advances only after this pause.
                delay(500)
                withContext(Dispatchers.Main) {
                    progress.value = 50
                    p3.value = 8
                    g3.value = 0
                    p4.value = 0
                    t4.value = color
                }
                // With type "create" and empty ids, the returned data is the request ID used by
                // both key generations and by saveMpc.
                val code = ApiManager.instance.common.requestMpcCode(
                    type = "create",
                    wid = "",
                    sid = "",
                    address = "",
                    userService.bindApi(owner)
                )
                // Only MpcCreationFailure errors reach CreationIssue, so this message is not
                // passed on to it.
                if (!code.isSuccess) throw Exception(code.msg)
                val requestID = code.data!!
                val chains = chainService.getCustom(false)
                val addresses = mutableListOf<Map<String, String>>()
                // ECDSA runs first, so its address entries come first in the list.
                val ecdsa = MPCService().generateOrRefresh(Crypto.ECDSA, requestID, "", "")
                addresses.addAll(MPCService().gemAddress(chains, ecdsa, requestID))
                withContext(Dispatchers.Main) {
                    progress.value = 75
                    p4.value = 8
                    g4.value = 0
                    p5.value = 0
                    t5.value = color
                }
                val eddsa = MPCService().generateOrRefresh(Crypto.EDDSA, requestID, "", "")
                addresses.addAll(MPCService().gemAddress(chains, eddsa, requestID))
                withContext(Dispatchers.Main) {
                    p5.value = 8
                    g5.value = 0
                    p6.value = 0
                    t6.value = color
                }
                // Each share is RSA-encrypted with the public key derived from the MPC key and
                // tagged with its type.
                val saveAddresses = JSONArray(addresses).toString()
                val saveShare = JSONArray()
                    .put(JSONObject()
                        .put("type", ecdsa.type)
                        .put("share", RsaUtil.encryptByPublicKey(ecdsa.share, publicKey)))
                    .put(JSONObject()
                        .put("type", eddsa.type)
                        .put("share", RsaUtil.encryptByPublicKey(eddsa.share, publicKey)))
                    .toString()
                // first throws if no entry has ECDSA crypto, ignoring case, and getValue throws if
                // it has no address; both happen before any save.
                val primary = addresses.first {
                    it["crypto"].equals(Crypto.ECDSA.crypto, ignoreCase = true)
                }.getValue("address")
                // saveStarted is set before beginCreation, so any later failure reports that
                // saving began. A false beginCreation means a creation is already pending for this
                // login, and a changed session ends the run as a cancellation.
                if (!userService.runIfSessionCurrent(owner) {
                        saveStarted = true
                        if (!common.beginCreation(owner.loginId, primary)) {
                            throw IllegalStateException("Awaiting wallet reconciliation")
                        }
                    }
                ) throw CancellationException()
                val response = ApiManager.instance.common.saveMpc(
                    code = requestID,
                    shares = saveShare,
                    ads = saveAddresses,
                    userService.bindApi(owner)
                )
                // Nothing in this method clears the record begun above, so a later create stops at
                // the pending check.
                if (!response.isSuccess) throw IllegalStateException("Wallet save not confirmed")
                // confirmCreation runs only after saveMpcWallet returns, so a failing local save
                // leaves the creation unconfirmed.
                if (!userService.runIfSessionCurrent(owner) {
                        walletService.saveMpcWallet(
                            key = mpcKey,
                            model = requireNotNull(response.data),
                            ads = addresses,
                            shares = arrayOf(ecdsa, eddsa),
                        )
                        common.confirmCreation(owner.loginId, primary)
                    }
                ) throw CancellationException()
                withContext(Dispatchers.Main) {
                    progress.value = 100
                    p6.value = 8
                    g6.value = 0
                    // Because the delay runs on the main thread, 100% stays on screen for 600 ms
                    // before the current activity finishes.
                    delay(600L)
                    AppUtil.currentActivity?.finish()
                }
            } catch (cancelled: CancellationException) {
                // Rethrown so cancellation from back, a session change or the cleared scope is
                // never shown as a failure.
                throw cancelled
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    if (userService.isSessionCurrent(owner)) {
                        // Only the in-progress markers are hidden, so the done markers still show
                        // how far creation got.
                        listOf(p1, p2, p3, p4, p5, p6)
                            .forEach { it.value = 8 }
                        failure.value = CreationIssue(owner, saveStarted, error as? MpcCreationFailure)
                    }
                }
            }
        }
    }

    internal fun resolveFailure(issue: CreationIssue, retry: Boolean, finish: () -> Unit) {
        // Acts only on the issue that is currently posted and only for its own session, and
        // clearing failure means it is handled once.
        if (failure.value !== issue || !userService.isSessionCurrent(issue.owner)) return
        failure.value = null
        // Retries only when the issue allows it; otherwise the screen is finished.
        if (retry && issue.canRetry) create() else finish()
    }

    fun back() {
        // The job stays non-null after cancelling, so startIfNeeded will not restart creation.
        job?.cancel()
    }
}
