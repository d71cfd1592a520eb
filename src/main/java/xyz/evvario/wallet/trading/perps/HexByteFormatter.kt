/*
 * Formats one byte as exactly two lowercase hex digits.
 */
package xyz.evvario.wallet.trading.perps

private object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence =
        "%02x".format(byte.toInt().and(0xff))
}
