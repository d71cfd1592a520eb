/*
 * Holds one token's safety and market report as an immutable data class: risk flags and counts are
 * Ints, amounts and identifiers mostly Strings, burn and lock figures Doubles, plus a list of
 * DexData entries.
 */
package xyz.evvario.wallet.network.common.model

/**
 * All properties except buy_gas and sell_gas must be supplied; those two default to "--" when
 * omitted, while data class equality and copy cover every field.
 */
data class TokenSafeData(

    val analysis_big_wallet:String,
    val analysis_creator_gt_5percent:Int,
    val analysis_risk_score:Int,
    val analysis_scam_wallet:String,
    val has_black_method:Int,
    val has_code:Int,
    val has_mint_method:Int,
    val has_not_burned_lp:Int,
    val has_owner_removed_risk:Int,
    val risk_score:Int,
    val approve_gas:String,
    val buy_gas: String = "--",
    val sell_gas: String = "--",
    val chain:String,
    val creator_address:String,
    val decimal:String,
    val token:String,
    val token_name:String,
    val token_symbol:String,
    val total:String,

    val burn_amount:Double,
    val lock_amount:Double,
    val token_lock_percent:Double,

    val owner:String,
    val dex: List<DexData>,
    val holders:Int,
    val pair_holders:Int,
    val pair_total:String,


    val query_count:Int,
    val err_code:String,
    val err_msg:String,
    
    val vote_against:String,
    val vote_support:String,

)
