/*
 * Prices, prepares and submits tokenized-stock swap orders on Solana for the current wallet, and
 * reads the related balances and mint data over JSON-RPC. preview gets an order from client, reads
 * the mint's units and estimates the fee, retrying once when only the quote time has lapsed.
 * submit takes that preview, records its request id as used and hands validation, signing and
 * broadcast to submitWithTimeout, one submit at a time. Each balance read re-derives the wallet
 * context and calls ensureAccount afterwards, so a wallet switch during a read throws instead of
 * returning another account's numbers. Token accounts are decoded from raw base64 bytes and
 * checked for owner, mint, state, delegation and close authority.
 */
package xyz.evvario.wallet.trading.stocks

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Base64
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import org.bitcoinj.core.Base58
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.SolanaDappTransaction
import xyz.evvario.wallet.util.Web3Util

@Singleton
class JupiterStockTradeService @Inject constructor(
    private val client: OkxStockClient,
    internal val wallets: WalletService,
    private val chains: ChainService,
    internal val transactions: TxService,
) {
    /**
     * Held for the whole of submit; tryLock makes a second concurrent submit fail at once with
     * IllegalStateException rather than wait, and because that check runs before the try, the
     * failed caller never unlocks the holder's lock.
     */
    private val submission = Mutex()
    /**
     * Request ids already handed to submitWithTimeout, in insertion order; within this class it is
     * written only while submission is held, and nothing here removes an id, so a failed or
     * timed-out order cannot be sent again.
     */
    internal val submittedRequests = linkedSetOf<String>()

    suspend fun preview(
        stock: XStock,
        amount: BigInteger,
        payment: StockPaymentAsset = StockPaymentAsset.SOL,
        side: StockSide = StockSide.BUY
    ): StockBuyPreview =
        withContext(Dispatchers.IO) {
            // A null context is passed on, and previewOnce then fails once the client has been
            // called, since an order needs a wallet address.
            val context = walletContext()
            // One entry per attempt, so the returned preview carries at most two; for example a
            // lapsed first quote and a good second one give two entries, the second "ready" when
            // no validation diagnostic is set.
            val diagnostic = mutableListOf<String>()
            // A refreshable quote gets exactly one more attempt.
            repeat(2) { attempt ->
                val preview = previewOnce(stock, amount, context, payment, side)
                diagnostic +=
                    preview.validationDiagnostic
                        ?: if (preview.canSubmit) {
                            "ready"
                        } else {
                            preview.issue?.name.orEmpty()
                        }
                // Only a preview whose freshness check failed is retried; any other issue, and any
                // second attempt, returns at once. Exceptions from previewOnce, including EXPIRED
                // thrown for a client-side expiry, leave the loop without a retry.
                if (!preview.refreshableQuote || attempt == 1) {
                    return@withContext preview.copy(preflightAttempts = diagnostic)
                }
            }
            // Not reached, because the second pass always returns through the branch above.
            error("Unreachable preview state")
        }

    private suspend fun previewOnce(
        stock: XStock,
        inputAmount: BigInteger,
        context: StockWalletContext?,
        payment: StockPaymentAsset,
        side: StockSide
    ): StockBuyPreview =
        withContext(Dispatchers.IO) {
            // A zero or negative amount fails before any network call.
            if (inputAmount <= BigInteger.ZERO) {
                throw StockTradeException(StockTradeIssue.QUOTE, "input too low")
            }
            // The client quotes and builds the order in one call; it throws WALLET without a
            // wallet address.
            val order =
                runCatching {
                    // Except for a SOL buy, the original exception is rethrown unchanged; for a
                    // SOL buy, anything that is not already a StockTradeException is wrapped as
                    // QUOTE, carrying its message or else its class name.
                    client.order(
                        stock,
                        inputAmount,
                        context?.address,
                        payment,
                        side,
                        context?.rpc
                    )
                }.onFailure { error ->
                    if (error.message?.startsWith("Good until has expired.") == true) {
                        // A client error starting with the expiry text becomes EXPIRED for every
                        // side and payment, before getOrElse sees the error.
                        throw StockTradeException(
                            StockTradeIssue.EXPIRED,
                            error.message
                        )
                    }
                }.getOrElse { error ->
                    if (side != StockSide.BUY || payment != StockPaymentAsset.SOL) throw error
                    // No route for a SOL buy: the reason travels as the diagnostic.
                    throw (error as? StockTradeException) ?: StockTradeException(
                        StockTradeIssue.QUOTE,
                        error.message ?: error::class.java.simpleName
                    )
                }
            // Reached only after the client returned an order; a null context here throws
            // IllegalArgumentException.
            val account = requireNotNull(context)
            // Units are read on-chain from the mint.
            val units = stockUnits(order.stock)
            // Freshness is sampled once here.
            val validTime = order.fresh(System.currentTimeMillis())
            // An order without a transaction carries its issue and no message.
            val message = order.transaction?.let { order.message() }
            // The first match wins: an unavailable order, then expiry.
            val issue =
                when {
                    // An unavailable issue outranks expiry, so a stale and unavailable order
                    // reports the unavailable issue yet is still marked refreshable, because
                    // refreshableQuote depends only on validTime.
                    order.unavailable != null -> order.unavailable
                    !validTime -> StockTradeIssue.EXPIRED
                    else -> null
                }
            // The fee is estimated from the serialized message bytes on the wallet's RPC, and it
            // is null when the order has no transaction.
            StockBuyPreview(
                order = order,
                decimals = units.decimals,
                issue = issue,
                fee = message?.let { Web3Util.solMessageNetworkFee(account.rpc, it.bytes) },
                account = context,
                message = message,
                refreshableQuote = !validTime,
                tokenUnits = units
            )
        }

    suspend fun submit(
        preview: StockBuyPreview,
        activity: FragmentActivity,
        attempt: StockSubmissionAttempt = StockSubmissionAttempt()
    ): StockBuyResult {
        check(submission.tryLock())
        try {
            // These checks run before any network work: a submittable preview, an unseen request
            // id, a wallet context, then the order's message. A failure among them is caught below
            // and written to the status file.
            require(preview.canSubmit)
            val order = preview.order
            check(order.requestId !in submittedRequests)
            val context = requireNotNull(preview.account)
            val message = order.message()
            val rpc = StockRpc(context.rpc)
            return withContext(Dispatchers.IO) {
                // The id is recorded before signing begins, so even if the submit lambda fails or
                // times out, the same order is refused on the next call.
                submittedRequests += order.requestId
                // Validity, account binding, device approval, MPC signing, the stored record, the
                // broadcast and the receipt run in the submit lambda, under its time limit.
                submitWithTimeout(
                    message,
                    this@JupiterStockTradeService,
                    rpc,
                    order,
                    context,
                    attempt,
                    preview,
                    activity
                )
            }
        } catch (error: Exception) {
            // Writing the status is best effort: runCatching keeps a storage failure from
            // replacing the original exception, which is rethrown below.
            runCatching {
                // Records how far the attempt got; quoteAgeMs is now minus the order's createdAt,
                // so a quote made 4000 ms before the failure records about 4000.
                val statusJson =
                    JSONObject()
                        .put("stage", attempt.stage.name)
                        .put("issue", attempt.failureIssue(error).name)
                        .put("persisted", attempt.persistedTxId != null)
                        .put("quoteAgeMs", System.currentTimeMillis() - preview.order.createdAt)
                        .put("checkedAtMs", System.currentTimeMillis())
                // The file sits in the app's external files directory and is overwritten on each
                // failed submit.
                val statusFile = File(activity.getExternalFilesDir(null), "x-stock-submit-status.json")
                statusFile.writeText(statusJson.toString())
            }
            throw error
        } finally {
            // Reached only when tryLock succeeded, since the lock check sits outside the try.
            submission.unlock()
        }
    }

    suspend fun latestResult(stock: XStock): StockBuyResult? =
        withContext(Dispatchers.IO) {
            // With no logged-in wallet, the result is null rather than an error.
            val context = walletContext() ?: return@withContext null
            val record =
                transactions.get("900", listOf(context.address), listOf("SWAP")).firstOrNull {
                    it.contract in StockRouteProvider.values().map { provider -> provider.program } &&
                        (it.ttAddress == stock.mint || it.ftAddress == stock.mint) &&
                        it.fromAddress == context.address
                } ?: return@withContext null
            // Checked before readResult, so a wallet switch since walletContext throws
            // ACCOUNT_CHANGED.
            ensureAccount(context)
            readResult(record.txId)
        }

    suspend fun stockDecimals(stock: XStock): Int = stockUnits(stock).decimals

    suspend fun stockUnits(stock: XStock): StockTokenUnits =
        withContext(Dispatchers.IO) {
            // Falls back to PUBLIC_RPC when there is no wallet context, so mint units can be read
            // while logged out.
            val rpc = StockRpc(walletContext()?.rpc ?: PUBLIC_RPC)
            val envelope = JSONObject().put("encoding", "jsonParsed").put("commitment", "confirmed")
            val params = JSONArray().put(stock.mint).put(envelope)
            val account = rpc.call("getAccountInfo", params) as JSONObject
            val value = account.getJSONObject("value")
            // The mint must belong to this token program and be a parsed, non-executable mint
            // account; anything else throws IllegalArgumentException, and a missing account makes
            // getJSONObject throw.
            require(value.getString("owner") == "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn")
            require(!value.getBoolean("executable"))
            val parsed = value.getJSONObject("data").getJSONObject("parsed")
            require(parsed.getString("type") == "mint")
            StockTokenUnits.parse(parsed.getJSONObject("info"))
        }

    suspend fun stockHolding(stock: XStock): BigDecimal? =
        withContext(Dispatchers.IO) {
            val context = walletContext() ?: return@withContext null
            val rpc = StockRpc(context.rpc)
            val encoding = JSONObject().put("encoding", "base64").put("commitment", "confirmed")
            val params =
                JSONArray()
                    .put(context.address)
                    .put(JSONObject().put("mint", stock.mint))
                    .put(encoding)
            val response = rpc.call("getTokenAccountsByOwner", params) as JSONObject
            // Sums every token account the wallet holds for this mint; for example, accounts
            // holding 5 and 7 raw units give 12 before display scaling.
            var raw = BigInteger.ZERO
            val accounts = response.getJSONArray("value")
            repeat(accounts.length()) { index ->
                val account = accounts.getJSONObject(index).getJSONObject("account")
                require(account.getString("owner") == "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn")
                // Each account must decode as a token account with matching owner and mint; one
                // bad account fails the whole read instead of being skipped.
                val token = requireNotNull(token(account))
                require(token.owner == context.address)
                require(token.mint == stock.mint)
                raw += token.amount
            }
            // ensureAccount runs after the reads, so the total is returned only if the wallet did
            // not change in the meantime.
            stockUnits(stock).display(raw).also { ensureAccount(context) }
        }

    suspend fun stockRawBalance(stock: XStock): BigInteger? =
        withContext(Dispatchers.IO) {
            val context = walletContext() ?: return@withContext null
            val rpc = StockRpc(context.rpc)
            // Reads only the wallet's associated token account for the mint, unlike stockHolding,
            // which sums every account.
            val account =
                JupiterStockTransaction.ata(
                    context.address,
                    stock.mint,
                    "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn"
                )
            val encoding = JSONObject().put("encoding", "base64").put("commitment", "confirmed")
            val params = JSONArray().put(account).put(encoding)
            val response = rpc.call("getAccountInfo", params) as JSONObject
            val value = response.optJSONObject("value")
            val token = token(value)
            // A missing account counts as zero; an existing one must decode and match the program,
            // owner and mint, or the read throws.
            if (value != null) {
                require(value.getString("owner") == "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn")
                require(token != null)
                require(token.owner == context.address)
                require(token.mint == stock.mint)
            }
            ensureAccount(context)
            token?.amount ?: BigInteger.ZERO
        }

    suspend fun paymentBalance(payment: StockPaymentAsset): BigDecimal? =
        withContext(Dispatchers.IO) {
            val context = walletContext() ?: return@withContext null
            val rpc = StockRpc(context.rpc)
            // Refuses, with IllegalStateException, any RPC whose genesis hash differs from
            // MAINNET.
            check(rpc.call("getGenesisHash") == MAINNET)
            val account =
                if (payment == StockPaymentAsset.SOL) {
                    context.address
                } else {
                    JupiterStockTransaction.ata(
                        context.address,
                        payment.mint,
                        "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
                    )
                }
            val encoding = JSONObject().put("encoding", "base64").put("commitment", "confirmed")
            val params = JSONArray().put(account).put(encoding)
            val response = rpc.call("getAccountInfo", params) as JSONObject
            val value = response.optJSONObject("value")
            val raw =
                if (payment == StockPaymentAsset.SOL) {
                    lamports(value)
                } else {
                    val token = token(value)
                    if (value != null) {
                        require(token != null)
                        require(token.owner == context.address)
                        require(token.mint == payment.mint)
                        require(value.getString("owner") == "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")
                    }
                    token?.amount ?: BigInteger.ZERO
                }
            ensureAccount(context)
            // Scales raw units by the asset's decimals; for example, raw 2500000 with 6 decimals
            // gives 2.5.
            BigDecimal(raw).movePointLeft(payment.decimals)
        }

    internal suspend fun walletContext(): StockWalletContext? {
        // Returns null when no user is logged in, the user has no uid or the wallet has no "sol"
        // address; an address of the wrong type or crypto throws instead.
        val user = AppUtil.getLoginUser() ?: return null
        val uid = user.uid ?: return null
        val wallet = wallets.getCurrentWallet()
        val address = wallets.getWalletAddress(wallet.wid, "sol") ?: return null
        require(
            address.type.equals("sol", ignoreCase = true) &&
                address.crypto.equals("eddsa", ignoreCase = true)
        )
        // The chain record for "900" must be a sol chain, and its rpc becomes the endpoint for
        // every read built from this context.
        val chain = chains.getChain("900")
        require(chain.chainId == "900" && chain.type.equals("sol", ignoreCase = true))
        return StockWalletContext(
            uid,
            wallet.wid,
            address.address,
            chain.rpc,
            address.crypto,
            address.type,
            address.path
        )
    }

    internal suspend fun ensureAccount(context: StockWalletContext) {
        // Compares a freshly read context using equals; a logout makes the fresh one null, which
        // also throws.
        if (walletContext() != context) {
            throw StockTradeException(StockTradeIssue.ACCOUNT_CHANGED)
        }
    }

    /**
     * The block height read comes first and the blockhash check second, and valid relies on that
     * order when it indexes the batch results.
     */
    private fun validityReads(message: SolanaDappTransaction.Message): List<Pair<String, JSONArray>> =
        listOf(
            "getBlockHeight" to
                JSONArray()
                    .put(JSONObject().put("commitment", "confirmed")),
            "isBlockhashValid" to
                JSONArray()
                    .put(message.blockhash)
                    .put(JSONObject().put("commitment", "confirmed"))
        )

    private fun checkValidity(
        order: JupiterStockOrder,
        before: Any?,
        after: Any?
    ) {
        // before is the block height and after is the isBlockhashValid response; optBoolean yields
        // false when value is absent, which counts as invalid.
        val slot = before.toString().toLong()
        val valid = (after as JSONObject).optBoolean("value")
        // A lapsed quote time, a height past lastValidBlockHeight or an invalid blockhash each
        // mean EXPIRED; for example, height 1001 against a last valid height of 1000 fails. A null
        // lastValidBlockHeight throws IllegalArgumentException instead.
        if (!order.fresh(System.currentTimeMillis()) ||
            slot > requireNotNull(order.lastValidBlockHeight) ||
            !valid
        ) {
            throw StockTradeException(StockTradeIssue.EXPIRED)
        }
    }

    internal suspend fun valid(
        rpc: StockRpc,
        order: JupiterStockOrder,
        message: SolanaDappTransaction.Message
    ) {
        // Both reads go out together through rpc.batch, and their results are taken by position.
        val values = rpc.batch(validityReads(message))
        checkValidity(order, values[0], values[1])
    }
    /**
     * Orders from StockRouteProvider.OKX are bound by OkxStockTransaction; every other provider
     * goes to JupiterStockTransaction.
     */
    internal fun bind(
        order: JupiterStockOrder,
        message: SolanaDappTransaction.Message,
        accounts: List<SolanaDappTransaction.Account>,
        stockToken: String,
        paymentToken: String
    ): JupiterStockTransaction.Binding =
        if (order.provider == StockRouteProvider.OKX) {
            OkxStockTransaction.bind(order, message, accounts, stockToken, paymentToken)
        } else {
            JupiterStockTransaction.bind(order, message, accounts, stockToken, paymentToken)
        }

    internal suspend fun resolve(
        rpc: StockRpc,
        message: SolanaDappTransaction.Message
    ): Map<String, List<String>> {
        // A message with no address lookup tables needs no RPC call.
        if (message.lookups.isEmpty()) return emptyMap()
        val keys = message.lookups.map { it.address }
        val encoding = JSONObject().put("encoding", "base64").put("commitment", "confirmed")
        val response =
            rpc.call(
                "getMultipleAccounts",
                JSONArray().put(JSONArray(keys)).put(encoding)
            ) as JSONObject
        // The slot from the response context is passed to lookupAddresses, together with each
        // table's owner and bytes.
        val context = response.getJSONObject("context").getLong("slot")
        val accounts = response.getJSONArray("value")
        // Results are matched to tables by position; a null entry for a missing table makes
        // getJSONObject throw.
        require(accounts.length() == message.lookups.size)
        return message.lookups.mapIndexed { index, lookup ->
            val account = accounts.getJSONObject(index)
            require(!account.getBoolean("executable"))
            lookup.address to
                SolanaDappTransaction.lookupAddresses(
                    account.getString("owner"),
                    accountBytes(account),
                    context
                )
        }.toMap()
    }

    // SPL token account layout: mint 0..32, owner 32..64, amount 64..72, delegate option at 72,
    // state at 108, delegated amount at 121, close authority option at 129 and key at 133.
    private fun token(value: JSONObject?): Token? {
        // A null value, or an owner outside the two token program ids, means this is not a token
        // account, so it returns null rather than throwing.
        if (value == null || value.optString("owner") !in
            setOf(
                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
                "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn"
            )
        ) {
            return null
        }
        val bytes = accountBytes(value)
        // Data shorter than the 165-byte layout also returns null; the checks after this line
        // throw instead.
        if (bytes.size < 165) return null
        require(!value.getBoolean("executable"))
        // Byte 108 is the account state and must be 1 (initialized), so uninitialized or frozen
        // accounts throw.
        require(bytes[108].toInt() == 1)
        // Both the delegate option tag and the delegated amount must be zero.
        require(
            JupiterStockTransaction.little(bytes, 72, 4) == BigInteger.ZERO &&
                JupiterStockTransaction.little(bytes, 121, 8) == BigInteger.ZERO
        ) { "Delegated token accounts are unsupported" }
        val owner = Base58.encode(bytes.copyOfRange(32, 64))
        // The close authority must be absent or equal to the account owner; for example, tag 1
        // with a different key throws.
        val closeType = JupiterStockTransaction.little(bytes, 129, 4)
        require(
            closeType == BigInteger.ZERO ||
                (closeType == BigInteger.ONE && Base58.encode(bytes.copyOfRange(133, 165)) == owner)
        )
        // The amount is the 8-byte little-endian value at offset 64.
        return Token(
            Base58.encode(bytes.copyOfRange(0, 32)),
            owner,
            JupiterStockTransaction.little(bytes, 64, 8),
            bytes
        )
    }
    private fun accountBytes(value: JSONObject): ByteArray {
        val data = value.getJSONArray("data")
        // Expects the RPC's [data, "base64"] pair and caps the encoded string at 1,000,000
        // characters before decoding.
        require(data.length() == 2)
        require(data.getString(1) == "base64")
        require(data.getString(0).length <= 1_000_000)
        return Base64.getDecoder().decode(data.getString(0))
    }

    /**
     * A null account or a missing lamports field counts as zero.
     */
    private fun lamports(value: JSONObject?): BigInteger =
        value?.get("lamports")?.toString()?.let { JupiterStockOrder.units(it, false) }
            ?: BigInteger.ZERO

    private suspend fun deviceApproval(): Boolean =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                AlertDialog
                    .Builder(AppUtil.getContext())
                    .setMessage("Approve in dWallet and wait for Solana confirmation?")
                    .setNegativeButton("Deny") { _, _ ->
                        if (continuation.isActive) continuation.resume(false)
                    }.setPositiveButton("Approve") { _, _ ->
                        if (continuation.isActive) continuation.resume(true)
                    }.setOnCancelListener {
                        if (continuation.isActive) continuation.resume(false)
                    }.create()
                    .also { dialog ->
                        dialog.show()
                        continuation.invokeOnCancellation { dialog.dismiss() }
                    }
            }
        }

    internal fun record(
        preview: StockBuyPreview,
        signature: String
    ): TxEntity {
        val order = preview.order
        // The order must have a taker; a null taker throws NullPointerException.
        val taker = order.taker!!
        val contract = order.provider.program
        val minamount = order.input.toString()
        val serviceCharge = preview.tokenUnits
            ?.multiplier
            ?.toPlainString()
        // The report keeps the last valid height, expected input, minimum output, stock mint and
        // units multiplier as JSON in the stored record.
        val json =
            StockExecutionReport(
                height = order.lastValidBlockHeight,
                expectedInput = order.input.toString(),
                minimumOutput = order.minimum.toString(),
                displayMint = order.stock.mint,
                displayMultiplier = serviceCharge
            ).json()
        val ftAmount = "${preview.fee}"
        val timestamp = System.currentTimeMillis()
        // The from and to fields follow the side: a BUY records the payment asset going out and
        // the stock coming in, a SELL the reverse. The direction flag is "1" only for BUY.
        return TxEntity(
            "900",
            signature,
            "SWAP",
            taker,
            order.taker,
            contract,
            minamount,
            json,
            "",
            ftAmount,
            "",
            "",
            "",
            timestamp,
            "900",
            if (order.side == StockSide.BUY) order.payment.name else order.stock.symbol,
            if (order.side == StockSide.SELL) order.stock.logoUrl else "",
            if (order.side == StockSide.BUY) order.payment.assetAddress else order.stock.mint,
            "${if (order.side == StockSide.BUY) order.payment.decimals else preview.decimals}",
            order.input.toString(),
            "900",
            if (order.side == StockSide.BUY) order.stock.symbol else order.payment.name,
            if (order.side == StockSide.BUY) order.stock.logoUrl else "",
            if (order.side == StockSide.BUY) order.stock.mint else order.payment.assetAddress,
            "${if (order.side == StockSide.BUY) preview.decimals else order.payment.decimals}",
            order.receivedOutput.toString(),
            "swap",
            if (order.side == StockSide.BUY) "1" else "0",
            order.payment.name + "/" + order.stock.symbol,
            ""
        )
    }

    /**
     * Decoded token account fields, kept alongside the raw bytes they came from.
     */
    private data class Token(
        val mint: String,
        val owner: String,
        val amount: BigInteger,
        val bytes: ByteArray
    ) {
        // Account bytes with the amount field zeroed.
        val immutable: ByteArray get() = bytes.copyOf().also { for (index in 64..71) it[index] = 0 }
    }

    private companion object {
        /**
         * Endpoint that stockUnits uses when there is no wallet context.
         */
        const val PUBLIC_RPC = "https://api.mainnet-beta.solana.com"
        /**
         * Genesis hash that paymentBalance requires from the wallet's RPC.
         */
        const val MAINNET = "5eykt4UsFv8P8NJdTREpY1vzqKqZKvdpKuc147dw2N9d"
    }
}

// Slippage shows up as custom program error 6001 raised by the instruction at routeIndex.
fun isStockSlippage(error: Any?, routeIndex: Int): Boolean {
    // A negative routeIndex never matches.
    if (routeIndex < 0) return false
    val instructionError = (error as? JSONObject)?.optJSONArray("InstructionError") ?: return false
    // Matches {"InstructionError":[index,{"Custom":6001}]} using toString, so numeric and string
    // values both match; routeIndex 2 with [2,{"Custom":6001}] gives true, while
    // [2,"InvalidArgument"] gives false.
    return instructionError.length() == 2 &&
        instructionError.opt(0)?.toString() == routeIndex.toString() &&
        instructionError.optJSONObject(1)
            ?.opt("Custom")
            ?.toString() == "6001"
}
