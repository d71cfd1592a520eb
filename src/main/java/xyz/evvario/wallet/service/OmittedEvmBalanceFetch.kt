package xyz.evvario.wallet.service

import okhttp3.OkHttpClient

import org.json.JSONArray

import xyz.evvario.wallet.database.common.entity.ChainEntity

/** Sends one balance JSON-RPC call to the network's RPC endpoint through the sync guard. */
private class OmittedEvmBalanceFetch(

    private val guard: BalanceSyncGuard,

    private val service: WalletService,

    private val client: OkHttpClient,

    private val network: ChainEntity,

    ) {

    /**
     * Result is whatever guard.request returns for the RPC read; null means no usable body.
     */
    suspend operator fun invoke(method: String, params: JSONArray): String? {
        return guard.request { service.readBalanceRpc(client, network.rpc, method, params) }
    }

}
