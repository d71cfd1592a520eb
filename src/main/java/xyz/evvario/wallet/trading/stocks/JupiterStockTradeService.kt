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

@Singleton
class JupiterStockTradeService @Inject constructor(
    private val client: OkxStockClient,
    internal val wallets: WalletService,
    private val chains: ChainService,
    internal val transactions: TxService,
) {
    /**
     * A single lock serialises submissions. The set keeps insertion order of every request id ever
     * sent.
     */
    private val submission = Mutex()
    internal val submittedRequests = linkedSetOf<String>()

    suspend fun preview(
        stock: XStock,
        amount: BigInteger,
        payment: StockPaymentAsset = StockPaymentAsset.SOL,
        side: StockSide = StockSide.BUY
    ): StockBuyPreview =
        withContext(Dispatchers.IO) {
            val context = walletContext()
            val diagnostic = mutableListOf<String>()
            // A refreshable quote gets exactly one more attempt.
            repeat(2) { attempt ->
                val preview = previewOnce(stock, amount, context, payment, side)
                // One diagnostic entry is added per attempt: the validation text if present,
                // otherwise "ready" or the issue name, which is empty when there is no issue.
                diagnostic +=
                    preview.validationDiagnostic
                        ?: if (preview.canSubmit) {
                            "ready"
                        } else {
                            preview.issue?.name.orEmpty()
                        }
                // Only a refreshable quote gets the second pass. Attempt 1 always returns, so the
                // error below is only a guard.
                if (!preview.refreshableQuote || attempt == 1) {
                    return@withContext preview.copy(diagnostics = diagnostic)
                }
            }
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
            // A zero or negative amount returns before any network call, with all amounts zero and
            // INPUT_TOO_LOW.
            if (inputAmount <= BigInteger.ZERO) {
                return@withContext StockBuyPreview(
                    inputAmount,
                    BigInteger.ZERO,
                    BigInteger.ZERO,
                    BigInteger.ZERO,
                    0,
                    "0.00%",
                    listOf("no route"),
                    emptyList(),
                    null,
                    StockTradeIssue.INPUT_TOO_LOW,
                    stock = stock,
                    payment = payment,
                    walletLabel = context?.wallet?.name.orEmpty(),
                    walletAddress = context?.address.orEmpty(),
                    side = side
                )
            }
            // Sells are always quoted through OKX and buys through Jupiter.
            val provider =
                if (side == StockSide.SELL) {
                    StockRouteProvider.OKX
                } else {
                    StockRouteProvider.JUPITER
                }
            val quote =
                runCatching {
                    client.quote(
                        stock,
                        payment.assetAddress,
                        inputAmount,
                        context?.address,
                        payment.slippageBps,
                        payment,
                        side == StockSide.SELL,
                        provider = provider
                    )
                }.onFailure { error ->
                    if (error.message?.startsWith("Good until has expired.") == true) {
                        throw StockTradeException(
                            StockTradeIssue.QUOTE_EXPIRED,
                            error as Exception
                        )
                    }
                }.getOrElse { error ->
                    if (side != StockSide.BUY || payment != StockPaymentAsset.SOL) throw error
                    return@withContext StockBuyPreview(
                        inputAmount,
                        BigInteger.ZERO,
                        BigInteger.ZERO,
                        BigInteger.ZERO,
                        payment.slippageBps,
                        "0.00%",
                        listOf("no route"),
                        emptyList(),
                        null,
                        StockTradeIssue.NO_ROUTE,
                        stock = stock,
                        payment = payment,
                        protocol = error.message ?: error::class.java.simpleName,
                        walletLabel = context?.wallet?.name.orEmpty(),
                        walletAddress = context?.address.orEmpty(),
                        side = side
                    )
                }
            // The settlement stock and payment reported by the quote replace the requested ones.
            // Units fall back to an on-chain read of the mint.
            val quoteStock = quote.settlementStock ?: stock
            val quotePayment = quote.settlementPayment ?: payment
            val units = quote.tokenUnits ?: stockUnits(quoteStock)
            // Freshness is sampled once here. The age and expiry fields below take their own clock
            // readings.
            val validTime = quote.fresh(System.currentTimeMillis())
            if (quote.routePlan.isEmpty()) {
                return@withContext StockBuyPreview(
                    quote.outAmount,
                    quote.otherAmountThreshold,
                    quote.fees.values.foldBigIntegers(),
                    quote.platformFee,
                    quote.slippageBps,
                    quote.priceImpactPct,
                    listOf("no route"),
                    emptyList(),
                    quote,
                    StockTradeIssue.NO_ROUTE,
                    stock = quoteStock,
                    payment = quotePayment,
                    protocol = quote.provider.label,
                    walletLabel = context?.wallet?.name.orEmpty(),
                    walletAddress = context?.address.orEmpty(),
                    side = side,
                    tokenUnits = units
                )
            }
            val builtOrder =
                runCatching {
                    client.orderFor(quote, context?.address, stock, payment)
                }.getOrElse { error ->
                    if (side == StockSide.SELL && error is IllegalStateException) {
                        throw StockTradeException(StockTradeIssue.NO_ROUTE, error)
                    }
                    throw error
                }
            val order = builtOrder
            // The first match wins: a missing order, then a sell below the minimum input, then
            // expiry. Buys never get INPUT_TOO_LOW here.
            val issue =
                when {
                    order == null -> StockTradeIssue.DWALLET_SIGNING_UNAVAILABLE
                    side == StockSide.SELL && order.input < units.minInput ->
                        StockTradeIssue.INPUT_TOO_LOW

                    !validTime -> StockTradeIssue.QUOTE_EXPIRED
                    else -> null
                }
            StockBuyPreview(
                settledOut = order?.receivedOutput ?: quote.outAmount,
                threshold = order?.minimum ?: quote.otherAmountThreshold,
                totalRoutingFees = quote.fees.values.foldBigIntegers(),
                platformFee = quote.platformFee,
                slippageBps = order?.slippageBps ?: quote.slippageBps,
                priceImpactPct = quote.priceImpactPct,
                fees =
                    listOf(
                        "dWallet network fee approx. ${quote.fees.networkFee}"
                    ),
                rawInstructions = emptyList(),
                quote = quote,
                order = order,
                issue = issue,
                account = context,
                staleQuote = !validTime,
                quoteAgeMs = if (validTime) 0L else System.currentTimeMillis() - quote.createdAt,
                expiryCheckMs =
                    if (validTime) {
                        quote.expiresAtMs - System.currentTimeMillis()
                    } else {
                        System.currentTimeMillis() - quote.expiresAtMs
                    },
                stock = quoteStock,
                payment = quotePayment,
                protocol = quote.provider.label,
                walletLabel = context?.wallet?.name ?: order?.walletName.orEmpty(),
                walletAddress = order?.taker ?: context?.address.orEmpty(),
                side = side,
                tokenUnits = units
            )
        }

    suspend fun submit(
        preview: StockBuyPreview,
        activity: FragmentActivity,
        attempt: StockSubmissionAttempt = StockSubmissionAttempt()
    ): StockBuyResult {
        // tryLock fails at once with IllegalStateException instead of waiting, so a second
        // concurrent submit is refused. It sits outside the try, so a refused call never reaches
        // the finally and never unlocks the lock held by the running submit.
        check(submission.tryLock())
        try {
            require(preview.canSubmit)
            val order = preview.order
            check(order.requestId !in submittedRequests)
            val context = requireNotNull(preview.account)
            val message = order.message()
            val rpc = StockRpc(context.rpc)
            return withContext(Dispatchers.IO) {
                // The request id is recorded before any network step and is never removed, so this
                // order can never be submitted again on this instance, even if this attempt fails
                // later.
                submittedRequests += order.requestId
                attempt.stage = StockSubmissionStatus.MESSAGE_BUILT
                // ensureAccount runs between every stage, so switching the wallet or address at
                // any point aborts with ACCOUNT_CHANGED before signing or broadcasting.
                ensureAccount(context)
                valid(rpc, order, message)
                attempt.stage = StockSubmissionStatus.VALIDITY_CHECKED
                ensureAccount(context)
                val accounts = message.accounts()
                val rpcAlts = resolve(rpc, message)
                val dupMap = message.duplicates()
                val swaps = bind(order, message, accounts, attempt.stockAta, attempt.paymentAta)
                attempt.stage = StockSubmissionStatus.ACCOUNTS_RESOLVED
                ensureAccount(context)
                // Deny, back or outside-tap cancel all count as refusal.
                if (!deviceApproval()) {
                    throw StockTradeException(
                        StockTradeIssue.DWALLET_APPROVAL_DENIED
                    )
                }
                ensureAccount(context)
                // Validity is checked again after approval because the dialog can stay open for a
                // long time. The blockhash or the order may have expired while it was shown.
                valid(rpc, order, message)
                val reply =
                    CloudService.sign(
                        activity,
                        context.wallet.cid,
                        context.address,
                        Base64.getEncoder().encodeToString(message.encode())
                    )
                attempt.stage = StockSubmissionStatus.DWALLET_SIGNATURE_CAPTURED
                ensureAccount(context)
                // The signature is the first string in the reply's data array.
                val encodedSignature = reply.getJSONArray("data").getString(0)
                val signature =
                    StockRpc.ID32
                        .encode(encodedSignature)
                val shorted = SolanaDappTransaction.shortVeced(signature)
                val withSignature = SolanaDappTransaction.addSignature(rpcAlts, shorted, swaps)
                ensureAccount(context)
                val transaction =
                    SolanaDappTransaction.reduceAddCoSigners(
                        withSignature,
                        Instruction.Write(swaps.ata.signer.bytes),
                        Instruction.Create(SolanaDappTransaction.ID32.decode(message.required1)),
                        requireNotNull(swaps.ata.instruction)
                    )
                ensureAccount(context)
                // The assembled transaction must carry exactly the dWallet signer and the
                // signature that were captured. Duplicate positions, the lookup count and, when
                // tables were resolved, the lookup encoding must all match the message.
                require(
                    transaction.installedSigner.contentEquals(
                        swaps.ata.signer.bytes
                    )
                )
                require(shorted.contentEquals(transaction.installedSignature))
                attempt.stage = StockSubmissionStatus.RAW_ASSEMBLED
                require(
                    transaction.confirmedDuplicates.map { it.position } == dupMap.map { it.position }
                )
                require(transaction.lookupCount == message.lookups.size)
                require(
                    rpcAlts.isEmpty() ||
                        SolanaDappTransaction.byteVector(transaction.lookupEncoding).contentEquals(
                            SolanaDappTransaction.lookupBytes(
                                message.lookups,
                                rpcAlts
                            )
                        )
                )
                val base64Value = Base64.getEncoder().encodeToString(transaction.raw)
                // Solana packet size limit for a serialized transaction.
                require(
                    transaction.raw.size <=
                        1232
                )
                ensureAccount(context)
                attempt.stage = StockSubmissionStatus.RAW_VALIDATED
                ensureAccount(context)
                val sendValue = JSONObject()
                sendValue.put(
                    "preflightCommitment",
                    "processed"
                )
                sendValue.put("encoding", "base64")
                // With maxRetries 0 the RPC node does not rebroadcast on its own. Preflight is
                // simulated at processed commitment.
                sendValue.put("maxRetries", 0)
                val sendParams = JSONArray()
                sendParams.put(base64Value)
                sendParams.put(sendValue)
                val sendResponse = rpc.call("sendTransaction", sendParams) as String
                // The RPC must return the transaction's own signature. Any other value fails here
                // before anything is recorded.
                require(
                    transaction.signature == StockRpc.ID64.decode(sendResponse)
                ) { "RPC response does not match dWallet transaction signature." }
                attempt.stage = StockSubmissionStatus.BROADCASTED
                // The transaction is persisted before its outcome is read. If readResult fails,
                // the status file shows stage RECORDED with persisted true.
                val entity = record(preview, sendResponse)
                transactions.add(entity)
                attempt.persistedTxId = entity.txId
                attempt.stage = StockSubmissionStatus.RECORDED
                val result = readResult(sendResponse)
                attempt.stage = StockSubmissionStatus.RESULT_CONFIRMED
                result
            }
        } catch (error: Exception) {
            // Writing the status file is best effort. Its own failures are swallowed so the
            // original error is still rethrown. Each failure overwrites the previous file.
            runCatching {
                val statusJson =
                    JSONObject()
                        .put("stage", attempt.stage.name)
                        .put("issue", attempt.failureIssue(error).name)
                        .put("persisted", attempt.persistedTxId != null)
                        .put("quoteAgeMs", System.currentTimeMillis() - preview.order.createdAt)
                        .put("checkedAtMs", System.currentTimeMillis())
                val statusFile = File(activity.getExternalFilesDir(null), "x-stock-submit-status.json")
                statusFile.writeText(statusJson.toString())
            }
            throw error
        } finally {
            submission.unlock()
        }
    }

    suspend fun latestResult(stock: XStock): StockBuyResult? =
        withContext(Dispatchers.IO) {
            val context = walletContext() ?: return@withContext null
            // Takes the first SWAP record on chain 900 sent from this address, made by a known
            // provider program and touching this stock's mint on either side.
            val record =
                transactions.get("900", listOf(context.address), listOf("SWAP")).firstOrNull {
                    it.contract in StockRouteProvider.values().map { provider -> provider.program } &&
                        (it.ttAddress == stock.mint || it.ftAddress == stock.mint) &&
                        it.fromAddress == context.address
                } ?: return@withContext null
            ensureAccount(context)
            readResult(record.txId)
        }

    suspend fun readResult(txId: String): StockBuyResult =
        withContext(Dispatchers.IO) {
            val context = walletContext() ?: error("Wallet not found")
            val rpc = StockRpc(context.rpc)
            val envelope =
                JSONObject()
                    .put("maxSupportedTransactionVersion", 0)
                    .put("commitment", "confirmed")
                    .put("encoding", "jsonParsed")
            val params = JSONArray().put(txId).put(envelope)
            val response = rpc.call("getTransaction", params) as JSONObject
            ensureAccount(context)
            val meta = response.getJSONObject("meta")
            // A failed on-chain transaction throws instead of producing a result.
            require(meta.isNull("err"))
            val keys =
                response
                    .getJSONObject("transaction")
                    .getJSONObject("message")
                    .getJSONArray("accountKeys")
            // The loop does not break, so the last key equal to the address is used.
            var taker = -1
            for (index in 0 until keys.length()) {
                if (keys.getJSONObject(index).getString("pubkey") == context.address) {
                    taker = index
                }
            }
            require(taker >= 0)
            // This is post minus pre, so it includes the fee. Pre 5_000_000 and post 3_000_000
            // gives -2_000_000, reported as 2_000_000 spent.
            val lamports =
                BigInteger.valueOf(meta.getJSONArray("postBalances").getLong(taker)) -
                    BigInteger.valueOf(meta.getJSONArray("preBalances").getLong(taker))

            // Raw amounts of every listed balance owned by the address are summed. A missing array
            // counts as zero.
            fun tokenAmount(balances: JSONArray?): BigInteger {
                var total = BigInteger.ZERO
                if (balances != null) {
                    for (index in 0 until balances.length()) {
                        val balance = balances.getJSONObject(index)
                        if (balance.optString("owner") == context.address) {
                            total += BigInteger(balance.getJSONObject("uiTokenAmount").getString("amount"))
                        }
                    }
                }
                return total
            }

            val tokens =
                tokenAmount(meta.optJSONArray("postTokenBalances")) -
                    tokenAmount(meta.optJSONArray("preTokenBalances"))
            StockBuyResult(txId, tokens, -lamports, BigInteger.valueOf(meta.optLong("fee")))
        }

    suspend fun stockDecimals(stock: XStock): Int = stockUnits(stock).decimals

    suspend fun stockUnits(stock: XStock): StockTokenUnits =
        withContext(Dispatchers.IO) {
            // Without a wallet the public RPC is used, so decimals can be read while logged out.
            val rpc = StockRpc(walletContext()?.rpc ?: PUBLIC_RPC)
            val envelope = JSONObject().put("encoding", "jsonParsed").put("commitment", "confirmed")
            val params = JSONArray().put(stock.mint).put(envelope)
            val account = rpc.call("getAccountInfo", params) as JSONObject
            val value = account.getJSONObject("value")
            // The mint must belong to this token program, be non-executable and parse as type
            // "mint".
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
            var raw = BigInteger.ZERO
            val accounts = response.getJSONArray("value")
            // Every account returned for the owner and mint is checked and added. None means zero.
            repeat(accounts.length()) { index ->
                val account = accounts.getJSONObject(index).getJSONObject("account")
                require(account.getString("owner") == "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn")
                val token = requireNotNull(token(account))
                require(token.owner == context.address)
                require(token.mint == stock.mint)
                raw += token.amount
            }
            // The account is checked after the reads so a balance from a switched account is never
            // returned.
            stockUnits(stock).display(raw).also { ensureAccount(context) }
        }

    suspend fun stockRawBalance(stock: XStock): BigInteger? =
        withContext(Dispatchers.IO) {
            val context = walletContext() ?: return@withContext null
            val rpc = StockRpc(context.rpc)
            // Only the derived associated account is read. A missing account gives zero.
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
            // The RPC's genesis hash must equal MAINNET before any balance is read.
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
            // Raw units are scaled by the asset's decimals, so 1_500_000 with 6 decimals gives
            // 1.5.
            BigDecimal(raw).movePointLeft(payment.decimals)
        }

    /**
     * Returns null when there is no login, uid or sol address. It throws when the address is not
     * sol/eddsa or chain 900 is not sol.
     */
    internal suspend fun walletContext(): StockWalletContext? {
        val user = AppUtil.getLoginUser() ?: return null
        val uid = user.uid ?: return null
        val wallet = wallets.getCurrentWallet()
        val address = wallets.getWalletAddress(wallet.wid, "sol") ?: return null
        require(
            address.type.equals("sol", ignoreCase = true) &&
                address.crypto.equals("eddsa", ignoreCase = true)
        )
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
        // The wallet is reloaded on every call. Any difference from the snapshot, by
        // StockWalletContext equality, aborts.
        if (walletContext() != context) {
            throw StockTradeException(StockTradeIssue.ACCOUNT_CHANGED)
        }
    }

    /**
     * The order matters: checkValidity reads index 0 as block height and index 1 as blockhash
     * validity.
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
        val slot = before.toString().toLong()
        val valid = (after as JSONObject).optBoolean("value")
        // Expired means the order time has passed, the height is beyond lastValidBlockHeight, or
        // the blockhash is no longer valid. A missing lastValidBlockHeight throws
        // IllegalArgumentException instead.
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
        val values = rpc.batch(validityReads(message))
        checkValidity(order, values[0], values[1])
    }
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
        // No lookup tables means no RPC call.
        if (message.lookups.isEmpty()) return emptyMap()
        val keys = message.lookups.map { it.address }
        val encoding = JSONObject().put("encoding", "base64").put("commitment", "confirmed")
        val response =
            rpc.call(
                "getMultipleAccounts",
                JSONArray().put(JSONArray(keys)).put(encoding)
            ) as JSONObject
        // The response slot is passed with every table, so all tables are resolved against the
        // same slot.
        val context = response.getJSONObject("context").getLong("slot")
        val accounts = response.getJSONArray("value")
        // One account is expected per lookup, in the same order as message.lookups.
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
        // A missing account, one not owned by either token program, or data shorter than 165 bytes
        // gives null rather than an error.
        if (value == null || value.optString("owner") !in
            setOf(
                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
                "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn"
            )
        ) {
            return null
        }
        val bytes = accountBytes(value)
        if (bytes.size < 165) return null
        require(!value.getBoolean("executable"))
        // The state byte must be 1, and delegated accounts are rejected.
        require(bytes[108].toInt() == 1)
        require(
            JupiterStockTransaction.little(bytes, 72, 4) == BigInteger.ZERO &&
                JupiterStockTransaction.little(bytes, 121, 8) == BigInteger.ZERO
        ) { "Delegated token accounts are unsupported" }
        val owner = Base58.encode(bytes.copyOfRange(32, 64))
        val closeType = JupiterStockTransaction.little(bytes, 129, 4)
        // A close authority is allowed only when it equals the owner.
        require(
            closeType == BigInteger.ZERO ||
                (closeType == BigInteger.ONE && Base58.encode(bytes.copyOfRange(133, 165)) == owner)
        )
        return Token(
            Base58.encode(bytes.copyOfRange(0, 32)),
            owner,
            JupiterStockTransaction.little(bytes, 64, 8),
            bytes
        )
    }
    private fun accountBytes(value: JSONObject): ByteArray {
        val data = value.getJSONArray("data")
        require(data.length() == 2)
        require(data.getString(1) == "base64")
        // The base64 text is capped at 1,000,000 characters before decoding.
        require(data.getString(0).length <= 1_000_000)
        return Base64.getDecoder().decode(data.getString(0))
    }

    private fun lamports(value: JSONObject?): BigInteger =
        value?.get("lamports")?.toString()?.let { JupiterStockOrder.units(it, false) }
            ?: BigInteger.ZERO

    private suspend fun deviceApproval(): Boolean =
        withContext(Dispatchers.Main) {
            // The isActive guards stop a second resume. Cancelling the coroutine dismisses the
            // dialog.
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
        // Throws when the order has no taker.
        val taker = order.taker!!
        val contract = order.provider.program
        val minamount = order.input.toString()
        val serviceCharge = preview.tokenUnits
            ?.multiplier
            ?.toPlainString()
        val json =
            StockExecutionReport(
                lastValidBlockHeight = order.lastValidBlockHeight,
                netAmount = order.input.toString(),
                tonAmount = order.minimum.toString(),
                fileTail = order.stock.mint,
                serviceCharge = serviceCharge
            ).json()
        val ftAmount = "${preview.fee}"
        val timestamp = System.currentTimeMillis()
        // A BUY records payment as the from side and stock as the to side. A SELL reverses them.
        // The stock side's decimals come from the preview.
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
        const val PUBLIC_RPC = "https://api.mainnet-beta.solana.com"
        const val MAINNET = "5eykt4UsFv8P8NJdTREpY1vzqKqZKvdpKuc147dw2N9d"
    }
}

// Slippage shows up as custom program error 6001 raised by the instruction at routeIndex.
fun isStockSlippage(error: Any?, routeIndex: Int): Boolean {
    if (routeIndex < 0) return false
    val instructionError = (error as? JSONObject)?.optJSONArray("InstructionError") ?: return false
    // The error must be exactly [index, {"Custom": code}]. Comparing as strings matches whatever
    // numeric type the JSON parser produced.
    return instructionError.length() == 2 &&
        instructionError.opt(0)?.toString() == routeIndex.toString() &&
        instructionError.optJSONObject(1)
            ?.opt("Custom")
            ?.toString() == "6001"
}
