/*
 * Validates account JSON and sums it into an equity snapshot. parse checks that both payloads name
 * the owner, then uses activeDexes to vet the dex rows. It adds margin values from the main dex
 * and the listed USDC dexes to the USDC spot balance. A failed require throws
 * IllegalArgumentException, so malformed input yields no snapshot.
 */
package xyz.evvario.wallet.portfolio

import java.math.BigDecimal
import org.json.JSONObject

object AccountEquityMath {
    /**
     * Accepts only 0x plus 40 hex digits and lowercases them, so mixed-case forms of one address
     * give the same key.
     */
    fun owner(raw: String): String { require(Regex("0x[0-9a-fA-F]{40}").matches(raw)); return raw.lowercase() }
    /**
     * Exponent strings parse too. For example, 1E+5 has precision 1 and scale -5, which is within
     * bounds.
     */
    fun number(raw: String): BigDecimal { require(raw.length in 1..80); return BigDecimal(raw).also { require(it.precision() <= 60 && it.scale() in -18..30) } }
    /**
     * Rejects doubles and strings, so a token id of 1.0 or "1" fails even though it is whole.
     */
    fun strictInt(value: Any): Int { require(value is Int || value is Long); val raw = (value as Number).toLong(); require(raw in 0..Int.MAX_VALUE); return raw.toInt() }
    fun activeDexes(data: JSONObject): List<String> {
        val rows = data.getJSONArray("clearinghouseStates")
        require(rows.length() in 1..200)
        val names = mutableSetOf<String>()
        val active = mutableListOf<String>()
        repeat(rows.length()) { i ->
            val row = rows.getJSONArray(i)
            require(row.length() == 2)
            val name = row.getString(0)
            require(name.isEmpty() || Regex("[A-Za-z0-9_-]{1,64}").matches(name))
            require(names.add(name))
            val state = row.getJSONObject(1)
            require(state.getJSONArray("assetPositions").length() <= 2000)
            // A dex counts as active when its account value is nonzero, whether positive or
            // negative.
            val nonzero = number(state.getJSONObject("marginSummary").getString("accountValue")).signum() != 0
            if (nonzero) active.add(name)
        }
        // The main (unnamed) dex must always be present.
        require(names.contains(""))
        return active
    }

    fun parse(
        owner: String, mode: String, allDexsData: JSONObject, spotData: JSONObject,
        usdcDexes: Set<String>, sampledAt: Long
    ): AccountEquitySnapshot {
        val normalized = owner(owner)
        require(sampledAt > 0)
        require(owner(allDexsData.getString("user")) == normalized)
        require(owner(spotData.getString("user")) == normalized)
        if (mode != "disabled") return AccountEquitySnapshot(normalized, null, sampledAt, AccountEquityIssue.UNSUPPORTED_MODE)
        // A funded named dex outside usdcDexes marks collateral unknown. Zero-value dexes are
        // ignored.
        val unknownPerp = activeDexes(allDexsData).any { it.isNotEmpty() && it !in usdcDexes }
        var perp = BigDecimal.ZERO
        val perpRows = allDexsData.getJSONArray("clearinghouseStates")
        // activeDexes has already checked each row's shape, so this pass only sums. For example, a
        // main value of 100.5 plus a listed dex at 20 gives a perp of 120.5.
        repeat(perpRows.length()) { row ->
            val entry = perpRows.getJSONArray(row)
            val value = number(entry.getJSONObject(1).getJSONObject("marginSummary").getString("accountValue"))
            if (entry.getString(0).isEmpty() || entry.getString(0) in usdcDexes) perp = perp.add(value)
        }
        var spot = BigDecimal.ZERO
        val balances = spotData.getJSONObject("spotState").getJSONArray("balances")
        require(balances.length() in 0..20_000)
        val tokens = mutableSetOf<Int>()
        var unknownCollateral = unknownPerp
        repeat(balances.length()) { i ->
            val balance = balances.getJSONObject(i)
            val token = strictInt(balance.get("token"))
            require(tokens.add(token))
            val total = number(balance.getString("total"))
            val hold = number(balance.getString("hold"))
            require(total.signum() >= 0 && hold.signum() >= 0 && hold <= total)
            // Token 0 must be USDC and is added. Any other token with a nonzero total withholds
            // the sum.
            if (token == 0) { require(balance.getString("coin") == "USDC"); spot = spot.add(total) }
            else if (total.signum() != 0) unknownCollateral = true
        }
        if (unknownCollateral) return AccountEquitySnapshot(normalized, null, sampledAt, AccountEquityIssue.UNKNOWN_COLLATERAL)
        return AccountEquitySnapshot(normalized, perp.add(spot), sampledAt, perpsUsd = perp, spotUsd = spot)
    }
}
