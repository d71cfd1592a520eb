/*
 * Holds one market transaction record, with every value kept as a String, including USD amounts,
 * prices, block number and time.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

/**
 * Equality, hashCode and copy use all 21 mutable properties, so changing one after storing the
 * object in a hash set or map changes its hash.
 */
data class MarketTxModel(
    var amount_usd: String,
    var pair_liquidity_usd: String,
    var from_token_price_usd: String,
    var from_token_amount: String,
    var from_token_reserve: String,
    var to_token_price_usd: String,
    var to_token_amount: String,
    var to_token_reserve: String,
    var tx_time: String,
    var chain: String,
    var tx_hash: String,
    var block_number: String,
    var amm: String,
    var sender_address: String,
    var to_address: String,
    var pair_address: String,
    var from_token_address: String,
    var from_token_symbol: String,
    var to_token_address: String,
    var to_token_symbol: String,
    var wallet_address: String
) : Serializable {

}
