/*
 * Backs two verification switches, p1 for biometric and p2 for password, both seeded from the
 * stored user entry when the view model is created. Each click reads the current switch value and
 * asks DeviceValidUtil to disable or enable that check. The switch changes only inside the
 * callbacks: success sets the new state and shows a toast, and failure writes back the old state.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.widgets.ToastView

class DeviceVerificationViewModel @Inject constructor() : ViewModel() {
    // Biometric verification enabled
    val p1 = MutableLiveData(false)
    // Password verification enabled
    val p2 = MutableLiveData(false)

    init {
        loadData()
    }

    /**
     * Only the exact flags biometric and pwd act; any other string does nothing.
     */
    fun click(flag: String) {
        if (flag == "biometric") {
            // A null value counts as off, so the else branch enables biometrics.
            if (p1.value == true) {
                DeviceValidUtil.disableBiometric(onSuccess = {
                    p1.value = false
                    AppUtil.showToast(
                        AppUtil.getString(R.string.biometric_has_closed),
                        ToastView.Type.SUCCESS
                    )
                }, onFailure = {
                    p1.value = true
                })
            } else {
                // The callbacks assign value directly, which LiveData allows only on the main
                // thread, so DeviceValidUtil must invoke them there.
                DeviceValidUtil.enableBiometric(onSuccess = {
                    p1.value = true
                    AppUtil.showToast(
                        AppUtil.getString(R.string.biometric_has_open),
                        ToastView.Type.SUCCESS
                    )
                }, onFailure = {
                    p1.value = false
                    LogUtil.d(AppUtil.getString(R.string.biometric_open_failer))
                })
            }
        } else if (flag == "pwd") {
            if (p2.value == true) {
                DeviceValidUtil.disablePassword(onSuccess = {
                    p2.value = false
                    AppUtil.showToast(
                        AppUtil.getString(R.string.pwd_valid_has_closed),
                        ToastView.Type.SUCCESS
                    )
                }, onFailure = {
                    p2.value = true
                    LogUtil.d(AppUtil.getString(R.string.pwd_valid_close_failer))
                })
            } else {
                DeviceValidUtil.enablePassword(onSuccess = {
                    p2.value = true
                    AppUtil.showToast(
                        AppUtil.getString(R.string.pwd_valid_has_pend),
                        ToastView.Type.SUCCESS
                    )
                }, onFailure = {
                    p2.value = false
                    LogUtil.d(AppUtil.getString(R.string.pwd_valid_open_failer))
                })
            }
        }
    }

    /**
     * Can be called again to resync both switches with the stored settings.
     */
    fun loadData() {
        p1.value = STManager.instance.userEntry.isEnableBiometric()
        p2.value = STManager.instance.userEntry.isEnablePassword()
    }
}
