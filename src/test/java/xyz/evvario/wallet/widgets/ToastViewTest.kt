package xyz.evvario.wallet.widgets

import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastViewTest {

    @Test
    fun toastFromAWorkerThreadIsShownOnTheMainThread() {
        val app = RuntimeEnvironment.getApplication()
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
}
