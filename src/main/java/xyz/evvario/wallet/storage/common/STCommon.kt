/*
 * Keeps app-wide settings in a private SharedPreferences file named "common": cached version
 * strings, language, theme, chosen rate code, a JSON map of currency rates and upgrade-skip
 * markers. init must run before any other call, because preferences and editor are lateinit. Every
 * read goes through get, which turns missing, empty or failing reads into a default, and every
 * write goes through set, which commits right away and swallows exceptions. getCurrRate memoises
 * its result in rateCache, which saveRate and setCaclRates reset when its inputs change.
 */
package xyz.evvario.wallet.storage.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import xyz.evvario.wallet.network.common.model.jsonToMap
import xyz.evvario.wallet.util.CurrencyRate

class STCommon {

    private val key_version_config = "key_version_config"

    private val key_version_chain = "key_version_chain"
    private val key_version_market_tab = "key_version_market_tab"
    private val key_version_chain_assets = "key_version_chain_assets"
    private val key_version_menus = "key_version_menus"
    private val key_version_dapps = "key_version_dapps"

    private val key_lan = "key_lan"
    private val key_theme = "key_theme"
    private val key_rate = "key_rate"
    private val key_cacl_rate = "key_cacl_rate"
    private lateinit var context: Application
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    var rateCache: String = ""

    fun init(app: Application) {
        context = app
        preferences = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // One editor is kept and reused for every write.
        editor = preferences.edit()
    }

    /**
     * An empty stored string counts as missing, so get(key, "usd") returns "usd" in both cases;
     * any exception, such as a non-string value under the key, also yields def.
     */
    private fun get(key: String, def: String = ""): String {
        return try {
            val value: String? = preferences.getString(key, def)
            if (TextUtils.isEmpty(value)) {
                def
            } else {
                value!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            def
        }
    }

    private fun set(key: String, value: String) {
        try {
            editor.putString(key, value)
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes every key in the "common" file; rateCache is left as it is.
     */
    fun clear() {
        editor.clear()
        editor.commit()
    }

    fun setVersionChain(v: String) {
        set(key_version_chain, v)
    }

    fun getVersionChain(): String {
        return get(key_version_chain, "")
    }

    fun setVersionMarketTab(v: String) {
        set(key_version_market_tab, v)
    }

    fun getVersionMarketTab(): String {
        return get(key_version_market_tab, "")
    }

    fun setVersionConfig(v: String) {
        set(key_version_config, v)
    }

    fun getVersionConfig(): String {
        return get(key_version_config, "")
    }

    fun setVersionChainAssets(v: String) {
        set(key_version_chain_assets, v)
    }

    fun getVersionChainAssets(): String {
        return get(key_version_chain_assets, "")
    }

    fun setVersionMenus(v: String) {
        set(key_version_menus, v)
    }

    fun getVersionMenus(): String {
        return get(key_version_menus, "")
    }

    fun setVersionDapps(v: String) {
        set(key_version_dapps, v)
    }

    fun getVersionDapps(): String {
        return get(key_version_dapps, "")
    }

    fun saveLan(languageCode: String) {
        set(key_lan, languageCode)
    }

    fun getLan(): String {
        return get(key_lan, "")
    }


    /**
     * Stores the code that getRate returns; clearing rateCache makes the next getCurrRate
     * recompute.
     */
    fun saveRate(languageCode: String) {
        rateCache = ""
        set(key_rate, languageCode)
    }

    fun getRate(): String {
        return get(key_rate, "usd")
    }

    fun saveTheme(theme: String) {
        set(key_theme, theme)
    }

    fun getTheme(): String {
        return get(key_theme, "-1")
    }

    fun setCaclRates(v: String) {
        rateCache = ""
        set(key_cacl_rate, v)
    }

    /**
     * Looks up code in the JSON map stored by setCaclRates and passes its entry, or null if
     * absent, to CurrencyRate.parse. A blank stored value gives an empty map, and any exception,
     * including a non-string entry failing the cast, returns null.
     */
    fun availableCurrencyRate(code: String): String? {
        return try {
            val rateKey = get(key_cacl_rate, "")
            val rates = if (rateKey.isNotBlank()) jsonToMap(rateKey) else mapOf()
            CurrencyRate.parse(code, rates[code] as String?)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Computes only when the cache is empty, using the code from getRate, and falls back to the
     * fixed string when availableCurrencyRate returns null. That fallback is non-empty, so it
     * stays cached until saveRate or setCaclRates clears it.
     */
    fun getCurrRate(): String {
        if (rateCache.isNotEmpty()) return rateCache
        rateCache = availableCurrencyRate(getRate()) ?: "\$_1"
        return rateCache
    }

    private val key_skip_upgrade = "key_skip_upgrade"

    fun setSkipUpgrade() {
        set(key_skip_upgrade, "1")
    }

    fun getSkipUpgrade(): Boolean {
        // True only when the stored value is exactly "1", which setSkipUpgrade writes.
        return get(key_skip_upgrade) == "1"
    }

    private val keySkippedRelease = "aex_skipped_release"

    fun skipRelease(versionCode: Int) {
        set(keySkippedRelease, versionCode.toString())
    }

    /**
     * Only one skipped version is remembered: after skipRelease(42), isReleaseSkipped(42) is true,
     * but a later skipRelease(43) makes it false again.
     */
    fun isReleaseSkipped(versionCode: Int): Boolean =
        get(keySkippedRelease) == versionCode.toString()
}
