/*
 * Submits a prepared Solana stock order by resolving its accounts, getting device approval,
 * signing the message through a two-share MPC flow, storing the result and then broadcasting it.
 * run follows one fixed sequence and reports each new stage to the StockSubmissionAttempt, so the
 * stage shows how far a failed submission got. guardStockWalletContext runs between the slow
 * steps, so a cancelled job, a failed account check or a lost foreground activity stops the flow
 * at the next checkpoint. A separate monitor coroutine cancels the running job as soon as the
 * activity drops below RESUMED.
 */
package xyz.evvario.wallet.trading.stocks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import java.util.Base64

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.job

import org.bitcoinj.core.Base58

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.SolanaDappTransaction
import xyz.evvario.wallet.util.Web3Util

/** Signs, records and broadcasts a Jupiter/OKX Solana stock order while its activity stays in the foreground. */
internal class JupiterStockTradeSubmitLambda (
    private val message : SolanaDappTransaction.Message,
    private val tradeService : JupiterStockTradeService,
    private val rpc : StockRpc,
    private val order : JupiterStockOrder,
    private val context : StockWalletContext,
    private val attempt : StockSubmissionAttempt,
    private val preview : StockBuyPreview,
    private val activity : FragmentActivity
    ) {
    suspend fun run(scope : CoroutineScope) : StockBuyResult {
        // Captured before launching the monitor, so the monitor cancels this call's job rather
        // than the scope it is launched in.
        val parent = coroutineContext.job
        // Cancels the submission once the activity leaves the foreground.
        val monitor = scope.launch {
            withContext(Dispatchers.Main) {
                // Suspends on the main dispatcher until the lifecycle state drops below RESUMED,
                // such as on pause.
                activity.lifecycle.currentStateFlow.first { !it.isAtLeast(Lifecycle.State.RESUMED) }
            }
            parent.cancel()
        }
        try {
            guardStockWalletContext(tradeService, context, activity)
            // Accounts are looked up through the rpc and then applied to the message;
            // validateCurrentOrder repeats this later, after approval and after signing.
            val accounts = tradeService.resolve(rpc, message).let(message::resolve)
            val buyer = JupiterStockTransaction.ata(
                context.address, order.stock.mint, "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb"
            )
            // OKX orders pay from an account taken from the order itself; other orders derive the
            // payment account from the wallet address and payment mint.
            val payer = if (order.provider == StockRouteProvider.OKX) {
                OkxStockTransaction.paymentAccount(order)
            } else {
                JupiterStockTransaction.ata(
                    context.address, order.payment.mint,
                    "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
                )
            }
            tradeService.bind(order, message, accounts, buyer, payer)
            attempt.enter(StockSubmissionAttempt.Stage.DEVICE)
            // A declined approval ends the submission with the DEVICE issue before any signing
            // request is made.
            if (!tradeService.deviceApproval()) {
                throw StockTradeException(StockTradeIssue.DEVICE)
            }
            validateCurrentOrder(attempt, preview, tradeService, context, activity, rpc, order, message)
            val wallet = tradeService.wallets.getWalletAddress(context.wid, "sol")
                ?: throw StockTradeException(StockTradeIssue.WALLET)
            // The stored wallet must match every field of the context, so a switched or changed
            // wallet fails with IllegalArgumentException.
            require(
                wallet.address == context.address && wallet.crypto == context.crypto &&
                    wallet.type == context.type && wallet.path == context.path
            )
            // Splits only at the first dash: "ab-cd-ef" gives "ab" and "cd-ef". The first part
            // goes to the server code request and the second goes to the local signer.
            val shares = STManager.getInstance().userEntry.getWalletShare(context.wid, wallet.crypto)
                .split("-", limit = 2)
            require(shares.size == 2 && shares.none(String::isBlank))
            attempt.enter(StockSubmissionAttempt.Stage.SIGNING)
            val code = ApiManager.getInstance().common.requestMpcCode("sign", context.wid,
                shares[0], context.address)
                .also { guardStockWalletContext(tradeService, context, activity) }
            check(code.isSuccess && !code.data.isNullOrBlank())
            val digest = SolanaDappTransaction.hex(message.bytes)
            val signed = MPCService().sign(
                wallet.crypto, wallet.type, code.data!!, digest,
                shares[1], wallet.path
            ).also { guardStockWalletContext(tradeService, context, activity) }
            attempt.enter(StockSubmissionAttempt.Stage.SIGNATURE)
            // A signer code other than "0" fails here, after the stage has already moved to
            // SIGNATURE.
            check(signed.code == "0")
            val signature = signed.sign.removePrefix("0x")
            // 128 hex digits make 64 bytes; the signature is also checked against the digest and
            // the context address before it is used.
            require(Regex("[0-9a-fA-F]{128}").matches(signature)
                && Web3Util.verifySolSign(digest, signature, context.address))
            validateCurrentOrder(attempt, preview, tradeService, context, activity, rpc, order, message)
            // Each pair of hex digits becomes one byte, so "ff" becomes -1. The Base58 of these 64
            // bytes serves as the transaction digest for the record, the broadcast and the
            // receipt.
            val signatureBytes = signature.chunked(2)
                .map { it.toInt(16).toByte() }.toByteArray()
            val transactionDigest = Base58.encode(signatureBytes)
            // One signature followed by the serialized message.
            val transaction = byteArrayOf(1) + signatureBytes + message.bytes
            guardStockWalletContext(tradeService, context, activity)
            attempt.enter(StockSubmissionAttempt.Stage.PERSISTING)
            // The record is saved and marked persisted before broadcasting, so a failed broadcast
            // still leaves a stored transaction.
            val wallet_ = tradeService.record(preview, transactionDigest)
            tradeService.transactions.save(wallet_)
            attempt.persisted(transactionDigest)
            guardStockWalletContext(tradeService, context, activity)
            tradeService.submittedRequests += order.requestId
            var report = requireNotNull(StockExecutionReport.read(wallet_.data))
            try {
                attempt.enter(StockSubmissionAttempt.Stage.BROADCASTING)
                // A non-OKX order fails this check and is handled like any other broadcast error.
                require(order.provider == StockRouteProvider.OKX)
                StockSolanaBroadcast.send(context.rpc, Base64.getEncoder()
                    .encodeToString(transaction), transactionDigest)
            } catch (error : CancellationException) {
                throw error
            } catch (error : Exception) {
                val issue = (error as? StockTradeException)?.issue ?: StockTradeIssue.PENDING
                report = report.copy(issue = issue)
            }
            guardStockWalletContext(tradeService, context, activity)
            attempt.enter(StockSubmissionAttempt.Stage.RECEIPT)
            // Writes the report, with any broadcast issue, against the digest and address before
            // the result is read back.
            DBManager.getInstance().user.txDao.stockExecution(transactionDigest, context.address, report.json())
            return tradeService.readResult(transactionDigest)
        } finally {
            // Stops the monitor so it cannot cancel the job after run has returned or thrown.
            monitor.cancel()
        }
    }
    private suspend fun validateCurrentOrder(
        attempt : StockSubmissionAttempt, preview : StockBuyPreview,
        tradeService : JupiterStockTradeService, context : StockWalletContext,
        activity : FragmentActivity, rpc : StockRpc, order : JupiterStockOrder,
        message : SolanaDappTransaction.Message
    ) {
        // Resolves accounts while the guard runs; inside coroutineScope, a failure in either one
        // cancels the other and is rethrown.
        coroutineScope {
            val accounts = async { message.resolve(tradeService.resolve(rpc, message)) }
            guardStockWalletContext(tradeService, context, activity)
            accounts.await()
        }
    }
}

/**
 * Throws on cancellation or a failed account check. Through check, it also throws when the
 * activity is no longer the current, live, resumed one. The activity state is read on the main
 * dispatcher.
 */
internal suspend fun guardStockWalletContext(
    tradeService : JupiterStockTradeService, context : StockWalletContext,
    activity : FragmentActivity
) {
    coroutineContext.ensureActive()
    tradeService.ensureAccount(context)
    check(withContext(Dispatchers.Main) {
        AppUtil.getCurrentActivity() === activity && !activity.isFinishing
            && !activity.isDestroyed
            && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    })
}
