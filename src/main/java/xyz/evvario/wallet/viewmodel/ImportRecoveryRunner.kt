package xyz.evvario.wallet.viewmodel

import androidx.activity.ComponentActivity
import java.util.concurrent.CancellationException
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
import xyz.evvario.wallet.util.RsaUtil

internal class ImportRecoveryRunner(
    private val viewModel: ImportViewModel,
    private val session: UserService.SessionSnapshot,
    private val host: ComponentActivity,
    private val color: Int,
    private val handedOff: Ref.BooleanRef,
) {
    suspend operator fun invoke() {
        ensureCurrent(viewModel, host, session)
        withContext(Dispatchers.Main) { recoveryStep1(viewModel, color) }
        // Reading the key under the AppUtil lock, after the session check, keeps a session switch
        // from landing between the check and the read.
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
        ensureCurrent(viewModel, host, session)
        val shares = ApiManager.getInstance().common.walletShares()
        ensureCurrent(viewModel, host, session)
        if (!shares.isSuccess) throw Exception(shares.msg)
        // Shares are decrypted in place, and one empty result aborts the whole run before anything
        // is saved.
        for (share in shares.data!!) {
            ensureCurrent(viewModel, host, session)
            val decrypted = RsaUtil.decryptByPrivateKey(share.share, key)
            if (decrypted.isNotEmpty()) share.share = decrypted else throw Exception("Share decrypt error")
        }
        ensureCurrent(viewModel, host, session)
        val addresses = ApiManager.getInstance().common.walletAddress()
        ensureCurrent(viewModel, host, session)
        if (!addresses.isSuccess) throw Exception(addresses.msg)
        // Every server address must be re-derived from its matching share (same wid, crypto
        // compared case-insensitively) and match, or nothing is persisted.
        for (item in addresses.data!!) {
            ensureCurrent(viewModel, host, session)
            val shareModel = shares.data!!.firstOrNull {
                it.wid == item.wid && it.crypto.lowercase() == item.crypto.lowercase()
            } ?: throw Exception("Share not found")
            val address = MPCService().derive(shareModel.share, item.path, item.type)
            if (!RecoveryAddress.matches(item.type, address.address, item.address)) {
                throw Exception("Address verify fail")
            }
        }
        withContext(Dispatchers.Main) { recoveryStep5(viewModel, color) }
        ensureCurrent(viewModel, host, session)
        val wallets = ApiManager.getInstance().common.walletList()
        ensureCurrent(viewModel, host, session)
        if (!wallets.isSuccess) throw Exception(wallets.msg)
        // Only checks that each wallet has a share; the found share is discarded.
        for (wallet in wallets.data!!) {
            shares.data!!.firstOrNull { it.wid == wallet.wid } ?: throw Exception("Wallet share not found")
        }
        withContext(Dispatchers.Main) { recoveryStep6(viewModel, color) }
        ensureCurrent(viewModel, host, session)
        // Captured so the non-suspending block below and recoveryStep8 can still check for
        // cancellation.
        val recoveryContext = coroutineContext
        // Persist only while the recovery session is still the current one
        val persisted = viewModel.userService.runIfSessionCurrent(session) {
            // Checked inside the session guard so a cancel or leave stops the save itself.
            recoveryContext.ensureActive()
            if (viewModel.leaving) throw CancellationException("Recovery was cancelled")
            viewModel.walletService.saveMpcWallet(key, wallets.data, addresses.data, shares.data!!)
            val common = STManager.getInstance().commonEntry
            val pending = common.pendingCreation(session.loginId)
            if (pending != null) {
                // Confirms the pending creation only if it is a dr == 0 address belonging to a
                // listed wallet.
                val wallet = addresses.data.find {
                    it.dr == 0 && it.address == pending && wallets.data.any { wallet -> wallet.wid == it.wid }
                }
                if (wallet != null) common.confirmCreation(session.loginId, pending)
            }
        }
        // A false result means the session changed, so this is treated as cancellation rather than
        // failure.
        if (!persisted) throw CancellationException("Recovery session changed before persistence")
        ensureCurrent(viewModel, host, session)
        withContext(Dispatchers.Main) { recoveryStep8(viewModel, session, host, recoveryContext, handedOff) }
    }
}
