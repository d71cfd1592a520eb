package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

/**
 * Whether an account may trade, from the legalCheck, userRole and userAbstraction reads. The rules
 * are the funding page's (CctpFundingService.region, prepareFunding), with trading open only to a
 * main account that already exists on the exchange.
 */
object HyperliquidEligibility {
    private val MODES = setOf("disabled", "default", "unifiedAccount", "portfolioMargin", "dexAbstraction")

    /**
     * The first failing reason, or null when the account may trade.
     */
    fun reason(legal: JSONObject, role: String, mode: String, dexIndex: Int): String? = when {
        dexIndex < 0 -> "合约市场信息不完整"
        legal.opt("userAllowed") != true || legal.opt("restrictions") !in setOf("n", "o") ->
            "当前账户或所在地区未通过交易资格检查"
        legal.opt("acceptedTerms") != true -> "请先阅读并确认交易服务条款"
        role == "missing" -> "交易账户尚未开通，请通过「充值 / 账户」转入 USDC"
        role != "user" -> "仅支持当前钱包主账户交易"
        mode !in MODES -> "当前账户模式暂不支持交易"
        else -> null
    }
}
