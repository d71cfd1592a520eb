/*
 * Runs the client side of threshold-key protocols over WebSockets to create, refresh, back up and
 * sign with key shares, then uses them to derive addresses and send EVM and Solana transactions.
 * generateOrRefresh, sign and backup each wrap one socket session in a suspending call capped at
 * 120 seconds. In each, a local Context produces the first message, every binary frame from the
 * server is fed back through step, and a guarded close resumes the caller at most once with a
 * result code where "0" means success. derive walks a path locally over a hex share. gemAddress,
 * sendEvm and sendSol chain derive, sign and signature checks before returning or broadcasting.
 */
package xyz.evvario.wallet.mpc

import android.text.TextUtils
import com.paymennt.solanaj.data.SolanaTransaction
import java.net.URI
import java.nio.ByteBuffer
import java.security.interfaces.RSAPublicKey
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.bitcoinj.core.Base58
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.params.MainNetParams
import org.bitcoinj.script.Script
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.RsaUtil
import xyz.evvario.wallet.util.SwapBroadcastException
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.util.hex
import xyz.evvario.wallet.util.hexDecode
import xyz.evvario.wallet.util.toHex
import xyz.evvario.wallet.util.solana.SolanaRpcClient

/**
 * Holds no state of its own: each call builds its own socket client, so separate calls share
 * nothing, and gemAddress creates fresh instances per chain.
 */
class MPCService {
    // Turns the HTTP API base into its WebSocket counterpart
    private fun getWssServer(): String {
        return WalletHosts.mpc.replace("http://", "ws://")
            .replace("https://", "wss://")
    }

    /**
     * Generates a new share when share is empty, otherwise refreshes the given hex share, and
     * resolves with the new share hex inside an MPCMShare. If the 120 second limit passes,
     * cancellation closes the socket with code 499 and withTimeout throws
     * TimeoutCancellationException instead of returning a result.
     */
    suspend fun generateOrRefresh(type: Crypto, code: String, sid: String, share: String): MPCMShare = withTimeout(120000L) { suspendCancellableCoroutine<MPCMShare> { continuation ->
        val options = mapOf(
            "code" to code,
            "crypto" to type.crypto,
            "sid" to sid,
            "deviceId" to AppUtil.getDeviceId()
        )
        val uri = URI(getWssServer() + "mpc/gemref")
        // All callbacks below share finish, newShare, completed and contextObj, and close is the
        // single exit that resumes the coroutine.
        val ws = object : MpcWebSocket(uri, options) {
            // Set once a close has been chosen, so the onClose callback does not report a spurious
            // error #4.
            private var finish = false
            // Filled only when the binary protocol finishes, and read when the server's text
            // verdict arrives.
            private var newShare: String? = null
            // Flipped once by close. Later callbacks and repeated closes return early, which keeps
            // continuation.resume from running twice.
            private val completed = AtomicBoolean(false)
            private var contextObj: Context? = null

            @Synchronized
            override fun onOpen() {
                if (completed.get()) return
                try {
                    val context = if (TextUtils.isEmpty(share)) {
                        // Only the left side is lowercased, so this matches only if
                        // Crypto.EDDSA.crypto is itself lowercase; anything else takes the ECDSA
                        // branch.
                        if (type.crypto.trim().lowercase(Locale.ROOT) == Crypto.EDDSA.crypto) {
                            Context.initGenerateEddsaKey(1)
                        } else {
                            Context.initGenerateEcdsaKey(1)
                        }
                    } else {
                        if (type.crypto.trim().lowercase(Locale.ROOT) == Crypto.EDDSA.crypto) {
                            Share.fromBuf(hexDecode(share)).initRefreshKey(1)
                        } else {
                            Share.fromBuf(hexDecode(share)).initRefreshKey(1)
                        }
                    }
                    contextObj = context
                    // step(null) starts the protocol and yields the first outgoing message, which
                    // must go out before the server replies.
                    val message = context.step(null).message
                    send(message.toBuf())
                } catch (e: Exception) {
                    // Error #1 covers any failure in decoding the share, building the context or
                    // sending.
                    close("500", "MPC Error #1 :${e.message}", "")
                }
            }

            @Synchronized
            override fun onMessage(bytes: ByteBuffer) {
                if (completed.get()) return
                try {
                    // Each frame is fed into the same context so protocol state advances in
                    // arrival order. @Synchronized keeps frames from interleaving with close.
                    val message = Message.fromBuf(bytes.array())
                    val data = contextObj!!.step(message)
                    // The share is serialized while the context is still open and only then
                    // closed. The final step may still carry a message, which is sent below.
                    if (data.protocolFinished) {
                        val shareBytes = contextObj!!.share.toBuf()
                        newShare = toHex(shareBytes)
                        contextObj?.close()
                        contextObj = null
                    }
                    // The message is nullable here, so a finishing step with nothing to send
                    // simply sends nothing.
                    data.message?.let {
                        send(it.toBuf())
                    }
                } catch (e: Exception) {
                    close("500", "MPC Error #2 :${e.message}", "")
                }
            }

            @Synchronized
            override fun onMessage(message: String) {
                if (completed.get()) return
                try {
                    val js = JSONObject(message)
                    if (js.has("status") && js.getString("status") != "0") {
                        throw Exception(js.getString("error"))
                    }
                    finish = true
                    close("0", "success", newShare!!)
                } catch (e: Exception) {
                    close("500", "MPC Error #3 :${e.message}", "")
                }
            }

            // super.close inside close triggers this callback too. By then finish is true, and
            // close would return early anyway because completed is set.
            override fun onClose(code: Int, reason: String, remote: Boolean) {
                if (!finish) {
                    close("500", "MPC Error #4 :${reason}", "")
                }
            }

            // A transport error ends the call unless it already completed, in which case close
            // ignores it.
            override fun onError(ex: Exception?) {
                close("500", "MPC Error #5 :${ex?.message}", "")
            }

            @Synchronized
            fun close(code: String, msg: String, share: String) {
                if (!completed.compareAndSet(false, true)) return
                finish = true
                try {
                    contextObj?.close()
                    contextObj = null
                } catch (e: Exception) {
                }
                // Passes true only for the success code "0".
                super.close(code == "0")
                if (continuation.isActive) {
                    continuation.resume(MPCMShare(code, msg, share, type))
                }
            }
        }
        // A timeout or caller cancellation closes the socket with code 499. Because the
        // continuation is no longer active, that close delivers no result.
        continuation.invokeOnCancellation { ws.close("499", "MPC operation cancelled", "") }
        // Connecting only while active avoids opening a socket for a call that was already
        // cancelled.
        if (continuation.isActive) ws.connect()
    }}

    /**
     * Signs dataHex with the share derived from rootShare along path, and resolves with the
     * signature hex in MPCSign. Derivation runs locally before any socket opens, and the server
     * gets dataHex, type, chainType and path in the connection options. Unlike generateOrRefresh,
     * success comes on the last binary step, and any text frame counts as an error.
     */
    suspend fun sign(
        type: String, chainType: String, code: String, dataHex: String,
        rootShare: String, path: String
    ): MPCSign = withTimeout(120000L) { suspendCancellableCoroutine<MPCSign> { continuation ->
        val options: Map<String, String> = mapOf<String, String>(
            "code" to code,
            "type" to type,
            "chainType" to chainType,
            "data" to dataHex,
            "path" to path,
            "deviceId" to AppUtil.getDeviceId()
        )
        // Only the locally decoded copy loses a leading 0x, so 0xabcd becomes abcd; the options
        // still carry dataHex as given.
        var data = dataHex
        if (data.startsWith("0x")) {
            data = data.split("0x")[1]
        }
        // chainType selects the address scheme in derive. A failed derivation resolves at once
        // with code 500, and no socket is opened.
        val tmpaddr = derive(rootShare, path, chainType)
        if (tmpaddr.code != "0" || tmpaddr.share.isEmpty()) {
            continuation.resume(MPCSign("500", "MPC_DERIVATION_FAILED", ""))
            return@suspendCancellableCoroutine
        }
        val uri = URI(getWssServer() + "mpc/sign")
        val ws = object : MpcWebSocket(uri, options) {
            private var finish = false
            private var contextObj: Context? = null
            // Kept open for the whole session because the ECDSA result is read with it after the
            // last step.
            private var shareObj: Share? = null
            private val completed = AtomicBoolean(false)

            @Synchronized
            override fun onOpen() {
                if (completed.get()) return
                try {
                    shareObj = Share.fromBuf(hexDecode(tmpaddr.share))
                    // Both sides are lowercased here, unlike the comparison in generateOrRefresh.
                    val context = if (type.trim().lowercase(Locale.ROOT) == Crypto.EDDSA.crypto.lowercase(Locale.ROOT)) {
                        shareObj!!.initEddsaSign(1, Numeric.hexStringToByteArray(data), true)
                    } else {
                        shareObj!!.initEcdsaSign(1, Numeric.hexStringToByteArray(data), true)
                    }
                    contextObj = context
                    val message = context.step(null).message
                    send(message.toBuf())
                } catch (e: Exception) {
                    close("500", "MPC_SIGN_INIT_FAILED", "")
                }
            }

            // Neither synchronized nor guarded by completed itself, but close is both, so a stray
            // text frame after completion does nothing.
            override fun onMessage(message: String) {
                close("500", "MPC_UNEXPECTED_TEXT", "")
            }

            @Synchronized
            override fun onMessage(bytes: ByteBuffer) {
                if (completed.get()) return
                try {
                    val message = Message.fromBuf(bytes.array())
                    val context = contextObj!!
                    // Each step either yields the next outgoing message or finishes. On finish,
                    // the signature is read from the context and nothing more is sent.
                    val data = context.step(message)
                    if (!data.protocolFinished) {
                        send(data.message.toBuf())
                    } else {
                        val sign = if (type.trim().lowercase(Locale.ROOT) == Crypto.EDDSA.crypto.lowercase(Locale.ROOT)) {
                            toHex(context.resultEddsaSign)
                        } else {
                            // The ECDSA result needs the share object, while the EdDSA result
                            // comes from the context alone.
                            toHex(context.getBinResultEcdsaSign(shareObj))
                        }
                        finish = true
                        close("0", "success", sign)
                    }
                } catch (e: Exception) {
                    // Errors in this flow use fixed messages, so the exception text is not passed
                    // to the caller.
                    close("500", "MPC_SIGN_STEP_FAILED", "")
                }
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                if (!finish) {
                    close("500", "MPC Error #4 :${reason}", "")
                }
            }

            override fun onError(ex: Exception?) {
                close("500", "MPC Error #5 :${ex?.message}", "")
            }

            @Synchronized
            fun close(code: String, msg: String, sign: String) {
                if (!completed.compareAndSet(false, true)) return
                finish = true
                try {
                    contextObj?.close()
                    contextObj = null
                } catch (e: Exception) {
                }
                try {
                    shareObj?.close()
                    shareObj = null
                } catch (e: Exception) {
                }
                super.close(code == "0")
                if (continuation.isActive) {
                    continuation.resume(MPCSign(code, msg, sign))
                }
            }
        }
        continuation.invokeOnCancellation { ws.close("499", "MPC operation cancelled", "") }
        if (continuation.isActive) ws.connect()
    }}

    /**
     * Creates a backup of share tied to the RSA public key pubkey, and resolves with it as hex in
     * MPCBackup. It uses WebSocketClient directly with the RFC 6455 draft, the options as HTTP
     * headers and a 40000 ms connect timeout. It follows the same single-exit close pattern as
     * sign.
     */
    suspend fun backup(type: Crypto, code: String, share: String, pubkey: String): MPCBackup = withTimeout(120000L) { suspendCancellableCoroutine<MPCBackup> { continuation ->
        val options = mapOf(
            "code" to code,
            "crypto" to type.crypto,
            "deviceId" to AppUtil.getDeviceId()
        )
        val uri = URI(getWssServer() + "mpc/backup")
        val draft: Draft = Draft_6455()
        val ws = object : WebSocketClient(uri, draft, options, 40000) {
            private var finish = false
            private var contextObj: Context? = null
            private var shareObj: Share? = null
            private val completed = AtomicBoolean(false)

            @Synchronized
            override fun onOpen(handshakedata: ServerHandshake) {
                if (completed.get()) return
                try {
                    shareObj = Share.fromBuf(hexDecode(share))
                    val context: Context =
                        if (type.crypto.trim().lowercase(Locale.ROOT) == Crypto.EDDSA.crypto) {
                            // pubkey must parse to an RSA key; a failed cast is caught and
                            // reported as error #1.
                            shareObj!!.initBackupEddsaKey(
                                1, RsaUtil.getPublicKey(pubkey) as RSAPublicKey
                            )
                        } else {
                            shareObj!!.initBackupEcdsaKey(
                                1, RsaUtil.getPublicKey(pubkey) as RSAPublicKey
                            )
                        }
                    contextObj = context
                    val step = context.step(null)
                    send(step.message.toBuf())
                } catch (e: Exception) {
                    close("500", "MPC Error #1 :${e.message}", "")
                }
            }

            // Text frames are ignored, so the session ends only on the final binary step, an error
            // or a close.
            override fun onMessage(message: String) {
            }

            @Synchronized
            override fun onMessage(bytes: ByteBuffer) {
                if (completed.get()) return
                try {
                    val message = Message.fromBuf(bytes.array())
                    val context = contextObj!!
                    val data = context.step(message)
                    if (!data.protocolFinished) {
                        send(data.message.toBuf())
                    } else {
                        // Before it is returned, the result is checked against the share's public
                        // key with the same RSA key; a mismatch throws and ends as error #3 with
                        // "verify backup fail".
                        val backup: String
                        if (type.crypto.trim().lowercase(Locale.ROOT) == Crypto.EDDSA.crypto) {
                            val back = context.resultBackupEddsaKey
                            if (!Share.verifyEddsaBackupKey(
                                    RsaUtil.getPublicKey(pubkey) as RSAPublicKey,
                                    shareObj!!.eddsaPublic, back
                                )
                            ) {
                                throw Exception("verify backup fail")
                            }
                            // Numeric.toHexString adds a 0x prefix, so backups come back as 0x
                            // followed by the bytes in hex.
                            backup = Numeric.toHexString(back)
                        } else {
                            val back = context.resultBackupEcdsaKey
                            if (!Share.verifyEcdsaBackupKey(
                                    RsaUtil.getPublicKey(pubkey) as RSAPublicKey,
                                    shareObj!!.ecdsaPublic, back
                                )
                            ) {
                                throw Exception("verify backup fail")
                            }
                            backup = Numeric.toHexString(back)
                        }
                        finish = true
                        close("0", "success", backup)
                    }
                } catch (e: Exception) {
                    close("500", "MPC Error #3 :${e.message}", "")
                }
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                if (!finish) {
                    close("500", "MPC Error #4 :${reason}", "")
                }
            }

            override fun onError(ex: Exception?) {
                close("500", "MPC Error #5 :${ex?.message}", "")
            }

            @Synchronized
            fun close(code: String, msg: String, backup: String) {
                if (!completed.compareAndSet(false, true)) return
                finish = true
                try {
                    contextObj?.close()
                    contextObj = null
                } catch (e: Exception) {
                }
                try {
                    shareObj?.close()
                    shareObj = null
                } catch (e: Exception) {
                }
                super.close()
                if (continuation.isActive) {
                    continuation.resume(MPCBackup(code, msg, backup))
                }
            }
        }
        continuation.invokeOnCancellation { ws.close("499", "MPC operation cancelled", "") }
        if (continuation.isActive) ws.connect()
    }}

    /**
     * Derives an address and child share from the hex share mShare along path, returning code 0
     * with both or code 500 with the exception message. For sol the path is ignored: the root
     * share comes back unchanged, with the Base58 EdDSA public key as the address. For btc and
     * evm, m/44'/60'/0'/0/0 runs the segments m, 44', 60', 0', 0 and 0 in order, each deriving one
     * level from the previous result.
     */
    fun derive(mShare: String, path: String, type: String): MPCAddress {
        try {
            var tmpShare = mShare
            if (type.lowercase(Locale.ROOT) == "sol") {
                val address: String = Share.fromBuf(hexDecode(tmpShare)).use { Base58.encode(it.eddsaPublic) }
                return MPCAddress("0", "", address, tmpShare, path, type)
            }
            var address = ""
            // Apostrophes are stripped, so 44' and 44 give the same index 44, and m uses index 0.
            // The address is recomputed at every level, so only the last segment's address is
            // returned.
            for (p in path.split("/")) {
                val p0 = p.replace("'", "")
                // use closes the decoded share and context after each level; only the hex copy in
                // tmpShare carries on.
                Share.fromBuf(hexDecode(tmpShare)).use { srcShare ->
                    val mcontext = if (p0 == "m") {
                        srcShare.initDeriveBIP32(1, false, 0)
                    } else {
                        // A non-numeric segment makes toInt throw NumberFormatException, which is
                        // returned as code 500. An empty path splits into one empty segment and
                        // fails the same way.
                        srcShare.initDeriveBIP32(1, false, p0.toInt())
                    }
                    mcontext.use {
                        mcontext.step(null)
                        mcontext.resultDeriveBIP32.use { d ->
                            tmpShare = toHex(d.toBuf())
                            if (type.lowercase(Locale.ROOT) == "btc") {
                                val publickey = d.bitcoinCompressedPublicKey
                                val key = ECKey.fromPublicOnly(hexDecode(publickey))
                                val params = MainNetParams.get()
                                // Builds the address with bitcoinj from the compressed public key
                                // on the main network, with the script type passed here.
                                address = LegacyAddress.fromKey(params, key, Script.ScriptType.P2WPKH).toString()
                            } else if (type.lowercase(Locale.ROOT) == "evm") {
                                val publickey = d.publicKey
                                // Keys.getAddress gives the address hex without a prefix, so 0x is
                                // added.
                                address = String.format("0x%s", Keys.getAddress(publickey))
                            } else {
                                // Any other type fails at the first segment and returns code 500.
                                throw Exception("Unkown type $type")
                            }
                        }
                    }
                }
            }
            return MPCAddress("0", "", address, tmpShare, path, type)
        } catch (e: Exception) {
            // e.message.toString() turns a null message into the text "null".
            return MPCAddress("500", e.message.toString(), "", "", "", type)
        }
    }

    /**
     * Derives one address per distinct path among the chains that use the master's curve. It
     * proves control of each by signing a timestamped message through sign and verifying the
     * result, and returns maps that record each address, path and signature. Any failure throws,
     * so the result is all or nothing.
     */
    suspend fun gemAddress(
        chains: List<ChainEntity>, master: MPCMShare, code: String
    ): List<Map<String, String>> {
        if (master.code != "0" || master.share.isBlank()) {
            throw IllegalStateException(
                "${master.type.crypto.uppercase(Locale.ROOT)} key generation failed " +
                    "[${MpcTransportFailure.diagnostic(master.msg)}]; please retry"
            )
        }
        val options = ArrayList<Map<String, String>>()
        // Paths are compared trimmed and lowercased, and the first chain with a path wins;
        // LinkedHashMap keeps input order. "M/44'/60'" and "m/44'/60' " collapse to one entry.
        val paths = LinkedHashMap<String, ChainEntity>()
        chains.forEach {
            if (it.crypto.lowercase(Locale.ROOT) == master.type.crypto.lowercase(Locale.ROOT)) {
                val key = it.path.lowercase(Locale.ROOT).trim()
                if (paths[key] == null) {
                    paths[key] = it
                }
            }
        }
        paths.values.forEach {
            // derive receives the chain's original path spelling, not the normalized key.
            val data = MPCService().derive(master.share, it.path, it.type)
            if (data.code != "0") throw Exception(data.msg)
            // The current time makes each message differ between calls.
            val message = "sign verify ${data.address} at ${System.currentTimeMillis()}"
            // ECDSA chains sign the Web3Util.hashMessage digest, and other chains sign the hex of
            // the message text.
            val msgHash = if (it.crypto.lowercase(Locale.ROOT) == Crypto.ECDSA.crypto.lowercase(
                    Locale.ROOT
                )
            ) {
                Web3Util.hashMessage(message)
            } else {
                message.hex()
            }
            // sign derives again from master.share with data.path, using crypto as the protocol
            // type and the chain type as the address scheme. Each chain thus costs one local
            // derive plus one remote session, run one after another.
            val signData = MPCService().sign(it.crypto, it.type, code, msgHash, master.share, data.path)
            if (signData.code != "0") throw Exception(signData.msg)
            // evm takes whatever verifyEvmSignNoV returns, and sol uses the raw signature only
            // when verify passes. Any other type, btc included, gets null and makes the call
            // throw.
            val verifiedSignature = when {
                it.type.lowercase() == "evm" -> Web3Util.verifyEvmSignNoV(
                    msgHash, signData.sign, data.address
                )
                it.type.lowercase() == "sol" && Web3Util.verify(
                    msgHash, signData.sign, data.address, it.type
                ) -> signData.sign
                else -> null
            }
            if (verifiedSignature.isNullOrEmpty()) throw Exception("Signature verify fail")
            // signMsg records exactly the bytes that were signed, so the signature can be checked
            // later.
            options.add(
                mapOf(
                    "address" to data.address,
                    "path" to data.path,
                    "type" to data.type,
                    "crypto" to it.crypto,
                    "signMsg" to msgHash,
                    "sign" to verifiedSignature
                )
            )
        }
        return options
    }

    /**
     * Builds an EVM transaction and signs its digest through sign. It then encodes the transaction
     * with the signature and hands it to the backend broadcast when mev is "1", or sends it to rpc
     * otherwise. The string returned comes from whichever path was taken.
     */
    suspend fun sendEvm(
        code: String,
        type: String,
        chainType: String,
        share: String,
        path: String,
        rpc: String,
        chainId: String,
        from: String,
        to: String,
        gasPrice: String,
        gasLimit: String,
        gasBase: String,
        value: String,
        data: String,
        nonce: String,
        mev: String
    ): String {
        try {
            LogUtil.e("send evm gasbase=${gasBase} gasprice=${gasPrice} gaslimit=${gasLimit}")
            val transaction = Web3Util.getTransaction(
                rpc, chainId, from, to, gasPrice, gasLimit, gasBase, value, data, nonce
            )
            // The digest depends on chainId. A non-numeric chainId makes toLong throw
            // NumberFormatException, which is rethrown.
            val transactionDigest = EvmThresholdCodec.digest(transaction, chainId.toLong())
            // This 0x-prefixed hex is both the data signed and the hash sent with a backend
            // broadcast.
            val txHash = Numeric.toHexString(transactionDigest)
            val sign = sign(type, chainType, code, txHash, share, path)
            if (sign.code != "0") throw Exception(sign.msg)
            val sigbuff = hexDecode(sign.sign)
            val signedTransaction = EvmThresholdCodec.encode(
                transaction, chainId.toLong(), from, sigbuff
            )
            if (mev == "1") {
                val broadcast = ApiManager.getInstance().common.broadcast(
                    chainId, txHash, Numeric.toHexString(signedTransaction), from, mev
                )
                if (!broadcast.isSuccess) throw Exception(broadcast.msg)
                // A successful broadcast with null data makes data!! throw.
                return broadcast.data!!
            } else {
                return Web3Util.sendRawTransaction(rpc, Numeric.toHexString(signedTransaction))
            }
        } catch (e: Exception) {
            // Exceptions are logged and rethrown unchanged, so callers see the original type; the
            // same holds for both sendSol calls.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Builds a transfer message on the latest blockhash and signs its serialized bytes through
     * sign. The signature is checked against from before submitting, so a share for another wallet
     * never reaches rpc.
     */
    suspend fun sendSol(
        code: String,
        type: String,
        chainType: String,
        share: String,
        path: String,
        rpc: String,
        from: String,
        to: String,
        contract: String,
        gasPrice: String,
        value: String
    ): String {
        try {
            LogUtil.e("send sol gasprice=${gasPrice}")
            // The blockhash is fetched once, so the signed message and the submitted transaction
            // agree on it.
            val blockhash = Web3Util.getLastestBlockhash(rpc)
            val message = Web3Util.getTransactionSOL(
                rpc, from, to, contract, value, gasPrice, blockhash
            )
            // These exact bytes are signed, verified and placed in the transaction below.
            val msgBuffer = message.serialize()
            val txMessage = toHex(msgBuffer)
            val sign = sign(type, chainType, code, txMessage, share, path)
            if (sign.code != "0") throw Exception(sign.msg)
            if (!Web3Util.verifySolSign(txMessage, sign.sign, from)) {
                throw IllegalStateException("Solana signature does not match the selected wallet")
            }
            // Solana signatures are listed Base58-encoded, and only this one signer is added.
            val signature = Base58.encode(hexDecode(sign.sign))

            val mutableListOf = ArrayList<String>();
            mutableListOf.add(signature)

            val solanaTransaction = SolanaTransaction()
            solanaTransaction.signatures = mutableListOf
            // Serializes the message a second time, so the message must not change after signing.
            solanaTransaction.serializedMessage = message.serialize()
            solanaTransaction.setRecentBlockHash(blockhash)
            return SolanaRpcClient(rpc).api.sendTransaction(solanaTransaction)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Signs the caller-supplied message hex, verifies it against address, and hands the hex and
     * signature to the backend broadcast. A backend failure becomes SwapBroadcastException
     * carrying the backend code, which separates broadcast failures from signing failures.
     */
    suspend fun sendSol(
        chainId: String,
        address: String,
        code: String,
        type: String,
        chainType: String,
        share: String,
        path: String,
        signHex: String,
        mev: String
    ): String {
        try {
            val signData = sign(type, chainType, code, signHex, share, path)
            if (signData.code != "0") throw Exception(signData.msg)
            if (!Web3Util.verifySolSign(signHex, signData.sign, address)) {
                throw IllegalStateException("Solana signature does not match the selected wallet")
            }
            val broadcast = ApiManager.getInstance().common.broadcast(
                chainId, signHex, signData.sign, address, mev
            )
            if (!broadcast.isSuccess) {
                throw SwapBroadcastException(broadcast.code, broadcast.msg)
            }
            return broadcast.data!!
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
