/*
 * Holds one holder's record for a token as an immutable value: holdings, average prices, realized
 * and unrealized profit, transfer totals, trade counts and first and last activity times. The
 * class computes and checks none of these figures and carries them as given.
 */
package xyz.evvario.wallet.network.common.model

/**
 * As a data class, its equality, hashCode, copy and toString use every constructor property. No
 * parameter has a default, and only first_purchase_time accepts null. Most times are Strings, but
 * trade_first_at and trade_last_at are Longs.
 */
data class HolderData(
    val holder: String,
    val remark: String,
    val balance_ratio: Double,
    val balance_usd: Double,
    val main_coin_balance: Double,
    val avg_purchase_price: Double,
    val avg_sale_price: Double,
    val realized_profit: Double,
    val unrealized_profit: Double,
    val total_profit: Double,
    val realized_profit_ratio: Double,
    val unrealized_profit_ratio: Double,
    val total_profit_ratio: Double,
    val transfer_in: Double,
    val transfer_out: Double,
    val max_single_purchase_usd: Double,
    val max_single_sold_usd: Double,
    val max_txn_usd: Double,

    val total_transfer_in: Int,
    val total_transfer_out: Int,
    val total_transfer_in_usd: Double,
    val last_txn_time: String,
    val age: String,
    val first_purchase_time: String?,

    val token_first_transfer_in_from: String,
    val token_first_transfer_in_time: String,
    val sol_first_transfer_in_from: String,
    val sol_first_transfer_in_time: String,

    val address: String,
    val addr_alias: String,
    val amount_cur: Double,
    val cost_cur: Double,

    val sell_amount_cur: Double,
    val sell_volume_cur: Double,

    val buy_amount_cur: Double,
    val buy_volume_cur: Double,

    val buy_tx_count_cur: Int,
    val sell_tx_count_cur: Int,

    val trade_first_at: Long,
    val trade_last_at: Long,
)
