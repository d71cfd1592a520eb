/*
 * Builds OkHttp clients that share one lazily created transport with 15 s connect and 30 s read
 * timeouts. Each client adds user-token, device-id and os-type headers only to requests for the
 * RPC host's user/rpc path. client reads the logged-in token and device id on every matching
 * request, using an empty token when no user is logged in, while clientForSession fixes both
 * values.
 */
package xyz.evvario.wallet.network

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import kotlin.jvm.JvmStatic

import xyz.evvario.wallet.util.AppUtil

object RpcHttp {
    private val transport by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * newBuilder keeps the shared transport's timeouts, connection pool and dispatcher.
     */
    internal fun transportBuilder(): OkHttpClient.Builder = transport.newBuilder()

    @JvmStatic
    fun client(): OkHttpClient = createClient {
        (AppUtil.getLoginUser()?.token ?: "") to AppUtil.getDeviceId()
    }

    fun clientForSession(userToken: String, deviceId: String): OkHttpClient =
        createClient { userToken to deviceId }

    private fun createClient(credentials: () -> Pair<String, String>): OkHttpClient =
        transportBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor { chain ->
                val request = chain.request()
                val api = WalletHosts.rpc.toHttpUrl()
                val url = request.url
                if (url.scheme == api.scheme &&
                    url.host == api.host &&
                    url.port == api.port &&
                    url.encodedPath.startsWith(api.encodedPath + "user/rpc/")
                ) {
                    val (userToken, deviceId) = credentials()
                    val authenticated = request.newBuilder()
                        .header("user-token", userToken)
                        .header("device-id", deviceId)
                        .header("os-type", "android")
                        .build()
                    chain.proceed(authenticated)
                } else {
                    chain.proceed(request)
                }
            }
            .build()
}
