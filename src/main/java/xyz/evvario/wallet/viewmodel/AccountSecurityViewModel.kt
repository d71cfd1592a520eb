/*
 * Holds the account's phone, email and Google authenticator binding state, fetched by loadBinds,
 * and decides what a tap on each security row does. onMenuClick reads the current map: an unbound
 * item goes through device validation and then navigates to its setup route, while a bound item
 * opens a menu that leads either to the edit route or to an unbind flow. Each unbind asks for
 * confirmation, runs device validation, commits a named action, and on success calls loadBinds
 * again so the map shows the removal. Taps are ignored until loadBinds has succeeded once.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.widgets.ToastView

class AccountSecurityViewModel @Inject constructor() : ViewModel() {


    /**
     * Starts with both strings empty and google false, so every item reads as unbound until the
     * server map replaces it whole; keys missing from the response then read as null, which the
     * checks below also treat as unbound.
     */
    val _bindMap = MutableLiveData<Map<String, Any?>>(
        mutableMapOf(
        "phone" to "",
        "email" to "",
        "google" to false
    ))
    val bindMap: LiveData<Map<String, Any?>>
        get() = _bindMap

    /**
     * Set only when loadBinds gets a successful response with non-null data, and never cleared, so
     * a later failed reload does not disable taps again.
     */
    var isLoad =false

    /**
     * Keys are the localized labels the menu shows; values are the action codes the listeners
     * compare with "edit" and "delete".
     */
    val emailMenus = mapOf(
        AppUtil.getString(R.string.update_email_valid)  to "edit",
        AppUtil.getString(R.string.close_email_valid)  to "delete",
    )

    val phoneMenus = mapOf(
        AppUtil.getString(R.string.update_phone_valid)  to "edit",
        AppUtil.getString(R.string.close_phone_valid)  to "delete",
    )

    val googleMenus = mapOf(
        AppUtil.getString(R.string.close_google_valid)  to "delete",
    )


    fun onMenuClick(type: String) {
        // Acting on the placeholder map would offer the add flow for items that may already be
        // bound.
        if (!isLoad)
            return
        when (type) {
            "email" -> {
                // A missing or non-String value falls back to "", so only a non-empty string
                // counts as a bound email.
                if ((bindMap.value?.get("email") as? String ?: "").isEmpty()) {
                    DeviceValidUtil.validate(onSuccess = { RouteUtil.navgation("${RouteUtil.email_valid}?flag=add") })
                } else {
                    // 已经绑定过了，那么提供一个菜单

                    AppUtil.showMenu(
                        AppUtil.getString(R.string.operate),
                        emailMenus,
                        "",
                        listener = {
                            if (it == "edit") {
                                DeviceValidUtil.validate(onSuccess = { RouteUtil.navgation("${RouteUtil.email_valid}?flag=edit") })
                            } else if (it == "delete") {
                                unBindEmail()
                            }

                        }
                    )
                }
            }

            "phone" -> {
                if ((bindMap.value?.get("phone") as? String ?: "").isEmpty()) {
                    DeviceValidUtil.validate(onSuccess = { RouteUtil.navgation("${RouteUtil.phone_valid}?flag=add") })
                } else {
                    // 已经绑定过了，那么提供一个菜单

                    AppUtil.showMenu(
                        AppUtil.getString(R.string.operate),
                        phoneMenus,
                        "",
                        listener = {
                            if (it == "edit") {
                                DeviceValidUtil.validate(onSuccess = { RouteUtil.navgation("${RouteUtil.phone_valid}?flag=edit") })
                            } else if (it == "delete") {
                                unBindPhone()
                            }

                        }
                    )
                }
            }

            "google" -> {
                // Only a Boolean true counts as bound; null or any other value, such as the string
                // "true", takes the setup path.
                if (bindMap.value?.get("google") == true) {
                    // 已经绑定了，让用户选择注销
                    AppUtil.showMenu(
                        AppUtil.getString(R.string.operate),
                        googleMenus,
                        "",
                        listener = {
                            if (it == "delete") {
                                unBindGoogle()
                            }

                        }
                    )
                } else {
                    // Unlike the email and phone routes, the Google setup route carries no flag
                    // parameter.
                    DeviceValidUtil.validate(onSuccess = { RouteUtil.navgation(RouteUtil.google_start) })
                }
            }

            "kyc" -> {
                // Any type other than the four handled here does nothing.
                AppUtil.showToast(AppUtil.getString(R.string.coming_soon), ToastView.Type.WARN)
            }
        }
    }

    /**
     * 重新加载绑定数据
     */
    fun loadBinds() {
        // The request runs on the IO dispatcher, and LiveData writes switch to Main because
        // setting value requires the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.getInstance().common.safeBinds()
                if (result.isSuccess) {
                    withContext(Dispatchers.Main) {
                        // A successful response with null data leaves both the map and isLoad
                        // unchanged and shows no toast.
                        result.data?.let {
                            isLoad = true
                            _bindMap.value = it
                        }
                    }

                } else {
                    // Turning a failed status into an exception sends server failures and thrown
                    // errors through the same catch and the same error toast.
                    throw Exception(result.msg)
                }
            } catch (e: Exception) {
                LogUtil.e("${e.printStackTrace()}")
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(
                        AppUtil.getString(R.string.security_setup_status_unavailable),
                        ToastView.Type.ERROR
                    )
                }
            }
        }
    }

    /**
     * 解绑手机
     */
    private fun unBindPhone() {

        // Order is confirm dialog, then device validation, then commit; choosing cancel stops
        // before validation is asked for.
        AppUtil.showConfirm(
            AppUtil.getString(R.string.tip),
            AppUtil.getString(R.string.confirm_close_phone_valid),
            AppUtil.getString(R.string.cancel),
            AppUtil.getString(R.string.confirm),
            listener = {
                if (it) {
                    DeviceValidUtil.validate(onSuccess = {
                        viewModelScope.launch {
                            // Only a successful commit triggers a reload, so after a failure the
                            // map still shows the phone as bound.
                            AppUtil.bzCommit("phone_delete", emptyMap()) { success, _ ->
                                if (success) loadBinds()
                            }
                        }
                    })
                }
            }
        )
    }

    /**
     * 解绑邮箱
     */
    private fun unBindEmail() {
        AppUtil.showConfirm(
            AppUtil.getString(R.string.tip),
            AppUtil.getString(R.string.confirm_close_email_valid),
            AppUtil.getString(R.string.cancel),
            AppUtil.getString(R.string.confirm),
            listener = {
                if (it)
                    DeviceValidUtil.validate(onSuccess = {
                        viewModelScope.launch {
                            // Same flow as the phone unbind, with the email action name; success
                            // reloads the map.
                            AppUtil.bzCommit("email_delete", emptyMap()) { success, _ ->
                                if (success) loadBinds()
                            }
                        }
                    })
            }
        )
    }

    /**
     * 解绑google验证
     */
    private fun unBindGoogle() {
        AppUtil.showConfirm(
            AppUtil.getString(R.string.tip),
            AppUtil.getString(R.string.confirm_close_google_valid),
            AppUtil.getString(R.string.cancel),
            AppUtil.getString(R.string.confirm),
            listener = {
                if (it) {
                    DeviceValidUtil.validate(onSuccess = {
                        viewModelScope.launch {
                            // The Google action name differs from the "google" map key; success
                            // reloads the map so the row reads as unbound.
                            AppUtil.bzCommit("google_auth_delete", emptyMap()) { success, _ ->
                                if (success) loadBinds()
                            }
                        }
                    })
                }
            }
        )

    }
}
