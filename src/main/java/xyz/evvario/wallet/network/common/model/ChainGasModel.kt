/*
 * Holds one chain's gas price tiers as decimal strings and turns a chosen tier into a fee in the
 * main coin plus its cost at price. getGasPrice picks the tier and adds base when base is set. The
 * calculate methods resolve the level, either the one passed in or the chain's saved level, then
 * scale the result. getGasPrice also writes custom on its first call.
 */
package xyz.evvario.wallet.network.common.model

import java.math.BigDecimal
import xyz.evvario.wallet.R
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SolanaFees

data class ChainGasModel(
    val price: String,
    var base: String,
    var high: String,
    var low: String,
    var middle: String,
    var custom: String = "",
    var mev: String = "",
    // MEV-protected and maximum fee in the main coin, and the main coin's symbol
    var mevGas: String = "",
    var maxGas: String = "",
    var chainMain: String = ""
) {

    private fun getLevelName(level: String): String {
        return when (level.lowercase()) {
            "fast" -> AppUtil.getString(R.string.fast)
            "middle" -> AppUtil.getString(R.string.avg)
            "slow" -> AppUtil.getString(R.string.slow)
            "custom" -> AppUtil.getString(R.string.customize)
            else -> AppUtil.getString(R.string.customize)
        }
    }

    fun getGasPrice(level: String): String {
        // Without a custom price, fall back to the high price
        if (custom.isEmpty()) {
            // The copy is taken once, so a later change to high leaves custom as it was.
            custom = high
        }
        val result : String
        // A tier is returned as it is when base is empty, otherwise as base plus tier: base "10"
        // and middle "2" give "12" for middle. Non-numeric strings make the BigDecimal constructor
        // throw.
        when (level.lowercase()) {
            "fast" -> result =  if (base.isEmpty()) {
                high
            } else {
                MathUtils.plus(BigDecimal(base), BigDecimal(high)).toPlainString()
            }
            "middle" -> result = if (base.isEmpty()) {
                middle
            } else {
                MathUtils.plus(BigDecimal(base), BigDecimal(middle)).toPlainString()
            }
            "slow" -> result =  if (base.isEmpty()) {
                low
            } else {
                MathUtils.plus(BigDecimal(base), BigDecimal(low)).toPlainString()
            }
            "custom" -> result =  if (base.isEmpty()) {
                custom
            } else {
                MathUtils.plus(BigDecimal(base), BigDecimal(custom)).toPlainString()
            }
            else -> result = if (base.isEmpty()) {
                middle
            } else {
                MathUtils.plus(BigDecimal(base), BigDecimal(middle)).toPlainString()
            }
        }
        return result
    }


    fun getGasPriceByChainId(chainId: String): String {
        val level = STManager.getInstance().user.getGasLevel(chainId)
        return getGasPrice(level)
    }


    fun calculateEvm(chainId: String, limit: String, level: String = ""): GasInfo {
        // An empty level falls back to the user's saved level for this chain; both Solana methods
        // do the same.
        val newLevel = level.ifEmpty { STManager.getInstance().user.getGasLevel(chainId) }
        // Fee is the gas limit times the per-gas price; divPow with 18 brings it to main-coin
        // units before price gives the cost.
        val fee = MathUtils.mul(limit, getGasPrice(newLevel))
        val value = MathUtils.divPow(fee, "18").toPlainString()
        val cost = MathUtils.mul(value, price).toPlainString()
        return GasInfo(newLevel, getLevelName(newLevel), value, cost)
    }

    fun calculateSol(chainId: String, level: String = ""): GasInfo {
        val newLevel = level.ifEmpty { STManager.getInstance().user.getGasLevel(chainId) }
        val fee = getGasPrice(newLevel)
        // Here the tier price itself is the fee, with no limit, and 9 is the power passed to
        // divPow.
        val value = MathUtils.divPow(fee, "9")
        val cost = MathUtils.mul(value, price)
        return GasInfo(newLevel, getLevelName(newLevel), value.toPlainString(), cost.toPlainString())
    }

    fun calculateSolPriority(chainId: String, level: String = ""): GasInfo {
        val newLevel = level.ifEmpty { STManager.getInstance().user.getGasLevel(chainId) }
        val fee = getGasPrice(newLevel)
        // The tier goes through SolanaFees.estimatedSol instead of divPow, and the cost is
        // multiplied on the returned BigDecimal.
        val newValue = SolanaFees.estimatedSol(fee)
        val cost = newValue.multiply(BigDecimal(price)).toPlainString()
        return GasInfo(newLevel, getLevelName(newLevel), newValue.toPlainString(), cost)
    }
}
