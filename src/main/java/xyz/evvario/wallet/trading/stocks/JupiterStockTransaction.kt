/*
 * Checks, instruction by instruction, that a Solana swap message built for a stock order does only
 * what the order allows, and returns the fee terms it finds. bind walks message.instructions once
 * and dispatches on each program address. The compute, system, token and associated-token branches
 * feed running state: the wrapped total, intermediate accounts, closed intermediates and the route
 * counter. The single Jupiter instruction and the final checks then consume that state. Any
 * mismatch ends in a thrown exception, never in a partial Binding.
 */
package xyz.evvario.wallet.trading.stocks

import com.paymennt.solanaj.data.SolanaPublicKey
import java.math.BigInteger
import org.bitcoinj.core.Base58
import xyz.evvario.wallet.util.SolanaDappTransaction

object JupiterStockTransaction {
    /**
     * Program addresses that bind compares with each instruction's program account. An instruction
     * whose program is not COMPUTE, SYSTEM, TOKEN, ATA or JUPITER is rejected, including one that
     * targets TOKEN_2022 directly.
     */
    const val COMPUTE = "ComputeBudget111111111111111111111111111111"
    const val JUPITER = "JUP6LkbZbjS1jKKwapdHNy74zcZ3tLUZoi5QNyVTaV4"
    const val ATA = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL"
    const val TOKEN = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
    const val TOKEN_2022 = "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb"
    const val SYSTEM = "11111111111111111111111111111111"
    /**
     * Must sit at a fixed slot in every Jupiter account layout that bind accepts.
     */
    private const val EVENT_AUTHORITY = "D8cy77BBepLMngZx6ZukaTff5hCt1HrWyKk3Hnd9oitf"

    /**
     * bind fills only feeAccount, feeAmount, outputFeeBps, intermediateAccounts and
     * closedIntermediates; the remaining fields keep their defaults. feeAccount stays null and
     * feeAmount zero when the route charges no fee.
     */
    data class Binding(
        val feeAccount: String?,
        val feeAmount: BigInteger,
        /** Every program-created output account, mapped to its exact mint and token program. */
        val intermediateAccounts: Map<String, OwnedTokenAccount> = emptyMap(),
        val outputFeeBps: Int = 0,
        /** Intermediate accounts closed by wallet-signed closeAccount instructions. */
        val closedIntermediates: Set<String> = emptySet(),
        val feeSource: String? = null,
        val feeAuthority: String? = null,
        val nativeFee: Boolean = false,
        val selfOutputFee: Boolean = false,
        val routeIndex: Int? = null,
    )

    /**
     * bind builds these without an owner, so owner stays null in every entry it records.
     */
    data class OwnedTokenAccount(val mint: String, val program: String, val owner: String? = null)

    /**
     * Derives the associated token address from the seeds in the order wallet, token program,
     * mint, under the ATA program. Swapping the seeds gives a different address, so bind's
     * intermediate check would then reject real accounts.
     */
    fun ata(wallet: String, mint: String, tokenProgram: String): String =
        SolanaPublicKey.findProgramAddress(
            listOf(Base58.decode(wallet), Base58.decode(tokenProgram), Base58.decode(mint)),
            SolanaPublicKey(ATA),
        ).address.toBase58()

    // Reads an unsigned little-endian integer of the given size.
    fun little(bytes: ByteArray, start: Int, size: Int): BigInteger {
        /**
         * Rejects negative offsets, zero sizes and reads past the end instead of returning a
         * partial value.
         */
        require(start >= 0 && size > 0 && start + size <= bytes.size)
        /**
         * Reversing turns little-endian into the big-endian order that BigInteger expects, and
         * signum 1 keeps the result non-negative. For example, bytes 01 02 read as 0x0201, which
         * is 513.
         */
        return BigInteger(1, bytes.copyOfRange(start, start + size).reversedArray())
    }

    // Verifies a Jupiter swap transaction against the order and extracts its fee binding.
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    @Throws(StockTradeException::class)
    fun bind(
        order: JupiterStockOrder,
        message: SolanaDappTransaction.Message,
        accounts: List<SolanaDappTransaction.Account>,
        outputAta: String,
        wsolAta: String,
    ): Binding {
        // The first message account must be the order's taker, signing and writable; Solana takes
        // the fee payer from this slot.
        require(accounts[0].address == order.taker && accounts[0].signer && accounts[0].writable)
        require(accounts.any { it.address == order.stock.mint })
        // On BUY, funds leave wsolAta and arrive at outputAta; on SELL the roles swap. Every later
        // check compares against input and output, not against the raw parameters.
        val input = if (order.side == StockSide.BUY) wsolAta else outputAta
        val output = if (order.side == StockSide.BUY) outputAta else wsolAta
        var binding = Binding(null, BigInteger.ZERO)
        // Associated accounts created for mints outside the order, keyed by address. Every key
        // must later appear among the Jupiter instruction's accounts.
        val intermediates = linkedMapOf<String, OwnedTokenAccount>()
        val routeAccounts = linkedSetOf<String>()
        val closedIntermediates = linkedSetOf<String>()
        var wrapped = BigInteger.ZERO
        // Counts Jupiter instructions seen so far. Tag-9 token instructions use it to require that
        // they come after the route.
        var route = 0
        message.instructions.forEach { instruction ->
            val data = instruction.data
            // Dispatch uses the program account's address, so the same program reached through a
            // different index is handled the same way.
            when (accounts[instruction.program].address) {
                // Only two shapes pass: first byte 2 with 5 bytes in total, or first byte 3 with 9
                // bytes.
                COMPUTE -> require(
                    data.isNotEmpty() && (
                        (data[0] == 2.toByte() && data.size == 5) ||
                            (data[0] == 3.toByte() && data.size == 9)
                        ),
                )
                SYSTEM -> {
                    // Allowed only when buying with SOL. The data must be 12 bytes, the leading
                    // 4-byte value must be 2, and the move must go from the taker to the input
                    // account.
                    require(
                        order.side == StockSide.BUY &&
                            order.payment == StockPaymentAsset.SOL &&
                            data.size == 12 &&
                            little(data, 0, 4) == BigInteger.valueOf(2L) &&
                            instruction.accounts.size == 2 &&
                            accounts.bindAddress(instruction, 0) == order.taker &&
                            accounts.bindAddress(instruction, 1) == input,
                    )
                    // Sums the 8-byte amount at offset 4. For example, two transfers of 400 and
                    // 600 give 1000, which must equal order.input at the end.
                    wrapped += little(data, 4, 8)
                }
                TOKEN -> {
                    // Every accepted token instruction is a single tag byte.
                    require(data.size == 1 && instruction.accounts.isNotEmpty())
                    val touchesInput = accounts.bindAddress(instruction, 0) == input
                    val createdInput = order.side == StockSide.BUY &&
                        order.payment == StockPaymentAsset.SOL &&
                        touchesInput
                    // True only when the first account was recorded by an ATA instruction earlier
                    // in the message, with the fixed mint under TOKEN and a null owner. Order
                    // matters: the creation must come first.
                    val closeCreated = intermediates[accounts.bindAddress(instruction, 0)] ==
                        OwnedTokenAccount("So11111111111111111111111111111111111111112", TOKEN)
                    when (data[0]) {
                        // route == 1 forces this after the Jupiter instruction. Both the
                        // destination and the authority must be the taker.
                        9.toByte() -> {
                            require(
                                route == 1 &&
                                    (createdInput || closeCreated) &&
                                    instruction.accounts.size == 3 &&
                                    accounts.bindAddress(instruction, 1) == order.taker &&
                                    accounts.bindAddress(instruction, 2) == order.taker,
                            )
                            if (closeCreated) {
                                // add returns false for an address already present, so closing the
                                // same intermediate twice fails. Closes of the created input
                                // account are not recorded.
                                require(closedIntermediates.add(accounts.bindAddress(instruction, 0)))
                            }
                        }
                        // Allowed only on the input account when buying with SOL, with that
                        // account alone.
                        17.toByte() -> require(
                            createdInput &&
                                instruction.accounts.size == 1,
                        )
                        else -> error("Unsupported token instruction")
                    }
                }
                ATA -> {
                    // The data must be empty or the single byte 1. The taker must fill slots 0 and
                    // 2, and SYSTEM must fill slot 4.
                    require((data.isEmpty() || data.contentEquals(byteArrayOf(1))) &&
                        instruction.accounts.size in 6..7 &&
                        accounts.bindAddress(instruction, 0) == order.taker &&
                        accounts.bindAddress(instruction, 2) == order.taker &&
                        accounts.bindAddress(instruction, 4) == SYSTEM)
                    // A creation that matches the order's own input or output triple is accepted
                    // without being recorded. Such creations may repeat.
                    val isOutput = accounts.bindAddress(instruction, 1) == output &&
                        accounts.bindAddress(instruction, 3) == order.outputMint &&
                        accounts.bindAddress(instruction, 5) == order.outputProgram
                    val isInput = accounts.bindAddress(instruction, 1) == input &&
                        accounts.bindAddress(instruction, 3) == order.inputMint &&
                        accounts.bindAddress(instruction, 5) == order.inputProgram
                    if (!isOutput && !isInput) {
                        val program = accounts.bindAddress(instruction, 5)
                        val mint = accounts.bindAddress(instruction, 3)
                        val account = accounts.bindAddress(instruction, 1)
                        // Any other creation must be the taker's derived account for a third mint,
                        // under TOKEN or TOKEN_2022. It may not be the stock or payment mint.
                        require(
                            program in setOf(TOKEN, TOKEN_2022) &&
                                mint !in setOf(order.stock.mint, order.payment.mint) &&
                                account == ata(requireNotNull(order.taker), mint, program),
                        )
                        require(
                            accounts[instruction.accounts[1]].writable &&
                                !accounts[instruction.accounts[1]].signer,
                        )
                        // put returns the previous entry, so creating the same address twice
                        // fails.
                        require(intermediates.put(account, OwnedTokenAccount(mint, program)) == null)
                        // Caps recorded intermediates at 16.
                        require(intermediates.size <= 16)
                    }
                }
                JUPITER -> {
                    // The counter is incremented before the check, so a second Jupiter instruction
                    // makes route 2 and fails here.
                    route++
                    require(route == 1 && data.size >= 31)
                    // Collects every address in the route, used after the loop to prove that each
                    // intermediate is consumed by it.
                    routeAccounts += instruction.accounts.map { accounts[it].address }
                    // From here on, route names the decoded terms and shadows the counter.
                    val route = JupiterRouteDecoder.decode(data)
                    // Each of the four layouts pins the taker, the input account and the output
                    // account to fixed slots. Each yields the slot where a fee account would sit.
                    val feeIndex = when {
                        route.v2 && !route.shared -> {
                            require(
                                instruction.accounts.size >= 10 &&
                                    accounts.bindAddress(instruction, 0) == order.taker &&
                                    accounts.bindAddress(instruction, 1) == input &&
                                    accounts.bindAddress(instruction, 2) == output &&
                                    accounts.bindAddress(instruction, 3) == order.inputMint &&
                                    accounts.bindAddress(instruction, 4) == order.outputMint &&
                                    accounts.bindAddress(instruction, 5) == order.inputProgram &&
                                    accounts.bindAddress(instruction, 6) == order.outputProgram &&
                                    (
                                        accounts.bindAddress(instruction, 7) == JUPITER ||
                                            accounts.bindAddress(instruction, 7) == output
                                        ) &&
                                    accounts.bindAddress(instruction, 8) == EVENT_AUTHORITY &&
                                    accounts.bindAddress(instruction, 9) == JUPITER,
                            )
                            10
                        }
                        route.v2 -> {
                            // A shared v2 route is accepted only without a fee.
                            require(route.feeBps == 0) { "Shared-v2 fees are not yet verified" }
                            require(
                                instruction.accounts.size >= 12 &&
                                    accounts.bindAddress(instruction, 1) == order.taker &&
                                    accounts.bindAddress(instruction, 2) == input &&
                                    accounts.bindAddress(instruction, 5) == output &&
                                    accounts.bindAddress(instruction, 6) == order.inputMint &&
                                    accounts.bindAddress(instruction, 7) == order.outputMint &&
                                    accounts.bindAddress(instruction, 8) == order.inputProgram &&
                                    accounts.bindAddress(instruction, 9) == order.outputProgram &&
                                    accounts.bindAddress(instruction, 10) == EVENT_AUTHORITY &&
                                    accounts.bindAddress(instruction, 11) == JUPITER,
                            )
                            12
                        }
                        !route.shared -> {
                            // Both non-v2 layouts accept BUY orders only.
                            require(order.side == StockSide.BUY) { "Sell requires the verified v2 route" }
                            require(
                                instruction.accounts.size >= 9 &&
                                    accounts.bindAddress(instruction, 1) == order.taker &&
                                    accounts.bindAddress(instruction, 2) == input &&
                                    accounts.bindAddress(instruction, 3) == output &&
                                    accounts.bindAddress(instruction, 4) in setOf(JUPITER, output) &&
                                    accounts.bindAddress(instruction, 5) == order.stock.mint &&
                                    accounts.bindAddress(instruction, 0) == TOKEN &&
                                    accounts.bindAddress(instruction, 7) == EVENT_AUTHORITY &&
                                    accounts.bindAddress(instruction, 8) == JUPITER,
                            )
                            6
                        }
                        else -> {
                            require(order.side == StockSide.BUY) { "Sell requires the verified v2 route" }
                            require(
                                instruction.accounts.size >= 13 &&
                                    accounts.bindAddress(instruction, 2) == order.taker &&
                                    accounts.bindAddress(instruction, 3) == input &&
                                    accounts.bindAddress(instruction, 6) == output &&
                                    accounts.bindAddress(instruction, 7) == order.payment.mint &&
                                    accounts.bindAddress(instruction, 8) == order.stock.mint &&
                                    accounts.bindAddress(instruction, 0) == TOKEN &&
                                    accounts.bindAddress(instruction, 10) == TOKEN_2022 &&
                                    accounts.bindAddress(instruction, 11) == EVENT_AUTHORITY &&
                                    accounts.bindAddress(instruction, 12) == JUPITER,
                            )
                            9
                        }
                    }
                    // The transaction still must prove Jupiter's actual route terms.
                    require(
                        route.input == order.input &&
                            route.output == order.output &&
                            route.slippageBps == 50 &&
                            route.feeBps == order.feeBps,
                    )
                    require(route.positiveSlippageBps == 0) { "Positive-slippage fees are unsupported" }
                    // A fee must be taken in the payment mint. The order's minimum must equal the
                    // value minimumFor derives from the route's output and slippage.
                    require(
                        (order.feeBps == 0 || order.feeMint == order.payment.mint) &&
                            order.minimum == JupiterStockOrder.minimumFor(
                                route.output,
                                route.slippageBps,
                            ),
                    )
                    if (route.feeBps > 0) {
                        require(feeIndex < instruction.accounts.size)
                        val account = accounts[instruction.accounts[feeIndex]]
                        // The fee account must be writable and not signing, and it may not be the
                        // taker, input, output or any listed program.
                        require(
                            account.writable && !account.signer &&
                                account.address !in setOf(
                                    order.taker,
                                    output,
                                    input,
                                    JUPITER,
                                    SYSTEM,
                                    TOKEN,
                                    TOKEN_2022,
                                ),
                        )
                        // When the fee comes out of the output, no input amount is bound and
                        // outputFeeBps records the rate instead. Otherwise the amount is floored:
                        // input 2,500,000 at 30 bps gives 7,500, while input 333 at 30 bps gives
                        // 0.
                        val fee = if (order.outputFee) {
                            BigInteger.ZERO
                        } else {
                            order.input * BigInteger.valueOf(route.feeBps.toLong()) /
                                BigInteger.valueOf(10_000L)
                        }
                        binding = Binding(
                            account.address,
                            fee,
                            outputFeeBps = if (order.outputFee) route.feeBps else 0,
                        )
                    } else {
                        // With no fee, the non-v2 layouts must put JUPITER in the fee slot. v2
                        // layouts get no check on that slot.
                        require(route.v2 || accounts.bindAddress(instruction, feeIndex) == JUPITER)
                    }
                }
                else -> throw StockTradeException(StockTradeIssue.UNSUPPORTED)
            }
        }
        // route == 1 here rejects a message with no Jupiter instruction. Wrapped SOL must total
        // exactly order.input for SOL buys and be zero otherwise.
        require(
            route == 1 &&
                wrapped == if (order.side == StockSide.BUY &&
                    order.payment == StockPaymentAsset.SOL
                ) {
                    order.input
                } else {
                    BigInteger.ZERO
                },
        )
        require(routeAccounts.containsAll(intermediates.keys)) { "Unused intermediate account" }
        val feeAccount = binding.feeAccount
        // The fee account may not be one of the taker's own created intermediates.
        require(feeAccount == null || feeAccount !in intermediates) {
            "Fee collector cannot be a wallet account"
        }
        // Copies the collected collections into the Binding, so later loop state cannot change
        // them.
        return binding.copy(
            intermediateAccounts = intermediates.toMap(),
            closedIntermediates = closedIntermediates.toSet(),
        )
    }

    /**
     * Maps an instruction-local index to the message account list. An index outside either list
     * throws instead of returning an address.
     */
    private fun List<SolanaDappTransaction.Account>.bindAddress(
        instruction: SolanaDappTransaction.Instruction,
        index: Int,
    ): String = this[instruction.accounts[index]].address

    @Throws(StockTradeException::class)
    internal fun routeArguments(data: ByteArray, shared: Boolean): Int {
        val route = JupiterRouteDecoder.decode(data)
        require(!route.v2 && route.shared == shared)
        return route.argumentStart
    }
}
