/*
 * Holds one transaction record in which every field is a String except the Long date.
 */
package xyz.evvario.wallet.network.common.model

/**
 * The first fourteen parameters must be given; the ft and tt groups and source, isbuy, pair and
 * swapPrice default to empty strings, so callers may leave them out.
 */
data class TxModel(
    val chainId: String,
    val txId: String,
    val type: String,
    val fromAddress: String,
    val toAddress: String,
    val contract: String,
    val value: String,
    val data: String,
    val price: String,
    val gas: String,
    val blockSend: String,
    val blockConfirm: String,
    val status: String,
    val date: Long,
    val ftChainId: String = "",
    val ftSymbol: String = "",
    val ftLogo: String = "",
    val ftAddress: String = "",
    val ftDecimal: String = "",
    val ftValue: String = "",
    val ttChainId: String = "",
    val ttSymbol: String = "",
    val ttLogo: String = "",
    val ttAddress: String = "",
    val ttDecimal: String = "",
    val ttValue: String = "",
    val source: String = "",
    val isbuy: String = "",
    val pair: String = "",
    val swapPrice: String = ""
)
