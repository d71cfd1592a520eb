/*
 * Formats one map entry as a quoted JSON key, a colon and the value serialized by
 * HyperliquidOrderCodec.json.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

private object JsonEntryFormatter : (Map.Entry<*, *>) -> CharSequence {
    override fun invoke(entry: Map.Entry<*, *>): CharSequence =
        JSONObject.quote(entry.key as String) + ":" + HyperliquidOrderCodec.json(requireNotNull(entry.value))
}
