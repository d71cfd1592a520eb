/*
 * Loads the url extra into a WebView with JavaScript and DOM storage enabled. The WebViewClient
 * shows the progress bar when a page starts and hides it when the page finishes. A url that
 * AexBrandPages.resolve maps to a page is read from the app's assets and loaded under that url;
 * any other url is loaded as it is. onDestroy destroys the WebView.
 */
package xyz.evvario.wallet.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityH5Binding
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.util.AexBrandPages
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.viewmodel.H5ViewModel

/**
 * /app/h5?url: shows a web page in the app. The toolbar takes the page title, the bar shows the
 * load progress, and back goes back in the page history before closing the screen.
 */
@AndroidEntryPoint
class H5Activity : Hilt_H5Activity() {
    private lateinit var binding: ActivityH5Binding
    private val viewModel: H5ViewModel by viewModels()

    override fun getViewBinding(): ActivityH5Binding = binding

    override fun initBinding() {
        binding = ActivityH5Binding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUI() {
        super.initUI()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                (findViewById<View>(R.id.toolbar) as? Toolbar)?.title = title ?: ""
            }
        }
        // A missing extra becomes an empty url, which still goes through resolve like any other
        // url.
        val url = intent.getStringExtra("url") ?: ""
        // aex://brand/<page> is one of the app's own pages, served from its assets in the language's folder.
        val page = AexBrandPages.resolve(url, WalletHosts.api) ?: return binding.webView.loadUrl(url)
        val folder = AexBrandPages.localeFolder(AppUtil.getCurrentLocale().toString())
        // Reads brand/<locale folder>/<page>.html from the assets. If the file is missing,
        // assets.open throws, and use closes the reader once the text has been read.
        val html = assets.open("brand/$folder/$page.html").bufferedReader().use { it.readText() }
        // The requested url serves as the base URL, so relative links in the asset page resolve
        // against it rather than against the asset path.
        binding.webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // binding is unset if the activity is destroyed before initBinding runs, so the check
        // keeps destroy from throwing.
        if (::binding.isInitialized) binding.webView.destroy()
        super.onDestroy()
    }
}
