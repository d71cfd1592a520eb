/*
 * Serializable route node pairing one optional protocol entry with an optional list of
 * sub-routers.
 */
package xyz.evvario.wallet.network.common.model

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import xyz.evvario.wallet.network.utils.OptionalRouteMetadataAdapter

/**
 * Gson reads both fields through OptionalRouteMetadataAdapter instead of its default handling, and
 * both default to null.
 */
data class SwapDexRouter(
    @JsonAdapter(OptionalRouteMetadataAdapter::class)
    val dexProtocol: SwapDexProtocol? = null,
    @JsonAdapter(OptionalRouteMetadataAdapter::class)
    val subRouterList: List<SwapDexSubRouter>? = null,
) : Serializable
