package xyz.evvario.wallet.network.utils

import retrofit2.Converter

/**
 * Hands on to Retrofit's Gson converter.
 */
object GsonConverterFactory {
    fun create(): Converter.Factory = retrofit2.converter.gson.GsonConverterFactory.create()
}
