/*
 * Requests swap quotes with a wallet fee attached and checks that the quoted fee matches the
 * current fee configuration. Same-chain swaps load a configuration through a lazily built cache
 * backed by shared preferences and the API, and send its policy and revision with the request. If
 * the server answers FEE_CONFIG_CHANGED, the swap reloads the configuration and retries once.
 * Successful quotes get that configuration attached and must pass validate.
 */
package xyz.evvario.wallet.trading

import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.utils.ResultModel
import xyz.evvario.wallet.util.AppUtil

object WalletTradingFee {
    const val POLICY = "aex-wallet-v1"
    const val SWAP_BPS = 20

    /**
     * Built on first use. The writer throws if the preferences commit fails, and the fetcher
     * throws when the API call fails or returns no data, so these errors reach callers of
     * configuration.
     */
    private val cache by lazy {
        val sp = AppUtil.app.getSharedPreferences("aex_public_wallet_fee", 0)
        WalletFeeCache(
            read = { sp.getString("https://api.aex.tools/v1/", null) },
            write = { value -> check(sp.edit().putString("https://api.aex.tools/v1/", value).commit()) { "Fee configuration cache unavailable" } },
            fetch = {
                val response = ApiManager.getInstance().common.walletFeeConfig()
                check(response.isSuccess) { "Fee configuration unavailable" }
                requireNotNull(response.data)
            }
        )
    }

    /**
     * Runs the cache lookup on the IO dispatcher and passes rejectedRevision, the revision the
     * server refused, through to the cache.
     */
    suspend fun configuration(rejectedRevision: String? = null): WalletFeeConfiguration = withContext(Dispatchers.IO) { cache.get(rejectedRevision) }
    suspend fun nextRefreshDelay(): Long = withContext(Dispatchers.IO) { cache.nextRefreshDelay() }

    suspend fun swap(
        fChainId: String, tChainId: String, from: String, to: String, amount: String,
        mode: String, address: String, slippage: String, computeUnitPrice: String,
        computeUnitLimit: String, mev: String, recipient: String = "",
        walletFeeBasis: String = "input"
    ): ResultModel<SwapModel> {
        val crossChain = fChainId != tChainId
        // Cross-chain swaps load no configuration, so they send an empty policy and an empty
        // revision.
        var attempted = if (crossChain) null else configuration()

        suspend fun fetch(): ResultModel<SwapModel> {
            return ApiManager.getInstance().common.swap(
                fChainId, tChainId, from, to, amount, mode, address, slippage,
                computeUnitPrice, computeUnitLimit, mev, recipient,
                if (crossChain) "" else POLICY, walletFeeBasis, attempted?.revision ?: ""
            )
        }

        var response = fetch()
        // The server rejected the sent revision: reload the configuration and retry once
        if (!crossChain && response.code == "FEE_CONFIG_CHANGED") {
            attempted = configuration(attempted?.revision)
            response = fetch()
        }
        // Only validate's exceptions matter here: it throws when the quote disagrees with the
        // configuration that was sent.
        if (response.isSuccess) response.data?.let {
            it.feeConfiguration = attempted
            validate(it, fChainId, walletFeeBasis)
        }
        return response
    }

    fun validate(quote: SwapModel, chain: String, basis: String = "input"): WalletFeeQuote? {
        // A bridged quote must carry no wallet fee and yields null; other quotes are accepted only
        // for chain ids 1, 56 or 900 with an input basis.
        if (quote.bridge != null) { require(quote.walletFee == null); return null }
        require(chain in setOf("1", "56", "900") && basis == "input")
        val config = requireNotNull(quote.feeConfiguration) { "Wallet fee configuration unavailable" }.validated()
        val actual = requireNotNull(quote.walletFee) { "Wallet fee quote unavailable" }
        require(actual.policy == config.policy && actual.revision == config.revision)
        require(actual.bps == config.swapBps && actual.basis == basis)
        require(actual.recipient == config.recipients[chain])
        return actual
    }

    fun inputFee(amount: BigInteger): BigInteger {
        require(amount.signum() >= 0)
        // Integer division truncates: 1,000,000 gives 1,000,000 * 20 / 10,000 = 2,000, while 499
        // gives 0.
        return amount * SWAP_BPS.toBigInteger() / 10_000.toBigInteger()
    }
}
