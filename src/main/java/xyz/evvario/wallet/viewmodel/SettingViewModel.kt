/*
 * ViewModel for a settings screen that publishes the logged-in user and two security flags as
 * LiveData, and turns menu taps into navigation, opened links or picker menus. loadUserInfo first
 * shows the cached user from AppUtil, then refreshes profile and security status on the IO
 * dispatcher, switching to Main before writing LiveData. onMenuClick dispatches on a string key,
 * and unknown keys do nothing.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

class SettingViewModel @Inject constructor(
    private val configService: ConfigService,
) : ViewModel() {
    var userInfo = MutableLiveData<LoginUserModel>()
    /**
     * Set to true only when the security status reports mpc == 0, and never reset here; account
     * below follows the same rule with the account field.
     */
    var mpc = MutableLiveData(false)
    var account = MutableLiveData(false)
    /**
     * Picker label to language code; shown through AppUtil.showMenu with the stored language as
     * the current choice.
     */
    private val lans = mapOf(
        "English" to "en_US",
        "中文" to "zh_CN",
        "繁体中文" to "zh_TW"
    )
    private val currencies = mapOf(
        "USD" to "usd",
        "JPY" to "jpy",
        "EUR" to "eur",
        "RMB" to "cny",
        "HK" to "hkd"
    )

    // String resource id of the label to theme mode value
    private val themes = mapOf(
        R.string.system_default to "-1",
        R.string.light_mode to "1",
        R.string.dark_mode to "2"
    )

    fun loadUserInfo() {
        // The cached user is published at once so the screen is filled before the network reply;
        // with no cached user nothing is shown until the refresh succeeds.
        AppUtil.loginUser?.let {
            userInfo.value = it
            userInfo.postValue(userInfo.value)
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.getInstance().common.userInfo()

                if (result.isSuccess) {
                    // Only these four fields are copied into the shared cached user object, so its
                    // other fields keep their cached values.
                    AppUtil.loginUser!!.photo = result.data!!.photo
                    AppUtil.loginUser!!.nickname = result.data!!.nickname
                    AppUtil.loginUser!!.code = result.data!!.code
                    AppUtil.loginUser!!.email = result.data!!.email

                    withContext(Dispatchers.Main) {
                        userInfo.value = AppUtil.loginUser
                        userInfo.postValue(userInfo.value)
                    }
                }

                // Requested even when the profile call reports failure; only a thrown exception
                // skips it.
                val statusResult = ApiManager.getInstance().common.securityStatus()

                if (statusResult.isSuccess) {
                    withContext(Dispatchers.Main) {
                        if (statusResult.data?.mpc == 0) {
                            mpc.value = true
                        }
                        if (statusResult.data?.account == 0) {
                            account.value = true
                        }
                    }
                }

            } catch (ex: Exception) {
                // Failures are only logged, so the LiveData keep their last values.
                ex.printStackTrace()
            }
        }
    }

    fun onMenuClick(type: String) {
        when (type) {
            "account" -> RouteUtil.navgation("/app/user/profile")
            "network" -> RouteUtil.navgation("/app/network/manage")
            "security" -> RouteUtil.navgation("/app/account/security")
            "help" -> viewModelScope.launch(Dispatchers.IO) {
                // The URL is read and the link pushed on the IO dispatcher, off the main thread.
                val url = configService.url_help_center
                configService.pushLink(url)
            }

            "policy" -> viewModelScope.launch(Dispatchers.IO) {
                val url = configService.url_protocl_privacy
                configService.pushLink(url)
            }

            "book" -> RouteUtil.navgation("/app/address/book")
            "device" -> RouteUtil.navgation("/app/device/verification")
            "wallet" -> RouteUtil.navgation("/app/wallet/setting")
            "backup" -> RouteUtil.navgation("/app/mpc/backup")
            "about" -> RouteUtil.navgation("/app/about")
            "lan" -> AppUtil.showMenu(
                AppUtil.getString(R.string.select_language),
                lans,
                STManager.getInstance().common.getLan()
            ) {
                AppUtil.updateLocale(it)
            }

            "currency" -> AppUtil.showMenu(
                AppUtil.getString(R.string.select_currency),
                currencies,
                STManager.getInstance().common.getRate()
            ) {
                AppUtil.updateCurrency(it)
            }

            "theme" -> AppUtil.showMenu(
                AppUtil.getString(R.string.select_theme),
                themes.mapKeys { AppUtil.getString(it.key) },
                STManager.getInstance().common.getTheme(),
            ) {
                AppUtil.updateTheme(it)
            }
        }
    }
}
