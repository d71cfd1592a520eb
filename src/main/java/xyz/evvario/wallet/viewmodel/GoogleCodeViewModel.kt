/*
 * Fetches an encrypted TOTP secret from the server, decrypts it with the device private key, and
 * exposes the secret plus a QR bitmap of an otpauth URI for an authenticator app to scan.
 * getAuthSecretCode does all of this on the IO dispatcher and then publishes key and qr on the
 * main thread. Any failure ends in an error toast and leaves both values unchanged. copyGoogleAuth
 * reads key, so it depends on a fetch having succeeded first.
 */
package xyz.evvario.wallet.viewmodel

import android.graphics.Bitmap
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
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.RsaUtil
import xyz.evvario.wallet.util.ZxingUtils
import xyz.evvario.wallet.widgets.ToastView

class GoogleCodeViewModel @Inject constructor() : ViewModel() {
        val key: MutableLiveData<String> = MutableLiveData("")
        private val _qr = MutableLiveData<Bitmap>()
        val qr: LiveData<Bitmap> = _qr
        fun getAuthSecretCode() {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = ApiManager.getInstance().common.googleKey()
                    // A failed response becomes an exception, so the shared catch shows its
                    // message.
                    if (!response.isSuccess) {
                        throw Exception(response.msg)
                    }
                    val secretKey = RsaUtil.decryptByPrivateKey(response.data!!, AppUtil.devicePrvKey)
                    val account = AppUtil.loginUser!!.code
                    val appName = AppUtil.currentActivity?.getString(R.string.app_name) ?: "App"
                    // With app name "Wallet" and code "A1", the label is "Wallet:user@A1" and the
                    // issuer is "Wallet".
                    val qrCode = "otpauth://totp/$appName:user@$account?secret=$secretKey&issuer=$appName"
                    // The !! turns a null bitmap into an exception that the catch below handles.
                    val bitmap = ZxingUtils.generateQrCode(qrCode, 400)!!
                    // LiveData.value may only be set on the main thread.
                    withContext(Dispatchers.Main) {
                        key.value = secretKey
                        _qr.value = bitmap
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                    }
                }
            }

        }



        fun copyGoogleAuth(){
            AppUtil.copyClipboard(key.value!!,AppUtil.getString(R.string.google_pk_has_copied))
        }

        fun validGoogleAuth() {
            RouteUtil.navgation("/app/google/valid")
        }
}
