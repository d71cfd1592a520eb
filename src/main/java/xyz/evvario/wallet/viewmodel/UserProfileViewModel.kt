/*
 * Holds the signed-in user's profile for a profile screen. On creation it publishes the cached
 * login user at once, then fetches photo, nickname, code and email from the server on the IO
 * dispatcher and republishes them on Main. copy() routes screen actions by a flag string. Avatar
 * and nickname edits call the update endpoint and then persist the user through UserService. Each
 * step of the avatar upload is checked against a session snapshot, so a result is dropped if the
 * account changed. Log-out asks for confirmation, then validates the device before the account
 * check runs.
 */
package xyz.evvario.wallet.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lxj.xpopup.core.BasePopupView
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.PicUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.widgets.ToastView

class UserProfileViewModel @Inject constructor(
    private val userService: UserService,
) : ViewModel() {

    // 1. 响应式 UI 状态
    var userInfo = MutableLiveData<LoginUserModel?>()

    // 2. 相册选图结果
    val avatarResult = MutableLiveData<Uri?>()

    /**
     * Loading starts in init, so observers get the cached user before any screen interaction.
     */
    init {
        LogUtil.d("UserProfileViewModel init")
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // The cached login user is shown synchronously, so the screen is filled while the request
        // runs; the server result later overwrites it.
        if (AppUtil.getLoginUser() != null) {
            userInfo.value = AppUtil.getLoginUser()
            userInfo.postValue(userInfo.value)
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiManager.getInstance().common.userInfo()
                ApiManager.getInstance().common.safeBinds()
                // A failed response is turned into an exception, so the catch shows the server
                // message appended to the error toast.
                if (!response.isSuccess) throw Exception(response.msg)

                val bean = response.data!!
                // The server fields are written onto the object returned by getLoginUser(), and
                // that getter is read again on Main to publish. If no login user exists, the !!
                // throws and the error toast is shown.
                val current = AppUtil.getLoginUser()!!
                current.run {
                    this.photo = bean.photo
                    this.nickname = bean.nickname
                    this.code = bean.code
                    this.email = bean.email
                }

                withContext(Dispatchers.Main) {
                    userInfo.value = AppUtil.getLoginUser()
                    userInfo.postValue(userInfo.value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(e.stackTraceToString())
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(AppUtil.getString(R.string.fetch_user_info_failer) + e.message, ToastView.Type.ERROR)
                }
            }
        }
    }

    /**
     * "avatar" and "name" open editors, while "puk" and "uid" copy the public key or code. A null
     * field copies an empty string, and an unknown flag does nothing.
     */
    fun copy(flag: String) {
        when (flag) {
            "avatar" -> editAvatar()
            "name" -> editName()
            "puk" -> {
                AppUtil.copyClipboard(userInfo.value?.pubkey ?: "", AppUtil.getString(R.string.has_copied))
            }
            "uid" -> {
                AppUtil.copyClipboard(userInfo.value?.code ?: "", AppUtil.getString(R.string.has_copied))
            }
        }
    }

    fun logOut() {
        AppUtil.showConfirm(AppUtil.getString(R.string.tip), AppUtil.getString(R.string.confirm_exit_account),
            AppUtil.getString(R.string.cancel), AppUtil.getString(R.string.exit)) {
            // Only a confirmed dialog continues; cancelling leaves the session untouched.
            if(it) doOut()
        }
    }

    private fun doOut(){
        // The account check is launched on IO only from the validation success callback.
        DeviceValidUtil.validate(onSuccess = {
            viewModelScope.launch(Dispatchers.IO) {
                doOutAccountCheck()
            }
        })
    }

    /**
     * The login is cleared on IO before navigating, so the login route starts without a stored
     * user. All activities are finished, so back navigation cannot return to this screen.
     */
    fun clear(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userService.clearLoginUser()
                withContext(Dispatchers.Main) {
                    RouteUtil.navgation("/app/login")
                    AppUtil.finishActivitys()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            }
        }
    }

    private fun editAvatar() {
        // This throws if no activity is current.
        PicUtils.selectWithCrop(AppUtil.currentActivity!!)
    }

    fun uploadAvatar(uri: Uri) {
        // The upload is skipped when no user is loaded. The snapshot is taken before launching, so
        // the upload belongs to the account active at the tap.
        val value = userInfo.value ?: return
        val snapshot = userService.captureSession()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) { AppUtil.showLoading() }
                check(userService.isSessionCurrent(snapshot)) { "Account changed" }
                val url = AppUtil.uploadToOSS("head", uri)
                // The session is rechecked after the slow upload, so an account switch aborts
                // before the server profile is changed.
                check(userService.isSessionCurrent(snapshot)) { "Account changed" }
                ApiManager.getInstance().common.userUpdate("", url).let { check(it.isSuccess) { it.msg } }
                // runIfSessionCurrent returns a Boolean for check(). The photo is set and
                // persisted only while the snapshot is still current.
                check(userService.runIfSessionCurrent(snapshot) {
                    value.photo = url
                    userService.upUserBaseInfo(value)
                }) { "Account changed" }
                withContext(Dispatchers.Main) {
                    if (userService.isSessionCurrent(snapshot)) {
                        userInfo.value = value
                        AppUtil.showToast(AppUtil.getString(R.string.avatar_update_success), ToastView.Type.SUCCESS)
                    }
                }
            } catch(e: CancellationException){throw e}
            catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (userService.isSessionCurrent(snapshot)) AppUtil.showToast(AppUtil.getString(R.string.avatar_update_failer), ToastView.Type.ERROR)
                }
            } finally { withContext(NonCancellable+Dispatchers.Main){ AppUtil.dismissLoading() } }
        }
    }

    private fun editName() {
        // pop is declared first so the listener can close the dialog after success. On failure the
        // dialog stays open for another try.
        var pop: BasePopupView? = null
        pop = AppUtil.showEdit(AppUtil.getString(R.string.edit_user_nickname), userInfo.value?.nickname?:"", listener = { name ->
            AppUtil.showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    ApiManager.getInstance().common.userUpdate(name, "").let {
                        if (!it.isSuccess) throw Exception(it.msg)
                    }

                    // The nickname is changed on the object userInfo already holds, and then it is
                    // persisted. If userInfo is null, the !! throws and the error toast is shown.
                    userInfo.value!!.nickname = name
                    userService.upUserBaseInfo(userInfo.value!!)

                    withContext(Dispatchers.Main) {
                        // The same object is posted again, so observers re-render with the new
                        // nickname.
                        userInfo.postValue(userInfo.value)
                        AppUtil.dismissLoading()
                        pop?.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e(e.stackTraceToString())
                    withContext(Dispatchers.Main) {
                        AppUtil.dismissLoading()
                        AppUtil.showToast(AppUtil.getString(R.string.update_user_info_failer) + e.message, ToastView.Type.ERROR)
                    }
                }
            }
        })
    }
}
