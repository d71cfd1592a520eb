/*
 * Checks ToastView: a toast shown from a worker thread appears only once the main looper runs, and
 * a toast with a link is shown in a popup window that takes touches so tapping the link opens its
 * address. AppUtil.currentActivity is set for the link test and reset at the end.
 */
package xyz.evvario.wallet.widgets

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import xyz.evvario.wallet.util.AppUtil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastViewTest {

    @Test
    fun toastFromAWorkerThreadIsShownOnTheMainThread() {
        val app = RuntimeEnvironment.getApplication()
        // show is called off the main thread; join makes sure the call has returned before the
        // first assert.
        val worker = Thread { ToastView.show(app, "Saved", ToastView.Type.TXT) }
        worker.start()
        worker.join()
        // Nothing is shown until the main thread runs the posted toast.
        assertNull(ShadowToast.getLatestToast())
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("DEPRECATION")
        val view = ShadowToast.getLatestToast().view as ToastView
        assertEquals("Saved", view.text.text.toString())
        assertEquals(View.GONE, view.icon.visibility)
        assertEquals(View.GONE, view.link.visibility)
    }

    @Test
    fun aToastsLinkLineTakesATapAndOpensItsAddress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtil.currentActivity = activity
        // The last argument is the address the link opens.
        ToastView.show(activity.application, "Sent", ToastView.Type.SUCCESS, "0x12...34", "https://scan.example/tx/0x1234")
        shadowOf(Looper.getMainLooper()).idle()

        // A toast's window takes no touches, so the link line has to be shown in a window that does.
        val view = shadowOf(activity.application).latestPopupWindow?.contentView as? ToastView
        assertTrue(view?.isAttachedToWindow == true)
        val window = view!!.rootView.layoutParams as WindowManager.LayoutParams
        // The FLAG_NOT_TOUCHABLE bit must be clear, or the link could not take a tap.
        assertEquals(0, window.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        view.link.performClick()
        // The tap must start an ACTION_VIEW for exactly the toast's address.
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://scan.example/tx/0x1234", opened.dataString)
        AppUtil.currentActivity = null
    }
}
