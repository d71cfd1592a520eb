/*
 * Holds one swap quote route as Gson reads it: chain, the token pair with their amounts, fees,
 * price impact, comparison quotes and swap mode. Alternate keys let either "chainIndex" or
 * "priceImpactPercent" in the JSON fill the matching field.
 */
package xyz.evvario.wallet.network.common.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import xyz.evvario.wallet.network.utils.OptionalRouteMetadataAdapter

/**
 * Amounts and fees stay strings that callers must parse; dexRouterList goes through its own
 * adapter and is the only field with a default, null.
 */
data class SwapRoute(
    @SerializedName(value = "chainId", alternate = ["chainIndex"])
    var chainId: String,
    var estimateGasFee: String,
    var fromToken: SwaoToken,
    var fromTokenAmount: String,
    var toToken: SwaoToken,
    var toTokenAmount: String,
    var tradeFee: String,
    @SerializedName(value = "priceImpactPercentage", alternate = ["priceImpactPercent"])
    var priceImpactPercentage: String,
    var originToTokenAmount: String,
    var quoteCompareList: List<SwapCompare>,
    var swapMode: String,
    @JsonAdapter(OptionalRouteMetadataAdapter::class)
    var dexRouterList: List<SwapDexRouter>? = null
) : Serializable
