/*
 * Loads every image in the wallet through one Coil loader that init sets up with an SVG decoder,
 * the app's shared network call factory, a memory cache and a disk cache. Each load method picks
 * fallback drawables, then enqueues an ImageRequest aimed straight at the ImageView. Avatar and
 * wallet icons also clip the view to rounded corners, so placeholder and error drawables look
 * rounded too. Token icons keep per-view request state in a view tag, so rebinding a view with
 * identical inputs reuses the running or finished request instead of loading again.
 */
package xyz.evvario.wallet.util

import android.app.Application
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.request.Disposable
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.widgets.HoppMotionView

object ImageUtil {
    /**
     * Data-class equality compares all four fields, so a new resolved URL, symbol or theme color
     * makes a different key and forces a fresh request.
     */
    private data class AssetIconKey(
        val url: String,
        val symbol: String,
        val background: Int,
        val foreground: Int,
    )

    /**
     * Stored in the ImageView's tag. The disposable is filled in only after enqueue, and the
     * request listener sets failedOrCancelled.
     */
    private class AssetIconRequest(
        val key: AssetIconKey,
    ) {
        var disposable: Disposable? = null
        var failedOrCancelled: Boolean = false
    }

    /**
     * One shared provider serves all avatars; it reads the view's size each time the outline is
     * built, so it fits any view.
     */
    private val avatarOutline = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, AppUtil.dp2px(8f).toFloat())
        }
    }

    /**
     * Coil's transformations reshape only the loaded image, so clipping the view is what rounds
     * the placeholder and error drawables.
     */
    private fun ImageView.clipAvatar() {
        outlineProvider = avatarOutline
        clipToOutline = true
    }

    /**
     * Call this at startup before any load; Coil.imageLoader returns whatever loader was set last,
     * and without this call Coil uses its own default loader.
     */
    fun init(app: Application) {
        //配置缓存
        val request = ImageLoader.Builder(app)
            .components { add(SvgDecoder.Factory()) }
            .callFactory { ApiManager.instance.imageCallFactory }
            .crossfade(true)
            .memoryCache {
                // Caps decoded bitmaps in memory at a quarter of the memory Coil sizes the cache
                // against.
                MemoryCache.Builder(app)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                // 500 * 1024 * 1024 = 524,288,000 bytes, kept in a subfolder of the app cache
                // directory.
                DiskCache.Builder()
                    .directory(app.cacheDir.resolve("image_cache"))
                    .maxSizeBytes(500 * 1024 * 1024)
                    .build()
            }
            .networkCachePolicy(CachePolicy.ENABLED)
            .build()

        //设置生效
        Coil.setImageLoader(request)
    }

    //load header avatar
    //fallback comes from the identity; without one the default head is used.
    fun loadAvatar(img: ImageView, url: String, identity: String? = null) {
        img.clipAvatar()
        // With no identity the default head drawable is used; otherwise AexDefaultAvatar supplies
        // the resource.
        val fallback = identity?.let(AexDefaultAvatar::resource) ?: R.drawable.ic_def_head
        // A blank URL passes the fallback resource id as the data, so the fallback is shown
        // directly rather than reached through a failed fetch.
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context)
                .data(url.ifBlank { fallback })
                .target(img)
                .placeholder(fallback)
                .error(fallback)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(AppUtil.dp2px(8f).toFloat()))
                .build()
        )
    }

    //加载dapp图标
    fun loadDappIcon(
        img: ImageView,
        url: String,
        name: String = ""
    ) {
        // The monogram is built from the name and theme colors, and serves as both placeholder and
        // error image.
        val fallback = TokenMonogram(name, img.context.getColor(R.color.bg2), img.context.getColor(R.color.t3))
        img.contentDescription = name

        //请求图片
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context)
                .data(PublicIconSources.resolve(url))
                .target(img)
                .placeholder(fallback)
                .error(fallback)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(AppUtil.dp2px(8f).toFloat()))
                .build()
        )
    }

    //加载链图标
    fun loadChainIcon(img: ImageView, url: String, chainId: String = "") {
        // Only these chain ids have bundled drawables. For any other id, the placeholder is
        // ic_def_chain, and the error image depends on the URL: chainId "" with url "" shows
        // ic_all_chain, while an unknown id with a nonempty URL shows ic_def_chain.
        val def = when (chainId) {
            "501" -> {
                R.drawable.hopp_chain_sol
            }
            "900" -> {
                R.drawable.hopp_chain_sol
            }
            "1" -> {
                R.drawable.hopp_chain_eth
            }
            "56" -> {
                R.drawable.hopp_chain_bsc
            }
            else -> null
        }

        //请求图片
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context)
                .data(PublicIconSources.resolve(url))
                .target(img)
                .placeholder(def ?: R.drawable.ic_def_chain)
                .error(def ?: if(url.isEmpty()) R.drawable.ic_all_chain else R.drawable.ic_def_chain)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
        )
    }

    //search network icon
    fun loadSearchNetworkIcon(img: ImageView, url: String, chainId: String){
        // "-1" shows the bundled settings network drawable with no crop or fallback; any other id
        // falls through to the chain icon.
        if(chainId == "-1"){
            val icon = R.drawable.ic_setting_network
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context)
                    .data(icon)
                    .target(img)
                    .build()
            )
        }else{
            loadChainIcon(img,url,chainId)
        }
    }

    /**
     * Same choice with the brand motion beside the icon: "-1" (all networks) shows the looping
     * motion in the icon's place; a single chain hides it and shows that chain's icon.
     */
    fun loadSearchNetworkIcon(img: ImageView, motion: HoppMotionView, url: String, chainId: String) {
        // Both visibilities are set on every call, so a reused row never keeps the view state of
        // an earlier binding.
        val all = chainId == "-1"
        img.visibility = if (all) View.GONE else View.VISIBLE
        motion.visibility = if (all) View.VISIBLE else View.GONE
        if (all) motion.playLoop() else loadChainIcon(img, url, chainId)
    }

    /**
     * Load token icons after resolving chain/contract to a public source.
     * A request still running or done for the same key is reused.
     */
    fun loadAssetIcon(
        img: ImageView,
        url: String,
        symbol: String = "",
        chainId: String = "",
        contract: String = "",
    ): Disposable {
        // The chain and contract are mapped to an icon source first, using url as the original;
        // that result then goes through the same public-source mapping as other icons.
        val resolved = PublicIconSources.resolve(
            TokenIconSources.resolve(chainId = chainId, contract = contract, original = url)
        )
        val key = AssetIconKey(
            url = resolved,
            symbol = symbol,
            background = img.context.getColor(R.color.bg2),
            foreground = img.context.getColor(R.color.t3),
        )
        // A finished request stays reusable until it fails or is cancelled. Binding the same
        // symbol and URL twice returns the first Disposable without enqueueing again.
        val current = img.getTag(R.id.aex_asset_icon_request) as? AssetIconRequest
        current?.disposable?.takeIf { current.key == key && !current.failedOrCancelled && !it.isDisposed }
            ?.let { return it }
        // The new request replaces the tag before enqueueing, so listeners of older requests can
        // tell they are no longer current.
        val request = AssetIconRequest(key).also { img.setTag(R.id.aex_asset_icon_request, it) }
        val monogram = TokenMonogram(symbol, key.background, key.foreground)
        img.contentDescription = symbol
        val disposable = Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context)
                .data(resolved)
                .target(img)
                .placeholder(monogram)
                .error(monogram)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .listener(object : coil.request.ImageRequest.Listener {
                    // Marking the request failed makes the next call with the same key load again
                    // instead of returning this Disposable.
                    override fun onError(imageRequest: coil.request.ImageRequest, result: ErrorResult) {
                        request.failedOrCancelled = true
                    }

                    override fun onSuccess(imageRequest: coil.request.ImageRequest, result: SuccessResult) {
                        // The identity check keeps a stale request that succeeds late from
                        // touching state that belongs to a newer request on the same view.
                        if (img.getTag(R.id.aex_asset_icon_request) === request) {
                            request.failedOrCancelled = false
                            img.contentDescription = symbol
                        }
                    }

                    override fun onCancel(imageRequest: coil.request.ImageRequest) {
                        request.failedOrCancelled = true
                    }
                })
                .build()
        )
        // The disposable is set after enqueue returns; until then the reuse check sees null and
        // cannot match this request.
        request.disposable = disposable
        return disposable
    }

    //加载钱包图标
    fun loadWalletIcon(img: ImageView, url: String, identity: String? = null) {
        img.clipAvatar()
        // The same identity fallback as for avatars, but the default drawable here is ic_def_coin.
        val fallback = identity?.let(AexDefaultAvatar::resource) ?: R.drawable.ic_def_coin

        //请求图片
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context)
                .data(url.ifBlank { fallback })
                .target(img)
                .placeholder(fallback)
                .error(fallback)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(AppUtil.dp2px(8f).toFloat()))
                .build()
        )
    }

    //加载banner图片
    fun loadBanner(img: ImageView, url: String) {
        val localBanner = when (url.substringBefore('?').substringAfterLast('/')) {
            "b1.png" -> R.drawable.hopp_banner_invite
            "b3.png" -> R.drawable.hopp_banner_security
            else -> null
        }
        if (localBanner != null) {
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context)
                    .data(localBanner)
                    .target(img)
                    .build()
            )
            // Bundled banners skip the network request and the corner rounding.
            return
        }

        //请求图片
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context)
                .data(url)
                .target(img)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(AppUtil.dp2px(8f).toFloat()))
                .build()
        )
    }
}
