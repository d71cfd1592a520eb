/*
 * A bottom popup that backs up the logged-in user's recovery key to Google Drive and reports the
 * outcome once through listener. On creation it asks the server for backup status, and for type 0
 * with no Google backup on record it checks Play services and launches Google sign-in with request
 * code 11101. The host activity must pass that result to sign, which uploads on the IO dispatcher:
 * it asks for a password, seals the key, checks the round trip, writes to Drive and syncs a
 * record. Every exit path checks completionDelivered, so the listener is invoked at most once, and
 * closing the popup cancels backupScope.
 */
package xyz.evvario.wallet.pop

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.BackupEnvelope
import xyz.evvario.wallet.util.BackupPasswordPrompt
import xyz.evvario.wallet.util.FileUtils
import xyz.evvario.wallet.util.VerifiedBackupRecord
import xyz.evvario.wallet.util.googleBackupSignInFailure
import xyz.evvario.wallet.widgets.ToastView

/**
 * Only type 0 has a branch below, so any other value leaves the popup open until the user
 * dismisses it.
 */
@AndroidEntryPoint
class POPBackup(context: Context, val type:Int, val listener: (Boolean) -> Unit) : Hilt_POPBackup(context) {
    /**
     * Holds the value last passed to finish, so callers can read the result after the popup
     * closes.
     */
    var isSuccess = false
    /**
     * Set by fail just before finish, and stays 0 when no failure was recorded.
     */
    @StringRes
    var failureMessage = 0
        private set
    /**
     * Set only after the Drive write has succeeded and cleared once record.sync returns, so a
     * non-null value after closing means the file was uploaded but the server record was not
     * synced.
     */
    var pendingRecord: VerifiedBackupRecord? = null
        private set
    private val backupScope = MainScope()
    /**
     * Shared guard for finish and the three close hooks, so whichever runs first decides what the
     * listener receives.
     */
    private var completionDelivered = false
    override fun getImplLayoutId(): Int { return R.layout.pop_backup }
    override fun onCreate() {
        super.onCreate()
        backupScope.launch(Dispatchers.IO){
            delay(500);
            try {
                val res = ApiManager.getInstance().common.backupStatus()
                if (res.isSuccess) {
                    when(type){
                        0->{
                            val data = res.data
                            // An empty google field means no Google backup is recorded yet, and
                            // anything else ends with has_backuped.
                            if (data!!.google.length<=0){
                                withContext(Dispatchers.Main){
                                    // 检查当前用户设备是否支持google谷歌服务
                                    val googleApiAvailability = GoogleApiAvailability.getInstance()
                                    val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
                                    // 不支持
                                    if (status != ConnectionResult.SUCCESS) {
                                        // fail dismisses the popup first, so the resolution dialog
                                        // below appears over the activity instead.
                                        fail(R.string.backup_google_services)
                                        if (googleApiAvailability.isUserResolvableError(status)) {
                                            val dialog =
                                                googleApiAvailability.getErrorDialog(context as Activity, status, 2404)
                                            dialog?.show()
                                        }
                                    }else{
                                        // 支持,需要登陆到google账户
                                        val googleSignInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .requestScopes(
                                                Scope(Scopes.DRIVE_FILE),
                                                Scope(Scopes.DRIVE_APPFOLDER)
                                            )
                                            .requestEmail()
                                            .build()
                                        // The sign-in result reaches the activity's
                                        // onActivityResult under request code 11101 and must be
                                        // forwarded to sign.
                                        val googleSignInClient = GoogleSignIn.getClient(context,googleSignInOption)
                                        (context as Activity).startActivityForResult(googleSignInClient.signInIntent,11101)
                                    }
                                }
                            }else{
                                withContext(Dispatchers.Main) {
                                    fail(R.string.has_backuped)
                                }
                            }
                        }
                    }
                }else{
                    // Turning a failed response into an exception routes it to the same
                    // backup_start_status_failed message as network errors.
                    throw Exception(res.msg)
                }
            }catch (e: CancellationException) {
                throw e
            }catch (e: Exception){
                withContext(Dispatchers.Main){ fail(R.string.backup_start_status_failed) }
            }
        }
    }
    fun sign(data: Intent?) {
        if (completionDelivered) {
            return
        }
        // A null result intent is treated as the user backing out of sign-in.
        if (data == null) {
            fail(R.string.backup_google_cancelled)
            return
        }

        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        task.addOnSuccessListener { account ->
            backupScope.launch(Dispatchers.IO) {
                doUpload(account)
            }
        }.addOnFailureListener { error ->
            if (completionDelivered) {
                return@addOnFailureListener
            }
            // A non-ApiException failure passes a null code, and googleBackupSignInFailure picks
            // the message.
            val errorCode = (error as? ApiException)?.statusCode
            fail(googleBackupSignInFailure(errorCode))
        }
    }

    private suspend fun doUpload(ga: GoogleSignInAccount){
        // Advanced as each stage begins (before write, Drive write, sync), so the catch reports
        // the stage that broke.
        var failure = R.string.backup_before_write
        try {
            // The user object is kept and later compared by reference, so a logout or account
            // switch during the slow steps aborts the backup.
            val loginUser = AppUtil.getLoginUser()
                ?: throw IllegalStateException("Account is no longer active")
            // A missing email throws here and is reported as backup_before_write.
            val googleEmail = requireNotNull(ga.email)
            // init credential
            // 初始化google访问证书
            val credential  = GoogleAccountCredential.usingOAuth2(context, listOf(Scopes.DRIVE_FILE,Scopes.DRIVE_APPFOLDER))
            credential.selectedAccount = ga.account
            // 获取google驱动服务
            val googleDriveService = Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(),credential)
                .setApplicationName(context.getString(R.string.app_name))
                .setRootUrl(xyz.evvario.wallet.network.WalletHosts.drive)
                .build()
            val backupPassword = BackupPasswordPrompt.ask(context, true)
            // A null password is treated as a cancel and is reported with its own message instead
            // of a failure.
            if (backupPassword == null) {
                withContext(Dispatchers.Main) {
                    fail(R.string.backup_google_password_cancelled)
                }
                return
            }
            // Stops here if the popup was closed while the password prompt was open.
            currentCoroutineContext().ensureActive()
            // The key is read under the AppUtil lock, after confirming the same user is still
            // logged in, so it belongs to the captured account.
            val recoveryData = synchronized(AppUtil) {
                if (AppUtil.getLoginUser() !== loginUser) {
                    throw IllegalStateException("Account changed")
                }
                STManager.getInstance().getUserEntry().getMPCkey()
            }
            val encrypted = BackupEnvelope.seal(backupPassword, recoveryData)

            // The sealed data is opened again with the same password and compared, so a bad
            // envelope aborts before anything reaches Drive.
            val checkData = BackupEnvelope.open(backupPassword, encrypted)
            if (checkData != recoveryData) { throw IllegalStateException("Check failed.") }

            // The hash is taken from the plaintext key and stored with the encrypted copy, under
            // the user's code.
            val checkCode = FileUtils.md5(recoveryData)
            currentCoroutineContext().ensureActive()
            // Checked again just before the write, because hashing and sealing gave the account
            // time to change.
            if (AppUtil.getLoginUser() !== loginUser) {
                throw IllegalStateException("Account changed")
            }
            // upload to google
            // 上传到google
            failure = R.string.backup_google_write
            FileUtils.saveToDriver(googleDriveService,encrypted,checkCode, loginUser.code)
            currentCoroutineContext().ensureActive()
            val record = VerifiedBackupRecord(loginUser.code, "google", googleEmail)
            withContext(Dispatchers.Main) {
                pendingRecord = record
            }
            failure = R.string.backup_sync_failed
            // If sync throws, pendingRecord stays set and the failure is reported as
            // backup_sync_failed.
            record.sync()
            withContext(Dispatchers.Main) {
                pendingRecord = null
                // finish comes before the toast, so the listener has already received true when
                // the success message shows.
                finish(true)
                AppUtil.showToast(AppUtil.getString(R.string.backup_success), ToastView.Type.SUCCESS)
            }
        }catch (e:CancellationException){
            throw e
        } catch (e: Exception){
            withContext(Dispatchers.Main) { fail(failure) }
        }
    }
    /**
     * Records the message first, because finish may trigger the listener and callers read
     * failureMessage there.
     */
    internal fun fail(@StringRes message: Int) {
        failureMessage = message
        finish(false)
    }

    internal fun finish(success: Boolean) {
        if (completionDelivered) {
            return
        }
        // The flag is set before dismiss, so the close hooks that dismiss runs skip their own
        // listener(false) call.
        completionDelivered = true
        isSuccess = success
        dismiss()
        listener.invoke(success)
    }

    /**
     * This hook and the two below cover each way the popup can close: they cancel in-flight work
     * and report false if finish never ran.
     */
    override fun beforeDismiss() {
        backupScope.cancel()
        if (!completionDelivered) {
            completionDelivered = true
            listener.invoke(false)
        }
        super.beforeDismiss()
    }

    override fun onDismiss() {
        backupScope.cancel()
        if (!completionDelivered) {
            completionDelivered = true
            listener.invoke(false)
        }
        super.onDismiss()
    }

    override fun onDetachedFromWindow() {
        backupScope.cancel()
        if (!completionDelivered) {
            completionDelivered = true
            listener.invoke(false)
        }
        super.onDetachedFromWindow()
    }

    override fun getMaxHeight(): Int {
        // Limits the popup to 70% of the screen, e.g. 2400 px tall gives 1680.
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }
}
