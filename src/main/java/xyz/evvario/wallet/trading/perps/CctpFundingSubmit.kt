/*
 * Runs one funding submission as a fixed sequence: check the quote, compare it with a freshly
 * prepared one, sign the authorization, build and check the burn call, have the transaction signed
 * through MPC, recheck, record, and then broadcast. The `step` callback runs between stages. The
 * owner's saved record is shared state: a new submission is refused while that record is not
 * terminal.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger
import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.utils.Numeric
import xyz.evvario.wallet.mpc.EvmThresholdCodec

/**
 * Performs one funding operation. It revalidates the quote, costs, nonce and authorization
 * before each signing boundary, has the burn transaction signed through MPC, records the
 * pending state before broadcasting, and keeps that record when the broadcast result is unclear.
 *
 * @param quote The quote confirmed by the user.
 * @param step Called before each signing boundary.
 * @return Progress for the recorded funding operation.
 */
internal suspend fun CctpFundingService.submitBody(
    quote: PerpFundingQuote,
    step: suspend () -> Unit,
): PerpFundingProgress {
    // A `preparedAt` in the future gives a negative age, which fails just like an age over 90
    // seconds.
    val age = System.currentTimeMillis() - quote.preparedAt
    check(age in 0L..90_000L) { "充值费用已过期，正在重新计算" }
    check(quote.authorization.owner.equals(quote.owner.address, true) &&
        quote.authorization.amount == quote.amount &&
        quote.minimumCredit.signum() > 0 && quote.maxFee.signum() >= 0 &&
        quote.newAccountFee.signum() >= 0 && quote.activationReserve.signum() >= 0) {
        "充值签名与已展示金额不一致"
    }
    // A null record or one marked terminal lets the submission go on. Any other record stops it.
    record(quote.owner)?.takeIf { !it.optBoolean("terminal") }
        ?.let { error("上一笔充值仍待确认") }
    eligible(quote.owner)
    val fresh = prepare(CctpFundingCodec.usdc(quote.amount))
    // The fresh figures may be lower than the quoted ones but never higher. The nonce must match
    // exactly.
    check(fresh.owner == quote.owner && fresh.nonce == quote.nonce &&
        fresh.maxFee <= quote.maxFee && fresh.newAccountFee <= quote.newAccountFee &&
        fresh.activationReserve <= quote.activationReserve &&
        fresh.gasPriceCap <= quote.gasPriceCap) {
        "费用或账户状态已变化，请查看更新后的金额再充值"
    }
    step()
    val authorization = CctpFundingCodec.authorizationJson(quote.authorization)
    val burnSignature = signature(quote.owner, authorization, step)
    val data = CctpFundingCodec.burnData(quote.authorization, quote.maxFee, burnSignature)
    val call = JSONObject()
        .put("from", quote.owner.address)
        .put("to", "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE")
        .put("value", "0x0")
        .put("data", data)
    val estimated = readUint(false, "eth_estimateGas", JSONArray().put(call))
    // 20% headroom over the estimate, rounded up
    val gasLimit = (estimated * BigInteger.valueOf(120) + BigInteger.valueOf(99)) / BigInteger.valueOf(100)
    check(gasLimit.signum() > 0 && gasLimit <= CctpFundingCodec.GAS_LIMIT_CAP) { "实际网络费超出本次上限，未发送" }
    val gasPrice = readUint(false, "eth_gasPrice")
    check(gasPrice.signum() > 0 && gasPrice <= quote.gasPriceCap) { "网络费上涨，未发送" }
    // A pending count equal to the quoted nonce means no other transaction has taken that slot.
    check(readUint(false, "eth_getTransactionCount", JSONArray().put(quote.owner.address).put("pending")) == quote.nonce) { "钱包交易序号已变化，未发送" }
    // `validBefore` is compared in seconds and needs at least 15 seconds of margin left.
    check(System.currentTimeMillis() / 1000 < quote.authorization.validBefore - 15) { "充值授权已过期，未发送" }
    step()
    val transaction = RawTransaction.createTransaction(
        quote.nonce,
        gasPrice,
        gasLimit,
        "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE",
        BigInteger.ZERO,
        data,
    )
    // The digest and the encoding must use the same chain id, or the approval will not match the
    // raw transaction.
    val digestBytes = EvmThresholdCodec.digest(transaction, 42161L)
    val digest = Numeric.toHexString(digestBytes)
    val approval = mpc(quote.owner, digest, step)
    val raw = EvmThresholdCodec.encode(
        transaction, 42161L, quote.owner.address, Numeric.hexStringToByteArray(approval),
    )
    // This hash is the key of the saved record and is compared with the broadcast reply.
    val hash = Numeric.toHexString(Hash.sha3(raw))
    // Eligibility, nonce and expiry are checked again because MPC signing can take time.
    eligible(quote.owner)
    check(readUint(false, "eth_getTransactionCount", JSONArray().put(quote.owner.address).put("pending")) == quote.nonce) { "钱包交易序号已变化，未发送" }
    check(System.currentTimeMillis() / 1000 < quote.authorization.validBefore - 15) { "充值授权已过期，未发送" }
    step()
    val entry = JSONObject()
        .put("hash", hash)
        .put("owner", quote.owner.address)
        .put("amount", quote.amount.toString())
        .put("fee", quote.maxFee.toString())
        .put("creationFee", quote.newAccountFee.toString())
        .put("at", System.currentTimeMillis())
        .put("nonce", quote.nonce.toString())
        .put("terminal", false)
        .put("summary", "充值已提交，等待 Arbitrum 确认")
    // The record is saved before broadcasting, so an interrupted broadcast still blocks a repeat
    // at the record check.
    save(quote.owner, entry)
    try {
        val accepted = api.broadcast(Numeric.toHexString(raw))
        check(accepted.equals(hash, true)) { "发送结果待确认" }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        entry.put("summary", "发送结果待确认，正在按交易哈希查询；不会重复充值")
        save(quote.owner, entry)
    }
    return progress(entry)
}
