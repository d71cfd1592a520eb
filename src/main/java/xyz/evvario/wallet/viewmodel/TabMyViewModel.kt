/*
 * Backs the "My" tab by loading the logged-in user's profile and security status into LiveData,
 * and by turning menu taps into navigation, a QR scan or option menus. loadUserInfo first shows
 * the cached user from AppUtil. It then refreshes profile fields and security flags on an IO
 * coroutine, switching to the main thread before setting LiveData. The option menus read the
 * current choice from STManager and hand the picked code to AppUtil.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AexBrandPages
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

class TabMyViewModel @Inject constructor(private val configService: ConfigService) : ViewModel() {

  var userInfo = MutableLiveData<LoginUserModel>()
  /**
   * Both flags start false and are only ever set to true, when securityStatus reports 0 for that
   * field; nothing here sets them back.
   */
  var mpc = MutableLiveData<Boolean>(false)
  var account = MutableLiveData<Boolean>(false)

  /**
   * Display label to stored code; showMenu gets the whole map plus the currently stored code.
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
  /**
   * Keyed by string resource id so labels are resolved in the current locale each time the menu
   * opens, via mapKeys.
   */
  private val themes = mapOf(
    R.string.system_default to "-1",
    R.string.light_mode to "1",
    R.string.dark_mode to "2"
  )


  fun loadUserInfo() {
    // Shows the cached user at once so the tab has data while the network refresh runs.
    if (AppUtil.loginUser != null) {
      userInfo.value = AppUtil.loginUser
      userInfo.postValue(userInfo.value)
    }
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val resultModel = ApiManager.getInstance().common.userInfo()
        if (resultModel.isSuccess) {
          // Copies four fields into the shared AppUtil.loginUser in place, so other readers of it
          // see the refreshed values too.
          AppUtil.loginUser!!.photo = resultModel.data!!.photo
          AppUtil.loginUser!!.nickname = resultModel.data!!.nickname
          AppUtil.loginUser!!.code = resultModel.data!!.code
          AppUtil.loginUser!!.email = resultModel.data!!.email
          withContext(Dispatchers.Main) {
            userInfo.value = AppUtil.loginUser
            userInfo.postValue(userInfo.value)
          }
        }
        // Runs after the profile call in the same try, so an exception there skips this request.
        val resultModel1 = ApiManager.getInstance().common.securityStatus()
        if (resultModel1.isSuccess) {
          withContext(Dispatchers.Main) {
            if (resultModel1.data?.mpc == 0) {
              mpc.value = true
            }
            if (resultModel1.data?.account == 0) {
              account.value = true
            }
          }
        }
      } catch (e: Exception) {
        // Any exception from either call is only printed; the LiveData keep their earlier values.
        e.printStackTrace()
      }
    }
  }

  /**
   * Dispatches on a fixed string key; an unmatched key does nothing.
   */
  fun onMenuClick(type: String) {
    when (type) {
      "network" -> RouteUtil.navgation("/app/network/manage")

      "account" -> RouteUtil.navgation("/app/user/profile")

      "wallet" -> RouteUtil.navgation("/app/wallet/setting")

      "security" -> RouteUtil.navgation("/app/account/security")

      "backup" -> RouteUtil.navgation("/app/mpc/backup")

      "device" -> RouteUtil.navgation("/app/device/verification")

      "policy" -> RouteUtil.navgation("/app/h5?url=" + AexBrandPages.url("privacy"))

      "book" -> RouteUtil.navgation("/app/address/book")

      "help" -> RouteUtil.navgation("/app/h5?url=" + AexBrandPages.url("help"))

      "about" -> RouteUtil.navgation("/app/about")

      "scan" -> QRUtil.startScan()

      "theme" -> AppUtil.showMenu(
        AppUtil.getString(R.string.select_theme),
        themes.mapKeys { AppUtil.getString(it.key) },
        STManager.getInstance().common.getTheme()
      ) { t ->
        AppUtil.updateTheme(t)
      }

      "currency" -> AppUtil.showMenu(
        AppUtil.getString(R.string.select_currency),
        currencies, STManager.getInstance().common.getRate()
      ) { c ->
        AppUtil.updateCurrency(c)
      }

      "lan" -> AppUtil.showMenu(
        AppUtil.getString(R.string.select_language),
        lans, STManager.getInstance().common.getLan()
      ) { it ->
        AppUtil.updateLocale(it)
      }

    }
  }


}
