/*
 * Runs the chart view through two loads against a fake source whose candle read can be switched to
 * fail, idling the main looper after each load so queued work has finished before the asserts. The
 * first load must render the fake source's one candle and show a status built from the same string
 * resource and refreshTime of the time the source returns. The second load, for another coin with
 * failing reads and no cached candles, must clear the rendered candles and show the load-failed
 * text. stop is called last to end the view's work.
 */
package xyz.evvario.wallet.trading.perps

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import java.io.IOException
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.evvario.wallet.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerpetualMarketChartViewTest {
    /**
     * Fake source: stats always throws, the order book is always empty and cachedCandles is always
     * null, so a failed read has nothing to fall back on; fail is a var so the test can flip it
     * between loads.
     */
    private class Source(var fail: Boolean) : PerpetualChartSource {
        /**
         * The one fixed candle a successful read returns, so the rendered series must have exactly
         * one point.
         */
        val candle = PerpetualCandle(0, 1, BigDecimal.ONE, BigDecimal.TEN, BigDecimal.ONE, BigDecimal("2"), BigDecimal.ONE)
        override suspend fun stats(coin: String) = throw IOException()
        override suspend fun orderBook(coin: String) = PerpetualOrderBook(coin, 0, emptyList(), emptyList())
        /**
         * The 5 returned with the candle is the value the expected status text passes through
         * refreshTime(5).
         */
        override suspend fun candles(coin: String, interval: PerpetualCandleInterval) =
            if (fail) throw IOException() else CachedPerpetualCandles(listOf(candle), 5)
        override fun cachedCandles(coin: String, interval: PerpetualCandleInterval): CachedPerpetualCandles? = null
    }

    @Test
    fun loadShowsCandlesOfTheCurrentCoinAndReportsAFailedRead() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val source = Source(fail = false)
        val view = PerpetualMarketChartView(activity).apply { this.source = source; showOrderBook = false; compactMode = true }
        activity.setContentView(view)
        view.load(activity, "BTC")
        // Runs everything queued on the main looper so the load's result is on screen before the
        // asserts read it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, view.renderedCandles?.points?.size)
        assertEquals(activity.getString(R.string.x_chart_updated, "BTC", PerpetualMarketChartView.refreshTime(5)), view.status.text.toString())
        // Another coin drops the shown candles; with no cache a failed read says so.
        source.fail = true
        view.load(activity, "ETH")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, view.renderedCandles)
        assertEquals(activity.getString(R.string.x_chart_load_failed), view.status.text.toString())
        view.stop()
    }
}
