/*
 * Pairs a path index with a hardening flag packed into bit 31.
 */
package org.daltezo.kbip44

data class BIP44Element(val hardened: Boolean, val number: Int) {
    val numberWithHardeningFlag: Int = if (hardened) (number.toUInt() or 0x80000000u).toInt() else number
}
