package xyz.evvario.wallet.trading.perps

import java.math.BigInteger
import java.security.SecureRandom
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.json.JSONArray
import org.web3j.utils.Numeric

private class PrepareQuoteBlock(
    private val account: PerpFundingAccount,
    private val owner: PerpFundingOwner,
    private val amount: BigInteger,
    private val service: CctpFundingService,
) {
    suspend operator fun invoke(scope: CoroutineScope): PerpFundingQuote {
        // All chain and API reads are started together and awaited in order below.
        val routeRead = scope.async { service.route() }
        val feeRead = scope.async { CctpFundingCodec.fee(service.api.fees(), amount) }
        val gasRead = scope.async { service.readUint(false, "eth_gasPrice") }
        val nonceRead = scope.async {
            service.readUint(false, "eth_getTransactionCount", JSONArray().put(owner.address).put("pending"))
        }
        val blockRead = scope.async { service.fetchLatestBlock() }
        val route = routeRead.await()
        // Route and credit fees apply only when the role is "missing".
        val routeFee = if (account.role == "missing") route else BigInteger.ZERO
        // The gas price is doubled for headroom and capped at 100,000,000,000 wei; e.g. a price of
        // 10,000,000 gives a max fee of 20,000,000.
        val maxFee = gasRead.await() * BigInteger.valueOf(2)
        check(maxFee.signum() > 0 && maxFee <= BigInteger.valueOf(100_000_000_000)) { "网络费异常" }
        // The ETH balance must cover the worst case of max fee times the gas limit cap.
        check(account.eth!! >= maxFee * CctpFundingCodec.GAS_LIMIT_CAP) { "Arbitrum ETH 不足以支付最高网络费" }
        val local = System.currentTimeMillis()
        val block = blockRead.await()
        val chainSeconds = CctpFundingCodec.hexUint(block.getString("timestamp"))
        // Keeps the block timestamp within a signed Long, so the following `toLong()` calls cannot
        // overflow.
        check(chainSeconds.bitLength() <= 63) { "节点时间异常" }
        // Node and device clocks may differ by at most 90 seconds.
        check(abs(local / 1000 - chainSeconds.toLong()) <= 90) { "节点或设备时间异常，请校准后重试" }
        val now = chainSeconds.toLong()
        // Valid from 30 seconds before to 240 seconds after the node's block time, with a random 32-byte nonce.
        val authorization = CctpFundingCodec.Authorization(
            owner.address, amount, (now - 30).coerceAtLeast(0),
            now + 240, Numeric.toHexString(ByteArray(32).also { SecureRandom().nextBytes(it) }),
        )
        val fees = feeRead.await()
        val nonce = nonceRead.await()
        val creditFee = if (account.role == "missing") BigInteger.valueOf(1_000_000) else BigInteger.ZERO
        return PerpFundingQuote(owner, amount, fees, routeFee, maxFee, nonce,
            authorization, local, creditFee).also {
            // `guard` runs only after the credit check passes.
            check(it.minimumCredit.signum() > 0) { "金额不足以支付跨链转发费及新账户费用" }
            service.guard(owner)
        }
    }
}

/**
 * Builds the quote once the caller's route check has passed; the quote reads the route again
 * together with its other reads.
 */
internal suspend fun CctpFundingService.prepareSubmission(
    account: PerpFundingAccount,
    owner: PerpFundingOwner,
    amount: BigInteger,
    @Suppress("UNUSED_PARAMETER") checkedRoute: BigInteger,
): PerpFundingQuote = coroutineScope { PrepareQuoteBlock(account, owner, amount, this@prepareSubmission)(this) }
