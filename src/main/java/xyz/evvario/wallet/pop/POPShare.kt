/*
 * Shows a bottom popup that fetches the signed-in user's invite code and displays it as text and
 * as a QR code with a logo. It also lets the user save or share an image of that card. Loading
 * runs in a coroutine owned by the popup: network and bitmap work happen on the IO dispatcher, and
 * views are updated on the main thread. A session captured at construction is checked before
 * fetching, before showing results and before exporting, so stale work is dropped. The export
 * buttons stay disabled until a load sets readyCode, and every teardown hook clears it and cancels
 * the scope.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.toBitmap

import com.lxj.xpopup.core.BottomPopupView

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.HoppBrand
import xyz.evvario.wallet.util.ZxingUtils
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.widgets.ToastView

class POPShare(context: Context) : BottomPopupView(context) {
    /**
     * SupervisorJob stops one failed child from cancelling the scope. Main.immediate applies UI
     * updates without an extra dispatch when already on the main thread.
     */
    private val popupScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var loadJob: Job? = null
    /**
     * Set while exportInvitation runs so that a re-entrant call returns early.
     */
    private var exporting = false
    val userService = UserService()
    /**
     * Snapshot compared against later so that results are discarded once the current session
     * differs.
     */
    val session = userService.captureSession()
    /**
     * Non-null only between a successful load and an export or dismissal. Export requires it.
     */
    var readyCode: String? = null

    override fun getImplLayoutId() = R.layout.pop_share

    override fun onCreate() {
        super.onCreate()
        click(findViewById<TextView>(R.id.share)) { exportInvitation(share = true) }
        click(findViewById<TextView>(R.id.save)) { exportInvitation(share = false) }
        loadInvitation()
    }

    private fun setExportEnabled(enabled: Boolean) {
        listOf(R.id.share, R.id.save).forEach { id ->
            findViewById<View>(id).apply {
                isEnabled = enabled
                alpha = if (enabled) 1f else 0.5f
            }
        }
    }

    private fun loadInvitation() {
        // A load already in flight is kept rather than duplicated, so repeated retry taps start
        // one request.
        if (loadJob?.isActive == true) return
        readyCode = null
        setExportEnabled(false)
        val code = findViewById<TextView>(R.id.code)
        code.setText(R.string.loading_data)
        // Removes the retry listener a previous failure may have installed.
        code.setOnClickListener(null)
        code.isClickable = false
        findViewById<ImageView>(R.id.qrcode).setImageDrawable(null)

        loadJob = popupScope.launch {
            try {
                val inviteData = withContext(Dispatchers.IO) {
                    // Throwing CancellationException ends the load quietly, because the first
                    // catch rethrows it instead of showing the error state.
                    if (session.user == null || !userService.isSessionCurrent(session)) {
                        throw CancellationException()
                    }
                    val response = ApiManager.getInstance().common.inviteInfo()
                    if (!response.isSuccess) throw IllegalStateException(response.msg)
                    // A missing, blank or whitespace-only code counts as a data error.
                    val inviteCode = response.data?.code?.trim()?.takeIf { it.isNotEmpty() }
                        ?: throw IllegalStateException(context.getString(R.string.data_exception))
                    val qrValue = HoppBrand.invitePayload(inviteCode)
                    val logo = AppUtil.app.getDrawable(R.drawable.ic_hopp_launcher)!!
                        .toBitmap()
                    // A null QR result is treated as a failure, like an unsuccessful response.
                    val qrCode = ZxingUtils.createQRCode(qrValue, 300, logo)
                        ?: throw IllegalStateException(context.getString(R.string.data_exception))
                    inviteCode to qrCode
                }
                // The session can change during the IO work, so results are applied only if it is
                // still current.
                userService.runIfSessionCurrent(session) {
                    code.text = inviteData.first
                    findViewById<ImageView>(R.id.qrcode).setImageBitmap(inviteData.second)
                    readyCode = inviteData.first
                    setExportEnabled(true)
                }
            } catch (error: CancellationException) {
                // Rethrowing preserves coroutine cancellation, for example when popupScope is
                // cancelled on dismiss.
                throw error
            } catch (error: Exception) {
                // If the session has moved on, no error UI or toast is shown for it.
                if (!userService.isSessionCurrent(session)) return@launch
                readyCode = null
                setExportEnabled(false)
                code.setText(R.string.load_failed_retry)
                // The code text becomes the retry control.
                code.setOnClickListener { loadInvitation() }
                AppUtil.showToast(context.getString(R.string.load_failed_retry), ToastView.Type.ERROR)
            }
        }
    }

    private fun exportInvitation(share: Boolean) {
        if (exporting || readyCode == null || !userService.isSessionCurrent(session)) return
        exporting = true
        setExportEnabled(false)
        try {
            // The saved gallery URI is also what gets shared, so sharing always writes an image to
            // the gallery first.
            val uri = ZxingUtils.saveImageToGallery(toBit())
                ?: throw IllegalStateException(context.getString(R.string.save_failer))
            if (share) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                // Lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
            } else {
                AppUtil.showToast(context.getString(R.string.has_saved_to_gralley), ToastView.Type.SUCCESS)
            }
            // Clearing readyCode before the finally block keeps the buttons disabled after a
            // successful export.
            readyCode = null
            dismiss()
        } catch (error: Exception) {
            AppUtil.showToast(
                error.message ?: context.getString(R.string.save_failer),
                ToastView.Type.ERROR
            )
        } finally {
            exporting = false
            // After a failure readyCode is still set, so the buttons come back if the session is
            // current.
            setExportEnabled(readyCode != null && userService.isSessionCurrent(session))
        }
    }

    /**
     * beforeDismiss, onDismiss and onDetachedFromWindow all clear readyCode and cancel the scope.
     * Cancelling more than once has no further effect.
     */
    override fun beforeDismiss() {
        readyCode = null
        popupScope.cancel()
        super.beforeDismiss()
    }

    override fun onDismiss() {
        readyCode = null
        popupScope.cancel()
        super.onDismiss()
    }

    override fun onDetachedFromWindow() {
        readyCode = null
        popupScope.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Captures the cover view at its current laid-out size. If the width or height is zero,
     * createBitmap throws, and exportInvitation reports this as a save failure.
     */
    private fun toBit(): Bitmap {
        val view = findViewById<View>(R.id.cover)
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

}
