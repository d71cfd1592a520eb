/*
 * Settles a stored swap's outcome by its signature. It first checks that the record belongs to the
 * active wallet and to a route program, then reconciles it, and reports success only when the
 * status, the settlement flag and the report's amounts all agree. A status of "0" ends as a
 * failure. An empty status may be checked over RPC against the finalized block height, and proven
 * expiry is stored. The user read at the start must still be current after each suspension.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger
import java.util.concurrent.CancellationException
import org.bitcoinj.core.Base58
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.database.DBManager

suspend fun JupiterStockTradeService.readResult(txId: String): StockBuyResult {
    // 64 decoded bytes is the length of a Solana transaction signature; any other input fails with
    // IllegalArgumentException.
    require(Base58.decode(txId).size == 64)
    val wallet = walletContext() ?: throw StockTradeException(StockTradeIssue.WALLET)
    val user = DBManager.getInstance().user
    val entity = transactions.get("900", txId) ?: throw StockTradeException(StockTradeIssue.QUOTE)
    val routePrograms = StockRouteProvider.values().map { it.program }
    require(
        entity.fromAddress == wallet.address &&
            entity.type == "SWAP" &&
            entity.contract in routePrograms
    )
    var report = StockExecutionReport.read(entity.data) ?: StockExecutionReport()
    val synced = transactions.reconcile(entity)
    ensureAccount(wallet)
    // If the database switched users during the suspending calls above, this throws rather than
    // continuing under the old user.
    check(DBManager.getInstance().user === user)
    val inputMatches = report.expectedInput == null || synced.ftValue == report.expectedInput
    // A missing or unparsable minimum passes; an unparsable output counts as zero, so a minimum of
    // 100 with output "abc" fails.
    val outputMatches = report.minimumOutput?.toBigIntegerOrNull()?.let {
        (synced.ttValue.toBigIntegerOrNull() ?: BigInteger.ZERO) >= it
    } ?: true
    if (synced.status == "1" && synced.settlementComplete == 1 && inputMatches && outputMatches) {
        return StockBuyResult(txId, true, false)
    }
    if (synced.status == "0") return StockBuyResult(txId, false, true)
    if (!report.expired && report.height != null && synced.status.isEmpty()) {
        try {
            val rpc = StockRpc(wallet.rpc)
            val finalized = JSONArray().put(JSONObject().put("commitment", "finalized"))
            val chain = rpc.call("getBlockHeight", finalized).toString().toLong()
            val signatureHeight = report.height!!
            // Expiry is evaluated only once the finalized height passes the stored height;
            // otherwise the report stays unexpired.
            if (chain > signatureHeight) {
                val current = rpc.call("getSlot", finalized).toString().toLong()
                val active = rpc.call(
                    "getSignatureStatuses",
                    JSONArray().put(JSONArray().put(txId)).put(
                        JSONObject().put("searchTransactionHistory", true)
                    )
                )
                if (
                    stockExpiryProven(
                        signatureHeight,
                        chain,
                        current,
                        active as JSONObject
                    )
                ) {
                    val expiredReport = report.copy(expired = true)
                    ensureAccount(wallet)
                    check(DBManager.getInstance().user === user)
                    user.txDao.stockExecution(
                        txId,
                        wallet.address,
                        expiredReport.json()
                    )
                    report = expiredReport
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // expiry stays unproven; the stored report is returned as is
        }
        check(DBManager.getInstance().user === user)
    }
    // Pending or unproven results carry the report's issue, code and expiry flag.
    return StockBuyResult(
        txId,
        false,
        false,
        report.issue,
        report.code,
        report.expired
    )
}
