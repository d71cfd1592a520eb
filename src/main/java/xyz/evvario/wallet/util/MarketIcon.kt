/*
 * Resolves icon URLs for markets and assets and loads them into image views through Coil, retrying
 * a failed load a bounded number of times. assetUrls turns a chain id and contract into an ordered
 * list of https candidates, using nativeSymbol and perpetualUrl for native tokens. load ties each
 * view to a fresh MarketIconRetry in the shared requests map, so a newer load on the same view
 * stops the older one's retries. The Disposable returned by load is the only way to cancel both
 * the pending retry and the current Coil request.
 */
package xyz.evvario.wallet.util

import android.widget.ImageView
import coil.Coil
import coil.decode.SvgDecoder
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import kotlinx.coroutines.Deferred
import okhttp3.HttpUrl.Companion.toHttpUrl
import xyz.evvario.wallet.R
import java.util.WeakHashMap

/**
 * Resolves market and asset icon URLs and loads them into image views with a bounded retry.
 */
object MarketIcon {
    /**
     * Holds the retry state of the latest load for each view. The keys are weak, so a discarded
     * view can be collected; callbacks compare entries by identity to notice that their load has
     * been superseded.
     */
    internal val requests = WeakHashMap<ImageView, MarketIconRetry>()

    /** Only these known k-prefixed assets use their base-symbol logo. */
    private val artworkAliases = setOf("kPEPE", "kSHIB", "kBONK", "kLUNC", "kFLOKI", "kNEIRO")

    /**
     * Returns a symbol only for chains 1, 56, 501 and 900. For example, chain "501" with contract
     * "" becomes "900", counts as native, and yields "SOL"; chain "137" with a blank contract
     * counts as native but yields null.
     */
    fun nativeSymbol(chainId: String, contract: String): String? {
        // Chain ids `501` and `900` both denote Solana.
        val solana = if (chainId == "501") "900" else chainId
        val native = if (solana == "900") {
            // Solana contracts are matched exactly against a fixed set, whereas EVM contracts are
            // matched ignoring case and also accept a blank value.
            contract in setOf("", "0x", "So11111111111111111111111111111111111111112", "11111111111111111111111111111111")
        } else {
            contract.isBlank() || contract.equals("0x", true) || contract.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true)
        }
        if (!native) return null
        return when (solana) { "1" -> "ETH"; "56" -> "BNB"; "900" -> "SOL"; else -> null }
    }

    fun assetUrls(
        url: String?,
        chainId: String,
        contract: String,
        catalogLogo: String? = null,
    ): List<String> {
        // A chain's native token takes its perpetual logo first, then the catalog logo, then the given URL.
        val native = nativeSymbol(chainId, contract)
        // Candidates that are not https are dropped and duplicates keep their first position, so
        // for chain "1" with contract "" the perpetual ETH logo comes before the catalog logo.
        return listOfNotNull(native?.let { perpetualUrl(it) }, catalogLogo, url)
            .filter { it.startsWith("https://") }.distinct()
    }

    /** Whether the contract is the canonical USDC on the given chain. */
    fun isUsdc(chainId: String, contract: String): Boolean = when (chainId) {
        "1" -> contract.equals("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48", true)
        "56" -> contract.equals("0x8ac76a51cc950d9822d68b83fe1ad97b32cd580d", true)
        // Both Solana chain ids.
        "501", "900" -> contract == "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
        else -> false
    }

    /** Hyperliquid's first-party perpetual logo URL for the coin. */
    fun perpetualUrl(coin: String): String = "https://app.hyperliquid.xyz/coins/".toHttpUrl().newBuilder()
        .addPathSegment("${if (coin in artworkAliases) coin.substring(1) else coin}.svg")
        .build().toString()

    fun load(view: ImageView, url: String?, symbol: String): Disposable {
        // Stop the retry of any request previously bound to this view.
        val retry = MarketIconRetry()
        // put returns the entry it replaced, and stopping it makes that older load skip any
        // further retry.
        requests.put(view, retry)?.stop()
        var pending: Runnable? = null
        var primaryDisposable: Disposable? = null
        var active = true
        view.contentDescription = symbol
        // A URL that is not https is loaded as a null source. The error drawable is shown and
        // onError returns early, so no retry is made.
        val safeUrl = url?.takeIf { it.startsWith("https://") }
        fun loadSource(source: String?) {
            val loader = Coil.imageLoader(view.context)
            val localRequest = ImageRequest.Builder(view.context).data(source).target(view)
                .decoderFactory(SvgDecoder.Factory())
                .placeholder(R.drawable.ic_def_coin)
                .error(R.drawable.ic_def_coin)
                .transformations(CircleCropTransformation())
                .crossfade(false)
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        if (source == null || requests[view] !== retry) return
                        // The retry waits 750 ms after the first failure and 2250 ms after the
                        // second. A third failure gets no delay and ends the retries.
                        val delay = retry.nextDelay() ?: return
                        val runnable = object : Runnable {
                            override fun run() {
                                pending = null
                                // These are checked again when the runnable fires, because dispose
                                // or a newer load on the view may have happened during the delay.
                                if (!active || retry.stopped || requests[view] !== retry) return
                                val current = primaryDisposable
                                if (current != null && !current.isDisposed) loadSource(source)
                            }
                        }
                        // The runnable is kept so that dispose can remove it from the view's queue
                        // before it runs.
                        pending = runnable
                        view.postDelayed(runnable, delay)
                    }

                    override fun onStart(request: ImageRequest) {}
                    override fun onCancel(request: ImageRequest) {}
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        retry.stop()
                    }
                })
                .build()
            primaryDisposable = loader.enqueue(localRequest)
        }
        loadSource(safeUrl)
        return object : Disposable {
            override val job: Deferred<ImageResult> get() = primaryDisposable?.job ?: throw IllegalArgumentException("Required value was null.")

            // The handle reports disposed if it was disposed itself, if a newer load has replaced
            // it, or if the current Coil request is missing or disposed.
            override val isDisposed: Boolean get() = !active || requests[view] !== retry || primaryDisposable?.isDisposed != false

            override fun dispose() {
                active = false
                retry.stop()
                pending?.let(view::removeCallbacks)
                // The entry is removed only while this load still owns it, so a newer load's retry
                // state is left in place.
                if (requests[view] === retry) requests.remove(view)
                primaryDisposable?.dispose()
            }
        }
    }
}
