/*
 * Holds one tokenized stock's names and mint, picks a label per locale and matches search text;
 * its logo is read from XStockCatalog by mint.
 */
package xyz.evvario.wallet.markets

import java.util.Locale

/** Canonical backed-equity identity for the Markets experience. */
data class XStock(
    val symbol: String,
    val name: String,
    val chineseName: String,
    val mint: String,
) {
    /**
     * Empty text when the mint has no logo entry.
     */
    val logoUrl: String
        get() = XStockCatalog.officialLogos[mint].orEmpty()

    fun displayName(locale: Locale): String = when {
        locale.language != "zh" -> name
        // Traditional-script regions or the Hant script get fixed names for the eight symbols;
        // e.g. zh-TW with NVDAx gives 輝達, while zh-CN falls through to chineseName.
        locale.country in setOf("TW", "HK", "MO") || locale.script == "Hant" -> when (symbol) {
            "AAPLx" -> "蘋果"
            "TSLAx" -> "特斯拉"
            "NVDAx" -> "輝達"
            "SPYx" -> "標普500指數基金"
            "QQQx" -> "那斯達克100指數基金"
            "MSFTx" -> "微軟"
            "AMZNx" -> "亞馬遜"
            "GOOGLx" -> "谷歌"
            else -> chineseName
        }
        else -> chineseName
    }

    fun matches(query: String): Boolean {
        val value = query.trim()
        // A blank query matches every stock; symbol and name ignore case, the Taiwan label lets
        // Traditional names match from any locale, and mint needs exact equality.
        return value.isEmpty() ||
            symbol.contains(value, ignoreCase = true) ||
            name.contains(value, ignoreCase = true) ||
            chineseName.contains(value) ||
            displayName(Locale.TAIWAN).contains(value) ||
            mint == value
    }
}
