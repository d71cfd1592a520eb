/*
 * Finds, in a transaction simulation's inner instructions, the fee transfer that a signed Jupiter
 * route promises and returns its amount. verify scans every group, keeps parsed transfers whose
 * destination is the binding's fee account, and requires each of them to sit under routeIndex, use
 * the fixed token program id, and come from the given source and authority.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger

import org.json.JSONObject

object JupiterSimulatedFee {
    /**
     * payment is used only to check mint and decimals on transferChecked transfers.
     */
    fun verify(simulation: JSONObject, binding: JupiterStockTransaction.Binding, source: String, authority: String, routeIndex: Int, payment: StockPaymentAsset = StockPaymentAsset.SOL): BigInteger {
        // With no fee account it returns zero at once and checks nothing.
        val expected = binding.feeAccount ?: return BigInteger.ZERO
        val innerGroups = simulation.getJSONArray("innerInstructions")
        var observed = BigInteger.ZERO
        var matches = 0
        for (groupIndex in 0 until innerGroups.length()) {
            val group = innerGroups.getJSONObject(groupIndex)
            val instructions = group.getJSONArray("instructions")
            for (instructionIndex in 0 until instructions.length()) {
                val instruction = instructions.getJSONObject(instructionIndex)
                // Instructions without a parsed or info object are skipped, so only parsed
                // transfers can match.
                val parsed = instruction.optJSONObject("parsed") ?: continue
                val transfer = parsed.optJSONObject("info") ?: continue
                // Only the destination filters. A matching transfer that fails any later require
                // throws instead of being skipped.
                if (transfer.optString("destination") != expected) continue
                require(group.getInt("index") == routeIndex)
                require(instruction.getString("programId") == "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")
                require(transfer.getString("source") == source && transfer.getString("authority") == authority)
                // A plain transfer holds the amount directly. transferChecked nests it in
                // tokenAmount and must also match the payment mint and decimals.
                val amount = when (parsed.getString("type")) {
                    "transfer" -> JupiterStockOrder.units(transfer.get("amount").toString(), false)
                    "transferChecked" -> {
                        require(
                            transfer.getString("mint") == payment.mint &&
                                transfer.getJSONObject("tokenAmount").getInt("decimals") == payment.decimals
                        )
                        JupiterStockOrder.units(
                            transfer.getJSONObject("tokenAmount").get("amount").toString(),
                            false
                        )
                    }
                    else -> error("Unrecognized fee transfer")
                }
                // The sum only matters once the count is confirmed to be one.
                observed = observed.add(amount)
                matches++
            }
        }
        // Exactly one fee transfer is required; its amount is only checked
        // against the signed fee when the route has no output fee.
        require(matches == 1 && (binding.outputFeeBps > 0 || observed == binding.feeAmount)) {
            "Simulated fee does not match the signed route"
        }
        // When outputFeeBps is positive, this can differ from binding.feeAmount.
        return observed
    }
}
