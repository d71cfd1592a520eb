/*
 * Serves a fixed invite-contract config entry and a fixed chain entry for a single chain id, and
 * records stage traces as JSON lines in a file under the app's files directory. Every entry point
 * first checks enabled and returns null or does nothing when it is false. trace writes one line
 * per call with the stage name and a timestamp. failure builds on trace: it writes one line for
 * the throwable and one per cause, and adds a coarse TLS code for SSL and certificate errors.
 */
package xyz.evvario.wallet.service

import android.os.Build
import java.io.File
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import org.json.JSONObject
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.common.entity.ConfigEntity
import xyz.evvario.wallet.util.AppUtil

object InviteTestProfile {
    // The test profile is switched off in this build.
    val enabled: Boolean
        get() = false

    /**
     * Also requires the device hardware to be ranchu or goldfish, the Android emulator hardware
     * names.
     */
    val localFundingEnabled: Boolean
        get() = enabled && Build.HARDWARE in setOf("ranchu", "goldfish")

    fun config(key: String): ConfigEntity? {
        // Answers only for this one key; any other key gives null.
        if (!enabled || key != "invite_contracts_v1") return null
        // The value is a JSON object with the chain id, three contract addresses and the decimals
        // per token symbol.
        val value =
            "{\"enabled\":true,\"chainId\":\"2967\",\"registry\":\"0x2c29fb4f163983983f712d9f9f04aef27ea67802\",\"commission\":\"0x3000f80f93cfb164eecfbbf76dc4ef264c904c23\",\"ruleBook\":\"0x903741b847bf74bcc3aee2fec5fb31860fe76c47\",\"amountDecimals\":{\"USDT\":6,\"AEX\":18}}"
        return ConfigEntity(key, value)
    }

    fun chain(id: String): ChainEntity? {
        // Answers only for this one chain id, which is also passed as the trailing numeric
        // argument.
        if (!enabled || id != "2967") return null
        return ChainEntity(
            id,
            "AXON Finance Testnet",
            "",
            "AXON",
            "18",
            "https://explorer-testnet.axonfinance.xyz/",
            "evm",
            "ecdsa",
            "https://rpc-testnet.axonfinance.xyz/",
            "m/44'/60'/0'/0/0",
            "1",
            2967
        )
    }

    /**
     * Synchronized so that appends from concurrent callers, including the several calls made by
     * failure, do not interleave within the file.
     */
    @Synchronized
    fun trace(stage: String, code: String? = null) {
        if (!enabled) return
        val line = JSONObject()
            .put("stage", stage)
            .put("atMillis", System.currentTimeMillis())
        // The code is kept only if it has 1 to 48 letters, digits, underscores, dots or hyphens.
        // For example, untrusted_chain is kept, while a text containing spaces is dropped and the
        // stage line is still written.
        if (code?.matches(Regex("[A-Za-z0-9_.-]{1,48}")) == true) line.put("code", code)
        // Any I/O failure is swallowed, so tracing never throws into the caller.
        runCatching {
            File(AppUtil.getApp().filesDir, "aex-invitation-stages.jsonl")
                .appendText(line.toString() + "\n")
        }
    }

    fun failure(stage: String, error: Throwable) {
        if (!enabled) return
        trace(stage, error.javaClass.simpleName)
        // The sequence starts with the error itself, so cause0 repeats the top-level class.
        // take(5) caps deep or cyclic chains; an error with two nested causes yields cause0 to
        // cause2.
        generateSequence(error) { it.cause }.take(5).forEachIndexed { index, failure ->
            trace("$stage.cause$index", failure.javaClass.simpleName)
            if (failure is SSLException ||
                failure is CertificateException ||
                failure is CertPathValidatorException
            ) {
                val message = failure.message.orEmpty()
                // The first match wins, in this order. For example, a message containing both
                // expired and validation maps to certificate_expired.
                val code = when {
                    message.contains("Trust anchor", ignoreCase = true) -> "untrusted_chain"
                    message.contains("expired", ignoreCase = true) -> "certificate_expired"
                    message.contains("not yet valid", ignoreCase = true) ->
                        "certificate_not_yet_valid"
                    message.contains("closed", ignoreCase = true) -> "connection_closed"
                    message.contains("terminated", ignoreCase = true) -> "connection_terminated"
                    message.contains("timed out", ignoreCase = true) -> "timeout"
                    message.contains("validation", ignoreCase = true) ->
                        "certificate_validation"
                    message.contains("reset", ignoreCase = true) -> "connection_reset"
                    else -> "other_tls_error"
                }
                // Uses the same index as the matching cause line, so the two lines can be paired.
                trace("$stage.tls$index", code)
            }
        }
    }
}
