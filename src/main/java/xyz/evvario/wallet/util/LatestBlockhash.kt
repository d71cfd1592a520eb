package xyz.evvario.wallet.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Result of the Solana getLatestBlockhash call: { context, value: { blockhash, lastValidBlockHeight } }.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LatestBlockhash {
    var value: Value? = null

    val latestBlockhash: String?
        get() = value?.blockhash

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Value {
        var blockhash: String? = null
        var lastValidBlockHeight: Long = 0
    }
}
