package xyz.evvario.wallet.trading.perps

import java.math.BigInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject

/** The owner's Arbitrum USDC and ETH balances, read together at the latest block. */
internal suspend fun CctpFundingService.loadSourceBalances(owner: PerpFundingOwner): Pair<BigInteger, BigInteger> =
    coroutineScope {
        val usdc = async {
            callUint(false, CctpFundingCodec.USDC, "balanceOf(address)", CctpFundingCodec.addressWord(owner.address))
        }
        val eth = async { readUint(false, "eth_getBalance", JSONArray().put(owner.address).put("latest")) }
        usdc.await() to eth.await()
    }

/** The account's role, e.g. "user" or "missing" for an address Hyperliquid has not seen. */
internal suspend fun HyperliquidNativeApi.userRole(address: String): String =
    (info("userRole", address) as JSONObject).getString("role")

/** The account's abstraction mode, e.g. "default" or "disabled". */
internal suspend fun HyperliquidNativeApi.userAbstraction(address: String): String =
    info("userAbstraction", address) as String
