package xyz.evvario.wallet.trading.stocks

import org.json.JSONObject

// Slippage shows up as custom program error 6001 raised by the instruction at routeIndex.
fun isStockSlippage(error: Any?, routeIndex: Int): Boolean {
    if (routeIndex < 0) return false
    val instructionError = (error as? JSONObject)?.optJSONArray("InstructionError") ?: return false
    // The error must be exactly [index, {"Custom": code}]. Comparing as strings matches whatever
    // numeric type the JSON parser produced.
    return instructionError.length() == 2 &&
        instructionError.opt(0)?.toString() == routeIndex.toString() &&
        instructionError.optJSONObject(1)
            ?.opt("Custom")
            ?.toString() == "6001"
}
