/*
 * Validates EVM and Solana addresses and signatures, builds and sends EVM transactions, assembles
 * Solana transfer messages, and queries fees, allowances and transaction status over JSON-RPC.
 * Each EVM network call opens its own Web3j client through buildWeb3 and shuts it down in a
 * finally block, so no client outlives one call. Signature checks run from verifyEvmSign through
 * getSignatureData and recoverAddress, comparing addresses in lower case. getTransactionSOL puts
 * two compute-budget instructions first, then the transfer instructions, then reorders account
 * keys before returning the unsigned message.
 */
package xyz.evvario.wallet.util

import android.text.TextUtils
import com.fasterxml.jackson.databind.JsonNode
import com.paymennt.solanaj.data.SolanaMessage
import com.paymennt.solanaj.data.SolanaPublicKey
import com.paymennt.solanaj.data.SolanaTransactionInstruction
import com.paymennt.solanaj.exception.SolanajException
import com.paymennt.solanaj.program.SystemProgram
import com.paymennt.solanaj.program.TokenProgram
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Base64
import java.util.concurrent.ExecutionException
import org.bitcoinj.core.Base58
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.ECDSASignature
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import xyz.evvario.wallet.network.RpcHttp
import xyz.evvario.wallet.util.MathUtils.divPow
import xyz.evvario.wallet.util.solana.SolanaRpcClient

/**
 * A stateless singleton: apart from its constants, every member works only from its arguments and
 * the network.
 */
object Web3Util {

    fun isEvmAddress(address: String) = WalletUtils.isValidAddress(address)

    fun isSolAddress(address: String): Boolean = try {
        // The length check rejects short input before decoding; a failed require or a decode error
        // lands in the catch and gives false instead of throwing.
        require(address.length >= 32) { "Invalid public key input" }
        // A Solana public key is 32 raw bytes, so the decoded length must be exactly 32.
        Base58.decode(address).size == 32
    } catch (_: Exception) {
        false
    }

    /**
     * The type is trimmed and lower-cased before matching "evm" or "sol"; any other type returns
     * false without looking at the signature.
     */
    fun verify(msg: String, sign: String, address: String, type: String): Boolean {
        if (type.lowercase().trim() == "evm") {
            return verifyEvmSign(msg, sign, address)
        }
        if (type.lowercase().trim() == "sol") {
            return verifySolSign(msg, sign, address)
        }
        return false
    }

    fun verifyEvmSign(msg: String, sign: String, address: String): Boolean {
        // Drops a leading 0x by keeping the text after it, so "0xabcd" becomes "abcd".
        val txt = if (msg.startsWith("0x")) msg.split("0x")[1] else msg
        val signtxt = if (sign.startsWith("0x")) sign.split("0x")[1] else sign
        val addr = address.lowercase()
        // msg is used as the 32-byte digest handed straight to recovery, not as plain text;
        // hashMessage produces such a digest. A null recovery never equals the address, giving
        // false.
        return (addr == recoverAddress(txt, signtxt)?.lowercase())
    }


    /**
     * For a 64-byte r||s signature without a recovery byte, appends v in hex, first 28 ("1c") and
     * then 27 ("1b"). It returns whichever full signature recovers to the address, or null if
     * neither does.
     */
    fun verifyEvmSignNoV(msg: String, sign: String, address: String): String? {
        var signOrigin = sign + Integer.toHexString(28);
        var signAdd = sign + Integer.toHexString(27);
        var addr = address.lowercase()
        if (addr == recoverAddress(msg, signOrigin)?.lowercase()) {
            return signOrigin
        }
        if (addr == recoverAddress(msg, signAdd)?.lowercase()) {
            return signAdd
        }
        return null
    }

    /**
     * The public key is the Base58-decoded address, read as 32 bytes from offset 0, so a shorter
     * decoded address throws. The signed bytes come from msg and the signature from sign, both
     * through hexDecode.
     */
    fun verifySolSign(msg: String, sign: String, address: String): Boolean {
        val signByteArray = msg.hexDecode()
        val publicKey = Ed25519PublicKeyParameters(Base58.decode(address), 0)
        val signer = Ed25519Signer()
        signer.init(false, publicKey)
        signer.update(signByteArray, 0, signByteArray.size)

        return signer.verifySignature(sign.hexDecode())
    }

    private fun recoverAddress(digest: String, signature: String): String? {
        val signatureData: Sign.SignatureData = getSignatureData(signature)
        var v = 0;
        // Folds the v bytes big-endian into an int; for the single v byte built by
        // getSignatureData this is that byte read unsigned.
        for (b in signatureData.v) {
            v = (v shl 8) + (0xff and b.toInt())
        }
        // Only 27 to 34 is accepted, and v - 27 becomes the recovery id, so v = 28 gives id 1.
        if (v in 27..34) {
            // recoverFromSignature gives null when no key fits the signature, which becomes a null
            // result here.
            val recoverKey = Sign.recoverFromSignature(
                v - 27,
                ECDSASignature(BigInteger(1, signatureData.r), BigInteger(1, signatureData.s)),
                Numeric.hexStringToByteArray(digest)
            ) ?: return null
            // Keys.getAddress returns 40 hex characters without a prefix, so 0x is added to match
            // the caller's address form.
            return "0x" + Keys.getAddress(recoverKey)
        }
        return null
    }

    private fun getSignatureData(signature: String): Sign.SignatureData {
        /*
        * 签名参数的长度必须是65个字节
        * 0-32 签名内容R值 32个bytes
        * 32-64 签名内容S值 32个bytes
        * 64-65 签名内容V值 1个bytes
        * */
        val bytes = signature.hexDecode()
        // Index 64 must exist, so a signature shorter than 65 bytes throws here.
        var v = bytes[64].toInt()
        // Raw recovery ids 0 or 1 are lifted to 27 or 28, so both conventions reach recoverAddress
        // in its 27-based form; byte 1 becomes 28.
        if (v < 27) {
            v += 27 // Legacy V value, required to be unprotected
            v = v.toByte().toInt()
        }
        val r: Int = 0
        val s: Int = 32
        // copyOfRange ends are exclusive, so r is bytes 0 until 32 and s is bytes 32 until 64.
        val signatureData: Sign.SignatureData = Sign.SignatureData(
            v.toByte(),
            bytes.copyOfRange(r, s),
            bytes.copyOfRange(s, s * 2)
        )
        return signatureData
    }

    const val MESSAGE_PREFIX = "\u0019Ethereum Signed Message:\n"
    /**
     * Builds the Ethereum personal-message text: prefix, the message length in UTF-8 bytes written
     * in decimal, then the message, hashed with Keccak-256 and returned as 0x hex. For "hi" the
     * hashed text is the prefix, "2", then "hi"; "é" counts as 2. The bytes are hex-encoded first
     * because web3j's String overload of Hash.sha3 takes hex input.
     */
    fun hashMessage(message: String): String {
        return Hash.sha3(
            Numeric.toHexStringNoPrefix(
                (MESSAGE_PREFIX + message.toByteArray(StandardCharsets.UTF_8).size + message).toByteArray(
                    StandardCharsets.UTF_8
                )
            )
        )
    }

    /**
     * Chain id "900" maps to a fixed address string; every other chain gets an empty string.
     */
    fun getMainAsset(chainId: String): String {
        return when (chainId) {
            "900" -> "so11111111111111111111111111111111111111111"
            else -> ""
        }
    }

    /**
     * For "sol", the trimmed address is compared case-insensitively with a fixed address; for any
     * other type an empty address means the chain's main asset.
     */
    fun isMainAsset(type: String, address: String): Boolean {
        if ("sol" == type.lowercase()) {
            if (address.lowercase().trim() == "So11111111111111111111111111111111111111111".lowercase()) {
                return true
            }
        } else if (address.isEmpty()) {
            return true
        }
        return false
    }

    /**
     * The chain's main asset is spent without an allowance.
     */
    fun getAllow(chainId: String, token: String): Boolean = token.equals(getMainAsset(chainId), true)

    /**
     * Fee = gas price in wei × gas limit, both decimal strings, then passed to divPow with "18".
     * Example: 20000000000 × 21000 = 420000000000000 before divPow. 21000 is the gas of a plain
     * value transfer.
     */
    fun getEvmMainGas(
        wei: String,
        limit: String = "21000"
    ) = BigDecimal(wei).multiply(BigDecimal(limit)).divPow("18")

    fun getSolMainGas(priorityFee: String) = SolanaFees.estimatedSol(priorityFee)


    private fun getNonce(rpc: String, address: String): BigInteger {
        val web3j = buildWeb3(rpc)
        try {
            val ethGetTransactionCount =
                web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
                    .sendAsync().get()
            // get() blocks the calling thread; an RPC error or a missing result throws
            // IllegalStateException.
            return ethGetTransactionCount
                .takeUnless { it.hasError() || it.result == null }
                ?.transactionCount
                ?: error("Transaction nonce is unavailable")
        } finally {
            web3j.shutdown()
        }
    }

    /**
     * The node's legacy gas price (eth_gasPrice) in wei, as a decimal string; throws when the node
     * reports an error or gives no result.
     */
    fun liveLegacyGasPrice(rpc: String, chainId: String): String {
        val web3j = buildWeb3(rpc)
        try {
            return web3j.ethGasPrice().sendAsync().get()
                .takeUnless { it.hasError() || it.result == null }
                ?.gasPrice?.toString()
                ?: error("Gas price is unavailable on chain $chainId")
        } finally {
            web3j.shutdown()
        }
    }

    /**
     * Each call builds a new client on RpcHttp.client(); false keeps HttpService from storing raw
     * response strings. Callers must shut the client down.
     */
    private fun buildWeb3(rpc: String): Web3j =
        Web3j.build(HttpService(rpc, RpcHttp.client(), false))


    // 构建交易
    suspend fun getTransaction(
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

        ): RawTransaction {
        val rawTransaction: RawTransaction
        val web3j = buildWeb3(rpc)
        try {
            // An empty nonce falls back to the pending count from the node; otherwise the decimal
            // string is used as given.
            val nonceTransaction: BigInteger = if (TextUtils.isEmpty(nonce)) {
                getNonce(rpc, from)
            } else {
                BigInteger(nonce)
            }
            // A non-empty gasBase selects an EIP-1559 transaction: gasPrice is the max fee per gas
            // and gasPrice minus gasBase is the priority tip. Example: 30000000000 - 28000000000
            // gives 2000000000. toPlainString keeps the text free of exponent form such as 2E+9,
            // which BigInteger would reject.
            rawTransaction = if (!TextUtils.isEmpty(gasBase)) {
                val priorityFee = BigDecimal(gasPrice)
                    .subtract(BigDecimal(gasBase))
                    .stripTrailingZeros()
                    .toPlainString()
                // Empty data means a plain value transfer; otherwise data is the hex call payload,
                // for example from encodeTransferData.
                if (TextUtils.isEmpty(data)) {
                    RawTransaction.createEtherTransaction(
                        chainId.toLong(),
                        nonceTransaction,
                        BigInteger(gasLimit),
                        to,
                        BigInteger(value),
                        BigInteger(priorityFee),
                        BigInteger(gasPrice)
                    )
                } else {
                    RawTransaction.createTransaction(
                        chainId.toLong(),
                        nonceTransaction,
                        BigInteger(gasLimit),
                        to,
                        BigInteger(value),
                        data,
                        BigInteger(priorityFee),
                        BigInteger(gasPrice)
                    )
                }
            } else if (TextUtils.isEmpty(data)) {
                // Without gasBase a legacy transaction is built with one gas price; chainId is not
                // put into it here.
                RawTransaction.createEtherTransaction(
                    nonceTransaction,
                    BigInteger(gasPrice),
                    BigInteger(gasLimit),
                    to,
                    BigInteger(value)
                )
            } else {
                RawTransaction.createTransaction(
                    nonceTransaction,
                    BigInteger(gasPrice),
                    BigInteger(gasLimit),
                    to,
                    BigInteger(value),
                    data
                )
            }
        } catch (e: Exception) {
            // Logs and rethrows, so callers still see the failure.
            e.printStackTrace()
            throw e
        } finally {
            web3j.shutdown()
        }
        return rawTransaction
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun sendRawTransaction(
        rpc: String,
        hexData: String?,
    ): String {
        var response: String
        val web3j = buildWeb3(rpc)
        try {
            // hexData is the signed, encoded transaction; get() blocks the thread even inside this
            // suspend function.
            val ethReturn: EthSendTransaction = web3j.ethSendRawTransaction(hexData).sendAsync().get()
            // A node error becomes an Exception carrying the node's message; on success the
            // transaction hash is returned.
            if (ethReturn.error != null) {
                throw Exception(ethReturn.error.message)
            }
            response = ethReturn.transactionHash
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            web3j.shutdown()
        }
        return response
    }

    suspend fun estimateGasLimit(
        rpc: String,
        from: String,
        to: String,
        value: String,
        data: String,
    ): BigInteger {
        var value = value
        val response: BigInteger
        val web3j = buildWeb3(rpc)
        try {
            // An empty value is sent as zero.
            if (TextUtils.isEmpty(value)) {
                value = "0"
            }
            // Gas price fields stay null so the node estimates gas use alone; the pending nonce is
            // included in the request.
            val nonce = getNonce(rpc, from)
            val transaction: Transaction = if (TextUtils.isEmpty(data)) {
                Transaction.createEtherTransaction(
                    from, nonce, null, null, to, BigInteger(value)
                )
            } else {
                Transaction.createFunctionCallTransaction(
                    from, nonce, null, null, to, BigInteger(value), data
                )
            }
            val ethReturn: EthEstimateGas = web3j.ethEstimateGas(transaction).sendAsync().get()
            if (ethReturn.error != null) {
                throw java.lang.Exception(ethReturn.error.message)
            }
            // Pads the estimate by half and rounds down: 21000 becomes 31500, and 50001 becomes
            // 75001 because 75001.5 is truncated.
            response = BigDecimal(ethReturn.amountUsed).multiply(BigDecimal("1.5"))
                .setScale(0, RoundingMode.DOWN).toBigInteger()
        } catch (e: java.lang.Exception) {
            throw e
        } finally {
            web3j.shutdown()
        }
        return response
    }

    fun encodeTransferData(recipientAddress: String, transferAmount: String): String {
        // ABI-encodes an ERC-20 transfer(address,uint256) call: a 4-byte selector plus two 32-byte
        // words, as 0x hex. transferAmount is taken as a raw integer with no decimal scaling.
        val fn = Function(
            "transfer",
            Arrays.asList<Type<*>>(
                Address(recipientAddress),
                Uint256(BigInteger(transferAmount))
            ), emptyList()
        )
        return FunctionEncoder.encode(fn)
    }

    fun encodeApproveData(recipientAddress: String, amount: String): String {
        // Same layout for approve(address,uint256), giving recipientAddress an allowance of
        // amount.
        val fn = Function(
            "approve",
            Arrays.asList<Type<*>>(
                Address(recipientAddress),
                Uint256(BigInteger(amount))
            ), emptyList()
        )
        return FunctionEncoder.encode(fn)
    }

    fun getLastestBlockhash(rpc: String): String {
        try {
            val solanaRpcClient = SolanaRpcClient(rpc)
            //获取最新区块哈希
            val latestBlockhash =
                solanaRpcClient.call("getLatestBlockhash", null, LatestBlockhash::class.java)
            // The !! throws when the response carries no blockhash; every failure is logged and
            // rethrown.
            return latestBlockhash.latestBlockhash!!
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            throw e
        }
    }

    const val baseSolFee = "0.000006"

    fun getTransactionSOL(
        rpc: String,
        from: String,
        to: String,
        contract: String,
        value: String,
        gasPrice: String,
        blockHash: String,
    ): SolanaMessage {
        try {
            val solanaRpcClient = SolanaRpcClient(rpc)
            // A blockhash from the caller is reused; only an empty one triggers a fetch from the
            // node.
            val recentBlockhash = blockHash.ifEmpty { getLastestBlockhash(rpc) }
            val fromPublicKey = SolanaPublicKey(from)
            val toPublicKey = SolanaPublicKey(to)
            val message = SolanaMessage()
            // Compute-budget instructions come first: a limit of 200000 units, then gasPrice
            // micro-lamports per unit. At price 1000 the priority fee is 200000 × 1000 = 200000000
            // micro-lamports, or 200 lamports.
            message.addInstruction(
                computeBudgeLimitInstruction(
                    200000,
                )
            )
            message.addInstruction(
                computeBudgePriceInstruction(
                    gasPrice.toLong(),
                )
            )
            message.setRecentBlockhash(recentBlockhash)
            message.setFeePayer(fromPublicKey)
            // An empty contract or the fixed main-asset address means a native transfer; value is
            // parsed as a Long of lamports.
            if (contract.isEmpty() || isMainAsset("sol", contract)) {
                message.addInstruction(SystemProgram.transfer(fromPublicKey, toPublicKey, value.toLong()))
            } else {
                val contractPublicKey = SolanaPublicKey(contract);
                // Looks up each owner's token account for this mint; a null address means no such
                // account exists.
                val fromAddress = solanaRpcClient.api.getTokenAccount(from, contract).address;
                var toAddress = solanaRpcClient.api.getTokenAccount(to, contract).address;
                // The sender must already hold a token account; otherwise no message is built.
                if(fromAddress == null){
                    throw SolanajException("sender does not have a %s token address");
                }
                if (toAddress == null) {
                    //用户对应这个token的关联账户不存在，创建一笔账户
                    val seeds = ArrayList<ByteArray>()
                    seeds.clear()
                    seeds.add(toPublicKey.toByteArray())
                    seeds.add(TokenProgram.PROGRAM_ID.toByteArray())
                    seeds.add(contractPublicKey.toByteArray())
                    val tokenAccount: String = SolanaPublicKey.findProgramAddress(
                        seeds, TokenProgram.ASSOCIATED_TOKEN_PROGRAM_ID
                    ).address.toBase58()
                    message.addInstruction(
                        TokenProgram.createAccount(
                            SolanaPublicKey(
                                tokenAccount
                            ), fromPublicKey, contractPublicKey, toPublicKey
                        )
                    )
                    toAddress = tokenAccount;
                }
                // Moves value raw units between the two token accounts, authorised by the sender's
                // wallet key as owner.
                message.addInstruction(
                    TokenProgram.transfer(
                        SolanaPublicKey(fromAddress),
                        SolanaPublicKey(toAddress),
                        value.toLong(),
                        fromPublicKey
                    )
                );
            }
            sortInstructionsAccounts(message);
            return message
        } catch (e: java.lang.Exception) {
            LogUtil.e(e.message.toString())
            throw e
        }
    }

    private fun sortInstructionsAccounts(msg: SolanaMessage) {
        // A message header counts signed-writable, signed-readonly, unsigned-writable and
        // unsigned-readonly keys in that order, so signers must come first and writable keys first
        // within each group. compareBy applies the selectors in turn and sorts false before true,
        // which is why each flag is negated.
        var sortKeys = msg.accountKeys!!.sortedWith(
            compareBy(
                { !it.isSigner }, //  Signers first
                { !it.isWritable }, //  Writable accounts first
                { //  System program, then token program, then the rest
                    when (it.publicKey) {
                        SystemProgram.PROGRAM_ID -> 0
                        TokenProgram.PROGRAM_ID -> 1
                        else -> 2
                    }
                },
                { it.publicKey.toBase58() } //  Ascending order by address (ensure deterministic)
            )
        )
        for (key in sortKeys) {
            LogUtil.d("====== ${key.publicKey.toBase58()} ${key.isSigner} ${key.isWritable}}")
        }
        // Replaces the message's key list with the sorted copy; accountKeys must be non-null
        // because of the !!.
        msg.setAccountKeys(sortKeys)
    }

    fun solMessageBlockhashValid(rpc: String, message: ByteArray): Boolean {
        // Takes the recent blockhash out of the serialized message through
        // SolanaMessageBlockhash.bytes and asks the node whether it is still valid at confirmed
        // commitment. A missing or non-boolean value throws instead of returning false.
        val blockhash = Base58.encode(SolanaMessageBlockhash.bytes(message))
        val result = SolanaRpcClient(rpc).call(
            "isBlockhashValid",
            listOf(blockhash, mapOf("commitment" to "confirmed")),
            JsonNode::class.java
        ).path("value")
        check(result.isBoolean) { "Solana transaction validity unavailable" }
        return result.booleanValue()
    }

    fun solMessageNetworkFee(rpc: String, message: ByteArray): BigInteger {
        // getFeeForMessage takes the message Base64-encoded; the node can return null for an
        // expired blockhash. Any value that is not a positive integer throws with a hint to
        // refresh.
        val result = SolanaRpcClient(rpc).call(
            "getFeeForMessage",
            listOf(
                Base64.getEncoder().encodeToString(message),
                mapOf("commitment" to "confirmed")
            ),
            JsonNode::class.java
        ).path("value")
        check(result.isIntegralNumber && result.bigIntegerValue().signum() > 0) {
            "Solana fee unavailable; refresh the transaction"
        }
        return result.bigIntegerValue()
    }

    const val ComputeBudgetId = "ComputeBudget111111111111111111111111111111"

    /**
     * Encodes SetComputeUnitPrice for a program that needs no accounts. Price 1000 (0x3E8) gives
     * the bytes 03 e8 03 00 00 00 00 00 00.
     */
    private fun computeBudgePriceInstruction(microLamports: Long): SolanaTransactionInstruction {
        val programId = SolanaPublicKey(ComputeBudgetId)

        // SetComputeUnitPrice:
        // - data: [3u8] + price_u64_le  (1 + 8 bytes)
        val microLamports = ByteBuffer.allocate(Byte.SIZE_BYTES + Long.SIZE_BYTES).apply {
            // Little-endian matches the program's u64 layout; big-endian would encode a far larger
            // price.
            order(ByteOrder.LITTLE_ENDIAN)
            put(3.toByte())           // instruction index = 3
            putLong(microLamports)
        }.array()


        // ComputeBudget 指令 accounts: []
        return SolanaTransactionInstruction(
            programId,
            emptyList(),
            microLamports,
        )
    }

    /**
     * Encodes SetComputeUnitLimit: tag 2 then a little-endian u32, 5 bytes in all. 200000
     * (0x30D40) gives 02 40 0d 03 00.
     */
    private fun computeBudgeLimitInstruction(computeUnits: Int): SolanaTransactionInstruction {
        val programId = SolanaPublicKey(ComputeBudgetId)

        val limit = ByteBuffer.allocate(Byte.SIZE_BYTES + Int.SIZE_BYTES).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(2.toByte())
            putInt(computeUnits)
        }.array()

        return SolanaTransactionInstruction(
            programId,
            emptyList(),
            limit,
        )
    }

    /**
     * Makes a read-only eth_call at the latest block, so no transaction is sent and no gas is
     * paid. The zero address only fills the call's from field, and the returned hex is decoded
     * against the requested output types.
     */
    private fun call(rpc: String, contract: String, name: String, args: List<Type<*>>, outputs: List<TypeReference<*>>): List<Type<*>> {
        val web3j = buildWeb3(rpc)
        try {
            val function = Function(name, args, outputs)
            val encodedFunction = FunctionEncoder.encode(function)
            val transaction = Transaction.createEthCallTransaction(
                "0x0000000000000000000000000000000000000000",
                contract,
                encodedFunction,
            )
            return FunctionReturnDecoder.decode(
                web3j.ethCall(transaction, DefaultBlockParameterName.LATEST).sendAsync().get().value,
                function.outputParameters,
            )
        } finally {
            web3j.shutdown()
        }
    }

    fun allowance(rpc: String, token: String, contract: String, walletAddress: String): String {
        val web3j = buildWeb3(rpc)
        try {
            // Reads the ERC-20 allowance(owner, spender) of token with the wallet as owner and
            // contract as spender, returned as a decimal string of raw units.
            return call(
                rpc,
                token.trim(),
                "allowance",
                arrayListOf(Address(walletAddress), Address(contract)),
                arrayListOf(object : TypeReference<Uint256>() {})
            )[0].value.toString()
        } finally {
            web3j.shutdown()
        }
    }

    /**
     * Returns "1" for success and "0" for failure, and "" while a transaction is pending or
     * unknown; RPC problems throw.
     */
    fun checkStatus(type: String, rpc: String, txid: String): String {
        if ("sol".equals(type.lowercase(), true)) {
            try {
                // searchTransactionHistory lets the node find signatures older than its recent
                // status cache.
                val result = SolanaRpcClient(rpc).call(
                    "getSignatureStatuses",
                    listOf(
                        listOf(txid),
                        mapOf("searchTransactionHistory" to true)
                    ),
                    JsonNode::class.java
                ).path("value").path(0)
                // No entry means the node has not seen the signature, which is reported as
                // pending.
                if (result.isMissingNode || result.isNull) return ""
                // A status of processed still counts as pending; only confirmed or finalized is
                // reported.
                if (!setOf("confirmed", "finalized").contains(result.path("confirmationStatus").asText())) {
                    return ""
                }
                // err is null on success and an object on failure; a missing field throws.
                check(result.has("err")) { "Solana receipt is incomplete" }
                return if (result.path("err").isNull) "1" else "0"
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        } else {
            val web3j = buildWeb3(rpc)
            try {
                val receipt = web3j.ethGetTransactionReceipt(txid).sendAsync().get()
                check(!receipt.hasError()) { "Transaction receipt is unavailable" }
                // A null result means there is no receipt yet, so the transaction is pending.
                val transaction = receipt.result ?: return ""
                // 0x1 means success and 0x0 means revert; any other value, including null, throws.
                return when (transaction.status) {
                    "0x1" -> "1"
                    "0x0" -> "0"
                    else -> error("Transaction receipt is incomplete")
                }
            } finally {
                web3j.shutdown()
            }
        }

    }

}
