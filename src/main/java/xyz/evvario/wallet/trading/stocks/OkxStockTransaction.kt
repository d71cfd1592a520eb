/*
 * Checks that a Solana transaction message built by an outside router matches a stock order, and
 * returns a Binding that describes its fee and intermediate accounts. bind first finds the single
 * router instruction that starts with the swap discriminator. It then pins that instruction's
 * account slots to the order's taker, mints, token programs and fee destination, and decodes its
 * data through validateTerms. Next it walks every instruction in message order, allows only a
 * fixed set of programs, and uses flags to decide which steps may come before or after the swap.
 * paymentAccount derives the address that bind compares against its paymentAta argument.
 */
package xyz.evvario.wallet.trading.stocks

import com.paymennt.solanaj.data.SolanaPublicKey
import org.bitcoinj.core.Base58
import xyz.evvario.wallet.trading.stocks.JupiterStockTransaction.Binding
import xyz.evvario.wallet.trading.stocks.JupiterStockTransaction.OwnedTokenAccount
import xyz.evvario.wallet.util.SolanaDappTransaction.Account
import xyz.evvario.wallet.util.SolanaDappTransaction.Instruction
import xyz.evvario.wallet.util.SolanaDappTransaction.Message
import java.math.BigInteger

internal object OkxStockTransaction {
    /**
     * Router program id: bind picks out instructions by this address, and swap slots 6 and 15 must
     * also equal it.
     */
    const val ROUTER = "proVF4pMXVaYqmy4NjniPh4pqKNfMmsihgd4wdkCX3u"
    /**
     * Besides the taker, route slot 7 and the fee recipient, this is the only allowed owner of a
     * token account created in the message, and such accounts must hold the output mint.
     */
    private const val SURPLUS_AUTHORITY = "33zdNtc9NcA2GZtuRTvGSc8XxaABedRDrny31fGkDpWF"

    // Router PDA derived from the "okx_sa" seed.
    private val authority: String by lazy {
        // Computed once on first use; bind requires swap slot 7 to equal this address.
        SolanaPublicKey.findProgramAddress(
            listOf("okx_sa".toByteArray(Charsets.UTF_8)),
            SolanaPublicKey(ROUTER),
        ).address.toBase58()
    }
    /**
     * Prefix of the router's account-creation instruction; bind accepts it only when buying with
     * SOL, followed by one byte that must equal the native account's nonce.
     */
    private val createToken = byteArrayOf(-109, -15, 123, 100, -12, -124, -82, 118)
    /**
     * Prefix of the swap instruction; bind selects the route by it and validateTerms checks it
     * again.
     */
    private val discriminator = byteArrayOf(-86, 41, 85, -79, -124, 80, 31, 53)

    /**
     * Buying with SOL pays from a router-derived native account; every other case uses
     * JupiterStockTransaction.ata for the taker and payment mint. A null taker throws.
     */
    fun paymentAccount(order: JupiterStockOrder): String =
        if (order.side == StockSide.BUY && order.payment == StockPaymentAsset.SOL) {
            nativeAccount(requireNotNull(order.taker)).address.toBase58()
        } else {
            JupiterStockTransaction.ata(
                requireNotNull(order.taker),
                order.payment.mint,
                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
            )
        }

    /**
     * Program-derived address seeded by the SOL mint and the wallet under the router; bind also
     * checks its nonce against the creation instruction's last byte.
     */
    private fun nativeAccount(wallet: String): SolanaPublicKey.ProgramDerivedAddress =
        SolanaPublicKey.findProgramAddress(
            listOf(Base58.decode(StockPaymentAsset.SOL.mint), Base58.decode(wallet)),
            SolanaPublicKey(ROUTER),
        )

    /**
     * Reads fixed-offset fields from the swap data and throws IllegalArgumentException unless each
     * one matches the order.
     */
    internal fun validateTerms(data: ByteArray, order: JupiterStockOrder) {
        require(
            data.size >= 49 &&
                data.copyOfRange(0, 8).contentEquals(discriminator),
        )
        // The 8-byte field at offset 24 must equal order.output, and the 2-byte field at 32 must
        // equal 50.
        require(
            data.uint(24, 8) == order.output &&
                data.uint(32, 2).toInt() == 50,
        )
        // The amount at offset 16 excludes an input-side fee, so the fee is grossed up: with
        // feeBps 20 and amount 998,000, fee = 998,000 * 20 / 9,980 = 2,000, and 998,000 + 2,000
        // must equal an order.input of 1,000,000.
        val amount = data.uint(16, 8)
        val fee =
            if (order.feeBps > 0 && !order.outputFee) {
                amount * order.feeBps.toBigInteger() / (10_000 - order.feeBps).toBigInteger()
            } else {
                BigInteger.ZERO
            }
        require(amount + fee == order.input)
        // Checked as a BigInteger before toInt, so a large 4-byte value cannot wrap into the
        // allowed range of 1 to 32.
        val routes = data.uint(34, 4)
        require(routes <= 32.toBigInteger() && routes >= BigInteger.ONE)
        val routeCount = routes.toInt()
        // A 45-byte fixed part plus at least 4 bytes per route (1 route needs 49 bytes), capped at
        // 1,200 bytes in total.
        require(data.size >= 45 + routeCount * 4 && data.size <= 1_200)
        // The last 7 bytes are a 4-byte commission, a 2-byte field that must be zero, and a final
        // byte.
        val commissionOffset = data.size - 7
        // Commission field: fee rate scaled by 100000, high bit set when the fee is taken from the input.
        val commission =
            when (order.feeBps) {
                0 -> BigInteger.ZERO
                else -> (order.feeBps * 100_000L + if (order.outputFee) 0L else 2_147_483_648L).toBigInteger()
            }
        // Any feeBps other than 0 or 20 fails here, whatever the fields hold.
        require(order.feeBps in setOf(0, 20))
        require(
            data.uint(commissionOffset, 4) == commission &&
                data.uint(data.size - 3, 2) == BigInteger.ZERO,
        ) { "Unexpected commission" }
        // The final byte, masked to 0..255, must not exceed 100.
        require((data[data.lastIndex].toInt() and 255) in 0 until 101)
    }

    private fun ByteArray.uint(offset: Int, length: Int) =
        JupiterStockTransaction.little(this, offset, length)

    /**
     * Verifies the whole message against the order and throws on any mismatch; programs outside
     * the handled set raise StockTradeException(UNSUPPORTED). Swap slots 1 and 2 take paymentAta
     * then stockAta on a buy, and the reverse on a sell.
     */
    @Suppress("ThrowsCount")
    @Throws(StockTradeException::class)
    fun bind(
        order: JupiterStockOrder,
        message: Message,
        accounts: List<Account>,
        stockAta: String,
        paymentAta: String,
    ): Binding {
        require(order.provider == StockRouteProvider.OKX && order.feeBps == 20 && order.feeMint == order.inputMint)
        // Account 0 is the Solana fee payer; it must be the taker and a writable signer.
        require(
            accounts[0].address == order.taker &&
                accounts[0].signer &&
                accounts[0].writable,
        )
        // An out-of-range program index throws rather than being skipped.
        val routeInstructions =
            message.instructions.filter {
                accounts[it.program].address == ROUTER &&
                    it.data.size >= 8 &&
                    it.data.copyOfRange(0, 8).contentEquals(discriminator)
            }
        // Exactly one swap is allowed; the loop skips only this instance and checks every other
        // router instruction as a creation step.
        require(routeInstructions.size == 1)
        val route = routeInstructions.single()
        require(route.accounts.size >= 16 && route.role(accounts, 0) == order.taker)
        require(route.role(accounts, 1) == if (order.side == StockSide.BUY) paymentAta else stockAta)
        require(route.role(accounts, 2) == if (order.side == StockSide.BUY) stockAta else paymentAta)
        require(route.role(accounts, 3) == order.inputMint && route.role(accounts, 4) == order.outputMint)
        // Fee destination: the recipient wallet itself for SOL input, otherwise the recipient's
        // account for the input mint. With feeBps 0 there is none, and slot 5 must then be the
        // router.
        val preStepOwner =
            when {
                order.feeBps == 0 -> null
                order.inputMint == StockPaymentAsset.SOL.mint -> requireNotNull(order.feeRecipient)
                else ->
                    JupiterStockTransaction.ata(
                        requireNotNull(order.feeRecipient),
                        order.inputMint,
                        order.inputProgram,
                    )
            }
        // Fixed swap layout: 5 fee destination, 6 and 15 router, 7 derived authority, 10 and 11
        // input and output programs, 12 and 13 fixed program ids. Slots 8 and 9 are checked only
        // for created accounts, and 14 not at all.
        require(
            route.role(accounts, 5) == (preStepOwner ?: ROUTER) &&
                route.role(accounts, 6) == ROUTER &&
                route.role(accounts, 10) == order.inputProgram &&
                route.role(accounts, 11) == order.outputProgram &&
                route.role(accounts, 12) == "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL" &&
                route.role(accounts, 13) == "11111111111111111111111111111111" &&
                route.role(accounts, 15) == ROUTER &&
                route.role(accounts, 7) == authority,
        )
        validateTerms(route.data, order)

        // observed records each token account created in the message, keyed by address;
        // wrappedInput sums transfers into the payment account; the flags enforce order and
        // uniqueness.
        val observed = mutableMapOf<String, OwnedTokenAccount>()
        var wrappedInput = BigInteger.ZERO
        var createdFeeAccount = false
        var consumedRoute = false
        var tokenAccountSettled = false
        val closedAccounts = mutableSetOf<String>()
        // consumedRoute splits the pass: setup steps must come before the swap, and closing steps
        // (tag 9) after it.
        for (compiled in message.instructions) {
            val instruction = compiled.data
            when (accounts[compiled.program].address) {
                ROUTER -> {
                    // Identity check: only the instance found above is skipped, so a
                    // byte-identical copy falls through and fails the creation checks.
                    if (compiled === route) {
                        consumedRoute = true
                        continue
                    }
                    // At most one creation step, before the swap, in the buy-with-SOL flow only.
                    require(
                        !consumedRoute &&
                            !createdFeeAccount &&
                            order.side == StockSide.BUY &&
                            order.payment == StockPaymentAsset.SOL,
                    )
                    require(
                        instruction.size == 9 &&
                            instruction.copyOfRange(0, 8).contentEquals(createToken) &&
                            compiled.accounts.size == 6,
                    )
                    // The ninth byte must equal the derived nonce, and slot 2 must be the derived
                    // address, which must also equal paymentAta.
                    val expected = nativeAccount(requireNotNull(order.taker))
                    require(
                        instruction[8].toInt() and 255 == expected.nonce &&
                            compiled.role(accounts, 0) == order.taker &&
                            compiled.role(accounts, 1) == order.taker &&
                            compiled.role(accounts, 2) == paymentAta &&
                            paymentAta == expected.address.toBase58() &&
                            compiled.role(accounts, 3) == order.payment.mint &&
                            compiled.role(accounts, 4) == "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA" &&
                            compiled.role(accounts, 5) == "11111111111111111111111111111111",
                    )
                    createdFeeAccount = true
                }
                "11111111111111111111111111111111" -> {
                    // Before the swap, only taker-to-paymentAta transfers with tag 2 in the first
                    // 4 bytes are allowed; the 8-byte amount at offset 4 is added to wrappedInput.
                    require(
                        !consumedRoute &&
                            order.side == StockSide.BUY &&
                            order.payment == StockPaymentAsset.SOL,
                    )
                    require(
                        instruction.size == 12 &&
                            JupiterStockTransaction.little(instruction, 0, 4).toInt() == 2 &&
                            compiled.accounts.size == 2,
                    )
                    require(
                        compiled.role(accounts, 0) == order.taker &&
                            compiled.role(accounts, 1) == paymentAta,
                    )
                    wrappedInput += JupiterStockTransaction.little(instruction, 4, 8)
                }
                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA" -> {
                    // buySol marks the native payment account in the SOL-buy flow; traderOwned
                    // marks a taker-owned SOL-mint account created earlier in this message.
                    require(instruction.size == 1)
                    val account = compiled.role(accounts, 0)
                    val buySol =
                        order.side == StockSide.BUY &&
                            order.payment == StockPaymentAsset.SOL && account == paymentAta
                    val traderOwned =
                        observed[account]?.let {
                            it.owner == order.taker && it.mint == StockPaymentAsset.SOL.mint
                        } == true
                    when (instruction[0]) {
                        // Tag 9 comes after the swap with slots 1 and 2 both the taker.
                        // closedAccounts lets each created account appear once, and
                        // tokenAccountSettled lets the native payment account appear once.
                        9.toByte() -> {
                            require(
                                consumedRoute &&
                                    (buySol || traderOwned) &&
                                    compiled.accounts.size == 3 &&
                                    compiled.role(accounts, 1) == order.taker &&
                                    compiled.role(accounts, 2) == order.taker,
                            )
                            if (traderOwned) require(closedAccounts.add(account))
                            if (buySol) {
                                require(!tokenAccountSettled)
                                tokenAccountSettled = true
                            }
                        }
                        // Tag 17 is allowed only on the native payment account, before the swap.
                        17.toByte() -> {
                            require(!consumedRoute && buySol && compiled.accounts.size == 1)
                        }
                        else -> error("Unsupported token instruction")
                    }
                }
                "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL" -> {
                    // A creation step with data [1] and 6 accounts, before the swap; the new
                    // account must equal JupiterStockTransaction.ata for its owner, mint and
                    // program, and must appear among the swap's accounts.
                    require(!consumedRoute && instruction.contentEquals(byteArrayOf(1)) && compiled.accounts.size == 6)
                    val account = compiled.role(accounts, 1)
                    val owner = compiled.role(accounts, 2)
                    val mint = compiled.role(accounts, 3)
                    val program = compiled.role(accounts, 5)
                    require(
                        compiled.role(accounts, 0) == order.taker &&
                            compiled.role(accounts, 4) == "11111111111111111111111111111111" &&
                            program in
                            setOf(
                                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
                                "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn",
                            ) &&
                            account == JupiterStockTransaction.ata(owner, mint, program) &&
                            account in route.accounts.map { accounts[it].address },
                    )
                    // The taker's stock and payment accounts get fixed mint and program checks but
                    // stay out of observed, so a later tag 9 on them fails unless buySol.
                    when (account) {
                        stockAta, paymentAta -> {
                            require(
                                owner == order.taker &&
                                    mint == (if (account == stockAta) order.stock.mint else order.payment.mint) &&
                                    program ==
                                    if (account == stockAta) {
                                        "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn"
                                    } else {
                                        "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
                                    },
                            )
                        }
                        else -> {
                            // Other accounts may belong to the taker, route slot 7, the surplus
                            // authority, or the fee recipient when the account is the fee
                            // destination.
                            require(
                                owner == order.taker ||
                                    owner == route.role(accounts, 7) ||
                                    owner == SURPLUS_AUTHORITY ||
                                    (account == preStepOwner && owner == requireNotNull(order.feeRecipient)),
                            )
                            // First match wins: surplus-owned needs the output mint, the fee
                            // destination the input mint, and any other non-taker owner must be
                            // slot 8 with input or slot 9 with output. Taker-owned accounts get no
                            // extra check.
                            when {
                                owner == SURPLUS_AUTHORITY -> {
                                    require(
                                        mint == order.outputMint &&
                                            program == order.outputProgram,
                                    )
                                }
                                account == preStepOwner -> {
                                    require(
                                        mint == order.inputMint &&
                                            program == order.inputProgram,
                                    )
                                }
                                owner != order.taker -> {
                                    require(
                                        (
                                            account == route.role(accounts, 8) &&
                                                mint == order.inputMint &&
                                                program == order.inputProgram
                                        ) || (
                                            account == route.role(accounts, 9) &&
                                                mint == order.outputMint &&
                                                program == order.outputProgram
                                        ),
                                    )
                                }
                            }
                            // put returns the previous entry, so creating the same account twice
                            // fails.
                            require(observed.put(account, OwnedTokenAccount(mint, program, owner)) == null)
                        }
                    }
                }
                "ComputeBudget111111111111111111111111111111" -> {
                    // All before the swap: tag 2 with 5 bytes, tag 3 with 9 bytes, or tag 1 with a
                    // value from 32,768 to 262,144 at offset 1, whose 9-byte form needs a zero
                    // tail.
                    require(
                        !consumedRoute &&
                            (
                                (instruction.size == 5 && instruction[0] == 2.toByte()) ||
                                    (instruction.size == 9 && instruction[0] == 3.toByte()) ||
                                    (
                                        instruction.size in setOf(5, 9) &&
                                            instruction[0] == 1.toByte() &&
                                            JupiterStockTransaction.little(instruction, 1, 4) >=
                                            32_768.toBigInteger() &&
                                            JupiterStockTransaction.little(instruction, 1, 4) <=
                                            262_144.toBigInteger() &&
                                            (
                                                instruction.size == 5 ||
                                                    JupiterStockTransaction.little(instruction, 5, 4) ==
                                                    BigInteger.ZERO
                                                )
                                        )
                                ),
                    )
                }
                else -> throw StockTradeException(StockTradeIssue.UNSUPPORTED)
            }
        }
        // Buying with SOL needs both the creation and settle steps, and transfers within
        // order.input plus 3,000,000; input 1,000,000 allows 1,000,000 to 4,000,000. Other flows
        // allow none of these.
        if (order.side == StockSide.BUY && order.payment == StockPaymentAsset.SOL) {
            require(createdFeeAccount && tokenAccountSettled)
            require(wrappedInput >= order.input && wrappedInput <= order.input + 3_000_000L.toBigInteger())
        } else {
            require(wrappedInput == BigInteger.ZERO && !createdFeeAccount && !tokenAccountSettled)
        }
        // feeAmount reverses the gross-up: input 1,000,000 less amount 998,000 gives 2,000.
        // Output-side fees report 0 here and their rate in outputFeeBps; feeSource is slot 9 for
        // those and slot 8 otherwise.
        return Binding(
            feeAccount = preStepOwner,
            feeAmount =
                if (order.outputFee) {
                    BigInteger.ZERO
                } else {
                    order.input - JupiterStockTransaction.little(route.data, 16, 8)
                },
            intermediateAccounts = observed,
            outputFeeBps = if (order.outputFee) order.feeBps else 0,
            closedIntermediates = closedAccounts,
            feeSource = route.role(accounts, if (order.outputFee) 9 else 8),
            feeAuthority = route.role(accounts, 7),
            nativeFee = order.inputMint == StockPaymentAsset.SOL.mint,
            selfOutputFee = order.outputFee && preStepOwner == route.role(accounts, 2),
            routeIndex = message.instructions.indexOf(route),
        )
    }

    /**
     * Resolves the instruction's index-th account slot to an address; an out-of-range index
     * throws.
     */
    private fun Instruction.role(accounts: List<Account>, index: Int): String =
        accounts[this.accounts[index]].address
}
