/*
 * Groups a token's TokenData with its LqdData pairs and an audit flag.
 */
package xyz.evvario.wallet.network.common.model

data class MarketTokenInfoModel(
    val token: TokenData,
    val pairs: List<LqdData>,
    val is_audited: Boolean
)
