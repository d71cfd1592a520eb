/*
 * Checks the meme swap page: presets and the slider turned into amounts of the spent asset, the
 * button state for a short balance, a settings tap before any asset, stale page requests, fill
 * sides and decimal helpers. viewModel() sets AppUtil.app and builds the view model over fresh
 * services, and asset() builds a chain 900 balance varying only contract, balance and decimals.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Application
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.service.WalletAddressBalanceService
import xyz.evvario.wallet.service.WalletAddressService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MarketTradeSide
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.PageRequestGate

/** The rules the meme swap page rests on: amounts of the spent asset, stale page requests, fill sides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwapMemeRulesTest {

    private fun asset(contract: String, balance: String, decimals: String) = AssetBalance(
        "900", "Solana", "", "", "owner", contract, "T", "T", decimals, "0.01", "0",
        BigDecimal(balance), BigDecimal.ZERO, "", 0, ""
    )

    private fun viewModel(): SwapMemeViewModel {
        AppUtil.app = RuntimeEnvironment.getApplication()
        val chain = ChainService()
        return SwapMemeViewModel(
            WalletService(chain, ChainAssetsService(), WalletAddressBalanceService(), WalletAddressService()),
            chain, ConfigService()
        )
    }

    @Test
    fun presetsAndSliderBecomeAmountsOfTheSpentAssetAndAShortBalanceOffersReceive() {
        val vm = viewModel()
        // The token side holds 1.23456 at four decimals; the other side, with an empty contract,
        // holds 2 at nine decimals.
        vm._fromAsset.value = asset("token", "1.23456", "4")
        vm._toAsset.value = asset("", "2", "9")
        vm.tradeMode = "sell"
        // Selling spends the token: half of 1.23456 is 0.61728, cut to 0.6172 at four decimals.
        vm.oneInput("0.5")
        assertEquals("0.6172", vm.input)
        vm.tradeMode = "buy"
        // Buying takes the preset 0.05 as given, and a 0.25 slider step of the balance of 2 spent
        // when buying gives 0.5.
        vm.oneInput("0.05")
        assertEquals("0.05", vm.input)
        vm.segInput(0.25)
        assertEquals("0.5", vm.mInput.value)

        // A disabled button with the not-enough text switches to the receive text and flags
        // receiveNeeded; quoteRetry clears the flag.
        vm.changeExcuteBtn("disable", AppUtil.getString(R.string.bls_not_enough))
        assertEquals(true, vm.receiveNeeded.value)
        assertEquals(AppUtil.getString(R.string.spot_receive_insufficient), vm.btnTxt.value)
        vm.changeExcuteBtn("quoteRetry", "")
        assertEquals(false, vm.receiveNeeded.value)
    }

    @Test
    fun settingsTappedBeforeTheTokenLoadsDoesNotCrash() {
        val vm = viewModel()
        // settings with no asset loaded must not throw, and fromAsset stays null.
        vm.settings()
        assertNull(vm.fromAsset.value)
    }

    @Test
    fun onlyTheLatestPageRequestCountsAndAFailedLoadStaysPending() {
        val gate = PageRequestGate()
        // A second begin supersedes the first: the first cannot mark initialization, the second
        // can; markPendingInitialization asks for it again, and cancel leaves the second no longer
        // current.
        val first = gate.begin(true)
        val second = gate.begin(false)
        assertFalse(gate.markInitialized(first))
        assertTrue(gate.needsInitialization)
        assertTrue(gate.markInitialized(second))
        assertFalse(gate.needsInitialization)
        gate.markPendingInitialization()
        assertTrue(gate.needsInitialization)
        gate.cancel()
        assertFalse(gate.isCurrent(second))
    }

    @Test
    fun fillSidesBalanceCheckAndGasDecimals() {
        // SELL when the second argument equals the third, BUY when it matches the fourth ignoring
        // case, and null when it is empty.
        assertEquals(MarketTradeSide.Side.SELL, MarketTradeSide.resolve("900", "tok", "tok", ""))
        assertEquals(MarketTradeSide.Side.BUY, MarketTradeSide.resolve("1", "0xAbC", "", "0xabc"))
        assertNull(MarketTradeSide.resolve("900", "", "", "So11111111111111111111111111111111111111112"))
        // compare goes by value, so 1.50 equals 1.5; bigToMaxDecimal cuts 0.0000000000000000019 to
        // 18 decimals without rounding up.
        assertTrue(MathUtils.compare("1.5", BigDecimal("1.4")) > 0)
        assertEquals(0, MathUtils.compare("1.50", BigDecimal("1.5")))
        assertEquals("0.000000000000000001", MathUtils.bigToMaxDecimal(BigDecimal("0.0000000000000000019"), 18))
    }
}
