/*
 * Handles DApp wallet requests on EVM chains and returns either a signature or a broadcast
 * transaction hash. It checks the request against the signed-in session, the current wallet and
 * its chain, then builds either a message digest or an unsigned transaction. The user then
 * confirms a dialog and passes a device check. After that, a server-issued code and the locally
 * stored share drive an MPC signature. A single mutex lets only one request run at a time, and
 * requireOwner is re-run after every suspending step, so switching account or wallet aborts the
 * request.
 */
package xyz.evvario.wallet.service

import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.mpc.EvmThresholdCodec
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.mpc.MpcTransportFailure
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.RpcHttp
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.Web3Util

@Singleton
class DappActionService @Inject constructor(
    private val walletService: WalletService,
    private val chainService: ChainService,
) {
    /**
     * Acquired with tryLock in execute, so a second request fails at once instead of queueing
     * behind an open confirmation dialog.
     */
    private val signing = Mutex()
    val methods = listOf(
        "personal_sign", "eth_signTypedData", "eth_signTypedData_v4", "eth_sendTransaction"
    )

    /**
     * Returns the transaction hash for eth_sendTransaction and the 0x-prefixed signature
     * otherwise. beforeSign runs after confirmation and device approval but before the
     * authorization code is requested. beforeBroadcast receives the locally computed hash before
     * the raw transaction is sent.
     */
    suspend fun execute(
        chainId: String,
        method: String,
        params: String,
        origin: String,
        approvedAccounts: Set<String>,
        beforeSign: (suspend () -> Unit)? = null,
        beforeBroadcast: ((String) -> Unit)? = null
    ): String {
        InviteTestProfile.trace("wallet.execute")
        // The lock is taken outside the try, so a failed tryLock never reaches the unlock in the
        // finally block.
        if (!signing.tryLock()) error("Another wallet request is awaiting confirmation")
        try {
        // Caps params at 128 * 1024 = 131072 characters before any JSON parsing.
        if (params.length > 128 * 1024 || method !in methods) throw IllegalArgumentException("Unsupported wallet request")
        return withContext(Dispatchers.IO) {
            val session = UserService()
            val identity = session.captureSession()
            if (identity.user == null) error("Sign in required")
            val chain = chainService.getChain(chainId)
            // The returned chain must echo the requested id and be of type evm, compared
            // case-insensitively.
            if (chain.chainId != chainId || !chain.type.equals("evm", true)) throw IllegalArgumentException("Unsupported chain")
            val wallet = walletService.getCurrentWallet()
            val activeWallet = walletService.getWalletAddress(wallet.wid, chain.type) ?: error("Wallet address unavailable")
            // Matching ignores case, so a checksummed approved address matches a lowercase wallet
            // address.
            if (approvedAccounts.none { it.equals(activeWallet.address, true) }) throw IllegalArgumentException("This account is not connected to the DApp")
            val array = JSONArray(params)
            requireOwner(session, identity, wallet)
            // The stored value holds two parts joined by a hyphen. With limit 2, any later hyphens
            // stay in the second part. shares[0] goes to the server for authorization and
            // shares[1] to the MPC signer.
            val shares = STManager.getInstance().userEntry.getWalletShare(wallet.wid, activeWallet.crypto)
                .split("-", limit = 2)
            if (shares.size != 2 || shares.any { it.isBlank() }) throw WalletSigningShareMissing()
            InviteTestProfile.trace("wallet.share_loaded")
            val digest: ByteArray?
            val transaction: RawTransaction?
            val summary: String
            when (method) {
                "personal_sign" -> {
                    // personal_sign params are ordered [message, address], the reverse of the
                    // typed-data order checked below.
                    if (array.length() != 2 || !array.getString(1).equals(activeWallet.address, true)) throw IllegalArgumentException("Signer mismatch")
                    val message = array.getString(0)
                    // Requires 0x followed by whole bytes. For example, "0x" alone passes as an
                    // empty message, while "0xabc" fails.
                    if (!message.matches(Regex("0x(?:[0-9a-fA-F]{2})*"))) throw IllegalArgumentException("Message must be hex encoded")
                    val bytes = Numeric.hexStringToByteArray(message)
                    digest = Sign.getEthereumMessageHash(bytes)
                    transaction = null
                    // Bytes that are not valid UTF-8 show as replacement characters, so the raw
                    // hex is appended as well.
                    summary = localizedString(R.string.invite_chain_sign_message) + "\n\n" +
                        String(bytes, Charsets.UTF_8) + "\n\n" + localizedString(R.string.invite_chain_raw_data) + "\n" + message
                }
                "eth_signTypedData", "eth_signTypedData_v4" -> {
                    if (array.length() != 2 || !array.getString(0).equals(activeWallet.address, true)) throw IllegalArgumentException("Signer mismatch")
                    // Typed data may arrive as a JSON object or as a JSON string; both end up as
                    // the same text for hashing.
                    val typedData = if (array.get(1) is JSONObject) array.getJSONObject(1).toString() else array.getString(1)
                    val typed = JSONObject(typedData)
                    val domain = typed.getJSONObject("domain")
                    // A hex or decimal domain chainId is accepted, so "0x1" matches chainId "1". A
                    // domain without chainId skips this check.
                    if (domain.has("chainId") && quantity(domain.get("chainId").toString()) != BigInteger(chainId)) {
                        throw IllegalArgumentException("Signing domain belongs to another chain")
                    }
                    transaction = null
                    digest = StructuredDataEncoder(typedData).hashStructuredData()
                    summary = localizedString(R.string.invite_chain_typed_warning) + "\n\n" + typed.toString(2)
                }
                else -> {
        // Exactly one transaction object. require throws IllegalArgumentException otherwise.
        require(array.length() == 1)
        val tx = array.getJSONObject(0)
        if (tx.has("authorizationList") || tx.has("accessList")) throw IllegalArgumentException("Unsupported transaction extensions")
        // Only legacy (0) and EIP-1559 (2) types pass, given in hex or decimal.
        if (tx.has("type") && quantity(tx.getString("type")) !in listOf(BigInteger.ZERO, BigInteger.valueOf(2))) throw IllegalArgumentException("Unsupported transaction type")
        if (!tx.getString("from").equals(activeWallet.address, true)) throw IllegalArgumentException("Sender mismatch")
        if (tx.has("chainId") && quantity(tx.get("chainId").toString()) != BigInteger(chainId)) throw IllegalArgumentException("Transaction belongs to another chain")
        val recipient = tx.getString("to")
        if (!Web3Util.isEvmAddress(recipient)) throw IllegalArgumentException("Invalid destination")
        val value = quantity(tx.optString("value", "0x0"))
        // Calldata falls back from data to input to "0x".
        val data = tx.optString("data", tx.optString("input", "0x"))
        if (!data.matches(Regex("0x(?:[0-9a-fA-F]{2})*"))) throw IllegalArgumentException("Invalid transaction data")
        // Built per request and shut down in the finally block, even when validation throws.
        val web3j = Web3j.build(HttpService(chain.rpc, RpcHttp.client(), false))
        try {
        val estimated = Web3Util.estimateGasLimit(chain.rpc, activeWallet.address, recipient, value.toString(), data)
        // Without gas, the estimate gets a 20% margin. For example, 21000 becomes 21000 * 120 /
        // 100 = 25200. A supplied gas must lie between the estimate and 30,000,000.
        val gasLimit = if (tx.has("gas")) quantity(tx.getString("gas")) else estimated.multiply(BigInteger.valueOf(120)).divide(BigInteger.valueOf(100))
        if (gasLimit < estimated || gasLimit > BigInteger.valueOf(30_000_000)) throw IllegalArgumentException("Invalid gas limit")
        val gasPrice = web3j.ethGasPrice().send()
        if (gasPrice.hasError()) throw IllegalStateException("Network fee unavailable")
        // A supplied gasPrice overrides the node's price. If maxFeePerGas is also present, the
        // chosen price must not exceed it.
        val selectedGasPrice = if (tx.has("gasPrice")) quantity(tx.getString("gasPrice")) else gasPrice.gasPrice
        if (tx.has("maxFeePerGas") && selectedGasPrice > quantity(tx.getString("maxFeePerGas"))) {
            throw IllegalArgumentException("Network fee exceeds the requested maximum")
        }
        require(selectedGasPrice.signum() > 0)
        // Uses the pending nonce so queued transactions are counted. A nonce supplied by the DApp
        // must equal it exactly.
        val nonce = web3j.ethGetTransactionCount(activeWallet.address, DefaultBlockParameterName.PENDING).send()
        if (nonce.hasError()) throw IllegalStateException("Transaction nonce unavailable")
        if (tx.has("nonce") && quantity(tx.getString("nonce")) != nonce.transactionCount) throw IllegalArgumentException("Transaction nonce changed; refresh the request")
        val rawTx: RawTransaction
        val feePerGas: BigInteger
        // Takes the EIP-1559 path when maxFeePerGas is given or the type is written as "0x2" or
        // "2". Mixing in gasPrice is rejected.
        if (tx.has("maxFeePerGas") || tx.optString("type") == "0x2" || tx.optString("type") == "2") {
            if (tx.has("gasPrice")) throw IllegalArgumentException("Mixed fee formats")
            val maxFee = quantity(tx.getString("maxFeePerGas"))
            val priority = quantity(tx.getString("maxPriorityFeePerGas"))
            if (maxFee < priority || maxFee <= BigInteger.ZERO) throw IllegalArgumentException("Invalid fee caps")
            // The chainId overload builds a fee-market transaction. Its displayed fee uses maxFee,
            // the worst case.
            rawTx = RawTransaction.createTransaction(chainId.toLong(), nonce.transactionCount, gasLimit, recipient, value, data, priority, maxFee)
            feePerGas = maxFee
        } else {
            rawTx = RawTransaction.createTransaction(nonce.transactionCount, selectedGasPrice, gasLimit, recipient, value, data)
            feePerGas = selectedGasPrice
        }
        transaction = rawTx
        digest = null
        // Amounts are shown in whole units by shifting decimals. For example, with 18 decimals, a
        // maximum fee of 25200 * 2000000000 = 50400000000000 wei displays as 0.0000504.
        summary = localizedString(R.string.invite_chain_send_transaction) + "\n" +
            localizedString(R.string.invite_chain_destination) + ": " + recipient + "\n" +
            localizedString(R.string.invite_chain_amount) + ": " + BigDecimal(value).movePointLeft(chain.decimals.toInt()).stripTrailingZeros().toPlainString() + " " + chain.symbol + "\n" +
            localizedString(R.string.invite_chain_max_fee) + ": " + BigDecimal(gasLimit.multiply(feePerGas)).movePointLeft(chain.decimals.toInt()).stripTrailingZeros().toPlainString() + " " + chain.symbol + "\n\n" +
            localizedString(R.string.invite_chain_contract_data) + "\n" + data
        } finally {
            web3j.shutdown()
        }
                }
            }
            val request = localizedString(R.string.invite_chain_request)
            val prompt = localizedString(R.string.invite_chain_source) + ": " + origin + "\n" +
                localizedString(R.string.invite_chain_network) + ": " + chain.name + "\n" +
                localizedString(R.string.invite_chain_account) + ": " + activeWallet.address + "\n\n" + summary
            // The prompt puts origin, network and account ahead of the method-specific summary.
            if (!confirm(request, prompt)) error("User rejected request")
            InviteTestProfile.trace("wallet.confirmed")
            // Ownership is re-checked after each user interaction, since the session or current
            // wallet can change while the dialog or device check is open.
            requireOwner(session, identity, wallet)
            if (!deviceApproval()) error("Device verification cancelled")
            requireOwner(session, identity, wallet)
            beforeSign?.invoke()
            // The authorization request binds the first share part to this wallet id and address.
            val auth = ApiManager.getInstance().getCommon().requestMpcCode(
                "sign", wallet.wid, shares[0], activeWallet.address
            )
            InviteTestProfile.trace("wallet.authorization", auth.code)
            requireOwner(session, identity, wallet)
            val code = auth.data as? String
            // The code must be a non-blank string, and the response must report success.
            if (!auth.isSuccess || code.isNullOrBlank()) error("Signing authorization failed")
            if (method == "eth_sendTransaction") {
                if (transaction == null) error("Transaction unavailable")
                // The digest to sign is derived from the unsigned transaction and chain id.
                val unsignedDigest = Numeric.toHexString(EvmThresholdCodec.digest(transaction, chainId.toLong()))
                val signature = MPCService().sign(activeWallet.crypto, activeWallet.type, code, unsignedDigest, shares[1], activeWallet.path)
                InviteTestProfile.trace("wallet.signature", signature.code)
                requireOwner(session, identity, wallet)
                if (signature.code != "0") {
                    InviteTestProfile.trace("wallet.signature.failure", MpcTransportFailure.diagnostic(signature.msg))
                    throw WalletMpcSigningFailed(MpcTransportFailure.diagnostic(signature.msg))
                }
                val encoded = EvmThresholdCodec.encode(
                    transaction, chainId.toLong(), activeWallet.address, Numeric.hexStringToByteArray(signature.sign)
                )
                // The keccak hash of the signed encoding is the transaction hash, so it is known
                // before sending.
                val localHash = Hash.sha3(Numeric.toHexString(encoded))
                beforeBroadcast?.invoke(localHash)
                val hash = Web3Util.sendRawTransaction(chain.rpc, Numeric.toHexString(encoded))
                // The node's hash must equal the local one, ignoring case.
                if (!hash.equals(localHash, true)) error("Transaction hash mismatch")
                return@withContext hash
            }
            // Non-null here because only eth_sendTransaction leaves digest null, and that branch
            // has already returned.
            val unsignedDigest = Numeric.toHexString(digest!!)
            val signature = MPCService().sign(activeWallet.crypto, activeWallet.type, code, unsignedDigest, shares[1], activeWallet.path)
            requireOwner(session, identity, wallet)
            if (signature.code != "0") throw WalletMpcSigningFailed(MpcTransportFailure.diagnostic(signature.msg))
            val stripped = unsignedDigest.removePrefix("0x")
            // A null result from verifyEvmSignNoV fails the request. Otherwise the value is
            // returned with exactly one 0x prefix.
            return@withContext "0x" + (Web3Util.verifyEvmSignNoV(stripped, signature.sign.removePrefix("0x"), activeWallet.address)?.removePrefix("0x")
                ?: error("Signature verification failed"))
        }
        } finally {
            signing.unlock()
        }
    }

    // Fails when the session was replaced or the current wallet is no longer the one the request started with.
    private suspend fun requireOwner(
        session: UserService,
        snapshot: UserService.SessionSnapshot,
        wallet: WalletEntity
    ) {
        if (!session.isSessionCurrent(snapshot) || walletService.getCurrentWallet().wid != wallet.wid) {
            error("Account changed; reconnect the DApp")
        }
    }

    /**
     * Parses a 0x-prefixed hex or decimal quantity of at most 80 characters, non-negative and at
     * most 256 bits. For example, "0x10" and "16" both give 16, while "-1" fails the signum check.
     */
    private fun quantity(value: String): BigInteger {
        require(value.length <= 80)
        // An uppercase "0X" prefix falls to the decimal branch and throws NumberFormatException.
        val parsed = if (value.startsWith("0x")) BigInteger(value.drop(2), 16) else BigInteger(value)
        require(parsed.signum() >= 0 && parsed.bitLength() <= 256)
        return parsed
    }

    /**
     * Resolves to false when no activity is shown. Confirm gives true, and reject or cancel gives
     * false. The isActive guards stop a second resume.
     */
    private suspend fun confirm(title: String, body: String): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val activity = AppUtil.currentActivity ?: return@suspendCancellableCoroutine continuation.resume(false)
            val content = TextView(activity).apply {
                setPadding(32, 20, 32, 20)
                text = body
                setTextIsSelectable(true)
            }
            val dialog = AlertDialog.Builder(activity).setTitle(title).setView(ScrollView(activity).apply {
                addView(content)
            }).setPositiveButton(localizedString(R.string.invite_chain_confirm)) { _, _ ->
                if (continuation.isActive) continuation.resume(true)
            }.setNegativeButton(localizedString(R.string.invite_chain_reject)) { _, _ ->
                if (continuation.isActive) continuation.resume(false)
            }.create()
            dialog.setOnCancelListener { if (continuation.isActive) continuation.resume(false) }
            dialog.show()
            // If the waiting coroutine is cancelled, the dialog is dismissed on the UI thread.
            continuation.invokeOnCancellation { activity.runOnUiThread { dialog.dismiss() } }
        }
    }

    /**
     * Prefers the visible activity's resources and falls back to the application context.
     */
    private fun localizedString(id: Int): String {
        val activity = AppUtil.currentActivity
        return (activity ?: AppUtil.getApp()).getString(id)
    }

    /**
     * Turns the callback-based device check into a suspend call on the main thread, with success
     * mapped to true and failure to false.
     */
    private suspend fun deviceApproval(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            DeviceValidUtil.validate(
                onSuccess = { if (continuation.isActive) continuation.resume(true) },
                onFailure = { _ -> if (continuation.isActive) continuation.resume(false) }
            )
        }
    }
}
