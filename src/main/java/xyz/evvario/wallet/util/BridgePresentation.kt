/*
 * Turns bridge transfer data into display values. receipt parses and validates a JSON settlement,
 * and state, isCredit and actualAmount read that result and also accept null. destinationToken
 * replaces an empty token address with a fixed placeholder that depends on the chain.
 */
package xyz.evvario.wallet.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.math.BigDecimal
import xyz.evvario.wallet.network.common.model.BridgeSettlement

internal object BridgePresentation {
    fun destinationToken(
        chainId: String,
        address: String
    ): String {
        // For chain id 900, an empty or exactly matching address maps to the first placeholder; on
        // other chains only an empty address maps to the zero-hex placeholder.
        return if (chainId == "900" && (address.isEmpty() || address == "So11111111111111111111111111111111111111111")) {
            "11111111111111111111111111111111"
        } else if (chainId != "900" && address.isEmpty()) {
            "0x0000000000000000000000000000000000000000"
        } else {
            address
        }
    }

    fun receipt(encoded: String): BridgeSettlement? {
        return try {
            // Input longer than 8192 characters fails here, and the catch below turns that into
            // null.
            require(encoded.length <= 8 * 1024)
            val root = JsonParser.parseString(encoded).asJsonObject
            listOf(
                "status", "substatus", "destinationChainId", "receivedAmount",
                "tokenAddress", "receivingTxHash", "state", "receiptChainId",
                "tokenSymbol", "tokenDecimals"
            ).forEach { key ->
                val value = root[key]
                // Every listed field must be a JSON string; a numeric "tokenDecimals": 18 rejects
                // the whole receipt before Gson maps it.
                require(value != null && value.isJsonPrimitive && value.asJsonPrimitive.isString)
            }
            val receipt = Gson().fromJson(root, BridgeSettlement::class.java)
            // Any state outside these five also yields null.
            if (receipt != null && receipt.state in setOf("PENDING", "COMPLETED", "PARTIAL", "REFUNDED", "FAILED")) {
                receipt
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    fun state(status: String, receipt: BridgeSettlement?): String {
        // A receipt's state takes priority; without one, status "0" means FAILED and anything else
        // PENDING.
        return receipt?.state ?: if (status == "0") "FAILED" else "PENDING"
    }

    fun isCredit(receipt: BridgeSettlement?): Boolean {
        // All conditions must hold: a COMPLETED state, status "1", a non-empty receiving hash and
        // token address, matching chain ids, and a positive integer amount.
        fun BridgeSettlement.isCredit(): Boolean = state == "COMPLETED" && status == "1" && receivingTxHash.isNotEmpty() &&
            receiptChainId == destinationChainId && tokenAddress.isNotEmpty() &&
                (receivedAmount.toBigIntegerOrNull()?.signum() == 1)

        return receipt?.isCredit() ?: false
    }

    fun actualAmount(receipt: BridgeSettlement?): String? {
        fun BridgeSettlement.actualAmount(): String? {
            // Amounts such as "0" or "1.5" fail integer parsing or the sign check and give null.
            val value = receivedAmount.toBigIntegerOrNull()?.takeIf {
                it.signum() > 0
            } ?: return null
            val decimals = tokenDecimals.toIntOrNull()?.takeIf {
                it in 0..255
            } ?: return null
            // Example: receivedAmount "1500000" with tokenDecimals "6" becomes 1.500000, which is
            // stripped to "1.5".
            return BigDecimal(value).movePointLeft(decimals).stripTrailingZeros()
                .toPlainString()
        }

        return receipt?.actualAmount()
    }
}
