/*
 * Serializable sub-route that holds a nullable list of protocol entries.
 */
package xyz.evvario.wallet.network.common.model

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import xyz.evvario.wallet.network.utils.OptionalRouteMetadataAdapter

/**
 * Gson reads this list through OptionalRouteMetadataAdapter, the same adapter SwapDexRouter uses
 * for its fields.
 */
data class SwapDexSubRouter(
    @JsonAdapter(OptionalRouteMetadataAdapter::class)
    val dexProtocol: List<SwapDexProtocol>? = null,
) : Serializable
