/*
 * Holds one wallet transaction as a flat, immutable record, with amounts, gas and block figures
 * stored as strings and only the date and two counters numeric.
 */
package xyz.evvario.wallet.database.user.entity

/**
 * Groups prefixed ft and tt each carry a chain id, symbol, logo, address, decimal and value; the
 * last four fields have defaults.
 */
data class TxEntity(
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
    val ftChainId: String,
    val ftSymbol: String,
    val ftLogo: String,
    val ftAddress: String,
    val ftDecimal: String,
    val ftValue: String,
    val ttChainId: String,
    val ttSymbol: String,
    val ttLogo: String,
    val ttAddress: String,
    val ttDecimal: String,
    val ttValue: String,
    val source: String,
    val isbuy: String,
    val pair: String,
    val swapPrice: String,
    val checkCount: Int = 0,
    val bridgeReceipt: String = "",
    val settlementReceipt: String = "",
    val settlementComplete: Int = 0
)
