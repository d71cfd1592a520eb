/*
 * Returns null for a null input or for a system-owned, non-executable account with "0" lamports
 * and data exactly ["", "base64"]; any other account, including one with missing or differently
 * typed fields, is returned unchanged.
 */
package xyz.evvario.wallet.trading.stocks

import org.json.JSONObject

internal object StockAccountState {
    // An empty, unfunded system-owned account is treated as not existing
    fun existing(account: JSONObject?): JSONObject? {
        account ?: return null
        val data = account.optJSONArray("data")
        val empty = account.opt("owner") == "11111111111111111111111111111111" &&
            account.opt("executable") == false &&
            account.opt("lamports")?.toString() == "0" &&
            data != null &&
            data.length() == 2 &&
            data.opt(0) == "" &&
            data.opt(1) == "base64"
        return if (empty) null else account
    }
}
