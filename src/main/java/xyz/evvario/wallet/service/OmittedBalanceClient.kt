package xyz.evvario.wallet.service

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import xyz.evvario.wallet.network.RpcHttp
import xyz.evvario.wallet.util.AppUtil

/** Client for balance RPC calls under the active session token, with a six-second call timeout. */
private object OmittedBalanceClient : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        // Throws IllegalArgumentException when nobody is logged in; each call builds a fresh
        // client.
        return RpcHttp.clientForSession(requireNotNull(AppUtil.loginUser).token, AppUtil.deviceId)
            .newBuilder()
            .callTimeout(6, TimeUnit.SECONDS)
            .build()
    }

}
