/*
 * Parses a JSON object into a string-to-string map, giving an empty map on any failure.
 */
@file:JvmName("ModelKt")

package xyz.evvario.wallet.network.common.model

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

fun jsonToMap(json: String): Map<String, String> {
    return try {
        val gson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        // The !! sends a null parse result to the catch block too.
        gson.fromJson<Map<String, String>>(json, type)!!
    } catch (e: Exception) {
        emptyMap()
    }
}
