/*
 * Funds a Hyperliquid perps account with Arbitrum USDC over CCTP, checks trading eligibility and
 * terms, and tracks each deposit in a per-owner JSON record kept in SharedPreferences. Every entry
 * point resolves or receives a PerpFundingOwner, and guard re-checks that owner against the live
 * login, wallet and EVM address before and after remote work. Flows that sign (submit,
 * acceptTerms, enableStandard) run inside signedSession, which admits one at a time under a
 * three-minute timeout and hands the block a prompt callback. signature hashes EIP-712 typed data,
 * gets an MPC signature through mpc and verifies it against the owner address. reconcile only
 * reads receipts and cross-chain messages to move a stored record toward a terminal state.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import java.math.BigInteger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.Web3Util

/** Funds the perps account with USDC from Arbitrum over CCTP; recovery is read-only. */
@Singleton
class CctpFundingService @Inject constructor(
  private val wallets: WalletService,
  internal val api: CctpFundingApi,
  internal val perps: HyperliquidNativeApi,
) {
  /**
   * Taken with tryLock in signedSession, so a second signing request fails at once instead of
   * waiting.
   */
  private val signing = Mutex()
  private val prefs: SharedPreferences
    get() = AppUtil.getApp().getSharedPreferences("aex_hyperliquid_funding", Context.MODE_PRIVATE)

  /**
   * The address is lowercased, so "u1/w1/0xAbC" and "u1/w1/0xabc" share a record, while another
   * wallet id gets its own.
   */
  private fun key(owner: PerpFundingOwner) =
    "${owner.userId}/${owner.walletId}/${owner.address.lowercase()}"

  /**
   * Returns null when nothing is stored; stored text that is not a JSON object makes the
   * constructor throw.
   */
  internal fun record(owner: PerpFundingOwner): JSONObject? =
    prefs.getString(key(owner), null)?.let(::JSONObject)

  /**
   * commit writes synchronously and returns false on failure; check turns that into an exception
   * instead of a silent loss.
   */
  internal fun save(owner: PerpFundingOwner, record: JSONObject) =
    check(prefs.edit().putString(key(owner), record.toString()).commit()) {
      "充值记录保存失败，本次未发送"
    }

  /**
   * hash and summary are required (getString throws); a blank destinationHash becomes null and
   * terminal defaults to false.
   */
  internal fun progress(r: JSONObject) = PerpFundingProgress(
    r.getString("hash"), r.optString("destinationHash").ifBlank { null },
    r.getString("summary"), r.optBoolean("terminal", false))

  suspend fun owner(): PerpFundingOwner = withContext(Dispatchers.IO) {
    val user = AppUtil.getLoginUser()?.uid ?: error("请先登录钱包")
    val wallet = wallets.getCurrentWallet()
    val address = wallets.getWalletAddress(wallet.wid, "evm")?.address
      ?: error("当前钱包没有 EVM 地址")
    // The result is unused; the address only has to pass addressWord before an owner is built.
    CctpFundingCodec.addressWord(address)
    // The guard re-reads the state just read, so a switch during the IO calls fails here.
    PerpFundingOwner(user, wallet.wid, address).also { guard(it) }
  }

  /**
   * Throws on cancellation, or when the login uid, current wallet id or EVM address
   * (case-insensitive) differs from the owner, including a missing address.
   */
  internal suspend fun guard(owner: PerpFundingOwner) {
    currentCoroutineContext().ensureActive()
    if (AppUtil.getLoginUser()?.uid != owner.userId ||
      STManager.getInstance().user.getCurrentWallet() != owner.walletId ||
      wallets.getWalletAddress(owner.walletId, "evm")?.address?.equals(owner.address, true) != true)
      error("账户已切换，请重新打开充值页")
  }

  /**
   * Both values are compared as JSON types: userAllowed must be Boolean true (the string "true"
   * fails) and restrictions exactly "n" or "o".
   */
  internal fun region(legal: JSONObject) =
    legal.opt("userAllowed") == true && legal.opt("restrictions") in setOf("n", "o")

  /**
   * Guarding on both sides of the remote check keeps a result fetched during an account switch
   * from being used; terms = false lets acceptTerms run first.
   */
  internal suspend fun eligible(owner: PerpFundingOwner, terms: Boolean = true) {
    guard(owner)
    // Throws ClassCastException if the reply is not a JSON object.
    val legal = perps.info("legalCheck", owner.address) as JSONObject
    check(region(legal)) { "当前账户或所在地区未通过交易资格检查" }
    check(!terms || legal.opt("acceptedTerms") == true) { "请先阅读并确认交易服务条款" }
    guard(owner)
  }

  suspend fun account(): PerpFundingAccount = withContext(Dispatchers.IO) {
    val owner = owner()
    supervisorScope { loadAccount(owner) }
  }

  /**
   * Both checks run at once; the source check's value is dropped, its failure cancels the fee
   * lookup, and the fee is returned.
   */
  suspend fun route(): BigInteger = coroutineScope {
    val source = async { routeSourceCheck() }
    val destination = async { routeDestinationFee() }
    source.await()
    destination.await()
  }

  /**
   * raw must equal "0x" plus the codec's word for expected, ignoring case.
   */
  internal fun checkAddress(raw: String, expected: String) =
    check(raw.equals("0x" + CctpFundingCodec.addressWord(expected), true)) {
      "充值合约配置发生变化，暂停充值"
    }

  internal suspend fun checkSourceNetwork() {
    // 42161 is the Arbitrum One chain id
    check(readUint(false, "eth_chainId") == BigInteger.valueOf(42161L)) { "充值网络不是 Arbitrum One" }
  }

  /**
   * reconcile passes false to read the source chain and true for the forwarded receipt; a
   * non-string reply fails the cast.
   */
  internal suspend fun readUint(dest: Boolean, method: String, params: JSONArray = JSONArray()): BigInteger =
    CctpFundingCodec.hexUint(api.read(dest, method, params) as String)

  /**
   * Calldata is built by the codec from the function name and the given words.
   */
  internal suspend fun callUint(dest: Boolean, contract: String, name: String, vararg words: String): BigInteger =
    CctpFundingCodec.hexUint(api.call(dest, contract, CctpFundingCodec.call(name, *words)))

  suspend fun prepare(rawAmount: String): PerpFundingQuote = withContext(Dispatchers.IO) { prepareBody(rawAmount) }

  suspend fun submit(quote: PerpFundingQuote, activity: FragmentActivity): PerpFundingProgress =
    signedSession(quote.owner, activity) { submitBody(quote, it) }

  /** Creates no signing request and never broadcasts. */
  suspend fun reconcile(owner: PerpFundingOwner): PerpFundingProgress? = withContext(Dispatchers.IO) {
    guard(owner)
    // No stored record means nothing was submitted for this owner.
    val record = record(owner) ?: return@withContext null
    // Terminal records return as stored, with no network calls.
    if (record.optBoolean("terminal")) return@withContext progress(record)
    // The chain id is confirmed before any receipt is trusted.
    checkSourceNetwork()
    val hash = record.getString("hash")
    val amount = CctpFundingCodec.uint(record.getString("amount"))
    // A missing receipt arrives as null and is left to CctpFundingReceipt.source to classify.
    val source = api.read(
      false, "eth_getTransactionReceipt", JSONArray().put(hash)) as? JSONObject
    val sourceState = CctpFundingReceipt.source(source, hash, owner.address, amount)
    when (sourceState) {
      CctpFundingReceipt.Source.PENDING -> record.put("summary", "等待 Arbitrum 确认；不会重复充值")
      // Marked terminal so later calls return the stored result.
      CctpFundingReceipt.Source.REVERTED -> record.put("summary", "源链交易已回滚，USDC 未转出；网络费以链上记录为准")
        .put("terminal", true)
      CctpFundingReceipt.Source.BURNED -> run burned@{
        record.put(
          "summary", "Arbitrum 已确认，正在跨链转入合约账户")
        val messages = api.messages(hash)
        // The source hash is compared only when the message reply includes it.
        if (messages.has("sourceTxHash")) {
          check(messages.getString("sourceTxHash").equals(hash, true)) { "跨链记录不匹配" }
        }
        val values = messages.getJSONArray("messages")
        // More than one message is an error; none leaves the record pending with the burned
        // summary.
        check(values.length() <= 1) { "跨链记录数量异常" }
        if (values.length() != 1) return@burned
        val forward = values.getJSONObject(0).optString("forwardTxHash")
        // A missing or malformed forward hash keeps waiting.
        if (!CctpFundingCodec.HASH.matches(forward)) return@burned
        val destination = api.read(true, "eth_getTransactionReceipt", JSONArray().put(forward))
        // forwarded receives the stored amount and fee; a null result keeps the record pending.
        val minted = (destination as? JSONObject)?.let {
          CctpFundingReceipt.forwarded(
            it, forward, owner.address, amount, CctpFundingCodec.uint(record.getString("fee")))
        }
        if (minted != null) {
          record.put("destinationHash", forward).put("terminal", true).put(
            "summary", "已到账 ${CctpFundingCodec.usdc(minted)} USDC，" +
              "新账户费用由目标合约扣除。可用保证金以下方实时账户余额为准")
        }
      }
      else -> Unit
    }
    // A switch during the reads aborts before anything is persisted.
    guard(owner)
    save(owner, record)
    progress(record)
  }

  suspend fun acceptTerms(owner: PerpFundingOwner, activity: FragmentActivity): Unit =
    signedSession(owner, activity) {
      eligible(owner, terms = false)
      // The same millisecond stamp is signed and sent, so the two must match.
      val stamp = System.currentTimeMillis()
      val typed = CctpFundingCodec.terms(stamp)
      val signed = signature(owner, typed, it)
      it()
      perps.acceptTerms(owner.address, stamp, signatureObject(signed))
      // Re-checking with terms required confirms the acceptance took effect.
      eligible(owner)
    }

  suspend fun enableStandard(owner: PerpFundingOwner, activity: FragmentActivity): Unit =
    signedSession(owner, activity) {
      eligible(owner)
      // Only the role "user" may proceed.
      check(
        (perps.info("userRole", owner.address) as JSONObject).getString("role") == "user"
      ) { "保证金到账后即可启用合约账户" }
      check(perps.info("userAbstraction", owner.address) == "default") { "账户模式已变化，请刷新" }
      val stamp = System.currentTimeMillis()
      val typed = CctpFundingCodec.standardAccount(owner.address, stamp)
      val signed = signature(owner, typed, it)
      // stamp is the nonce both inside the action and in the outer payload, matching the signed
      // typed data.
      val action = JSONObject().put("type", "userSetAbstraction").put("user", owner.address)
        .put("abstraction", "disabled").put("nonce", stamp)
        .put("hyperliquidChain", "Mainnet").put("signatureChainId", "0xa4b1")
      it()
      val response = perps.exchange(JSONObject().put("action", action).put("nonce", stamp)
        .put("signature", signatureObject(signed)))
      // A status other than "ok" throws and nothing is retried.
      check(JSONObject(response).optString("status") == "ok") {
        "启用结果尚未确认，请刷新账户；不会自动重试"
      }
      // Reading the mode back confirms the change before returning.
      check(perps.info("userAbstraction", owner.address) == "disabled") {
        "账户模式尚未同步，请稍后刷新"
      }
    }

  /** Splits a 65-byte r||s||v hex signature into the r/s/v object the exchange expects. */
  private fun signatureObject(hex: String): JSONObject {
    val clean = hex.removePrefix("0x")
    require(clean.matches(Regex("[0-9a-fA-F]{130}")))
    // The last byte is v: 0 or 1 becomes 27 or 28 (hex "01" gives 28), 27 and 28 pass, anything
    // else fails require.
    val rawParity = clean.takeLast(2).toInt(16)
    val parity = if (rawParity < 2) rawParity + 27 else rawParity
    require(parity in 27..28)
    // r is hex characters 0 to 63, s is 64 to 127.
    return JSONObject().put("r", "0x" + clean.take(64))
      .put("s", "0x" + clean.substring(64, 128)).put("v", parity)
  }

  internal suspend fun signature(
    owner: PerpFundingOwner,
    typed: String,
    prompt: suspend () -> Unit,
  ): String {
    val structured = StructuredDataEncoder(typed)
    val digest = Numeric.toHexString(structured.hashStructuredData())
    // A null result raises the signature-check error; otherwise the result gets exactly one 0x
    // prefix.
    return Web3Util.verifyEvmSignNoV(
      digest.removePrefix("0x"), mpc(owner, digest, prompt).removePrefix("0x"), owner.address,
    )?.removePrefix("0x")?.let { "0x$it" } ?: error("钱包签名校验失败")
  }

  /** Signs the digest with the wallet's MPC share, calling the prompt between steps. */
  internal suspend fun mpc(
    owner: PerpFundingOwner,
    digest: String,
    prompt: suspend () -> Unit,
  ): String {
    // The prompt runs before, between and after the signing steps, three times in all.
    prompt()
    val key = wallets.getWalletAddress(owner.walletId, "evm")
      ?: error("钱包地址不可用")
    val share = STManager.getInstance().userEntry.getWalletShare(owner.walletId, key.crypto)
      .split("-", limit = 2)
    check(share.size == 2 && share.all(String::isNotBlank)) { "钱包签名不可用" }
    val common = ApiManager.getInstance().common
    // The first share part goes to the auth request; the second stays for local signing.
    val auth = common.requestMpcCode("sign", owner.walletId, share[0], key.address)
    prompt()
    check(auth.isSuccess && !auth.data.isNullOrBlank()) { "钱包签名授权失败" }
    val signed = MPCService().sign(
      key.crypto, key.type, auth.data!!, digest, share[1], key.path)
    prompt()
    // Only code "0" counts as a finished signature.
    check(signed.code == "0") { "签名未完成" }
    return signed.sign
  }

  private suspend fun <T> signedSession(
    owner: PerpFundingOwner,
    activity: FragmentActivity,
    block: suspend (suspend () -> Unit) -> T,
  ): T {
    // tryLock never suspends, so an in-progress session makes this throw immediately.
    if (!signing.tryLock()) error("正在处理上一笔钱包请求")
    // 3 * 60_000 ms is 180000 ms; finally releases the lock after success, failure or timeout.
    return try { withTimeout(3 * 60_000L) { signedBlock(owner, activity, block) } }
    finally { signing.unlock() }
  }

  /** Runs the block inside a signing session watched for account and page changes. */
  private suspend fun <T> signedBlock(
    owner: PerpFundingOwner,
    activity: FragmentActivity,
    block: suspend (suspend () -> Unit) -> T,
  ): T = coroutineScope { SignedSessionIo(block, this@CctpFundingService, owner, activity)(this) }

  /**
   * Cancellation is rethrown so it still stops the caller; other Exceptions become a failed
   * Result, while Errors propagate.
   */
  internal suspend fun <T> capture(action: suspend () -> T): Result<T> = try {
    Result.success(action())
  } catch (error: CancellationException) {
    throw error
  } catch (error: Exception) {
    Result.failure(error)
  }
}
