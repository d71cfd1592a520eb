/*
 * Sends the entered authenticator code to the "google_auth_bind" commit and closes the
 * verification flow of the current task once binding succeeds. On failure it shows the server
 * message as an error toast. The callback touches the UI only if the submitting page is still in
 * front and the same login user is active.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.evvario.wallet.activity.GoogleCodeActivity
import xyz.evvario.wallet.activity.GoogleStartActivity
import xyz.evvario.wallet.activity.GoogleValidActivity
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

class GoogleValidViewModel @Inject constructor() : ViewModel() {
    val code = MutableLiveData<String>("")

    fun validGoogleAuth() {
        val activity = AppUtil.getCurrentActivity() as? GoogleValidActivity ?: return
        // With no logged-in user, or when the current page is not a GoogleValidActivity, nothing
        // is submitted and no feedback is given.
        val ownerKey = AppUtil.getLoginUser() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val params = mapOf("code" to code.value.toString())
            AppUtil.bzCommit("google_auth_bind", params) { success, msg ->
                if (AppUtil.getLoginUser() != ownerKey) return@bzCommit
                // Drop stale replies after navigating away or while finishing, so no toast or
                // finish lands on another page.
                if (AppUtil.getCurrentActivity() != activity || activity.isFinishing) return@bzCommit
                if (success) {
                    // Finish the start/code pages of this task along with
                    // this page.
                    AppUtil.activitys
                        .filter { it.taskId == activity.taskId && (it is GoogleStartActivity || it is GoogleCodeActivity) }
                        .forEach { it.finish() }
                    activity.finish()
                } else {
                    AppUtil.showToast(msg, ToastView.Type.ERROR)
                }
            }
        }
    }
}
