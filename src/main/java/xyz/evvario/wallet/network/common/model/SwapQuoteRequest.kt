/*
 * Carries the parameters of a token swap quote as plain strings and implements
 * java.io.Serializable so instances can go through Java serialization.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

/**
 * Amounts, decimals, slippage and gas price are all strings, and the last five parameters have
 * defaults, so callers may omit them.
 */
data class SwapQuoteRequest(
    val fromChain: String,
    val toChain: String,
    val fromToken: String,
    val toToken: String,
    val amount: String,
    val mode: String,
    val address: String,
    val slippage: String,
    val gasPrice: String,
    val mev: String,
    val recipient: String = "",
    val receiveTargetAmount: String? = null,
    val maxInputAmount: String? = null,
    val fromDecimals: String? = null,
    val toDecimals: String? = null,
) : Serializable
