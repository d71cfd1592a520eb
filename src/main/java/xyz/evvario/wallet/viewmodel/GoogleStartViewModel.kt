/*
 * Handles two actions on the authenticator setup start screen: opening the authenticator app's
 * store page, or moving on to the code screen.
 */
package xyz.evvario.wallet.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

class GoogleStartViewModel @Inject constructor() : ViewModel() {
    fun downloadGoogleAuth() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If nothing can handle the intent, the tap does nothing instead of startActivity
        // throwing.
        if (intent.resolveActivity(AppUtil.currentActivity!!.packageManager) != null) {
            AppUtil.currentActivity!!.startActivity(intent)
        }
    }

    fun startGoogleAuth() {
        RouteUtil.navgation("/app/google/code")
    }
}
