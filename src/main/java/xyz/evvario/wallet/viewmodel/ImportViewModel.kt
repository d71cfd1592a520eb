/*
 * Runs a six-step wallet recovery screen. A coroutine started by create reads the MPC key, fetches
 * the encrypted shares and decrypts them with that key, checks addresses derived from the shares
 * against the server's list, checks that every listed wallet has a share, saves the wallet and
 * then navigates home. After each step it updates the progress and per-step LiveData fields on the
 * main thread. Between steps, ensureCurrent aborts the run with CancellationException once the
 * job, the host gate or the captured login session stops being current. back and onCleared set
 * leaving and cancel both the gate and the job.
 */
package xyz.evvario.wallet.viewmodel

import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RecoveryAddress
import xyz.evvario.wallet.util.RecoveryHostGate
import xyz.evvario.wallet.util.RecoveryLifecycle
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.RsaUtil

/**
 * Holds one recovery run per instance, with step state exposed as LiveData for the bound view.
 */
class ImportViewModel @Inject constructor(
    internal val userService: UserService,
    internal val walletService: WalletService
) : ViewModel()
{

    /**
     * Holds the last job started by create; back cancels it.
     */
    var job: Job? = null
        private set
    /**
     * Percentage shown to the user; the run sets 10, 20, 30, 50, 80 and then 100.
     */
    val progress = MutableLiveData<Int>(0)
    /**
     * p1 to p6 are shown while their step runs; only p1 starts visible.
     */
    val p1 = MutableLiveData<Int>(View.VISIBLE)
    val p2 = MutableLiveData<Int>(View.GONE)
    val p3 = MutableLiveData<Int>(View.GONE)
    val p4 = MutableLiveData<Int>(View.GONE)
    val p5 = MutableLiveData<Int>(View.GONE)
    val p6 = MutableLiveData<Int>(View.GONE)
    /**
     * g1 to g6 are shown once their step has finished.
     */
    val g1 = MutableLiveData<Int>(View.GONE)
    val g2 = MutableLiveData<Int>(View.GONE)
    val g3 = MutableLiveData<Int>(View.GONE)
    val g4 = MutableLiveData<Int>(View.GONE)
    val g5 = MutableLiveData<Int>(View.GONE)
    val g6 = MutableLiveData<Int>(View.GONE)
    /**
     * Step text colours: step 1 starts in R.color.t1 and the rest in R.color.t4; each switches to
     * white (dark theme) or black when its step begins.
     */
    val t1 = MutableLiveData<Int>(AppUtil.getApp().getColor(R.color.t1))
    val t2 = MutableLiveData<Int>(AppUtil.getApp().getColor(R.color.t4))
    val t3 = MutableLiveData<Int>(AppUtil.getApp().getColor(R.color.t4))
    val t4 = MutableLiveData<Int>(AppUtil.getApp().getColor(R.color.t4))
    val t5 = MutableLiveData<Int>(AppUtil.getApp().getColor(R.color.t4))
    val t6 = MutableLiveData<Int>(AppUtil.getApp().getColor(R.color.t4))
    /**
     * Written from back and from the coroutine's cancel path and read on the IO dispatcher, hence
     * Volatile. No shown code resets it to false, so a cancelled instance never runs again.
     */
    @Volatile
    internal var leaving = false
    /**
     * Binds one run to one host: tryStart in create, isActive in ensureCurrent, takeCompletion
     * before navigation and cancel on abort.
     */
    internal val hostGate = RecoveryHostGate()


    /**
     * Restores every field to its initial value; the job calls it on the main thread before step
     * 1.
     */
    fun reset()
    {


        progress.setValue(0)

        p1.setValue(View.VISIBLE)
        p2.setValue(View.GONE)
        p3.setValue(View.GONE)
        p4.setValue(View.GONE)
        p5.setValue(View.GONE)
        p6.setValue(View.GONE)

        g1.setValue(View.GONE)
        g2.setValue(View.GONE)
        g3.setValue(View.GONE)
        g4.setValue(View.GONE)
        g5.setValue(View.GONE)
        g6.setValue(View.GONE)

        t1.setValue(AppUtil.getApp().getColor(R.color.t1))
        t2.setValue(AppUtil.getApp().getColor(R.color.t4))
        t3.setValue(AppUtil.getApp().getColor(R.color.t4))
        t4.setValue(AppUtil.getApp().getColor(R.color.t4))
        t5.setValue(AppUtil.getApp().getColor(R.color.t4))
        t6.setValue(AppUtil.getApp().getColor(R.color.t4))

    }

    /**
     * Starts a recovery only for a resumed host that is the current activity and has a logged-in
     * session, and only if the gate accepts it.
     */
    fun create(host: ComponentActivity)
    {

        // After a cancel, any later create just finishes the host.
        if (leaving) {
            if (!host.isFinishing && !host.isDestroyed) host.finish()
            return
        }
        if (host.isFinishing
            || host.isDestroyed
            || !host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            || AppUtil.getCurrentActivity() !== host
        ) return
        // Snapshot of the login session; every later check compares against it.
        val recoverySession = userService.captureSession()
        if (recoverySession.user == null) return
        if (!hostGate.tryStart(host)) return

        // Chosen once here, on the calling thread, and reused for every step.
        val color = if (AppUtil.isDark()) Color.WHITE else Color.BLACK

        val job = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            var clearedOwnSession = false
            var handedOff = false
            try {
                // The first lambda is the cleanup passed to RecoveryLifecycle.run, and the second
                // is the recovery body.
                RecoveryLifecycle.run(
                    {
                        // Drops the login session only if navigation has not taken over yet
                        if (!handedOff) {
                            // Records whether this run actually cleared the session; the error
                            // dialog is shown only when it did.
                            clearedOwnSession = userService.clearLoginUserIfCurrent(
                                recoverySession
                            )
                        }
                    }
                ) {
                    ensureCurrent(host, recoverySession)
                    withContext(Dispatchers.Main) {
                        reset()
                        p1.setValue(View.VISIBLE)
                        g1.setValue(View.GONE)
                        t1.setValue(color)
                    }
                    // The session check and the key read share one monitor on AppUtil. A changed
                    // session throws CancellationException, which takes the cancel path rather
                    // than the error path.
                    val sk = synchronized(AppUtil) {
                        if (!userService.isSessionCurrent(recoverySession)) {
                            throw CancellationException("Recovery session changed")
                        }
                        return@synchronized STManager.getInstance().userEntry.getMPCkey()
                    }
                    RsaUtil.generatorPublicKey(sk)
                    delay(500L)

                    withContext(Dispatchers.Main) {
                        progress.setValue(10)
                        p1.setValue(View.GONE)
                        g1.setValue(View.VISIBLE)
                        p2.setValue(View.VISIBLE)
                        t2.setValue(color)
                    }
                    delay(500L)

                    withContext(Dispatchers.Main) {
                        progress.setValue(20)
                        p2.setValue(View.GONE)
                        g2.setValue(View.VISIBLE)
                        p3.setValue(View.VISIBLE)
                        t3.setValue(color)
                    }
                    delay(500L)

                    withContext(Dispatchers.Main) {
                        progress.setValue(30)
                        p3.setValue(View.GONE)
                        g3.setValue(View.VISIBLE)
                        p4.setValue(View.VISIBLE)
                        t4.setValue(color)
                    }
                    ensureCurrent(host, recoverySession)
                    // Checked both before and after each network call, so a result that arrives
                    // after the session changed is discarded.
                    val sm = ApiManager.getInstance().common.walletShares()
                    ensureCurrent(host, recoverySession)
                    // A server failure, or null data via !!, becomes an ordinary Exception and
                    // ends in the error dialog.
                    if(!sm.isSuccess) throw Exception(sm.msg)
                    val ss = sm.data!!
                    // Decrypts each share in place, so ss holds plaintext shares for derive and
                    // saveMpcWallet. An empty result aborts the run.
                    for(x in ss)
                    {
                        ensureCurrent(host, recoverySession)
                        val d = RsaUtil.decryptByPrivateKey(x.share, sk)
                        if(d.isEmpty())
                        {
                            throw Exception("Share decrypt error")
                        }
                        x.share = d
                    }

                    ensureCurrent(host, recoverySession)
                    val sam = ApiManager.getInstance().common.walletAddress()
                    ensureCurrent(host, recoverySession)
                    if(!sam.isSuccess) throw Exception(sam.msg)
                    val sas = sam.data!!
                    for(x in sas)
                    {
                        ensureCurrent(host, recoverySession)
                        // Matches on wid and on crypto ignoring case, so "ETH" pairs with "eth".
                        val s = ss.firstOrNull { it.wid == x.wid && it.crypto.lowercase() == x.crypto.lowercase() }
                            ?: throw Exception("Share not found")
                        // Derives an address from the share using the server's path and type; any
                        // mismatch aborts the run.
                        val a = MPCService().derive(s.share, x.path, x.type)
                        if (!RecoveryAddress.matches(x.type, a.address, x.address)) {
                            throw Exception("Address verify fail")
                        }
                    }

                    withContext(Dispatchers.Main) {
                        progress.value = 50
                        p4.setValue(View.GONE)
                        g4.setValue(View.VISIBLE)
                        p5.setValue(View.VISIBLE)
                        t5.setValue(color)
                    }
                    ensureCurrent(host, recoverySession)
                    val wm = ApiManager.getInstance().common.walletList()
                    ensureCurrent(host, recoverySession)
                    if(!wm.isSuccess) throw Exception(wm.msg)
                    val ws = wm.data!!
                    // Only checks that each wallet id has a share. This loop does no I/O, so it
                    // has no ensureCurrent.
                    for(x in ws)
                    {
                        val s = ss.firstOrNull { it.wid == x.wid }
                        if(s == null) throw Exception("Wallet share not found")
                    }
                    withContext(Dispatchers.Main) {
                        progress.value = 80
                        p5.setValue(View.GONE)
                        g5.setValue(View.VISIBLE)
                        p6.setValue(View.VISIBLE)
                        t6.setValue(color)
                    }
                    ensureCurrent(host, recoverySession)
                    // Captured so that the lambda given to runIfSessionCurrent can still check for
                    // cancellation.
                    val recoveryContext = currentCoroutineContext()
                    // A false result means the session changed first. leaving is checked again
                    // inside the lambda so that back stops the save.
                    val persisted = userService.runIfSessionCurrent(recoverySession) {
                        recoveryContext.ensureActive()
                        if (leaving) {
                            throw CancellationException("Recovery was cancelled")
                        }
                        walletService.saveMpcWallet(
                            sk,
                            ws,
                            sas,
                            ss
                        )
                    }
                    if (!persisted) {
                        throw CancellationException("Recovery session changed before persistence")
                    }
                    ensureCurrent(host, recoverySession)
                    withContext(Dispatchers.Main) {
                        progress.value = 100
                        p6.setValue(View.GONE)
                        g6.setValue(View.VISIBLE)
                        // Keeps the finished state visible for 600 ms, then checks again before
                        // navigating.
                        delay(600L)
                        ensureCurrent(host, recoverySession)
                        val navigated = userService.runIfSessionCurrent(recoverySession) {
                            recoveryContext.ensureActive()
                            if (leaving
                                || host.isFinishing
                                || host.isDestroyed
                                || AppUtil.getCurrentActivity() !== host
                            ) {
                                throw CancellationException("Recovery host is no longer active")
                            }
                            // Only the holder of the gate's completion may navigate, so a second
                            // completion is refused.
                            if (!hostGate.takeCompletion(host)) {
                                throw CancellationException("Recovery completion is no longer active")
                            }
                            RouteUtil.navgation("/app/home")
                            // Set after navigation and before finishing activities, so the cleanup
                            // keeps the session and the cancel path leaves the host alone.
                            handedOff = true
                            AppUtil.finishActivitys()
                        }
                        if (!navigated) {
                            throw CancellationException("Recovery session changed before navigation")
                        }
                    }
                }
            }
            catch(e: CancellationException)
            {
                // Catches coroutine cancellation as well, since the coroutine
                // CancellationException is this java.util.concurrent class on the JVM. It must
                // come before catch(Exception) because it is a subclass. It marks the model as
                // leaving and cancels the gate.
                if (!handedOff) {
                    leaving = true
                    hostGate.cancel()
                    // NonCancellable is needed because the job is already cancelled, and a plain
                    // withContext would throw before finish ran.
                    withContext(NonCancellable + Dispatchers.Main) {
                        if (!host.isFinishing && !host.isDestroyed) {
                            host.finish()
                        }
                    }
                }
                // Rethrown so that the job still ends as cancelled.
                throw e
            }
            catch(e: Exception)
            {
                // Any other failure shows the dialog only if this run cleared the session and the
                // host is still the live current activity.
                withContext(Dispatchers.Main) {
                    if (
                        clearedOwnSession
                        && !leaving
                        && !host.isFinishing
                        && !host.isDestroyed
                        && AppUtil.getCurrentActivity() === host
                    ) {
                        // Confirming the dialog finishes the host if it is still alive.
                        AppUtil.showConfirm(AppUtil.getString(R.string.error), AppUtil.getString(R.string.restore_error) + e.message, "", AppUtil.getString(R.string.okay)) { if (!host.isFinishing && !host.isDestroyed) host.finish() }
                    }
                }
            }
        }
        job.start()
        this.job = job
    }

    // Aborts the recovery once the coroutine, the host or the login session is no longer current
    internal suspend fun ensureCurrent(
        host: ComponentActivity,
        session: UserService.SessionSnapshot
    ) {
        // Checks in this order: the coroutine's own cancellation, then leaving, the gate and the
        // session snapshot.
        currentCoroutineContext().ensureActive()
        if (
            leaving
            || !hostGate.isActive(host)
            || !userService.isSessionCurrent(session)
        ) {
            throw CancellationException("Recovery session is no longer current")
        }
    }

    /**
     * Sets leaving first, so that checks made while the job is winding down already see it.
     */
    fun back()
    {
        leaving = true
        hostGate.cancel()
        job?.cancel()
    }

    /**
     * Stops any recovery still running when the view model is cleared.
     */
    override fun onCleared() {
        back()
        super.onCleared()
    }

}
