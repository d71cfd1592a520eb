/*
 * Gson adapter that treats JSON null and empty strings as absent and hands every other value to
 * the context's default handling for the declared type.
 */
package xyz.evvario.wallet.network.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * One class handles both directions, so registering it for a type covers reading and writing.
 */
class OptionalRouteMetadataAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {
    override fun serialize(
        src: Any?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement =
        if (src == null) {
            JsonNull.INSTANCE
        } else {
            context.serialize(src, typeOfSrc)
        }

    // JSON null and empty strings both deserialize to null
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Any? =
        if (json == null || json.isJsonNull) {
            null
        } else if (json.isJsonPrimitive && json.asJsonPrimitive.isString && json.asString.isEmpty()) {
            // Only zero-length string primitives match here, so a string like " " or the number 0
            // still deserializes normally.
            null
        } else {
            context.deserialize<Any>(json, typeOfT)
        }
}
