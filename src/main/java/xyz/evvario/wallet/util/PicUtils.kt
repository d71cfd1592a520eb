/*
 * Drives image picking: selectWithCrop opens the system content picker, handleResult passes the
 * picked image through a square uCrop step, and the cropped result goes to the registered
 * callback. Activity results must be forwarded to handleResult, and a callback registered before
 * cropping ends.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File

object PicUtils {
    private var resultCallback: ((List<Uri>) -> Unit)? = null
    const val REQUEST_CODE = 1001
    const val CROP_CODE = 1002

    fun selectWithCrop(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun handleResult(requestCode: Int, result: Intent?) {
        result ?: return
        when (requestCode) {
            REQUEST_CODE -> {
                val source = result.data ?: return
                val currentActivity = AppUtil.getCurrentActivity() ?: return
                // The crop output goes to a new temp file in the current activity's cache
                // directory.
                val destination = Uri.fromFile(File.createTempFile("hopp-avatar-", ".jpg", currentActivity.cacheDir))
                UCrop.of(source, destination)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(512, 512)
                    .start(currentActivity, CROP_CODE)
            }
            // A crop without output, or with no callback registered, is dropped silently.
            CROP_CODE -> UCrop.getOutput(result)?.let { resultCallback?.invoke(listOf(it)) }
        }
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray) = Unit

    fun clearCallback() {
        resultCallback = null
    }

    /** Registers the receiver of cropped image results. */
    fun registerCallback(callback: (List<Uri>) -> Unit) {
        resultCallback = callback
    }
}
