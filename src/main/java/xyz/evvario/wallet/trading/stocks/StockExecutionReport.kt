/*
 * Records what is known about a stock trade's execution and carries it as a small versioned JSON
 * string. json writes only the fields that are set, and read parses such a string back, checking
 * each field and returning null on any failure. response folds a server execution reply into a
 * copy, checking the signature and mapping failure codes to a trade issue.
 */
package xyz.evvario.wallet.trading.stocks

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

data class StockExecutionReport(
    val height: Long? = null,
    val expectedInput: String? = null,
    val minimumOutput: String? = null,
    val code: Int? = null,
    val issue: StockTradeIssue? = null,
    val expired: Boolean = false,
    val displayMint: String? = null,
    val displayMultiplier: String? = null,
    val adjustedCurrentUnits: Boolean = false,
) {
    fun json(): String = JsonObject().apply {
        // Version marker that read requires to equal 1; expired is always written,
        // adjustedCurrentUnits only when true.
        addProperty("xStockExecution", 1)
        height?.let { addProperty("height", it) }
        expectedInput?.let { addProperty("input", it) }
        minimumOutput?.let { addProperty("minimum", it) }
        code?.let { addProperty("code", it) }
        issue?.let { addProperty("issue", it.name) }
        addProperty("expired", expired)
        displayMint?.let { addProperty("displayMint", it) }
        displayMultiplier?.let { addProperty("displayMultiplier", it) }
        if (adjustedCurrentUnits) addProperty("adjustedCurrentUnits", true)
    }.toString()

    fun response(json: JsonObject, expectedSignature: String): StockExecutionReport {
        val signature = json["signature"]?.takeUnless(JsonElement::isJsonNull)?.asString
        // A missing signature passes here, but a Success reply is accepted below only when the
        // signature equals expectedSignature.
        require(signature.isNullOrEmpty() || signature == expectedSignature) { "Execution identity mismatch" }
        val code = checkNotNull(json["code"]?.asString?.toIntOrNull()) { "Missing execution code" }
        val status = json["status"]?.asString
        val proven = when {
            status == "Success" && code == 0 && signature == expectedSignature -> null
            // Only negative codes count as failures: -1004 maps to EXPIRED, -2 to UNSUPPORTED, and
            // any other, such as -7, to PENDING.
            status == "Failed" && code < 0 -> when (code) {
                -1, -1004, -2003 -> StockTradeIssue.EXPIRED
                -3, -2, -1002, -1003, -2002 -> StockTradeIssue.UNSUPPORTED
                else -> StockTradeIssue.PENDING
            }
            else -> throw IllegalArgumentException("Invalid execution response")
        }
        // Other fields are kept; a proven success clears issue to null.
        return copy(code = code, issue = proven)
    }

    companion object {
        fun read(raw: String): StockExecutionReport? = runCatching {
            // Oversized input, bad JSON, a wrong or missing marker, or any failed field check
            // makes runCatching return null.
            require(raw.length <= 2048)
            val json = JsonParser.parseString(raw).asJsonObject
            require(json["xStockExecution"].asInt == 1)

            // Absent and JSON-null fields both read as null.
            fun text(name: String): String? = json[name]?.takeUnless(JsonElement::isJsonNull)?.asString

            StockExecutionReport(
                height = text("height")?.toLong()?.also { require(it > 0) },
                expectedInput = text("input")?.also { require(Regex("[0-9]{1,40}").matches(it)) },
                minimumOutput = text("minimum")?.also { require(Regex("[0-9]{1,40}").matches(it)) },
                code = text("code")?.toInt(),
                issue = text("issue")?.let(StockTradeIssue::valueOf),
                expired = json["expired"]?.asBoolean ?: false,
                displayMint = text("displayMint")?.also {
                    require(Regex("[1-9A-HJ-NP-Za-km-z]{32,44}").matches(it))
                },
                displayMultiplier = text("displayMultiplier")?.also {
                    require(it.length <= 64)
                    // Built only to validate the multiplier; the value is discarded.
                    StockTokenUnits(8, it.toBigDecimal())
                },
                adjustedCurrentUnits = json["adjustedCurrentUnits"]?.asBoolean ?: false,
            )
        }.getOrNull()
    }
}
