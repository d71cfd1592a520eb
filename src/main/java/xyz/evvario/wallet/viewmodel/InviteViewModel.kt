/*
 * Loads the signed-in user's invite info, renders its invite code as a QR bitmap with the launcher
 * icon as logo, and exposes both through LiveData along with a ready flag. Each load or bind
 * captures a UserService session snapshot when it starts, and its result or error toast is applied
 * only if that snapshot is still current. This keeps data from a logged-out or switched account
 * from being shown. refresh clears ready and contentSession before loading, and copying works only
 * after a successful refresh has set both. A successful bind dismisses its dialog and calls
 * refresh.
 */
package xyz.evvario.wallet.viewmodel

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lxj.xpopup.core.BasePopupView
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.InviteModel
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.HoppBrand
import xyz.evvario.wallet.util.ZxingUtils
import xyz.evvario.wallet.widgets.ToastView

class InviteViewModel @Inject constructor(
    private val userService: UserService,
) : ViewModel() {
    private val _info = MutableLiveData<InviteModel>()
    private val _qr = MutableLiveData<Bitmap>()
    val info: LiveData<InviteModel> = _info
    val qr: LiveData<Bitmap> = _qr
    /**
     * Set to true only in the same block that sets qr, info and contentSession.
     */
    val ready = MutableLiveData(false)
    private var refreshJob: Job? = null
    private var bindJob: Job? = null
    /**
     * The session the displayed data was loaded for; it is null while loading or after a failed
     * load.
     */
    private var contentSession: UserService.SessionSnapshot? = null

    /**
     * Returns false if the data on screen belongs to a session that is no longer current, even
     * when ready is still true.
     */
    fun hasCurrentInvitation(): Boolean {
        val snapshot = contentSession
        return ready.value == true && snapshot != null && userService.isSessionCurrent(snapshot)
    }

    fun refresh() {
        // Cancelling the earlier load stops an older response from overwriting a newer one within
        // the same session.
        refreshJob?.cancel()
        val snapshot = userService.captureSession()
        ready.value = false
        contentSession = null
        // Results are applied only while the session they were loaded for is still current.
        refreshJob = viewModelScope.launch {
            try {
                val loaded = withContext(Dispatchers.IO) {
                    // Throwing a cancellation rather than an error here means no toast is shown,
                    // because the handler below rethrows it.
                    if (snapshot.user == null || !userService.isSessionCurrent(snapshot)) {
                        throw CancellationException()
                    }
                    val response = ApiManager.getInstance().common.inviteInfo()
                    if (!response.isSuccess) throw IllegalStateException(response.msg)
                    val data = response.data ?: error(AppUtil.getString(R.string.data_exception))
                    // A blank or whitespace-only code is treated as bad data and is never encoded.
                    val code = data.code.trim().ifEmpty { null }
                        ?: error(AppUtil.getString(R.string.data_exception))
                    val logo = (AppUtil.getApp().getDrawable(R.drawable.ic_hopp_launcher)!!).toBitmap()
                    val bitmap = ZxingUtils.createQRCode(HoppBrand.invitePayload(code), 300, logo)
                        ?: error(AppUtil.getString(R.string.data_exception))
                    data to bitmap
                }
                // ready is set last, so an observer of ready sees qr and info already filled.
                userService.runIfSessionCurrent(snapshot) {
                    contentSession = snapshot
                    _qr.value = loaded.second
                    _info.value = loaded.first
                    ready.value = true
                }
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                userService.runIfSessionCurrent(snapshot) {
                    AppUtil.showToast(error.message ?: AppUtil.getString(R.string.load_failed_retry), ToastView.Type.ERROR)
                }
            }
        }
    }

    fun bind() {
        val snapshot = userService.captureSession()
        if (snapshot.user == null) return
        // Ignores repeated taps while a bind request is still in flight.
        if (bindJob?.isActive == true) return
        // Declared before assignment so the callback can dismiss the dialog it belongs to; on
        // failure the dialog stays open for a retry.
        var popup: BasePopupView? = null
        popup = AppUtil.showEdit(AppUtil.getString(R.string.bind_invite_code), "") { input ->
            if (!userService.isSessionCurrent(snapshot) || bindJob?.isActive == true) return@showEdit
            val code = input.trim()
            if (code.isEmpty()) return@showEdit
            bindJob = viewModelScope.launch {
                try {
                    val response = withContext(Dispatchers.IO) {
                        if (!userService.isSessionCurrent(snapshot)) throw CancellationException()
                        ApiManager.getInstance().common.bindInvite(code)
                    }
                    // A failed response raises its server message; if that message is null, the
                    // toast falls back to load_failed_retry.
                    if (!response.isSuccess) throw IllegalStateException(response.msg)
                    userService.runIfSessionCurrent(snapshot) {
                        popup?.dismiss()
                        refresh()
                    }
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (error: Exception) {
                    userService.runIfSessionCurrent(snapshot) {
                        AppUtil.showToast(error.message ?: AppUtil.getString(R.string.load_failed_retry), ToastView.Type.ERROR)
                    }
                }
            }
        }
    }

    fun copy() = copyCode(_info.value?.code)
    fun copyBind() = copyCode(_info.value?.bind)

    private fun copyCode(code: String?) {
        // For example, "  " trims to "", which becomes null, so a no_data warning is shown instead
        // of copying.
        val normalized = code?.trim()?.ifEmpty { null }
        val snapshot = contentSession
        if (normalized == null || snapshot == null || !hasCurrentInvitation()) {
            AppUtil.showToast(AppUtil.getString(R.string.no_data), ToastView.Type.WARN)
            return
        }
        userService.runIfSessionCurrent(snapshot) {
            AppUtil.copyClipboard(normalized, AppUtil.getString(R.string.invite_code_has_copied))
        }
    }
}
