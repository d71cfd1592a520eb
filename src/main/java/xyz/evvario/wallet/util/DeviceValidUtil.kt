/*
 * Gates sensitive actions behind whichever verification the user has turned on: a strong biometric
 * prompt, a password dialog from AppUtil.showPwd, or nothing. Each enable/disable function runs
 * validate first and writes the biometric or password flag into STManager's userEntry only after
 * that check succeeds. On failure it reports a localized message instead. validate with an empty
 * type picks the check from those stored flags and falls back from biometric to password. The type
 * "biometric" or "password" forces that one check. A biometric prompt needs
 * AppUtil.currentActivity to be a non-null FragmentActivity.
 */
package xyz.evvario.wallet.util

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import xyz.evvario.wallet.R
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.widgets.ToastView

/**
 * 授权认证
 */
object DeviceValidUtil {
    /**
     * 设备是否支持生物识别
     */
    private fun isBiometricSupported(): Boolean {
        val activity = AppUtil.currentActivity!!
        val manager = BiometricManager.from(activity)
        // Only BIOMETRIC_STRONG counts, the same authenticator class that biometricValid requests.
        return manager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * 启用生物识别
     */
    fun enableBiometric(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // A real biometric check is forced here, rather than the stored-flag path, so "1" is saved
        // only after the sensor has accepted the user.
        validate("biometric", {
            STManager.getInstance().userEntry.setValidBiometric("1")
            onSuccess()
        }, {
            onFailure(AppUtil.getString(R.string.close_biometric_valid_failer))
        })
    }

    /**
     * 启用密码
     */
    fun enablePassword(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // The user is first verified with whatever is currently enabled, then the dialog opens in
        // "add" mode. The new pwd is stored only after both steps succeed, and a dialog failure
        // passes its own message through.
        validate("", onSuccess = {
            AppUtil.showPwd("add", { pwd ->
                STManager.getInstance().userEntry.setValidPwd(pwd)
                onSuccess()
            }, {
                onFailure(it)
            })
        }, {
            onFailure(AppUtil.getString(R.string.close_biometric_valid_failer))
        })
    }

    /**
     * 关闭生物识别
     */
    fun disableBiometric(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // If biometric fails while a password is set, validate's password fallback can still
        // authorize switching biometric off.
        validate("", onSuccess = {
            STManager.getInstance().userEntry.setValidBiometric("")
            onSuccess()
        }, {
            onFailure(AppUtil.getString(R.string.close_biometric_valid_failer))
        })
    }


    /**
     * 关闭密码验证
     */
    fun disablePassword(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // Turning the password off requires the password itself; biometric cannot authorize it.
        validate("password", {
            STManager.getInstance().userEntry.setValidPwd("")
            onSuccess()
        }, {
            onFailure(AppUtil.getString(R.string.close_pwd_valid_failer))
        })
    }

    /**
     * 验证方法
     */
    fun validate(type: String = "", onSuccess: () -> Unit, onFailure: (String) -> Unit = {}) {
        // Example: with both biometric and password enabled, a biometric error is toasted and the
        // password dialog opens. A success from either one calls onSuccess.
        if (type.isEmpty()) {
            if (STManager.getInstance().userEntry.isEnableBiometric()) {
                biometricValid(onSuccess, { error ->
                    AppUtil.showToast(error, ToastView.Type.ERROR)
                    if (STManager.getInstance().userEntry.isEnablePassword()) {
                        AppUtil.showPwd("valid", {
                            onSuccess()
                        }, {
                            onFailure(it)
                        })
                    } else {
                        onFailure(error)
                    }
                })
            } else if (STManager.getInstance().userEntry.isEnablePassword()) {
                AppUtil.showPwd("valid", {
                    onSuccess()
                }, {
                    onFailure(it)
                })
            } else {
                // With neither method enabled there is nothing to check, so the action proceeds at
                // once.
                onSuccess()
            }
        } else {
            // A type other than "biometric" or "password" matches neither branch, so neither
            // callback runs.
            if (type == "biometric") {
                biometricValid(onSuccess, onFailure)
            }
            if (type == "password") {
                AppUtil.showPwd("valid", {
                    onSuccess()
                }, {
                    onFailure(it)
                })
            }
        }

    }

    /**
     * 生物验证
     */
    private fun biometricValid(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // The cast throws if the current activity is not a FragmentActivity. The main executor
        // delivers the callbacks on the UI thread.
        val activity = AppUtil.currentActivity!!
        val executor = ContextCompat.getMainExecutor(activity)
        val biometricPrompt = BiometricPrompt(
            activity as FragmentActivity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }

                // Pressing the Cancel negative button also arrives here as an error, so cancelling
                // is reported through onFailure.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    onFailure(errString.toString())
                }

                // The prompt stays open for another attempt; only success or an error ends it.
                override fun onAuthenticationFailed() {
                    // This is called when the user fails to match their biometrics (e.g. wrong fingerprint)
                }
            })
        // BIOMETRIC_STRONG without device credential requires negative button text, otherwise
        // build throws.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(AppUtil.getString(R.string.biometric_valid))
            .setSubtitle(AppUtil.getString(R.string.pls_valid_id))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setNegativeButtonText(AppUtil.getString(R.string.cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
