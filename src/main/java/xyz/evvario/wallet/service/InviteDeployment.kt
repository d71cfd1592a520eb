/*
 * Parses deployment JSON into an InviteDeployment. A false or missing enabled flag throws
 * InviteNotConfigured. Bad values fail through require with IllegalArgumentException, and missing
 * keys throw JSONException.
 */
package xyz.evvario.wallet.service

import org.json.JSONObject

/** Loaded deployment metadata */
data class InviteDeployment(
    val chain: String,
    val registry: String,
    val commission: String,
    val ruleBook: String,
    val usdtDecimals: Int,
    val aexDecimals: Int,
) {
    companion object {
        fun parse(raw: String): InviteDeployment {
            val obj = JSONObject(raw)
            if (!obj.optBoolean("enabled", false)) throw InviteNotConfigured()
            val chainId = obj.getString("chainId")
            // The chain id must be 1 to 18 digits with no leading zero, so "1" passes but "01" and
            // "0" fail.
            require(chainId.matches(Regex("[1-9][0-9]{0,17}")))
            val decimals = obj.getJSONObject("amountDecimals")
            val usdt = decimals.getInt("USDT")
            val aex = decimals.getInt("AEX")
            require(usdt in 0..36 && aex in 0..36)

            fun address(key: String): String {
                val value = obj.getString(key)
                // The address must be 0x plus 40 hex digits, and the digits must not all be zero.
                require(value.matches(Regex("0x[0-9a-fA-F]{40}")) && value.drop(2).any { it != '0' })
                return value
            }

            return InviteDeployment(
                chainId, address("registry"), address("commission"), address("ruleBook"),
                usdt, aex,
            )
        }
    }
}
