/*
 * Turns a fill JSON object into a one-line text of size, price, fee and fee token.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

internal object FillDetailFormatter : (JSONObject) -> CharSequence {
    /**
     * getString throws JSONException if any of the four keys is absent.
     */
    override fun invoke(fill: JSONObject): CharSequence =
        "成交 ${fill.getString("sz")} @ ${fill.getString("px")}；手续费 ${fill.getString("fee")} ${fill.getString("feeToken")}"
}
