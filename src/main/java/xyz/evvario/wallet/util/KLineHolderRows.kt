/*
 * Turns a JSON holder response into KLineHolderRow objects and throws IllegalArgumentException on
 * the first malformed row instead of skipping it. parse checks the array and each address, and
 * optionalAmount reads the three amount fields.
 */
package xyz.evvario.wallet.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object KLineHolderRows {
    fun parse(raw: String?): List<KLineHolderRow> {
        require(!raw.isNullOrBlank()) { "Missing holder response" }
        val json = JsonParser.parseString(raw)
        require(json.isJsonArray) { "Holder response is not an array" }
        return json.asJsonArray.map {
            require(it.isJsonObject) { "Invalid holder row" }
            val row = it.asJsonObject
            val address = row["address"]
            // The address must be a JSON string, so a numeric address is rejected.
            require(address != null && address.isJsonPrimitive && address.asJsonPrimitive.isString)
            require(address.asString.isNotBlank()) { "Missing holder address" }
            KLineHolderRow(
                address = address.asString,
                balance_ratio = optionalAmount(row, "balance_ratio"),
                balance_usd = optionalAmount(row, "balance_usd"),
                amount_cur = optionalAmount(row, "amount_cur"),
            )
        }
    }

    private fun optionalAmount(row: JsonObject, name: String): Double? {
        // A missing key and an explicit JSON null both give null.
        val value = row[name] ?: return null
        if (value.isJsonNull) return null
        // Numeric strings such as "12.5" are accepted and converted by asDouble.
        require(value.isJsonPrimitive && (value.asJsonPrimitive.isNumber || value.asJsonPrimitive.isString))
        val number = value.asDouble
        // Rejects negatives, NaN and infinity; for example, "1e999" parses to Infinity and fails
        // here.
        require(number.isFinite() && number >= 0.0) { "Invalid holder amount" }
        return number
    }

}
