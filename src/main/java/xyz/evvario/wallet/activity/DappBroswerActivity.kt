/*
 * Hosts a WebView whose page talks to the wallet through a JavaScript interface, with
 * WebAppInterface doing the request work. initUI builds the bridge with the stored current chain
 * and fills in its RPC endpoint once the chain row has been read off the main thread. It then
 * refreshes the chain icon and address whenever the view model's chain LiveData changes. The
 * activity is also the bridge's WebParent, answering address and chain-support queries through the
 * view model.
 */
package xyz.evvario.wallet.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.databinding.ActivityDappBroswerBinding
import xyz.evvario.wallet.service.DappActionService
import xyz.evvario.wallet.service.ReownService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.WebAppInterface
import xyz.evvario.wallet.util.WebParent
import xyz.evvario.wallet.viewmodel.DappBroswerViewModel

/**
 * /app/dappBrowser?url: a DApp page with the wallet's provider. The raw script hopp_rpc_bridge is
 * injected at each page start; the page posts its requests to `aexBridge.postMessage(json)` and
 * gets each reply through `window.aexBridgeReply(json)`. Requests go to [WebAppInterface] with the
 * HTTPS origin the WebView shows. The bar shows the current chain and address; tapping the chain
 * (bound) picks another, which the page then sees as chainChanged.
 */
@AndroidEntryPoint
class DappBroswerActivity : Hilt_DappBroswerActivity(), WebParent {
    private lateinit var binding: ActivityDappBroswerBinding
    private val viewModel: DappBroswerViewModel by viewModels()
    /**
     * Set in initUI before any observer or script hook that uses it is registered.
     */
    private lateinit var bridge: WebAppInterface

    @Inject
    lateinit var reownService: ReownService

    @Inject
    lateinit var dappActions: DappActionService

    override fun getViewBinding(): ActivityDappBroswerBinding = binding

    override fun initBinding() {
        binding = ActivityDappBroswerBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initUI() {
        super.initUI()
        // The toolbar's back arrow closes the screen at once, while system back walks the page
        // history first.
        binding.toolbar.setNavigationOnClickListener { finish() }
        val web = binding.webView
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        val chainId = STManager.instance.user.getCurrentChain()
        // The RPC argument is replaced by setRpc below, once the chain row has been read on the IO
        // dispatcher.
        bridge = WebAppInterface(this, this, web, chainId, "", dappActions)
        scope.launch {
            val chain = withContext(Dispatchers.IO) { viewModel.getChain(chainId) }
            bridge.setRpc(chain.rpc)
            showChain(chain)
        }
        // Read once per screen and evaluated again on every page load, since a new document does
        // not keep script from the previous one.
        val script = resources.openRawResource(R.raw.hopp_rpc_bridge).bufferedReader().use { it.readText() }
        web.addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(json: String) {
                // JavascriptInterface methods run on a WebView background thread; posting moves
                // the work to the UI thread, where web.url may be read.
                web.post {
                    // When originOf gives null for the current URL, the request is dropped and the
                    // page gets no reply.
                    val origin = WebAppInterface.originOf(web.url) ?: return@post
                    // JSONObject.quote turns the reply into one JavaScript string literal, and the
                    // && guard skips the call when the page has not defined aexBridgeReply.
                    bridge.receive(json, origin) { reply ->
                        web.evaluateJavascript("window.aexBridgeReply&&window.aexBridgeReply(${JSONObject.quote(reply)})", null)
                    }
                }
            }
        }, "aexBridge")
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // A new page drops every request and account of the old one.
                bridge.navigation()
                binding.progressBar.visibility = View.VISIBLE
                view.evaluateJavascript(script, null)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.title.text = title ?: ""
            }
        }
        // Runs on every chain value; update returns early when chain and RPC already match the
        // bridge, so only a real change reaches the page.
        viewModel.chain.observe(this) { chain ->
            update(chain.chainId, chain.rpc)
            showChain(chain)
        }
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    private fun showChain(chain: ChainEntity) {
        ImageUtil.loadChainIcon(binding.neticon, chain.icon, chain.chainId)
        viewModel.getAddressByChainId(chain.chainId, false) { binding.tvAddr.text = MarketPresentation.shortAddress(it) }
    }

    override fun getAddressByChainId(chainId: String, needChangeChain: Boolean, onResult: (String) -> Unit) =
        viewModel.getAddressByChainId(chainId, needChangeChain, onResult)

    override fun supportChain(chainId: String, onResult: (Boolean) -> Unit) =
        viewModel.supportChain(chainId, onResult)

    /** The wallet moved to another chain: the page is told (the bar follows the chain LiveData). */
    override fun update(chainId: String, rpc: String) {
        // Example: picking the chain already shown, with the same RPC, returns here, so
        // manualSwitchNetwork is not called.
        if (chainId == bridge.getChainId() && rpc == bridge.getRpc()) return
        // Both values are set before manualSwitchNetwork runs, so it works with the new pair.
        bridge.setChainId(chainId)
        bridge.setRpc(rpc)
        bridge.manualSwitchNetwork()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Covers an onCreate that finished before initBinding, as BaseActivity does when no user
        // is logged in.
        if (::binding.isInitialized) binding.webView.destroy()
        super.onDestroy()
    }
}
