/*
 * Picks a drawable deterministically from an identity string, so the same identity always gets the
 * same avatar. index hashes the UTF-8 bytes with 32-bit FNV-1a and reduces the hash modulo the
 * fifteen-entry artwork table. resource then looks that index up.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.R

/**
 * Stable local avatar selection.
 */
object AexDefaultAvatar {
    fun resource(identity: String): Int = artwork[index(identity)]

    /** 32-bit FNV-1a over the UTF-8 bytes of the identity. */
    fun index(identity: String): Int {
        // Long holds the unsigned 32-bit value; a hash below 2^32 times the prime stays below
        // 2^56, so the multiply cannot overflow before masking.
        var hash = 2166136261L
        identity.toByteArray(Charsets.UTF_8).forEach { b ->
            hash = hash xor (b.toLong() and 0xff)
            hash = (hash * 16777619L) and 0xffffffffL
        }
        // The hash is non-negative, so the result is always 0..14.
        return (hash % artwork.size).toInt()
    }

    /**
     * Reordering or resizing this table changes the avatar of every identity.
     */
    private val artwork = intArrayOf(
        R.drawable.aex_avatar_01,
        R.drawable.aex_avatar_02,
        R.drawable.aex_avatar_03,
        R.drawable.aex_avatar_04,
        R.drawable.aex_avatar_05,
        R.drawable.aex_avatar_06,
        R.drawable.aex_avatar_07,
        R.drawable.aex_avatar_08,
        R.drawable.aex_avatar_09,
        R.drawable.aex_avatar_10,
        R.drawable.aex_avatar_11,
        R.drawable.aex_avatar_12,
        R.drawable.aex_avatar_13,
        R.drawable.aex_avatar_14,
        R.drawable.aex_avatar_15
    )
}
