/*
 * Gets an exact-in swap quote through WalletTradingFee for buying or selling a stock, checks it,
 * and turns its transaction into a JupiterStockOrder. order needs a payer and an RPC endpoint. It
 * asks for the quote, validates the fee, records how long the quote took, and fetches the latest
 * confirmed blockhash. It then hands everything to parse. parse checks the quote against the
 * request, decodes and unwraps the signed transaction, writes the fresh blockhash into its
 * message, and hashes that message into the request id. Any failed check throws.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

import javax.inject.Inject
import javax.inject.Singleton

import org.bitcoinj.core.Base58
import org.json.JSONArray
import org.json.JSONObject

import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.trading.WalletTradingFee
import xyz.evvario.wallet.util.SolanaDappTransaction

@Singleton
class OkxStockClient @Inject constructor() {
    /**
     * Cleared at the start of every order; it holds one timing entry only once the quote has
     * passed validation, and keeps it even if a later step throws.
     */
    internal var lastOrderDiagnostics = emptyList<String>()
        private set

    suspend fun order(
        stock: XStock,
        amount: BigInteger,
        payer: String?,
        payment: StockPaymentAsset,
        side: StockSide,
        rpc: String?
    ): JupiterStockOrder {
        // A missing payer or RPC endpoint fails as a wallet issue before any network call is made.
        payer ?: throw StockTradeException(StockTradeIssue.WALLET)
        rpc ?: throw StockTradeException(StockTradeIssue.WALLET)
        val startedAt = System.nanoTime()
        lastOrderDiagnostics = emptyList()
        // A buy spends the payment asset to get the stock mint, and a sell does the reverse;
        // amount is in units of the input token.
        val response = WalletTradingFee.swap(
            fChainId = "900",
            tChainId = "900",
            from = if (side == StockSide.BUY) payment.assetAddress else stock.mint,
            to = if (side == StockSide.BUY) stock.mint else payment.assetAddress,
            amount = amount.toString(),
            mode = "exactIn",
            address = payer,
            slippage = "custom-0.5",
            computeUnitPrice = "",
            computeUnitLimit = "",
            mev = "0",
            walletFeeBasis = "input"
        )
        val quote = response.data
        if (!response.isSuccess || quote == null) {
            throw StockTradeException(StockTradeIssue.QUOTE)
        }
        // parse repeats this validation and uses its returned fee details, so the value is not
        // kept here.
        WalletTradingFee.validate(quote, "900", "input")
        // The time covers only the quote request and its validation: 1,250,000,000 ns elapsed is
        // recorded as "ok:1250ms".
        lastOrderDiagnostics = listOf(
            "ok:${(System.nanoTime() - startedAt) / 1_000_000}ms"
        )
        val latest = StockRpc(rpc).call(
            "getLatestBlockhash",
            JSONArray().put(JSONObject().put("commitment", "confirmed"))
        ) as JSONObject
        val value = latest.getJSONObject("value")
        return parse(
            value = quote,
            stock = stock,
            amount = amount,
            payer = payer,
            payment = payment,
            side = side,
            blockhash = value.getString("blockhash"),
            lastValidHeight = value.getLong("lastValidBlockHeight"),
            now = System.currentTimeMillis()
        )
    }

    companion object {
        /**
         * Takes the blockhash and the clock as arguments, so it makes no network call.
         */
        internal fun parse(
            value: SwapModel,
            stock: XStock,
            amount: BigInteger,
            payer: String,
            payment: StockPaymentAsset,
            side: StockSide,
            blockhash: String,
            lastValidHeight: Long,
            now: Long
        ): JupiterStockOrder {
            // A sell must pay out in USDC, while a buy may spend any payment asset.
            require(side == StockSide.BUY || payment == StockPaymentAsset.USDC)
            val fee = requireNotNull(WalletTradingFee.validate(value, "900", "input"))
            val result = requireNotNull(value.routerResult)
            val transaction = requireNotNull(value.tx)
            require(
                value.bridge == null &&
                    result.swapMode == "exactIn" &&
                    transaction.from == payer &&
                    transaction.to == "proVF4pMXVaYqmy4NjniPh4pqKNfMmsihgd4wdkCX3u"
            )
            // A null or empty chain id is accepted along with the two listed values.
            require(result.chainId.isNullOrEmpty() || result.chainId in setOf("900", "501"))
            // parseMint turns the system program address into the SOL mint, so a native SOL leg
            // compares equal to payment.mint.
            require(parseMint(result.fromToken.tokenContractAddress) == if (side == StockSide.BUY) payment.mint else stock.mint)
            require(parseMint(result.toToken.tokenContractAddress) == if (side == StockSide.BUY) stock.mint else payment.mint)
            // Both the quoted input and the maximum spend must equal the requested amount exactly.
            require(
                JupiterStockOrder.units(result.fromTokenAmount) == amount &&
                    JupiterStockOrder.units(transaction.maxSpendAmount) == amount
            )
            val quoted = JupiterStockOrder.units(result.toTokenAmount)
            val minimum = JupiterStockOrder.units(transaction.minReceiveAmount)
            require(minimum == JupiterStockOrder.minimumFor(quoted) && minimum <= quoted)
            require(transaction.data.length in 1..1700 && lastValidHeight > 0)
            val serialized = Base58.decode(transaction.data)
            // The size must fit Solana's 1,232-byte transaction limit. The first byte, the
            // signature count, must be 1, and re-encoding the decoded bytes must give back the
            // same string.
            require(serialized.size in 135..1232 && serialized[0] == 1.toByte() && Base58.encode(serialized) == transaction.data)
            // Skip the signature count byte and the single 64-byte signature
            val message = serialized.copyOfRange(65, serialized.size)
                .let { SolanaDappTransaction.parse(it, payer) }
                .let { replaceBlockhash(it, payer, blockhash) }
            // Hashed after the blockhash is replaced, so the id is 64 lowercase hex characters and
            // changes with each new blockhash.
            val requestId = MessageDigest.getInstance("SHA-256").digest(message.bytes)
                .joinToString("") { "%02x".format(it) }
            val feeMint = if (side == StockSide.BUY) payment.mint else stock.mint
            // The order carries the rebuilt unsigned transaction of the patched message,
            // Base64-encoded, not the Base58 data from the quote.
            return JupiterStockOrder(
                stock,
                amount,
                quoted,
                minimum,
                fee.bps,
                feeMint,
                requestId,
                payer,
                Base64.getEncoder().encodeToString(message.unsignedTransaction()),
                lastValidHeight,
                now,
                null,
                minimum,
                payment,
                side,
                StockRouteProvider.OKX,
                fee.recipient
            )
        }

        private fun parseMint(value: String): String {
            return if (value == "11111111111111111111111111111111") {
                StockPaymentAsset.SOL.mint
            } else {
                value
            }
        }

        /**
         * Works on a copy of the message bytes. The start offset skips the three header bytes,
         * plus the version prefix byte in a v0 message.
         */
        private fun replaceBlockhash(
            message: SolanaDappTransaction.Message,
            payer: String,
            blockhash: String
        ): SolanaDappTransaction.Message {
            val bytes = message.bytes.copyOf()
            var offset = if (message.version == "v0") 4 else 3
            // Read the compact-u16 account count that precedes the account keys
            var count = 0
            var shift = 0
            // The count is a compact-u16 value: seven bits per byte, low bits first, with the high
            // bit meaning another byte follows. Bytes 0x85 0x01 give 5 | (1 shl 7) = 133.
            while (true) {
                val value = bytes[offset++].toInt() and 0xff
                count = count or ((value and 0x7f) shl shift)
                shift += 7
                if (value and 0x80 == 0) break
            }
            require(count == message.staticAccounts.size)
            // The recent blockhash follows the 32-byte account keys
            val recent = offset + count * 32
            Base58.decode(blockhash).also {
                require(it.size == 32)
                it.copyInto(bytes, recent)
            }
            // The patched bytes are parsed again, so the returned message matches the new
            // blockhash.
            return SolanaDappTransaction.parse(bytes, payer)
        }
    }
}
