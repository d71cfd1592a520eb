/*
 * Runs one login attempt in a coroutine. It takes the imported account's private key or makes a
 * new one, gets sign info for the derived public key and signs it, then sends a device-signed
 * login request with the captcha fields. On success it switches to the main thread and passes the
 * key and response code to target, going through the 2FA dialog when the response asks for it.
 * Other failures are stored in failure, reported to retryGate for this attempt, and the loading
 * indicator is closed.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.toHex
import xyz.evvario.wallet.util.ImportAccount
import xyz.evvario.wallet.util.LoginVerificationException
import xyz.evvario.wallet.util.RsaUtil

internal suspend fun LoginViewModel.doLoginTask(
    acc: ImportAccount?,
    lotNumber: String,
    captchaOutput: String,
    passToken: String,
    genTime: String,
    failure: Ref.ObjectRef<Exception?>,
    attempt: Long,
    host: Activity
) {
    try {
        // Without an imported account, a new key pair is made and only its private key is kept as
        // hex; the public key and signature are both derived from it.
        val pk = acc?.pk ?: RsaUtil.generator().private.encoded.toHex()
        val mpcKey = RsaUtil.generatorPublicKey(pk)
        val signResp = ApiManager.getInstance().common.signInfo(mpcKey)
        if (!signResp.isSuccess) {
            throw LoginVerificationException(signResp.code.toString(), signResp.msg)
        }
        // A successful response with empty sign data is still a failure, which keeps the !! below
        // from throwing.
        if (signResp.data.isNullOrEmpty()) {
            throw Exception("Sign info error")
        }
        val mpcSign = RsaUtil.sign(signResp.data!!, pk)
        val nonce = UUID.randomUUID().toString()
        val time = System.currentTimeMillis().toString()
        val sortMap = mutableMapOf<String, String>(
            "mpckey" to mpcKey,
            "mpcsign" to mpcSign,
            "deckey" to AppUtil.devicePubKey,
            "lotNumber" to lotNumber,
            "captchaOutput" to captchaOutput,
            "passToken" to passToken,
            "genTime" to genTime
        )
        // The device signature covers these seven fields plus time and nonce, so the request must
        // send the same values.
        val sign = AppUtil.deviceSign(sortMap, time, nonce)
        val loginResponse = ApiManager.getInstance().common.loginRequest(
            mpcKey, mpcSign, AppUtil.devicePubKey, sign, nonce, time,
            lotNumber, captchaOutput, passToken, genTime
        )
        if (!loginResponse.isSuccess) {
            throw LoginVerificationException(loginResponse.code.toString(), loginResponse.msg)
        }
        // Stops here if the coroutine was cancelled while the request ran, before any UI work.
        currentCoroutineContext().ensureActive()

        //Determine if 2FA verification is required
        val data = loginResponse.data!!
        if (data.need2fa()) {
            withContext(Dispatchers.Main) {
                AppUtil.dismissLoading()
                delay(700L)
                // The host is checked after the delay because it may have finished or been
                // replaced while waiting.
                if (!host.isFinishing &&
                    !host.isDestroyed &&
                    AppUtil.currentActivity === host
                ) {
                    AppUtil.show2FA(loginResponse.data, 1) { model, code, emailCode, phoneCode, googleCode ->
                        target(model, code, pk, emailCode, phoneCode, googleCode, "") {
                            offerExpiredLoginRetry(host, acc, attempt)
                        }
                    }
                }
            }
            // Skips the direct target call below; the 2FA callback continues the login instead.
            return
        }
        withContext(Dispatchers.Main) {
            if (!host.isFinishing && !host.isDestroyed && AppUtil.currentActivity === host) {
                target(
                    null, loginResponse.data!!.code, pk, "", "", "", "",
                ) { offerExpiredLoginRetry(host, acc, attempt) }
            }
        }
    } catch (exception: CancellationException) {
        // Cancellation is rethrown, not recorded, so a cancelled attempt is never reported to
        // retryGate.
        throw exception
    } catch (exception: Exception) {
        failure.element = exception
        retryGate.requestFailed(attempt)
        withContext(Dispatchers.Main) {
            if (AppUtil.currentActivity === host) AppUtil.dismissLoading()
        }
    }
}
