/*
 * Fetches the latest block over JSON-RPC with transaction hashes only, not full transactions.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun CctpFundingService.fetchLatestBlock(): JSONObject =
    api.read(false, "eth_getBlockByNumber", JSONArray().put("latest").put(false)) as JSONObject
