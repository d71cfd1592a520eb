/*
 * Builds one shared set of HTTP clients for the wallet API. A single OkHttp client holds the
 * timeouts and an interceptor that adds device headers to each request, signs the listed paths and
 * refreshes the access token for the login session captured when a call is made. Three call paths
 * reuse that client: the main Retrofit service, a second Retrofit service that the refresh step
 * alone uses, and an image call factory. `initApi` must run before `common`, `imageCallFactory` or
 * any request is used.
 */
package xyz.evvario.wallet.network

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import xyz.evvario.wallet.network.common.ApiCommon
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.network.utils.GsonConverterFactory
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceUtil
import xyz.evvario.wallet.util.EventLogout
import xyz.evvario.wallet.util.LogUtil
import org.greenrobot.eventbus.EventBus

class ApiManager private constructor() {
    
    /**
     * Compared with the result of `normalizeUrl`, so it must stay lowercase and have no leading
     * slash.
     */
    val refreshUrl = "user/token/refresh"
    
    companion object {
        /**
         * The SYNCHRONIZED lazy builds exactly one `ApiManager`, even when first reached from
         * several threads.
         */
        val instance: ApiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiManager()
        }
        /**
         * The property `instance` already creates a JVM getter named `getInstance`, so this
         * function is renamed to avoid a clashing signature. The same applies to `getCommon`
         * below.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }
    
    /**
     * Accessing this before `initApi` throws `UninitializedPropertyAccessException`.
     */
    lateinit var common: ApiCommon

    @JvmName("commonApi") fun getCommon() = common

    lateinit var imageCallFactory: Call.Factory
        /**
         * Only `initCommon` assigns this.
         */
        private set

    // Paths whose requests get a device signature attached
    val needSign = arrayOf(
        "wallet/update/info".lowercase(),
        "user/token/refresh".lowercase(),
        "user/invite/bind".lowercase(),
        "user/wallet/list".lowercase(),
        "user/wallet/address".lowercase(),
        "user/wallet/shares".lowercase(),
        "user/mpc/backup/submit".lowercase(),
        "user/collection/delete".lowercase(),
        "user/collection/set".lowercase(),
        "user/safe/google/auth".lowercase(),
        "user/safe/phone/send".lowercase(),
        "user/safe/email/send".lowercase(),
        "user/safe/apply/confirm".lowercase(),
        "user/safe/apply".lowercase(),
        "user/update".lowercase(),
        "user/mpc/save".lowercase(),
        "user/mpc/code".lowercase()
    )
    
    
    fun initApi() {
        initCommon()
    }

    private fun initCommon() {
        // Assigned only at the end of this method. The refresh lambda reads it when a request
        // runs, not when the interceptor is built, so it is set by then.
        lateinit var refreshCommon: ApiCommon
        val builder = RpcHttp.transportBuilder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)

        // Snapshot of the login state a request is bound to
        fun captureSession(): ApiSessionBinding = synchronized(AppUtil) {
            // With no logged-in user, the token becomes an empty string.
            ApiSessionBinding(
                AppUtil.getLoginUser(),
                STManager.instance.commonEntry.loginId,
                AppUtil.getLoginUser()?.token ?: "",
                STManager.instance.commonEntry.refreshToken
            )
        }

        // Whether the login state is still the one captured in the binding
        fun isCurrent(binding: ApiSessionBinding): Boolean = synchronized(AppUtil) {
            // The check uses reference identity, so a new user object counts as a different
            // session even if its fields are equal.
            AppUtil.getLoginUser() === binding.owner &&
                STManager.instance.commonEntry.loginId == binding.loginId &&
                STManager.instance.commonEntry.refreshToken == binding.refreshToken
        }

        // For `WalletHosts.api` followed by "/User/Token/Refresh?a=1", this gives
        // "user/token/refresh". URLs on other hosts keep their full text and never match a path.
        val normalizeUrl = { request: Request ->
            request.url.toString()
                .removePrefix(WalletHosts.api)
                .substringBefore("?")
                .trimStart('/')
                .lowercase()
        }

        builder.addInterceptor(
            SessionBoundApiInterceptor(
                isCurrent = ::isCurrent,
                prepare = { originalRequest, accessToken ->
                    val requestBuilder = originalRequest.newBuilder()
                    val locale = AppUtil.getCurrentLocale()
                    val httpHeaders = mutableMapOf<String, String>()
                    
                    httpHeaders["accept"] = "application/json"
                    httpHeaders["os-type"] = "android"
                    httpHeaders["app-brand"] = "AEX"
                    httpHeaders["os-version"] = DeviceUtil.getOsVersion()
                    httpHeaders["device-model"] = DeviceUtil.getDeviceModel()
                    httpHeaders["device-name"] = DeviceUtil.getDeviceName()
                    httpHeaders["app-version"] = DeviceUtil.getAppVersion(AppUtil.getApp())
                    httpHeaders["app-code"] = "" + DeviceUtil.getVersionCode(AppUtil.getApp())
                    httpHeaders["device-id"] = AppUtil.getDeviceId()
                    httpHeaders["device-key"] = AppUtil.getDevicePubKey()
                    httpHeaders["app-channel"] = "apk"
                    httpHeaders["app-language"] = locale.language + "_" + locale.country
                    httpHeaders["user-token"] = accessToken
                    
                    for (httpHeader in httpHeaders) {
                        // `header` replaces any header of the same name rather than adding a
                        // second value.
                        requestBuilder.header(httpHeader.key, httpHeader.value)
                    }
                    
                    ApiRequestSigning.attach(
                        request = requestBuilder.build(),
                        baseUrl = WalletHosts.api,
                        signedPaths = needSign.asList(),
                        signer = { params, timestamp, nonce ->
                            AppUtil.deviceSign(params, timestamp, nonce)
                        }
                    )
                },
                isRefresh = { request -> normalizeUrl(request) == refreshUrl },
                refresh = { session ->
                    val model = runBlocking {
                        // `runBlocking` holds the current OkHttp thread until the refresh response
                        // arrives.
                        refreshCommon.refreshToken(
                            refreshToken = session.refreshToken,
                            session = session
                        )
                    }
                    ApiRefreshResult(
                        success = model.isSuccess,
                        token = model.data,
                        code = model.code,
                        message = model.msg
                    )
                },
                commitRefresh = { session, result ->
                    synchronized(AppUtil) {
                        // Throws `IllegalStateException` if the user, login id or refresh token
                        // changed while the refresh ran. This keeps a token from an old session
                        // from being stored.
                        check(isCurrent(session)) { "Session changed" }
                        if (result.success) {
                            // A successful result with a null or blank token throws instead of
                            // storing it.
                            val token = result.token?.takeIf { it.isNotBlank() }
                                ?: error("Empty access token")
                            // The new token goes both to storage and to the session's user object,
                            // so later captures read it.
                            STManager.instance.commonEntry.accessToken = token
                            (session.owner as LoginUserModel).token = token
                            token
                        } else {
                            // Only code "401" posts a logout event. Any other failure just returns
                            // null.
                            if (result.code == "401") {
                                EventBus.getDefault().post(EventLogout(result.code, result.message, session.owner))
                            }
                            // Null means the refresh failed and gives no token.
                            null
                        }
                    }
                },
                completed = { request, response, durationMs ->
                    LogUtil.d("API ${normalizeUrl(request)}: HTTP ${response.code}, ${durationMs}ms")
                }
            )
        )
        // The image factory and both Retrofit services below derive from this client, so all of
        // them share the interceptor.
        val client = builder.build()

        // Authenticated image calls do not follow HTTP or HTTPS redirects. `publicImages` is a
        // separate client without the interceptor, so its requests carry no device headers or
        // token.
        imageCallFactory = ScopedImageCallFactory(
            api = WalletHosts.api.toHttpUrl(),
            authenticated = SessionBoundCallFactory(
                client.newBuilder()
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .build(),
                ::captureSession
            ),
            publicImages = OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build()
        )

        // Refresh calls get their own Dispatcher. They are then not limited by the main client's
        // request limits while that client's calls are blocked waiting for the refresh.
        refreshCommon = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(WalletHosts.api)
            .callFactory(
                SessionBoundCallFactory(
                    client.newBuilder().dispatcher(Dispatcher()).build(),
                    ::captureSession
                )
            )
            .build()
            .create(ApiCommon::class.java)

        // The main service uses the shared client and its default dispatcher.
        common = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(WalletHosts.api)
            .callFactory(
                SessionBoundCallFactory(
                    client,
                    ::captureSession
                )
            )
            .build()
            .create(ApiCommon::class.java)
    }
}
