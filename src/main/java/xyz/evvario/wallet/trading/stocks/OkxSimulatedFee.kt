/*
 * Checks a simulated swap's inner instructions against the fee binding and returns the fee that
 * was actually charged. It reads each instruction group once, doing two things to each parsed
 * instruction. It adds up the route's output transfers when an output-fee rate is set, and it
 * counts and sums the transfers from the fee owner into the expected fee account. At the end the
 * number of fee transfers found must match what the binding requires. The charged sum must also
 * equal the expected fee exactly, or the check throws.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger

import org.json.JSONObject

internal object OkxSimulatedFee {
    fun verify(
        value: JSONObject,
        binding: JupiterStockTransaction.Binding,
        routeIndex: Int,
        feeMint: String,
        feeProgram: String,
        feeDecimals: Int
    ): BigInteger {
        // Without a fee account nothing is inspected and zero is returned, even if the simulation
        // shows transfers.
        val expected = binding.feeAccount ?: return BigInteger.ZERO
        var outputFee = BigInteger.ZERO
        var charged = BigInteger.ZERO
        var matches = 0
        val groups = value.getJSONArray("innerInstructions")
        for (group in 0 until groups.length()) {
            val inner = groups.getJSONObject(group)
            val instructions = inner.getJSONArray("instructions")
            for (index in 0 until instructions.length()) {
                val item = instructions.getJSONObject(index)
                // Instructions without a parsed info object are skipped by both the output sum and
                // the fee match below.
                val parsed = item.optJSONObject("parsed") ?: continue
                val info = parsed.optJSONObject("info") ?: continue
                // Sum the route's output transfers that the output fee is computed from
                if (
                    binding.outputFeeBps > 0 &&
                    inner.getInt("index") == routeIndex &&
                    item.optString("programId") == feeProgram &&
                    info.optString("source") == binding.feeSource &&
                    info.optString("authority") == binding.feeAuthority
                ) {
                    // There is no continue after this block, so one transfer can add to the output
                    // sum and also count as a fee transfer further down.
                    outputFee += JupiterStockOrder.units(
                        when (parsed.optString("type")) {
                            "transfer" -> info.get("amount").toString()
                            "transferChecked" -> {
                                require(info.getString("mint") == feeMint)
                                info.getJSONObject("tokenAmount").get("amount").toString()
                            }
                            else -> error("Unsupported output transfer")
                        },
                        positive = false
                    )
                }

                if (info.optString("destination") != expected) continue
                // A native fee is paid in lamports straight from the authority's wallet, while a
                // token fee leaves from the source token account.
                val feeOwner = if (binding.nativeFee) binding.feeAuthority else binding.feeSource
                if (info.optString("source") != feeOwner) continue
                // A fee transfer found in any group other than the route's makes the whole check
                // throw instead of being skipped.
                require(inner.getInt("index") == routeIndex)
                val chargedAmount = if (binding.nativeFee) {
                    require(
                        item.getString("programId") == "11111111111111111111111111111111" &&
                            parsed.getString("type") == "transfer"
                    )
                    info.get("lamports").toString()
                } else {
                    require(
                        item.getString("programId") == feeProgram &&
                            info.getString("authority") == binding.feeAuthority
                    )
                    when (parsed.getString("type")) {
                        "transfer" -> info.get("amount").toString()
                        "transferChecked" -> {
                            // Besides the mint, the reported decimals must match feeDecimals, so a
                            // transfer of the right mint at another scale is rejected.
                            require(
                                info.getString("mint") == feeMint &&
                                    info.getJSONObject("tokenAmount").getInt("decimals") ==
                                        feeDecimals
                            )
                            info.getJSONObject("tokenAmount").get("amount").toString()
                        }
                        else -> error("Unsupported fee transfer")
                    }
                }
                // With a self output fee only the first matching transfer is counted
                if (!binding.selfOutputFee || matches == 0) {
                    charged += JupiterStockOrder.units(chargedAmount, positive = false)
                }
                matches++
            }
        }
        // A self output fee needs exactly two fee transfers, and only the first is in charged;
        // otherwise exactly one is needed.
        require(matches == if (binding.selfOutputFee) 2 else 1) { "Fee simulation mismatch" }
        val minimum = if (binding.outputFeeBps > 0) {
            // Integer division truncates: an output of 1,000,000 at 30 bps gives 3,000, while 333
            // at 30 bps gives 9,990 / 10,000 = 0.
            outputFee * BigInteger.valueOf(binding.outputFeeBps.toLong()) /
                BigInteger.valueOf(10_000)
        } else {
            binding.feeAmount
        }
        require(charged == minimum) { "Fee simulation mismatch" }
        return charged
    }
}
