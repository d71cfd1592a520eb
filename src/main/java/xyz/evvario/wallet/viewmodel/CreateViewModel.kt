/*
 * Runs a wallet creation flow in six steps and reports each step's state through LiveData.
 * create() launches one IO coroutine that checks a creation journal and prepares an RSA key from
 * the stored key. It then requests a code from the server, generates ECDSA and EdDSA shares with
 * their addresses, records the creation in the journal, saves to the server and finally stores the
 * wallet locally. A session snapshot taken at launch gates every step that changes state, so a
 * logout or account switch cancels the run. Errors are published as a CreationIssue through
 * failure; resolveFailure() and back() decide whether the login is cleared.
 */
package xyz.evvario.wallet.viewmodel

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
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
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.RsaUtil

@HiltViewModel
class CreateViewModel @Inject constructor(private val userService: UserService, private val walletService: WalletService, private val chainService: ChainService) : ViewModel() {
    /**
     * Set only by the error path of create() and cleared by resolveFailure(); resolveFailure()
     * compares against it by identity.
     */
    internal val failure = MutableLiveData<CreationIssue?>()
    /**
     * Set to 100 only after the wallet is stored locally; reset() puts it back to 0.
     */
    val progress = MutableLiveData(0)

    /**
     * Each pN holds a View visibility for step N: VISIBLE while the step runs, GONE once it ends
     * or fails.
     */
    val p1 = MutableLiveData(View.VISIBLE)
    val p2 = MutableLiveData(View.GONE)
    val p3 = MutableLiveData(View.GONE)
    val p4 = MutableLiveData(View.GONE)
    val p5 = MutableLiveData(View.GONE)
    val p6 = MutableLiveData(View.GONE)

    /**
     * Each gN becomes VISIBLE when step N completes; the error path leaves them as they are.
     */
    val g1 = MutableLiveData(View.GONE)
    val g2 = MutableLiveData(View.GONE)
    val g3 = MutableLiveData(View.GONE)
    val g4 = MutableLiveData(View.GONE)
    val g5 = MutableLiveData(View.GONE)
    val g6 = MutableLiveData(View.GONE)

    /**
     * Each tN holds a color: t1 starts as R.color.t1 and the rest as R.color.t4, and each switches
     * to white or black when its step starts.
     */
    val t1 = MutableLiveData(AppUtil.app.getColor(R.color.t1))
    val t2 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t3 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t4 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t5 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    val t6 = MutableLiveData(AppUtil.app.getColor(R.color.t4))
    /**
     * Stays non-null after the first create(), even once finished; startIfNeeded() relies on this.
     */
    private var job: Job? = null
    /**
     * Session of the latest attempt; back() uses it to clear that login.
     */
    private var attemptOwner: UserService.SessionSnapshot? = null
    /**
     * Written on the IO thread and read by back() on the caller's thread, hence volatile. Once
     * true it is never reset, so back() keeps the login for the rest of this ViewModel.
     */
    @Volatile private var saveMayHaveReachedServer = false

    /**
     * Restores only the initial display values; job and failure are left alone, so startIfNeeded()
     * still will not restart a finished run.
     */
    fun reset() {
        progress.value = 0
        p1.value = View.VISIBLE
        p2.value = View.GONE
        p3.value = View.GONE
        p4.value = View.GONE
        p5.value = View.GONE
        p6.value = View.GONE
        g1.value = View.GONE
        g2.value = View.GONE
        g3.value = View.GONE
        g4.value = View.GONE
        g5.value = View.GONE
        g6.value = View.GONE
        t1.value = AppUtil.app.getColor(R.color.t1)
        t2.value = AppUtil.app.getColor(R.color.t4)
        t3.value = AppUtil.app.getColor(R.color.t4)
        t4.value = AppUtil.app.getColor(R.color.t4)
        t5.value = AppUtil.app.getColor(R.color.t4)
        t6.value = AppUtil.app.getColor(R.color.t4)
    }

    /**
     * Only the first call starts a run; after a failure, retrying goes through resolveFailure().
     */
    fun startIfNeeded() {
        if (job == null) create()
    }

    private fun create() {
        // Blocks overlapping runs; a completed or cancelled job does not block a new one.
        if (job?.isActive == true) return
        val owner = userService.captureSession()
        attemptOwner = owner
        // Chosen once per attempt, so a theme change mid-run has no effect until the next attempt.
        val color = if (AppUtil.isDark()) Color.WHITE else Color.BLACK
        job = viewModelScope.launch(Dispatchers.IO) {
            var saveStarted = false
            try {
                val journal = STManager.instance.commonEntry
                // A pending entry means an earlier save may already be on the server, so no second
                // wallet is created. saveStarted keeps the failure path from clearing the login.
                if (journal.pendingCreation(owner.loginId) != null) {
                    saveStarted = true
                    saveMayHaveReachedServer = true
                    throw IllegalStateException("Awaiting wallet reconciliation")
                }
                withContext(Dispatchers.Main) {
                    p1.value = View.VISIBLE
                    t1.value = color
                }
                val pk = STManager.instance.userEntry.getMPCkey()
                val rsaPublic = RsaUtil.generatorPublicKey(pk)
                // Loads and initializes the class so any error from it surfaces during step one.
                Class.forName("xyz.evvario.wallet.mpc.Native")
                withContext(Dispatchers.Main) {
                    p1.value = View.GONE
                    g1.value = View.VISIBLE
                    p2.value = View.VISIBLE
                    t2.value = color
                }
                STManager.instance.userEntry.verifyStorage()
                withContext(Dispatchers.Main) {
                    p2.value = View.GONE
                    g2.value = View.VISIBLE
                    p3.value = View.VISIBLE
                    t3.value = color
                }
                delay(500)
                withContext(Dispatchers.Main) {
                    p3.value = View.GONE
                    g3.value = View.VISIBLE
                    p4.value = View.VISIBLE
                    t4.value = color
                }
                // A failed response becomes an exception carrying the server message; a success
                // with null data fails on the next line the same way.
                val createMPCResult = ApiManager.instance.common.requestMpcCode("create", "", "", "", userService.bindApi(owner))
                if (!createMPCResult.isSuccess) {
                    throw Exception(createMPCResult.msg)
                }
                val code = createMPCResult.data!!
                val arrLocal = chainService.getCustom(false)
                val addresses = ArrayList<Map<String, String>>()
                val ecdsa = MPCService().generateOrRefresh(Crypto.ECDSA, code, "", "")
                addresses.addAll(MPCService().gemAddress(arrLocal, ecdsa, code))
                withContext(Dispatchers.Main) {
                    p4.value = View.GONE
                    g4.value = View.VISIBLE
                    p5.value = View.VISIBLE
                    t5.value = color
                }
                val eddsa = MPCService().generateOrRefresh(Crypto.EDDSA, code, "", "")
                addresses.addAll(MPCService().gemAddress(arrLocal, eddsa, code))
                withContext(Dispatchers.Main) {
                    p5.value = View.GONE
                    g5.value = View.VISIBLE
                    p6.value = View.VISIBLE
                    t6.value = color
                }
                // jsonShares becomes a two-element array, ECDSA first and then EdDSA, each share
                // encrypted with the RSA public key.
                val jsonAddress = JSONArray(addresses).toString()
                var jsonShares = "["
                jsonShares += JSONObject().put("type", ecdsa.type)
                    .put("share", RsaUtil.encryptByPublicKey(ecdsa.share, rsaPublic)).toString() + ","
                jsonShares += JSONObject().put("type", eddsa.type)
                    .put("share", RsaUtil.encryptByPublicKey(eddsa.share, rsaPublic))
                jsonShares += "]"
                // Matches the crypto name case-insensitively; without an ECDSA entry, first()
                // throws before anything is journaled.
                val address = addresses.first { it["crypto"].equals(Crypto.ECDSA.crypto, true) }.getValue("address")
                // Both flags are set before beginCreation, so a false result, which makes check()
                // throw, is still treated as a save in progress. If the session has changed, the
                // block does not run and the coroutine ends by cancellation.
                if (!userService.runIfSessionCurrent(owner) {
                        saveStarted = true
                        saveMayHaveReachedServer = true
                        check(journal.beginCreation(owner.loginId, address)) {
                            "Awaiting wallet reconciliation"
                        }
                    }
                ) throw CancellationException()
                // From here on, failures never clear the login, because the server may hold the
                // wallet.
                val response = ApiManager.instance.common.saveMpc(code, jsonShares, jsonAddress, userService.bindApi(owner))
                if (!response.isSuccess) {
                    throw IllegalStateException("Wallet save not confirmed")
                }
                // Local storage and journal confirmation run together and only while the same
                // session is current.
                val persisted = userService.runIfSessionCurrent(owner) {
                    walletService.saveMpcWallet(pk, requireNotNull(response.data), addresses, arrayOf(ecdsa, eddsa))
                    journal.confirmCreation(owner.loginId, address)
                }
                if (!persisted) throw CancellationException()
                // The 600 ms delay runs on the main dispatcher so the final check mark shows
                // before navigating away.
                withContext(Dispatchers.Main) {
                    progress.value = 100
                    p6.value = View.GONE
                    g6.value = View.VISIBLE
                    delay(600)
                    RouteUtil.navgation("/app/home")
                    AppUtil.finishActivitys()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // A failure from a session that has since ended is dropped; the steps already
                    // marked done stay visible.
                    if (userService.isSessionCurrent(owner)) {
                        p1.value = View.GONE
                        p2.value = View.GONE
                        p3.value = View.GONE
                        p4.value = View.GONE
                        p5.value = View.GONE
                        p6.value = View.GONE
                        failure.value = CreationIssue(owner, saveStarted, e as? MpcCreationFailure)
                    }
                }
            }
        }
    }

    /**
     * A stale issue, one already resolved or from an ended session, is ignored, so a double tap
     * acts once. Without a retry, the login is cleared only when no save began, and finish runs
     * after that on the main thread.
     */
    internal fun resolveFailure(issue: CreationIssue, retry: Boolean, finish: () -> Unit) {
        if (failure.value !== issue || !userService.isSessionCurrent(issue.owner)) return
        failure.value = null
        if (retry && issue.canRetry) {
            create()
        } else {
            viewModelScope.launch {
                if (!issue.saveStarted) {
                    withContext(Dispatchers.IO) {
                        userService.clearLoginUserIfCurrent(issue.owner)
                    }
                }
                finish()
            }
        }
    }

    /**
     * Cancels the run, then clears the attempt's login unless a save may have reached the server.
     * If create() never ran, nothing is cleared, and errors while clearing are only printed.
     */
    fun back() {
        job?.cancel()
        if (saveMayHaveReachedServer) return
        val departing = attemptOwner ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userService.clearLoginUserIfCurrent(departing)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
