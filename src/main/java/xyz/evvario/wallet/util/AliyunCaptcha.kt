/*
 * Shows a captcha page from the wallet API host in a WebView inside a dialog and hands the proof
 * string the page submits to a callback. show() checks that the current activity is alive, then
 * CaptchaDialog builds the dialog, loads the page and watches it with a 30-second deadline and a
 * 350 ms poll that runs a script to read the page state. Stale work is dropped by comparing the
 * WebView that raised it with the current one and by a navigation counter. A proof is passed on at
 * most once per load through a CaptchaProofGate, and the dialog is then dismissed and everything
 * released.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.WalletHosts

object AliyunCaptcha {
    /**
     * Returns without doing anything when there is no current activity or it is finishing,
     * destroyed or has a DESTROYED lifecycle, so a dialog is never attached to a dead window.
     */
    fun show(onProof: (String) -> Unit) {
        val activity = AppUtil.currentActivity ?: return
        val lifecycleOwner = activity as? LifecycleOwner
        if (activity.isFinishing || activity.isDestroyed
            || lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED
        ) return
        CaptchaDialog(activity, lifecycleOwner?.lifecycle, onProof).show()
    }

    /**
     * Owns one dialog whose container holds a WebView at index 0 with the loading TextView above
     * it, so the text covers the page until the page reports a visible state.
     */
    private class CaptchaDialog(
        private val activity: Activity,
        private val lifecycle: Lifecycle?,
        private val onProof: (String) -> Unit,
    ) {
        private val handler = Handler(Looper.getMainLooper())
        private val dialog = Dialog(activity)
        private val container = FrameLayout(activity)
        private val loading = TextView(activity).apply {
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
            setTextColor(activity.getColor(R.color.t1))
            setBackgroundColor(activity.getColor(R.color.bg1))
        }
        private var web: WebView? = null
        private var deadline: Runnable? = null
        private var poll: Runnable? = null
        /**
         * Replaced with a new gate on every load, so a submit from an older page is checked
         * against that page's gate, not the current one.
         */
        private var delivery = CaptchaProofGate()
        private var disposed = false
        private var failed = false
        private var presented = false
        private var checking = false
        /**
         * Bumped by each watch(), so a script result that returns after a new navigation has
         * started is ignored.
         */
        private var navigation = 0L
        private var observer: LifecycleEventObserver? = null
        /**
         * The language code is "tw" for Chinese in TW, HK or MO, "cn" for other Chinese and "en"
         * otherwise; for example zh-HK gives "tw" and fr-FR gives "en". The exact string is also
         * used to match page starts and to block other main-frame URLs.
         */
        private val page = WalletHosts.api + "public/captcha/page" +
            "?lang=${if (AppUtil.currentLocale.language == "zh") if (AppUtil.currentLocale.country in setOf("TW", "HK", "MO")) "tw" else "cn" else "en"}&theme=${if (AppUtil.isDark()) "dark" else "light"}"

        fun show() {
            container.addView(loading, FrameLayout.LayoutParams(-1, -1))
            // The loading text only acts as a retry button after fail() has set failed.
            loading.setOnClickListener { if (!disposed && failed) load() }
            dialog.setContentView(container)
            dialog.setOnDismissListener { dispose() }
            // Closes and releases everything if the owning activity is destroyed while the dialog
            // is still open.
            val ownerObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss()
                    dispose()
                }
            }
            lifecycle?.addObserver(ownerObserver)
            observer = ownerObserver
            dialog.show()
            // Sets full width and a height of 420 dp converted to pixels.
            dialog.window?.setLayout(-1, (420 * activity.resources.displayMetrics.density).toInt())
            load()
        }

        private fun stopWatching() {
            deadline?.let(handler::removeCallbacks)
            poll?.let(handler::removeCallbacks)
            deadline = null
            poll = null
        }

        /**
         * Clears web before stopping and destroying the view, so any callback that this causes
         * fails current() and does nothing.
         */
        private fun releaseWeb() {
            delivery.close()
            web?.let {
                web = null
                it.removeJavascriptInterface("HoppCaptcha")
                it.stopLoading()
                container.removeView(it)
                it.destroy()
            }
        }

        /**
         * Safe to call more than once: dismiss() also runs it through the dismiss listener, and
         * the disposed flag turns later calls into no-ops.
         */
        private fun dispose() {
            if (disposed) return
            disposed = true
            stopWatching()
            observer?.let { lifecycle?.removeObserver(it) }
            observer = null
            releaseWeb()
        }

        /**
         * Runs at most once per load, and only for the current WebView; it stops the timers and
         * the page and puts the message plus a retry hint into the overlay.
         */
        private fun fail(source: WebView, message: Int) {
            if (!current(source) || failed) return
            failed = true
            stopWatching()
            delivery.close()
            source.stopLoading()
            loading.text = activity.getString(message) + "\n\n" + activity.getString(R.string.retry)
            loading.visibility = View.VISIBLE
        }

        /**
         * Starts the checks for one navigation: it resets the per-page flags, arms a 30-second
         * deadline and starts a poll that reruns every 350 ms until it is stopped or the page
         * becomes stale or fails.
         */
        private fun watch(source: WebView) {
            if (!current(source) || failed) return
            stopWatching()
            presented = false
            checking = false
            navigation++
            loading.text = activity.getString(R.string.captcha_loading)
            loading.visibility = View.VISIBLE
            val timeoutTask = Runnable {
                // The message depends on whether the page was ever shown: a page that was shown
                // but never became ready gets the provider timeout, and a page that never appeared
                // gets the connection timeout.
                fail(source, if (presented) R.string.captcha_provider_timeout else R.string.captcha_connection_timeout)
            }
            handler.postDelayed(timeoutTask, 30_000)
            deadline = timeoutTask
            val inspectionTask = object : Runnable {
                override fun run() {
                    if (!current(source) || failed) return
                    inspectPage(source)
                    handler.postDelayed(this, 350)
                }
            }
            handler.post(inspectionTask)
            poll = inspectionTask
        }

        private fun inspectPage(source: WebView) {
            // The checking flag allows only one script run at a time; it is cleared when the
            // result arrives or by watch() and load().
            if (!current(source) || failed || checking) return
            checking = true
            val expectedNavigation = navigation
            // Rebrands the page text and reports its state: loading, page, ready or error.
            source.evaluateJavascript(
                """
        (function() {
            var p = document.querySelector('main > p');
            var button = document.getElementById('captcha-button');
            if (!p || !button || !document.getElementById('status')) return 'loading';
            function brand() {
                if (p.textContent.indexOf('HOPP') >= 0) p.textContent = p.textContent.replace(/HOPP/g, 'AEX');
                if (document.title.indexOf('HOPP') >= 0) document.title = document.title.replace(/HOPP/g, 'AEX');
            }
            brand();
            if (!window.aexBrandObserver) {
                window.aexBrandObserver = new MutationObserver(brand);
                window.aexBrandObserver.observe(p, {subtree:true, childList:true, characterData:true});
            }
            if (!button.disabled && typeof window.initAliyunCaptcha === 'function') return 'ready';
            var retry = document.getElementById('retry');
            return retry && !retry.hidden ? 'error' : 'page';
        })()
    """
            ) { state ->
                if (!current(source) || navigation != expectedNavigation) return@evaluateJavascript
                // evaluateJavascript hands back the result as JSON, so the strings keep their
                // quotes, for example "\"ready\"".
                checking = false
                if (failed) return@evaluateJavascript
                if (state in setOf("\"page\"", "\"ready\"", "\"error\"")) {
                    presented = true
                    loading.visibility = View.GONE
                    // A "page" state only hides the overlay and polling goes on; "ready" or
                    // "error" ends both the deadline and the poll.
                    if (state != "\"page\"") stopWatching()
                }
            }
        }

        private fun load() {
            stopWatching()
            // Releases the old WebView and its gate before the new one is made, so only one page
            // is alive per dialog.
            releaseWeb()
            failed = false
            checking = false
            val localDelivery = CaptchaProofGate()
            delivery = localDelivery
            val source = WebView(activity)
            web = source
            container.addView(source, 0, FrameLayout.LayoutParams(-1, -1))
            source.setBackgroundColor(activity.getColor(R.color.bg1))
            source.settings.javaScriptEnabled = true
            source.settings.domStorageEnabled = true
            source.settings.allowFileAccess = false
            source.settings.allowContentAccess = false
            source.settings.cacheMode = WebSettings.LOAD_DEFAULT
            source.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            source.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Rearms the deadline and poll on each start of the captcha URL; starts of
                    // other URLs are not watched.
                    if (url == page) watch(source)
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    inspectPage(source)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    inspectPage(source)
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    if (request?.isForMainFrame == true) fail(source, R.string.captcha_connection_failed)
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    // A missing response counts as status 0 and does not fail the page; only
                    // main-frame responses of 400 or above do.
                    if (request?.isForMainFrame == true && (errorResponse?.statusCode ?: 0) >= 400) fail(source, R.string.captcha_failed)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning true cancels the navigation, so the main frame can only load the
                    // captcha page itself, while subframes may load anything.
                    return request?.isForMainFrame == true && request.url.toString() != page
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Cancelling the handler refuses the certificate and stops the load before the
                    // failure message is shown.
                    handler?.cancel()
                    fail(source, R.string.captcha_secure_connection_failed)
                }
            }
            source.addJavascriptInterface(object {
                @JavascriptInterface
                fun submit(proof: String) {
                    // JavaScript interface methods are called on a WebView background thread, so
                    // only cheap checks run here: blank proofs, proofs longer than 65,536
                    // characters and proofs the gate will not queue are dropped before the hop to
                    // the UI thread.
                    if (proof.isBlank() || proof.length > 65_536 || !localDelivery.tryQueue()) return
                    activity.runOnUiThread {
                        // Delivery also needs this activity to still be the current one, so a
                        // proof is not handed over after the user has moved to another screen.
                        val canDeliver = current(source) && !failed && dialog.isShowing &&
                            !activity.isFinishing && !activity.isDestroyed &&
                            AppUtil.currentActivity === activity
                        if (!localDelivery.takeIfActive(canDeliver)) {
                            // A refused proof from the current page closes the dialog; one from a
                            // replaced or disposed page is dropped quietly.
                            if (!canDeliver && current(source)) {
                                dialog.dismiss()
                                dispose()
                            }
                            return@runOnUiThread
                        }
                        dialog.dismiss()
                        // Disposal comes before the callback, so the WebView and observer are
                        // released even if onProof opens another captcha or throws.
                        dispose()
                        onProof(proof)
                    }
                }
            }, "HoppCaptcha")
            // Arms the deadline before loadUrl, so the 30 seconds start at once even if
            // onPageStarted never fires.
            watch(source)
            source.loadUrl(page)
        }

        /**
         * True only for the WebView most recently created by load() while the dialog is not
         * disposed; callbacks and posted tasks from any other view do nothing.
         */
        private fun current(source: WebView) = !disposed && web === source
    }
}
