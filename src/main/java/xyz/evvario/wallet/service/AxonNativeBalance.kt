/*
 * Reads the native balance of an address on one fixed chain over JSON-RPC. read passes the wall
 * clock and a real HTTP call to readWei. readWei checks the chain id, fetches the latest block,
 * requires its timestamp to be recent, then queries the balance at that block number and rechecks
 * freshness. Each response is validated strictly, and a mismatch throws instead of returning a
 * value. The result is wrapped as an 18-decimal balance model, with the raw wei as a decimal
 * string.
 */
package xyz.evvario.wallet.service

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import xyz.evvario.wallet.network.common.model.AddressBalanceModel

internal object AxonNativeBalance {
    const val rpcUrl = "https://rpc-testnet.axonfinance.xyz/"

    private val http = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
            .callTimeout(6, TimeUnit.SECONDS).build()
    /**
     * Hex quantities without leading zeros and at most 64 digits, so at most 256 bits; "0x0"
     * passes but "0x01" does not.
     */
    private val quantity = Regex("0x(?:0|[1-9a-fA-F][0-9a-fA-F]{0,63})")
    private val addressFormat = Regex("0x[0-9a-fA-F]{40}")
    /**
     * Decimal strings without leading zeros, up to 78 digits; validGatewayAmount adds the 256-bit
     * bound, since 78 digits can exceed it.
     */
    private val decimal = Regex("0|[1-9][0-9]{0,77}")

    /**
     * Matches only chain "2967" with an empty contract, which is how the native coin is selected.
     */
    fun supports(chain: String, contract: String) = chain == "2967" && contract.isEmpty()
    fun validGatewayAmount(value: String?) =
        value != null && decimal.matches(value) && BigInteger(value).bitLength() <= 256

    private fun unsigned(value: JsonElement): BigInteger {
        require(value.isJsonPrimitive && value.asJsonPrimitive.isString && value.asString.matches(quantity))
        return BigInteger(value.asString.substring(2), 16)
    }

    fun read(address: String): AddressBalanceModel {
        val raw = readWei(address, { System.currentTimeMillis() / 1000 }, ::request).toString()
        return AddressBalanceModel(
            "2967", address, "", "AXON", "AXON", "18", "", raw,
            "", "", "", "", "", "", "", 0, "", 0
        )
    }

    internal fun readWei(
        address: String,
        now: () -> Long,
        rpc: (String, JsonArray) -> JsonElement
    ): BigInteger {
        require(address.matches(addressFormat))
        val chainId = unsigned(rpc("eth_chainId", JsonArray()))
        check(chainId == BigInteger.valueOf(2967))
        val parameters = JsonArray().apply {
            add("latest")
            add(false)
        }
        val block = rpc("eth_getBlockByNumber", parameters).asJsonObject
        // The block number stays a raw JSON element so that the balance query reuses it verbatim;
        // unsigned below only validates it.
        val blockNumber = requireNotNull(block["number"])
        unsigned(blockNumber)
        val timestamp = unsigned(requireNotNull(block["timestamp"])).longValueExact()
        // The block may be at most a minute ahead of the local clock and 15 minutes behind it
        fun fresh() = (now() - timestamp).let { age -> age in -60..900 }
        check(fresh()) { "AXON RPC block is stale" }
        val requestParameters = JsonArray().apply {
            add(address)
            add(blockNumber)
        }
        val value = unsigned(rpc("eth_getBalance", requestParameters))
        // Checked again after the balance call, because the clock may have moved past the window
        // while waiting.
        check(fresh())
        return value
    }

    private fun request(method: String, params: JsonArray): JsonElement {
        val body = JsonObject().apply {
            addProperty("jsonrpc", "2.0"); addProperty("id", 1); addProperty("method", method); add("params", params)
        }
        return http.newCall(Request.Builder().url(rpcUrl)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build())
                .execute().use { response ->
                    check(response.isSuccessful)
                    val result = JsonParser.parseString(requireNotNull(response.body).string()).asJsonObject
                    check(result["jsonrpc"]?.asString == "2.0" && result["id"]?.asInt == 1 && !result.has("error"))
                    val value = requireNotNull(result["result"])
                    check(!value.isJsonNull)
                    value
                }
    }
}
