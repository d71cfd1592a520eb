package xyz.evvario.wallet.network.common.model

/**
 * Every field is a String with no default, numeric ones like price, supply and holderNum included,
 * so callers parse numbers themselves and must pass all values.
 */
data class MarketTokenModel(
    /* 链id */
    val chainId: String,
    /* 链名称 */
    val chainName: String,
    /* 链Icon */
    val chainIcon: String,
    /* 合约地址 */
    val ca: String,
    /* token icon */
    val icon: String,
    /* token 描述 */
    val desc: String,
    /* token symbol */
    val symbol: String,
    /* token name */
    val name: String,
    /* 流通供给量 */
    val cirSupply: String,
    /* 总供应量 */
    val supply: String,
    /* 创建token的时间 */
    val time: String,
    /* 创建token的地址 */
    val creator: String,
    /* 价格 */
    val price: String,
    /* 市值 */
    val marketCap: String,
    /* 流动性 */
    val liquidity: String,
    /* 持有者数量 */
    val holderNum: String,
    /* top10 */
    val top10:String,
    /* 涨幅程度 */
    val rise: String,
    /* 交易量 */
    val tradeVol: String,
    /* 售出数量 */
    val sellNum: String,
    /* 买入数量 */
    val buyNum: String,
    /*链接JSON*/
    val linkJson: String,

)
