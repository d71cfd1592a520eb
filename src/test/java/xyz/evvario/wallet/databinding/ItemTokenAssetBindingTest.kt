/*
 * Inflates the token asset row under the app theme and runs one binding pass with no asset. It
 * then sets an asset and checks that the name, network, balance and value views show its fields
 * once the next pass runs.
 */
package xyz.evvario.wallet.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AssetBalance

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemTokenAssetBindingTest {

    @Test
    fun aSetAssetFillsTheRowOnTheNextPass() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.App)
        val root = LayoutInflater.from(context).inflate(R.layout.item_token_asset, null)
        val binding = ItemTokenAssetBindingImpl(null, root)
        // This pass runs with no asset set, as for a row before its data arrives.
        binding.executePendingBindings()
        binding.asset = AssetBalance(
            "56", "BNB Chain", "", "", "0xa", "", "Tether", "USDT", "18", "1.0002", "-0.5",
            BigDecimal("12.5"), BigDecimal("12.50"), "", 0, ""
        )
        binding.executePendingBindings()
        assertEquals("USDT", binding.name.text.toString())
        assertEquals("BNB Chain", binding.assetNetwork.text.toString())
        // The balance shows "12.5" and the value "12.50", each as the text of the BigDecimal it
        // was given, with the trailing zero kept.
        assertEquals("12.5", binding.balance.text.toString())
        assertEquals("12.50", binding.value.text.toString())
    }
}
