/*
 * Fetches a transaction receipt through a newly started reader, after checking that the reader
 * matches the snapshot's deployment and address. It returns null when no receipt exists or, on
 * chain 2967, when the transaction was mined after the snapshot block. Otherwise it returns true
 * for status 0x1 and false for 0x0.
 */
package xyz.evvario.wallet.service

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun receiptCheck(
    hash: String,
    service: InviteContractService,
    expected: InviteSnapshot
): Boolean? {
    require(hash.matches(Regex("0x[0-9a-fA-F]{64}")))
    val reader = service.reader(expected.mining != null)
    reader.start()
    if (
        reader.deployment != expected.deployment ||
        !reader.address.equals(expected.address, ignoreCase = true)
    ) error("Check failed.")
    val receipt = reader.rpc("eth_getTransactionReceipt", JSONArray().put(hash))
    if (receipt == JSONObject.NULL) return null
    val value = receipt as JSONObject
    if (!value.getString("transactionHash").equals(hash, ignoreCase = true)) error("Check failed.")
    if (expected.deployment.chain == "2967") {
        // Block numbers are hex quantities parsed in base 16, so 0x1a becomes 26.
        val mined = value.getString("blockNumber").removePrefix("0x").toBigInteger(16)
        val snapshot = expected.block.removePrefix("0x").toBigInteger(16)
        if (mined > snapshot) return null
    }
    val status = value.getString("status")
    require(status == "0x0" || status == "0x1")
    return status == "0x1"
}
