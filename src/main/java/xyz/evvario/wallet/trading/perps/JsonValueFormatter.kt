/*
 * Serializes one element through HyperliquidOrderCodec.json and rejects null with
 * IllegalArgumentException.
 */
package xyz.evvario.wallet.trading.perps

private object JsonValueFormatter : (Any?) -> CharSequence {
    override fun invoke(element: Any?): CharSequence =
        HyperliquidOrderCodec.json(requireNotNull(element))
}
