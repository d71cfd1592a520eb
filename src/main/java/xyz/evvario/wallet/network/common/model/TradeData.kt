/*
 * Holds one trade record as plain text: every field, including amounts, prices, reserves, time and
 * block number, is a String, so callers must parse numbers themselves.
 */
package xyz.evvario.wallet.network.common.model

/**
 * All twenty-one fields are non-null with no defaults, so each must be supplied; equality and copy
 * cover every field.
 */
data class TradeData(
    val amount_usd: String,
    val pair_liquidity_usd: String,
    val from_token_price_usd: String,
    val from_token_amount: String,
    val from_token_reserve: String,
    val to_token_price_usd: String,
    val to_token_amount: String,
    val to_token_reserve: String,
    val tx_time: String,
    val chain: String,
    val tx_hash: String,
    val block_number: String,
    val amm: String,
    val sender_address: String,
    val to_address: String,
    val pair_address: String,
    val from_token_address: String,
    val from_token_symbol: String,
    val to_token_address: String,
    val to_token_symbol: String,
    val wallet_address: String
)
