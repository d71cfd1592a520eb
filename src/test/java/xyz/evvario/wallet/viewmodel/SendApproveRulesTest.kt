/*
 * Checks the approve screen's rules: how an allowance string becomes a uint256, which inputs are
 * rejected, the layout of the approve calldata, and that a posted-approval toast is long and shows
 * a shortened hash. The toast test sets AppUtil.app and idles the main looper before reading the
 * latest toast.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Application
import android.os.Looper
import android.widget.Toast
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ApprovalAmount
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

/** The rules behind the approve screen: the allowance amount, revoke, the calldata and the posted toast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendApproveRulesTest {

    /**
     * 2^256 minus 1, the largest uint256.
     */
    private val max256 = BigInteger.ONE.shiftLeft(256).subtract(BigInteger.ONE)

    @Test
    fun allowanceIsScaledByDecimalsAndUnlimitedIsTheLargestUint() {
        // 1.5 at six decimals is 1,500,000; the third argument is the text that stands for
        // unlimited, which maps to max256.
        assertEquals(BigInteger("1500000"), ApprovalAmount.parse("1.5", 6, "Unlimited"))
        assertEquals(max256, ApprovalAmount.parse("Unlimited", 6, "Unlimited"))
        // A revoke approves zero; a trade amount of zero is refused.
        assertEquals(BigInteger.ZERO, ApprovalAmount.parse("0", 6, "Unlimited"))
        assertThrows(IllegalArgumentException::class.java) { ApprovalAmount.exactTrade("0", 6) }
    }

    @Test
    fun malformedOrOutOfRangeAllowanceIsRejected() {
        // Seven decimals where six are allowed throw ArithmeticException; a negative value or
        // empty text throws IllegalArgumentException.
        assertThrows(ArithmeticException::class.java) { ApprovalAmount.parse("1.0000001", 6, "Unlimited") }
        assertThrows(IllegalArgumentException::class.java) { ApprovalAmount.parse("-1", 6, "Unlimited") }
        assertThrows(IllegalArgumentException::class.java) { ApprovalAmount.parse("", 6, "Unlimited") }
        // 2^256 at zero decimals is one past max256 and is rejected.
        assertThrows(IllegalArgumentException::class.java) { ApprovalAmount.parse(max256.add(BigInteger.ONE).toString(), 0, "Unlimited") }
    }

    @Test
    fun approveCalldataCarriesSpenderAndAmount() {
        // The 20-byte spender left-padded with 24 zeros to a 64-hex-digit word; the amount follows
        // as a second 64-digit word, all zeros for 0 and all f for max256.
        val spender = "0x" + "ab".repeat(20)
        val word = "0".repeat(24) + "ab".repeat(20)
        assertEquals("0x095ea7b3" + word + "0".repeat(64), Web3Util.encodeApproveData(spender, "0"))
        assertEquals("0x095ea7b3" + word + "f".repeat(64), Web3Util.encodeApproveData(spender, max256.toString()))
    }

    @Test
    fun postedApprovalToastShowsTheShortHashForLong() {
        // showToast needs AppUtil.app to build the toast.
        AppUtil.app = RuntimeEnvironment.getApplication()
        val hash = "0x" + "12".repeat(32)
        // Positional TxEntity whose hash is 0x plus 64 hex digits, so there is something to
        // shorten.
        val tx = TxEntity(
            "1", hash, "APPROVAL", "0xf", "0xc", "0xc", "0", "0x", "1", "0", "", "", "", 0L,
            "1", "T", "", "0xc", "6", "-1", "", "", "", "", "", "", "approve", "", "", ""
        )
        // A 5,000 ms duration must come out as LENGTH_LONG; the link keeps the first six and last
        // six characters around an ellipsis.
        AppUtil.showToast("Transaction posted", ToastView.Type.INFO, duration = 5_000, tx = tx)
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast()
        assertEquals(Toast.LENGTH_LONG, toast.duration)
        @Suppress("DEPRECATION")
        assertEquals("0x1212…121212", (toast.view as ToastView).link.text.toString())
    }
}
