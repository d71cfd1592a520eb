/*
 * Keeps order receipts as a JSON array string, newest first, with one entry per cloid and at most
 * 20 entries. `remember` builds the new string from the stored one, and `find` looks up a receipt
 * that matches both the cloid and the account.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONArray
import org.json.JSONObject

internal object PerpOrderReceiptJournal {
    private const val LIMIT = 20

    fun remember(existing: String?, receipt: JSONObject): String {
        require(receipt.getString("stage") in setOf("order", "management"))
        val cloid = receipt.getString("cloid")
        require(cloid.matches(Regex("0x[0-9a-fA-F]{32}")))
        val previous = if (existing != null) JSONArray(existing) else JSONArray()
        // The new receipt goes first. It is rebuilt from its text, so later changes to the
        // caller's object don't reach the journal.
        val next = JSONArray().put(JSONObject(receipt.toString()))
        for (index in 0 until previous.length()) {
            val item = previous.getJSONObject(index)
            // An older entry with the same cloid is dropped. With 20 other entries stored, only
            // the first 19 survive next to the new one.
            if (item.optString("cloid") != cloid && next.length() < LIMIT) next.put(item)
        }
        return next.toString()
    }

    fun find(
        existing: String?,
        cloid: String,
        address: String,
        walletId: String,
        userId: String
    ): JSONObject? {
        // With no stored journal, nothing is found.
        val array = existing?.let(::JSONArray) ?: return null
        return (0 until array.length())
            .map(array::getJSONObject)
            .firstOrNull {
                // The address is compared case-insensitively. Because `remember` puts the newest
                // entries first, the newest match is the one returned.
                it.optString("cloid") == cloid &&
                    it.optString("stage") in setOf("order", "management") &&
                    it.optString("address").equals(address, ignoreCase = true) &&
                    it.optString("wid") == walletId &&
                    it.optString("uid") == userId
            }
    }
}
